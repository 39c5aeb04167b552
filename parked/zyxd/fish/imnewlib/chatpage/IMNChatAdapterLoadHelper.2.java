package zyxd.fish.imnewlib.chatpage;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.callenia.baselibrary.bean.ChatInformation;
import com.callenia.baselibrary.bean.ChatInformationDynamic;
import com.callenia.baselibrary.bean.GuardInfo;
import com.callenia.baselibrary.bean.MsgCustomInfoBean;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideEnum;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.widget.BusinessHelperKt;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.daltavia.pins_common.utils.PictureSelectorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCardInfoUiFour;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderImage;
import zyxd.fish.imnewlib.chatpage.send.IMSendMsgImageHelper;
import zyxd.fish.imnewlib.data.IMMsgDataHelper;
import zyxd.fish.imnewlib.util.IMNAppUtil;

/**
 * Binds image and contact-card chat messages into their view holders. Holds lazily computed
 * default image sizes plus the peer info (userInfo) and message store (dataHelper) that the card
 * and recall paths depend on.
 */
public class IMNChatAdapterLoadHelper extends IMSendChatEvent implements IMNChatAdapterLoadImpl {

    /**
     * Zero means "not yet computed". The first image with no reported size fills these in, and
     * later binds reuse them.
     */
    private int imageDefaultWidth = 0;
    private int imageDefaultHeight = 0;
    private impageinfo userInfo;
    private IMMsgDataHelper dataHelper;


