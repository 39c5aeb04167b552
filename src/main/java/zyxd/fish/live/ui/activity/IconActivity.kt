package zyxd.fish.live.ui.activity

import android.widget.ImageView
import com.callenia.baselibrary.utils.GlideUtilNew
import com.zysj.tcyda.R
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.UploadIconHelper

/**
 * Registration: the avatar step after the nickname (NickNamePageManager). The user picks a picture, UploadIconHelper
 * uploads it and stores it as the avatar; next goes home.
 */
class IconActivity : BaseActivity() {
    override fun attachLayoutRes(): Int = R.layout.activity_icon_layout

    override fun initView() {
        AppUtil.initBackView(this, "上传头像", 0, false, null)
        findViewById<android.view.View>(R.id.iconUpload).setOnClickListener { UploadIconHelper().createTask() }
        findViewById<android.view.View>(R.id.iconNext).setOnClickListener {
            MFGT.gotoHomeActivity(this)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // the avatar stored by an upload (or the default one) once the picker has returned
        GlideUtilNew.loadCircle(findViewById<ImageView>(R.id.iconImage), CacheData.mAvatar,
            if (CacheData.mSex == 0) R.mipmap.iv_bg_circle_girl else R.mipmap.iv_bg_circle_boy)
    }
}
