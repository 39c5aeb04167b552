/*
 * Splits a list of chat bottom tabs into pages of eight cells, one RecyclerView item per page, and
 * handles taps on a cell by the tab's getA code. Each page view holds rows of cells; VH flattens
 * them into one indexed list. onBindViewHolder fills cells from the slice that getPageData returns
 * for that page and tags each filled cell with its tab, so the shared onClick can read the tab
 * back. Depending on the code, a click opens a dialog or page, posts an event, sends a chat event
 * or calls RequestManagerNew. The unread badge comes from a cached customer count or from the
 * tab's own count, chosen by the fromType given at construction.
 */
package zyxd.fish.imnewlib.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.ChatBottomInfo;
import com.callenia.baselibrary.bean.ChatBottomTab;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.event.FamilyInviteEvent;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.HtmlHelper;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.utils.http.RequestBack;
import com.callenia.baselibrary.utils.http.RequestManagerNew;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.chatpage.IMNChatActivity;
import zyxd.fish.imnewlib.chatpage.IMSendChatEvent;
import zyxd.fish.imnewlib.lovehouse.LoveHouseEnterDialog;
import zyxd.fish.imnewlib.util.IMNAppUtil;

/**
 * 底部更多view
 */
public class BottomMoreAdapter extends RecyclerView.Adapter<BottomMoreAdapter.VH> implements View.OnClickListener, BottomMoreImpl {

    private String TAG = "BottomMoreAdapter_";
    private ChatBottomInfo bottomInfo;
    /**
     * The list is kept as the reference given and is read on each getItemCount and bind call.
     */
    private final List<ChatBottomTab> bottomMoreItemList;
    /**
     * When this is 1, only the tab with code 8 shows a badge, using the cached online customer
     * count; otherwise each tab shows its own count.
     */
    private final int initType;

    public BottomMoreAdapter(List<ChatBottomTab> list, ChatBottomInfo info, int fromType) {
        bottomInfo = info;
        bottomMoreItemList = list;
        initType = fromType;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(KBaseAgent.Companion.getApplication().getApplicationContext());
        View view = inflater.inflate(R.layout.chat_page_bottom_more_page_view, parent, false);
        return new VH(view);
    }

    /**
     * 每页item数量
     */
    private final int PAGE_ITEM_MAX_COUNT = 8;

    @Override
    public int getItemCount() {
        //总数据大小
        if (bottomMoreItemList == null || bottomMoreItemList.size() == 0) return 0;
        int itemCount = bottomMoreItemList.size();
        int max = PAGE_ITEM_MAX_COUNT;
        int preCount;
        // With more than eight tabs, preCount is the size of a partial last page; otherwise it is
        // nonzero unless there are exactly eight. For example, 11 tabs give 11 % 8 = 3 and 11 / 8
        // = 1, so 2 pages; 16 tabs give 2 pages; 5 tabs give 0 + 1 = 1 page; and 8 tabs give 1
        // page.
        if (itemCount > max) {
            preCount = itemCount % max;
        } else {
            preCount = max - itemCount;
        }
        int pageCount = itemCount / max;
        if (preCount > 0) {
            pageCount++;
        }
        return pageCount;
    }