    //加载图片消息
    @Override
    public void loadPictureMsg(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        // Any other holder type is ignored, so this is safe to call for every row.
        if (!(holder instanceof IMNChatMsgHolderImage)) {
            return;
        }

        IMNChatMsgHolderImage msgHolderImage = (IMNChatMsgHolderImage) holder;

        if (msgHolderImage.contentIcon == null) {
            return;
        }
        V2TIMImageElem imageElem = message.getImageElem();

        // contentIcon was already checked above, so only a missing image element can skip the body
        // here.
        if (imageElem != null && msgHolderImage.contentIcon != null) {
            List<V2TIMImageElem.V2TIMImage> imageList = imageElem.getImageList();
            // An empty or null image list leaves the holder untouched, including its read and
            // send-state views.
            if (imageList == null) {
                return;
            }
            int size = imageList.size();
            if (size <= 0) {
                return;
            }

            CacheData impl = CacheData.INSTANCE;
            // Read and delivered labels are shown only to VIP or SVIP users, and only on their own
            // messages. Other states keep whatever text the recycled view already had.
            if ((impl.isVip() || impl.isSVip()) && message.isSelf()) {
                if (message.isPeerRead()) {
                    msgHolderImage.chatpage_unread_text.setText("已读");
                } else {
                    int status = message.getStatus();
                    if (status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                        msgHolderImage.chatpage_unread_text.setText("已送达");
                    }
                }
            }

            // The last entry in the image list is used for sizing and display. The click preview
            // below opens the first entry instead.
            V2TIMImageElem.V2TIMImage imageInfo = imageList.get(size - 1);
            int width = imageInfo.getWidth();
            int height = imageInfo.getHeight();

            // A zero size from the SDK falls back to 150dp by 200dp, so the aspect math below
            // never divides by zero.
            if (width == 0) {
                if (imageDefaultWidth == 0) {
                    imageDefaultWidth = (int) AppUtils.dip2px(150);
                }
                width = imageDefaultWidth;
            }

            if (height == 0) {
                if (imageDefaultHeight == 0) {
                    imageDefaultHeight = (int) AppUtils.dip2px(200);
                }
                height = imageDefaultHeight;
            }

            String url = imageInfo.getUrl();

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) msgHolderImage.contentIcon.getLayoutParams();
            // The longer side is fixed at 540 px and the shorter side keeps the aspect ratio. For
            // example, 1080x720 becomes 540 wide and 540*720/1080 = 360 high. The product can
            // overflow int for very large dimensions, and the divisor > 0 check then leaves the
            // old size in place.
            if (width > height) {
                layoutParams.width = 540;
                int divisor = 540 * height;
                if (divisor > 0) {
                    layoutParams.height = divisor / width;
                }
            } else {
                layoutParams.height = 540;
                int divisor = 540 * width;
                if (divisor > 0) {
                    layoutParams.width = divisor / height;
                }
            }

            int gender = AppUtils.getMyGender();
            // Gender 0 and other genders use two different rounded-corner loaders with the same 4
            // radius.
            if (gender == 0) {
                GlideUtilNew.loadRound(msgHolderImage.contentIcon, url, GlideEnum.ALL, 4);
            } else {
                GlideUtilNew.loadRoundIcon(msgHolderImage.contentIcon, url, GlideEnum.ALL, 4);
            }

            msgHolderImage.contentIcon.setOnClickListener(view -> {
                List<String> list = new ArrayList<>();
                // The preview opens with a single URL taken from index 0 of the same list captured
                // at bind time.
                V2TIMImageElem.V2TIMImage imageInfo1 = imageList.get(0);
                if (imageInfo1 != null) {
                    String url1 = imageInfo1.getUrl();
                    list.add(url1);
                    PictureSelectorUtils.openPhoto(list, 0, null);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            // The recall menu is offered only on the user's own messages. Other rows keep any
            // listener left on a recycled view.
            if (message.isSelf()) {
                msgHolderImage.contentIcon.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        //消息长按
                        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                                || message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE
                                || message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND
                                || message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                            FragmentActivity activity = ZyBaseAgent.getActivity();

                            BusinessHelperKt.onMsgLongClick(activity, v, new CallbackInt() {
                                @Override
                                public void onBack(int callback) {
                                    // A menu callback of 1 means recall. Every other value is
                                    // ignored here.
                                    if (callback == 1) {
                                        //撤回
                                        V2TIMManager.getMessageManager().revokeMessage(message, new V2TIMCallback() {
                                            @Override
                                            public void onSuccess() {
                                                ToastUtil.showToast("撤回成功");
                                                // The local copy is updated only after the server
                                                // confirms the recall.
                                                dataHelper.updateMessage(message, 0);
                                            }

                                            @Override
                                            public void onError(int code, String desc) {
                                                // Error 20016 is shown with the time-limit message.
                                                // Every other code is shown raw.
                                                if (code == 20016) {
                                                    ToastUtil.showToast("该消息超过撤回时间，不能被撤回");
                                                } else {
                                                    ToastUtil.showToast("撤回失败 " + code);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                        // Returning false lets the long press keep propagating after the menu
                        // opens.
                        return false;
                    }
                });
            }

            loadDiamond(message, msgHolderImage.diamondParent, msgHolderImage.diamondCount, false);

            loadTipsV3_2(msgHolderImage.diamondParent, msgHolderImage.diamondCount, msgHolderImage.chatPageDiamond, msgHolderImage.chatPageTipsThreeBg, msgHolderImage.tipsContent, msgHolderImage.chatPageTipsThreeBg_card, message);

            // Everything below applies only to outgoing messages: the local-file override and the
            // send-state indicators.
            if (!message.isSelf()) {
                return;
            }

            String mpCloudCustomData = message.getCloudCustomData();
            if (!TextUtils.isEmpty(mpCloudCustomData)) {
                Gson gson = new Gson();
                // fromJson can return null or throw on malformed data, and no guard is present
                // before infoBean is used.
                MsgCustomInfoBean infoBean = gson.fromJson(mpCloudCustomData, MsgCustomInfoBean.class);
                url = infoBean.getImageBase64();
                if (!TextUtils.isEmpty(url)) {
                    File file = new File(url);
                    // If the original local file still exists, it replaces the remote URL loaded
                    // above. This avoids a round trip for images the user just sent.
                    if (file.exists()) {
                        GlideUtilNew.loadNoBg(msgHolderImage.contentIcon, url);
                    }
                }
            }

            // Holders without send-state views stop here, after the image itself is fully bound.
            if (msgHolderImage.sendStateFailIcon == null || msgHolderImage.sendStateProgress == null) {
                return;
            }

            int status = message.getStatus();

            // 本地标记为 3 时按发送失败处理
            if (message.getLocalCustomInt() == 3) {
                // This relies on V2TIM_MSG_STATUS_SEND_FAIL being 3, so the failed branch below
                // picks it up.
                status = 3;
            }

            // A status of 0 is treated the same as sending.
            if (status == 0 || status == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
                msgHolderImage.sendStateFailIcon.setVisibility(View.INVISIBLE);
                msgHolderImage.sendStateProgress.setVisibility(View.VISIBLE);
            } else if (status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                msgHolderImage.sendStateFailIcon.setVisibility(View.INVISIBLE);
                msgHolderImage.sendStateProgress.setVisibility(View.INVISIBLE);
            } else if (status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                msgHolderImage.sendStateFailIcon.setVisibility(View.VISIBLE);
                msgHolderImage.sendStateProgress.setVisibility(View.INVISIBLE);
                // Retry sends a new image message from the cached local path. Nothing happens if
                // the file is gone.
                msgHolderImage.sendStateFailIcon.setOnClickListener(view -> {
                    String cloudCustomData = message.getCloudCustomData();
                    if (!TextUtils.isEmpty(cloudCustomData)) {
                        Gson gson = new Gson();
                        MsgCustomInfoBean msgCustomInfoBean = gson.fromJson(cloudCustomData, MsgCustomInfoBean.class);
                        String imagePath = msgCustomInfoBean.getImageBase64();
                        if (!TextUtils.isEmpty(imagePath)) {
                            File file = new File(imagePath);
                            if (file.exists()) {
                                IMSendMsgImageHelper imageHelper = new IMSendMsgImageHelper();
                                imageHelper.sendPicture(imagePath, Constants.chatPageUserId, dataHelper, null);
                            }
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }
    }


    //加载名片消息
    @Override
    public void loadCardInfoMsg(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        // Shows the peer's profile card from userInfo. The card stays unbound until userInfo is
        // set.
        if (!(holder instanceof IMNChatMsgHolderCardInfoUiFour)) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        IMNChatMsgHolderCardInfoUiFour viewHolder = (IMNChatMsgHolderCardInfoUiFour) holder;
        if (viewHolder.infoCardParent == null) {
            return;
        }

        //加载标签
        cardInfoTag(viewHolder, userInfo);

        //加载认证
        cardInfoVerify(viewHolder, userInfo);

        // Loads the topic suggestions.
        cardInfoTopic(viewHolder, userInfo);

        //加载相册
        cardInfoAlbum(viewHolder, userInfo);

        //加载背景
        cardInfoBg(viewHolder, userInfo);

        //加载勋章
        cardInfoMedal(viewHolder, userInfo);

        //点击事件
        viewHolder.infoCardParent.setOnClickListener(view -> {
            Activity activity = ZyBaseAgent.getActivity();
            if (!AppUtils.isPageFinish(activity)) {
                // Event 7 with the chat peer id is the common action for taps on any card area. It
                // is sent only while the current activity is alive.
                sendChatPageEvent(7, Constants.chatPageUserId);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Hides the medal row when the peer has no guard, intimacy icon, or lover flag. Otherwise each
     * medal is shown or hidden on its own.
     */
    private void cardInfoMedal(IMNChatMsgHolderCardInfoUiFour viewHolder, impageinfo userInfo) {
        View itemView = viewHolder.itemView;

        LinearLayout chatCardInfoMedalParent = itemView.findViewById(R.id.cardInfoMedalParent);

        boolean isGuard = false;
        GuardInfo guardInfo = userInfo.getGuardInfo();
        if (guardInfo != null) {
            int nState = guardInfo.getGuard();
            // Only guard state 2 counts as guarding.
            isGuard = (nState == 2);
        }

        String intimacyIconUrl = IMNAppUtil.getIntimacyIconUrl(userInfo.getH2());

        boolean isLover = userInfo.getX1();

        if (!isGuard && TextUtils.isEmpty(intimacyIconUrl) && !isLover) {
            //没有勋章 隐藏父容器
            chatCardInfoMedalParent.setVisibility(View.GONE);
            return;
        }

        ImageView chatCardInfoMedalLover = itemView.findViewById(R.id.cardInfoMedalLover);
        ImageView chatCardInfoLoverHouse = itemView.findViewById(R.id.cardInfoLoverHouse);

        // Lover status shows both the lover medal and a house image loaded from getY1().
        if (userInfo.getX1()) {
            chatCardInfoMedalParent.setVisibility(View.VISIBLE);
            chatCardInfoMedalLover.setVisibility(View.VISIBLE);
            chatCardInfoLoverHouse.setVisibility(View.VISIBLE);
            GlideUtilNew.loadNoBg(chatCardInfoLoverHouse, userInfo.getY1());
        } else {
            chatCardInfoMedalLover.setVisibility(View.GONE);
            chatCardInfoLoverHouse.setVisibility(View.GONE);
        }

        ImageView chatCardInfoMedalIntimacy = itemView.findViewById(R.id.cardInfoMedalIntimacy);
        if (!TextUtils.isEmpty(intimacyIconUrl)) {
            chatCardInfoMedalParent.setVisibility(View.VISIBLE);
            chatCardInfoMedalIntimacy.setVisibility(View.VISIBLE);
            GlideUtilNew.load(chatCardInfoMedalIntimacy, intimacyIconUrl);
        } else {
            chatCardInfoMedalIntimacy.setVisibility(View.GONE);
        }

        ImageView chatCardInfoMedalGuard = itemView.findViewById(R.id.cardInfoMedalGuard);
        if (isGuard) {
            chatCardInfoMedalParent.setVisibility(View.VISIBLE);
            chatCardInfoMedalGuard.setVisibility(View.VISIBLE);
        } else {
            chatCardInfoMedalGuard.setVisibility(View.GONE);
        }

    }


    /**
     * The card gets a background only for lover, SVIP, or VIP, in that order of priority.
     * Otherwise the background view keeps its recycled state.
     */
    private void cardInfoBg(IMNChatMsgHolderCardInfoUiFour viewHolder, impageinfo userInfo) {
        if (!userInfo.getX1() && !userInfo.isSvipB() && !userInfo.getVipB()) {
            return;
        }

        View itemView = viewHolder.itemView;

        FrameLayout chatCardInfoFrameLayout = itemView.findViewById(R.id.cardInfoContainer);

        ImageView chatCardInfoBackgroud = chatCardInfoFrameLayout.findViewById(R.id.cardInfoBackgroud);
        chatCardInfoBackgroud.setVisibility(View.VISIBLE);
        if (userInfo.getX1()) {
            // The height is set in a post so the container has been measured and getHeight() is
            // not still 0.
            chatCardInfoFrameLayout.post(() -> {
                chatCardInfoBackgroud.setBackgroundResource(R.mipmap.chat_page_card_info_lover_bg);
                ViewGroup.LayoutParams layoutParams = chatCardInfoBackgroud.getLayoutParams();
                layoutParams.height = chatCardInfoFrameLayout.getHeight();
                chatCardInfoBackgroud.setLayoutParams(layoutParams);
            });
        } else if (userInfo.isSvipB()) {
            chatCardInfoFrameLayout.post(() -> {
                chatCardInfoBackgroud.setBackgroundResource(R.mipmap.chat_page_card_info_svip_bg);
                ViewGroup.LayoutParams layoutParams = chatCardInfoBackgroud.getLayoutParams();
                layoutParams.height = chatCardInfoFrameLayout.getHeight();
                chatCardInfoBackgroud.setLayoutParams(layoutParams);
            });
        } else if (userInfo.getVipB()) {
            chatCardInfoFrameLayout.post(() -> {
                chatCardInfoBackgroud.setBackgroundResource(R.mipmap.chat_page_card_info_vip_bg);
                ViewGroup.LayoutParams layoutParams = chatCardInfoBackgroud.getLayoutParams();
                layoutParams.height = chatCardInfoFrameLayout.getHeight();
                chatCardInfoBackgroud.setLayoutParams(layoutParams);
            });
        }

    }

    /**
     * 相册区域
     */
    private void cardInfoAlbum(IMNChatMsgHolderCardInfoUiFour viewHolder, impageinfo userInfo) {
        // Fills the fixed album slots. With no photos, slot 0 becomes an invite-verify tile. With
        // photos, the slot right after the last photo becomes that tile, and later slots are
        // INVISIBLE so the layout width is kept.
        View itemView = viewHolder.itemView;

        LinearLayout chatCardInfoAlbumParent = itemView.findViewById(R.id.chatCardInfoAlbumParent);

        ChatInformation coverInfo = userInfo.getDynamicOrImageOrVideoCover();
        if (coverInfo == null || coverInfo.getB() == null || coverInfo.getB().size() == 0) {
            //如果没有照片
            for (int i = 0; i < chatCardInfoAlbumParent.getChildCount(); i++) {
                View albumItemView = chatCardInfoAlbumParent.getChildAt(i);

                ImageView chatCardInfoAlbumIcon = albumItemView.findViewById(R.id.chatCardInfoAlbumIcon);

                CardView chatCardInfoAlbumIconParent = albumItemView.findViewById(R.id.chatCardInfoAlbumIconParent);

                if (i == 0) {
                    //第一张 邀请验证图
                    int myGender = AppUtils.getMyGender();
                    if (myGender == 0) {
                        chatCardInfoAlbumIcon.setImageResource(R.mipmap.chat_card_info_invite_photo_boy);
                    } else {
                        chatCardInfoAlbumIcon.setImageResource(R.mipmap.chat_card_info_invite_photo);
                    }
                    chatCardInfoAlbumIconParent.setVisibility(View.VISIBLE);
                    chatCardInfoAlbumIcon.setOnClickListener(view -> {
                        // The listener clears itself so the invite report is sent at most once per
                        // bind.
                        chatCardInfoAlbumIcon.setOnClickListener(null);
                        IMNChatActivity page = IMNAppUtil.getChatPage();
                        if (!AppUtils.isPageFinish(page)) {
                            page.getPresenter().reportInviteVerify(2);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                } else {
                    chatCardInfoAlbumIconParent.setVisibility(View.INVISIBLE);
                }
            }
            return;
        }

        chatCardInfoAlbumParent.setOnClickListener(view -> {
            Activity activity = ZyBaseAgent.getActivity();
            if (!AppUtils.isPageFinish(activity)) {
                sendChatPageEvent(7, Constants.chatPageUserId);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        List<String> bList = coverInfo.getB();

        // This cannot trigger, because the empty case already returned above.
        if (bList == null || bList.size() <= 0) {
            return;
        }

        for (int i = 0; i < chatCardInfoAlbumParent.getChildCount(); i++) {
            View albumItemView = chatCardInfoAlbumParent.getChildAt(i);

            ImageView chatCardInfoAlbumIcon = albumItemView.findViewById(R.id.chatCardInfoAlbumIcon);

            CardView chatCardInfoAlbumIconParent = albumItemView.findViewById(R.id.chatCardInfoAlbumIconParent);

            if (i >= bList.size()) {
                if (i == bList.size()) {
                    //紧接照片之后的一格 显示邀请验证图
                    int myGender = AppUtils.getMyGender();
                    if (myGender == 0) {
                        chatCardInfoAlbumIcon.setImageResource(R.mipmap.chat_card_info_invite_photo_boy);
                    } else {
                        chatCardInfoAlbumIcon.setImageResource(R.mipmap.chat_card_info_invite_photo);
                    }

                    chatCardInfoAlbumIconParent.setVisibility(View.VISIBLE);
                    // This listener sits on the parent CardView but clears the icon's listener, so
                    // repeat taps can report again.
                    chatCardInfoAlbumIconParent.setOnClickListener(view -> {
                        chatCardInfoAlbumIcon.setOnClickListener(null);
                        IMNChatActivity page = IMNAppUtil.getChatPage();
                        if (!AppUtils.isPageFinish(page)) {
                            page.getPresenter().reportInviteVerify(2);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                } else {
                    chatCardInfoAlbumIconParent.setVisibility(View.INVISIBLE);
                }
                continue;
            } else {
                chatCardInfoAlbumIconParent.setVisibility(View.VISIBLE);
            }

            String path = bList.get(i);

            String url = AppUtils.getCompletePath(path);

            GlideUtilNew.load(chatCardInfoAlbumIcon, url);
        }
    }

    /**
     * 加载动态
     */
    private void cardInfoDynamic(IMNChatMsgHolderCardInfoUiFour viewHolder, impageinfo userInfo) {
        // This shows up to 11 dynamic entries, then up to 11 images, then one video cover. The
        // count check runs before each add, so count reaches 11 before a loop stops.
        View dynamicLl = viewHolder.dynamicLl;
        dynamicLl.setVisibility(View.VISIBLE);

        LinearLayout dynamicParent = viewHolder.dynamicParent;
        // Old thumbnails are cleared first, because views are appended on each bind.
        dynamicParent.removeAllViews();

        ChatInformation coverInfo = userInfo.getDynamicOrImageOrVideoCover();

        if (coverInfo == null) {
            dynamicLl.setVisibility(View.GONE);
            return;
        }

        dynamicParent.setOnClickListener(view -> {
            Activity activity = ZyBaseAgent.getActivity();
            if (!AppUtils.isPageFinish(activity)) {
                sendChatPageEvent(7, Constants.chatPageUserId);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        List<ChatInformationDynamic> aList = coverInfo.getA();
        List<String> bList = coverInfo.getB();
        List<String> cList = coverInfo.getC();

        // The area is hidden only when all three lists are non-null and empty. A null list leaves
        // it visible with no items.
        if (aList != null && aList.size() <= 0 && bList != null && bList.size() <= 0 && cList != null && cList.size() <= 0) {
            //如果什么都没有 就直接隐藏动态区
            dynamicLl.setVisibility(View.GONE);
            return;
        }

        int count = 0;

        if (aList != null && aList.size() > 0) {
            for (ChatInformationDynamic item : aList) {
                if (count > 10) {
                    break;
                }
                count++;
                Activity activity = ZyBaseAgent.getActivity();
                if (!AppUtils.isPageFinish(activity)) {
                    String path = item.getMediaArr();
                    int type = item.getType();
                    cardInfoDynamicItem(activity, dynamicParent, path, type);
                }
            }
        }

        if (count > 10) {
            return;
        }

        if (bList != null && bList.size() > 0) {
            for (String s : bList) {
                if (count > 10) {
                    break;
                }
                count++;

                Activity activity = ZyBaseAgent.getActivity();
                if (!AppUtils.isPageFinish(activity)) {
                    // Plain images are added with type 2. Only type 3 shows the video badge.
                    cardInfoDynamicItem(activity, dynamicParent, s, 2);
                }
            }
        }

        if (count > 10) {
            return;
        }

        if (cList != null && cList.size() > 0) {

            // Only the first video cover is ever shown.
            if (!TextUtils.isEmpty(cList.get(0))) {
                Activity activity = ZyBaseAgent.getActivity();
                if (!AppUtils.isPageFinish(activity)) {
                    cardInfoDynamicItem(activity, dynamicParent, cList.get(0), 3);
                }
            }

        }

    }

    //添加一条动态图片
    private void cardInfoDynamicItem(Activity activity, LinearLayout dynamicParent, String path, int type) {
        // Each call inflates a new row, so the caller must clear dynamicParent first.
        View dynamicView = activity.getLayoutInflater().inflate(R.layout.chat_page_dynammic_ui_four, null, false);
        ImageView chatMsgDynamicIcon = dynamicView.findViewById(R.id.chatDynamicIcon);

        if (type == 3) {
            // 视频封面图 显示视频标识
            ImageView chatDynamicVideoIcon = dynamicView.findViewById(R.id.chatDynamicVideoIcon);
            chatDynamicVideoIcon.setVisibility(View.VISIBLE);
        }

        chatMsgDynamicIcon.setOnClickListener(view -> {
            if (!AppUtils.isPageFinish(activity)) {
                sendChatPageEvent(7, Constants.chatPageUserId);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        dynamicParent.addView(dynamicView);

        String url = AppUtils.getCompletePath(path);

        GlideUtilNew.load(chatMsgDynamicIcon, url);

    }

    /**
     * 话题推荐
     */
    private void cardInfoTopic(IMNChatMsgHolderCardInfoUiFour viewHolder, impageinfo userInfo) {
        View suggestParent = viewHolder.suggestParent;

        TextView suggest = viewHolder.suggest;

        TextView title = viewHolder.title;

        List<String> topicList = userInfo.getTopicList();
        if (topicList == null || topicList.size() == 0) {
            //隐藏父容器
            suggestParent.setVisibility(View.GONE);
            return;
        }
        suggestParent.setVisibility(View.VISIBLE);

        String content = "";
        for (String s : topicList) {
            // Each topic is quoted and followed by a space. For example, ["a","b"] gives "\"a\"
            // \"b\" ".
            content += "\"" + s + "\"" + " ";
        }

        int userGender = AppUtils.getMyGender();
        // Gender 0 gets the "him" wording and every other value gets "her". The prefix is also put
        // in front of the topic text.
        if (userGender == 0) {
            title.setText("可以跟他聊聊");
            content = "可以跟他聊聊" + content;
        } else {
            title.setText("可以跟她聊聊");
            content = "可以跟她聊聊" + content;
        }
        suggest.setText(content);
    }
}
