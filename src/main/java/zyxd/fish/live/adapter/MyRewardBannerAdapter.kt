package zyxd.fish.live.adapter

import com.callenia.baselibrary.bean.MyRewardInfo
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zysj.tcyda.R

/** The "my" page's vertical banner of reward tasks (UserInfo.taskTips); one page per task. */
class MyRewardBannerAdapter : BaseBannerAdapter<MyRewardInfo>() {

    override fun bindData(holder: BaseViewHolder<MyRewardInfo>?, data: MyRewardInfo?, position: Int, pageSize: Int) {
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.my_reward_banner_item
    }
}