    /**
     * 获取指定页面数据
     *
     * @param page 页面索引
     * @return 指定页面数据
     */
    private List<ChatBottomTab> getPageData(int page) {
        if (bottomMoreItemList == null || bottomMoreItemList.size() == 0) return null;
        int itemCount = bottomMoreItemList.size();
        // With fewer than eight tabs, the backing list itself is returned as the only page.
        if (itemCount < PAGE_ITEM_MAX_COUNT) {//总数据不足一页
            return bottomMoreItemList;
        }
        // Page bounds are inclusive: for 11 tabs, page 1 spans indexes 8 to 15 and collects only
        // 8, 9 and 10.
        int start = page * PAGE_ITEM_MAX_COUNT;
        int end = (page + 1) * PAGE_ITEM_MAX_COUNT - 1;
        List<ChatBottomTab> list = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            if (i >= start && i <= end) {
                list.add(bottomMoreItemList.get(i));
            }
        }
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        List<ChatBottomTab> pageData = getPageData(position);
        if (pageData == null || pageData.size() == 0) return;
        // Each of the eight cells is visited so that cells left over from a previous page are
        // blanked; binding stops early if a cell lacks its icon or title.
        for (int i = 0; i < PAGE_ITEM_MAX_COUNT; i++) {
            ImageView iv_page_icon = holder.getView(R.id.bottomMoreIcon, i);
            TextView iv_page_title = holder.getView(R.id.bottomMoreTitle, i);
            ViewGroup parent = holder.getView(R.id.bottomMoreItemSub, i);
            TextView unReadNum = holder.getView(R.id.bottomMoreUnread, i);
            if (iv_page_icon == null || iv_page_title == null) return;
            if (i >= pageData.size()) {
                // Clearing the tag makes onClick ignore taps on a blank cell.
                parent.setTag(null);
                iv_page_icon.setVisibility(View.INVISIBLE);
                iv_page_title.setVisibility(View.INVISIBLE);
                unReadNum.setVisibility(View.GONE);
            } else {
                ChatBottomTab chatPageTab = pageData.get(i);
                if (chatPageTab == null) {
                    iv_page_icon.setVisibility(View.INVISIBLE);
                    iv_page_title.setVisibility(View.INVISIBLE);
                    unReadNum.setVisibility(View.GONE);
                } else {
                    iv_page_icon.setVisibility(View.VISIBLE);
                    iv_page_title.setVisibility(View.VISIBLE);
                    iv_page_title.setText(chatPageTab.getB());
                    GlideUtilNew.load(iv_page_icon, chatPageTab.getC());
                    parent.setTag(chatPageTab);
                    // One adapter instance is the listener for every filled cell; the tag set just
                    // above tells onClick which tab was tapped.
                    parent.setOnClickListener(this);
                    updateCustomerUnreadNum(unReadNum, chatPageTab);
                }
            }
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Each exit path calls trackViewOnClick exactly once, including the early returns for a
        // missing tag or a tag of another type.
        Object tag = v.getTag();
        if (tag == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (!(tag instanceof ChatBottomTab)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        ChatBottomTab chatPageTab = (ChatBottomTab) tag;
        switch (chatPageTab.getA()) {
            case 1://情感锦囊
                // Codes 1 to 3 send a tracking event chosen by the cached sex, where 0 selects the
                // female variant, before running the action.
                int sex = CacheData.INSTANCE.getMSex();
                if (sex == 0) {//女生
                    AppUtils.trackEvent("click_LoveHouse_InMsgPage_FeMale");
                } else {
                    AppUtils.trackEvent("click_LoveHouse_InMsgPage_Male");
                }
                loveHouse();
                break;
            case 2://真心话
                sex = CacheData.INSTANCE.getMSex();
                if (sex == 0) {//女生
                    AppUtils.trackEvent("click_TrueWord_InMsgPage_FeMale");
                } else {
                    AppUtils.trackEvent("click_TrueWord_InMsgPage_Male");
                }
                trueHeartWords();
                break;
            case 3://话题主题
                sex = CacheData.INSTANCE.getMSex();
                if (sex == 0) {//女生
                    AppUtils.trackEvent("click_HuaXiaZi_InMsgPage_FeMale");
                } else {
                    AppUtils.trackEvent("click_HuaXiaZi_InMsgPage_Male");
                }
                topicTheme();
                break;
            case 4://守护
                guard();
                break;
            case 5://快速打招呼
                showQuickHelloDialog();
                break;
            case 6://视频卡片
                String url = HtmlHelper.INSTANCE.getVideoCardUrl();
                AppUtils.jumpToMyWebPage(ZyBaseAgent.getActivity(), url, "", false);
                break;
            case 7://家族邀请
                // Posts the chat partner id from Constants.chatPageUserId, converted to a long by
                // AppUtils.toLong.
                EventBus.getDefault().post(new FamilyInviteEvent(AppUtils.toLong(Constants.chatPageUserId)));
                break;
            case 8:
                // Code 8 opens the tab's getE link only when that link is non-empty.
                if (!TextUtils.isEmpty(chatPageTab.getE())) {
                    AppUtils.startCustomerWeb(chatPageTab.getE());
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The reference is weak so the cached dialog can be collected; loveHouse builds a new dialog
     * once the old one is gone.
     */
    private WeakReference<LoveHouseEnterDialog> enterDialogRef;

    @Override
    public void loveHouse() {//情感锦囊
        LoveHouseEnterDialog loveHouseEnterDialog = null;
        // While the earlier dialog is still reachable it is shown again, so repeated taps do not
        // create new instances.
        if (enterDialogRef != null) {
            loveHouseEnterDialog = enterDialogRef.get();
            if (loveHouseEnterDialog != null) {
                loveHouseEnterDialog.show();
                return;
            }
        }
        loveHouseEnterDialog = new LoveHouseEnterDialog();
        enterDialogRef = new WeakReference<>(loveHouseEnterDialog);
        loveHouseEnterDialog.show();
    }

    @Override
    public void trueHeartWords() {//真心话
        // Requests type 3 for the current chat partner. On failure the server message is shown as
        // a toast, and a code of 5 also sends track 10 through the chat helper when one is
        // available. Success needs no extra handling here.
        RequestManagerNew.questionAnswerIm(AppUtils.toLong(Constants.chatPageUserId), 3, 1, new RequestBack() {
            @Override
            public void onFail(@Nullable String msg, int code, int errCode) {
                super.onFail(msg, code, errCode);
                ToastUtil.showToast(msg);
                if (code == 5) {
                    IMSendChatEvent helper = IMNAppUtil.getChatHelper();
                    if (helper != null) {
                        helper.sendTrack(10, "真心话");
                    }
                }
            }

            @Override
            public void onSuccess(@Nullable Object json, @Nullable String tag, int totalCount, int pageSize) {
                super.onSuccess(json, tag, totalCount, pageSize);
            }
        });
    }

    @Override
    public void topicTheme() {//话题主题
        // Sends the same request as trueHeartWords but with type 4 and its own track label.
        RequestManagerNew.questionAnswerIm(AppUtils.toLong(Constants.chatPageUserId), 4, 1, new RequestBack() {
            @Override
            public void onFail(@Nullable String msg, int code, int errCode) {
                super.onFail(msg, code, errCode);
                ToastUtil.showToast(msg);
                if (code == 5) {
                    IMSendChatEvent helper = IMNAppUtil.getChatHelper();
                    if (helper != null) {
                        helper.sendTrack(10, "话匣子");
                    }
                }
            }

            @Override
            public void onSuccess(@Nullable Object json, @Nullable String tag, int totalCount, int pageSize) {
                super.onSuccess(json, tag, totalCount, pageSize);
            }
        });
    }

    @Override
    public void guard() {//守护
        if (bottomInfo == null) {
            return;
        }
        // When getB is false, the getC text is shown as a toast and nothing is sent.
        if (!bottomInfo.getB()) {
            ToastUtil.showToast(bottomInfo.getC());
            return;
        }
        IMSendChatEvent helper = IMNAppUtil.getChatHelper();
        impageinfo userInfoBean = IMNAppUtil.getUserInfo();
        if (helper == null || userInfoBean == null) return;
        // Event 52 is sent only when both the chat helper and the current user info are present.
        helper.sendChatPageEvent(52, userInfoBean, Constants.chatPageUserId, 0, null);
    }

    @Override
    public void showQuickHelloDialog() {
        IMNChatActivity chatPage = IMNAppUtil.getChatPage();
        // showQuickDialog is called only when AppUtils.isPageFinish reports that the chat page has
        // not finished.
        if (!AppUtils.isPageFinish(chatPage)) {
            chatPage.showQuickDialog(0, 0);
        }
    }

    /**
     * 客服消息未读数
     *
     * @param unReadNum 未读数View
     * @param bean      tab数据
     */
    private void updateCustomerUnreadNum(TextView unReadNum, ChatBottomTab bean) {
        if (unReadNum == null || bean == null) {
            return;
        }
        if (initType == 1) {
            if (bean.getA() == 8) {
                String num = CacheData3.INSTANCE.getOnlineCustomNum();
                if (!TextUtils.isEmpty(num)) {
                    unReadNum.setVisibility(View.VISIBLE);
                    unReadNum.setText(num);
                } else {
                    unReadNum.setVisibility(View.GONE);
                }
            } else {
                unReadNum.setVisibility(View.GONE);
            }
        } else {
            //未读数大于0
            if (bean.getD() != null && bean.getD() > 0) {
                unReadNum.setVisibility(View.VISIBLE);
                // getD is boxed and is checked for null before the comparison above;
                // AppUtils.getUnReadNum formats the count for display.
                unReadNum.setText(AppUtils.getUnReadNum(bean.getD()));
            } else {
                unReadNum.setVisibility(View.GONE);
            }
        }
    }

    public static class VH extends RecyclerView.ViewHolder {
        public VH(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Rebuilds a flat list of cells on each call by walking the rows and then each row's
         * children, so childIndex counts cells row by row in child order. Each row and each cell
         * must be a ViewGroup, or the casts throw. An index past the last cell returns null.
         */
        public <T extends View> T getView(int viewId, int childIndex) {
            ViewGroup bottom_more_page_parent = itemView.findViewById(R.id.bottomMorePageParent);
            //所有item view
            List<ViewGroup> chatPageItemList = new ArrayList<>();
            int childCount = bottom_more_page_parent.getChildCount();
            //遍历每行view
            for (int i = 0; i < childCount; i++) {
                ViewGroup pageItemSubRoot = (ViewGroup) bottom_more_page_parent.getChildAt(i);
                //遍历每行的列 整合到chatPageItemList下 方便 查找第n行第x列下的viewGroup
                for (int j = 0; j < pageItemSubRoot.getChildCount(); j++) {
                    ViewGroup pageItemSub = (ViewGroup) pageItemSubRoot.getChildAt(j);
                    chatPageItemList.add(pageItemSub);
                }
            }
            //从中查找 对应item view
            T chatItemView = null;
            for (int i = 0; i < chatPageItemList.size(); i++) {
                if (childIndex == i) {
                    // The cast is unchecked, so a caller that asks for the wrong view type gets a
                    // ClassCastException at its own assignment.
                    chatItemView = (T) chatPageItemList.get(i).findViewById(viewId);
                    break;
                }
            }
            return chatItemView;
        }
    }

}
