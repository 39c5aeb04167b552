/*
 * Binds operation banners into a BaseQuickAdapter list. Each row shows the banner image and, when
 * showHead is 1, a pair of circular avatars. A row becomes clickable only when the adapter was
 * built with flag 1 or 2. A click posts an EventBannerJumpPage for the banner stored in the row's
 * tag on the default EventBus, then records tracking that depends on the flag. One click listener
 * serves all rows, so the banner travels in the view tag.
 */
package zyxd.fish.imnewlib.chatpage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenia.baselibrary.bean.banner;
import com.callenia.baselibrary.event.EventBannerJumpPage;
import com.callenia.baselibrary.trakerpoint.EventReportEm;
import com.callenia.baselibrary.trakerpoint.ServerReportUtil;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.imnewlib.R;

public class IMNChatBusinessAdapter extends BaseQuickAdapter<banner, BaseViewHolder> {

    private int currentPosition;
    /**
     * Stays -1 with the two-argument constructor; only 1 and 2 turn on click handling in convert.
     */
    private int flag = -1;

    /**
     * Created on the first bind with flag 1 or 2 and reused for every row after that.
     */
    private View.OnClickListener listener;

    public IMNChatBusinessAdapter(int layoutResId, @Nullable List<banner> data) {
        super(layoutResId, data);
    }

    public IMNChatBusinessAdapter(int layoutResId, @Nullable List<banner> data, int flag) {
        super(layoutResId, data);
        this.flag = flag;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }


    @Override
    protected void convert(BaseViewHolder helper, banner item) {
        ImageView bg = helper.getView(R.id.chatTaskIcon);
        View chatTaskItem = helper.getView(R.id.operationItemParent);
        // Clearing the image when the banner has none keeps a recycled row from showing the
        // previous banner's picture.
        if (!TextUtils.isEmpty(item.getImg())) {
            GlideUtilNew.loadNoBg(bg, item.getImg());
        } else {
            bg.setImageDrawable(null);
        }
        Group groupAvatar = helper.getView(R.id.operateAvatarGroup);
        // Only showHead 1 shows the avatar group; any other value hides it.
        if (item.getShowHead() == 1) {
            ImageView operateAvatar1 = helper.getView(R.id.chatTaskAvatarMale);
            ImageView operateAvatar2 = helper.getView(R.id.chatTaskAvatarFemale);
            // Sex 0 puts the user's own avatar in the chatTaskAvatarFemale slot and
            // Constants.chatPageUserIcon in the chatTaskAvatarMale slot; any other value swaps the
            // two.
            if (CacheData.INSTANCE.getMSex() == 0) {
                GlideUtilNew.loadCircleIcon(operateAvatar2, CacheData.INSTANCE.getMAvatar());
                GlideUtilNew.loadCircleIcon(operateAvatar1, Constants.chatPageUserIcon);
            } else {
                GlideUtilNew.loadCircleIcon(operateAvatar1, CacheData.INSTANCE.getMAvatar());
                GlideUtilNew.loadCircleIcon(operateAvatar2, Constants.chatPageUserIcon);
            }
            groupAvatar.setVisibility(View.VISIBLE);
        } else {
            groupAvatar.setVisibility(View.GONE);
        }

        // Rows bound with any other flag get no tag or listener here.
        if (flag == 1 || flag == 2) {
            if (listener == null) {
                listener = v -> {
                    // The banner is read from the tag, not from convert's item, because the single
                    // listener serves every row.
                    Object tag = v.getTag();
                    if (tag != null && tag instanceof banner) {
                        banner clicked = (banner) tag;
                        EventBannerJumpPage eb = new EventBannerJumpPage(clicked);
                        EventBus.getDefault().post(eb);
                    }

                    // Flag 1 sends one AppUtils event; flag 2 sends the uv server report event and
                    // then the pv one.
                    if (flag == 1) {
                        AppUtils.trackEvent(KBaseAgent.Companion.getContext(), "click_OperatingPosition_InMsgPage");
                    }
                    if (flag == 2) {
                        //统计    uv
                        ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_package_inMessageListPage_uv.getEventID());
                        //统计    pv
                        ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_package_inMessageListPage_pv.getEventID());

                    }
                    // Runs last on every click, after the event post and the flag-specific
                    // reports.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                };
            }
            // The tag is set again on each bind so a recycled row points at the banner it now
            // shows.
            chatTaskItem.setTag(item);
            chatTaskItem.setOnClickListener(listener);
        }
    }

}
