package zyxd.fish.imnewlib.chatpage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.callenia.baselibrary.bean.AiBreakListMsg;
import com.callenia.baselibrary.bean.AiBreakMsg;
import com.callenia.baselibrary.bean.ChatImWishWallCompleteMsg;
import com.callenia.baselibrary.bean.ChatImWishWallUndoneMsg;
import com.callenia.baselibrary.bean.CommonNewCustomImMsgBean;
import com.callenia.baselibrary.bean.GiftMsg;
import com.callenia.baselibrary.bean.JumpInfo;
import com.callenia.baselibrary.bean.VideoPlayInfo;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.helper.IMVideoMsgHelper;
import com.callenia.baselibrary.helper.SwitchHelper;
import com.callenia.baselibrary.manager.ChatResourceLoader;
import com.callenia.baselibrary.manager.VideoPlayManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.ConstantsIM;
import com.callenia.baselibrary.utils.GlideEnum;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.RichTextUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import java.util.List;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.adapter.AiBreakWordsAdapter;
import zyxd.fish.imnewlib.chatpage.holder.IMLoadHolder;
import zyxd.fish.imnewlib.chatpage.send.IMSendMsgTextHelper;
import zyxd.fish.imnewlib.data.IMMsgDataHelper;
import zyxd.fish.imnewlib.util.IMNMsgParser;

/**
 * 聊天页面加载器帮助类
 * 视频
 */
public class IMNChatAdapterLoadHelper extends IMSendChatEvent implements IMNChatAdapterLoadImpl {

    private Context context;

    private impageinfo userInfo;

    private IMMsgDataHelper dataHelper;

    private IMVideoMsgHelper videoMsgHelper;

    private Runnable updateViewTask;



    /**
     * 加载礼物数据
     * showGiftTip为true展示礼物祝福语，否则展示礼物送礼价值
     *
     * @param msg
     * @param showGiftTip
     * @param isSender
     */
    private void bindItemGiftInfo(GiftMsg msg, boolean showGiftTip, boolean isSender, TextView tvGiftName, TextView tvPrice, ImageView ivGift) {
        String giftName = msg.getGiftName();
        if (tvGiftName != null) {
            tvGiftName.setText(giftName);
        }
        int type = msg.getType();
        if (type == 1) {
            // Type 1 shows the description whenever it is not exactly the empty string; a null
            // description still reaches setText.
            if (tvPrice != null && !"".equals(msg.getDesc())) {
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(msg.getDesc());
            } else if (tvPrice != null) {
                tvPrice.setVisibility(View.GONE);
            }
        } else if (!isSender) {
            if (SwitchHelper.INSTANCE.showReceiveGiftValue()) {
                String priceStr = msg.getDesc();
                // Without the tip, the value text is built from the price, and prices of "0" or
                // "-1" hide the line.
                if (!showGiftTip) {
                    priceStr = "";
                    if (!msg.getGiftPrice().equals("0") && !msg.getGiftPrice().equals("-1")) {
                        priceStr = "价值" + msg.getGiftPrice() + "钻石";
                    }
                }

                if (tvPrice != null) {
                    if (TextUtils.isEmpty(priceStr)) {
                        tvPrice.setVisibility(View.GONE);
                    } else {
                        tvPrice.setText(priceStr);
                        tvPrice.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (tvPrice != null) {
                    tvPrice.setVisibility(View.GONE);
                }
            }
        }
        String url = msg.getGiftUrl();
        // A URL without an image extension is treated as a folder, e.g. a base URL with gift id 12
        // becomes base + "12.png".
        if (!TextUtils.isEmpty(url) && !url.contains(".png") && !url.contains(".jpg")) {
            url = msg.getGiftUrl() + msg.getGiftId() + ".png";
        }
        if (ivGift != null) {
            GlideUtilNew.load(ivGift, url, R.mipmap.iv_bg_gift);
        }
    }

    /**
     * 加载视频
     *
     * @param holder
     * @param message
     */
    @Override
    public void loadVideo(final RecyclerView.ViewHolder holder, final V2TIMMessage message) {
        if (!(holder instanceof IMLoadHolder)) {
            return;
        }

        if (videoMsgHelper == null) {
            videoMsgHelper = new IMVideoMsgHelper();
        }

        message.getElemType();
        final String imageUrl = videoMsgHelper.getVideoCoverPath(message);
        // With no cached cover, nothing is drawn now; the cell is filled in later by the posted
        // retry task once the video info download finishes.
        if (TextUtils.isEmpty(imageUrl)) {
            if (updateViewTask == null) {
                // The retry task is created only once and shared; it clears itself once a cover
                // path is available, so repeated download callbacks re-render the cell at most
                // once after the cover arrives.
                updateViewTask = () -> {
                    String cover = videoMsgHelper.getVideoCoverPath(message);
                    if (!TextUtils.isEmpty(cover)) {
                        updateViewTask = null;
                        loadVideo(holder, message, cover);
                    }
                };
            }
            // A separate helper performs the download so its callback can post the shared retry
            // task to the main handler; the task re-reads the cover path rather than trusting the
            // callback.
            IMVideoMsgHelper imageMsgHelper = new IMVideoMsgHelper();
            imageMsgHelper.setCallback(() -> {
                // The field is read into a local first because the task may have already run and
                // set the field to null between checks.
                Runnable task = updateViewTask;
                if (task != null) {
                    ZyBaseAgent.HANDLER.post(task);
                }
            });

            imageMsgHelper.downImVideoInfo(message);
        } else {
            loadVideo(holder, message, imageUrl);
        }
    }

    /**
     * 加载视频
     *
     * @param holder
     * @param message
     */
    public void loadVideo(final RecyclerView.ViewHolder holder, final V2TIMMessage message, String imageUrl) {
        IMLoadHolder holderNew = (IMLoadHolder) holder;
        V2TIMVideoElem videoElem = message.getVideoElem();
        int videoWidth = videoElem.getSnapshotWidth();
        int videoHeight = videoElem.getSnapshotHeight();

        int width;
        int heigh;
        // Landscape snapshots get a 168x120 dp box, everything else, including square or
        // zero-sized snapshots, gets 120x168 dp.
        if (videoWidth > videoHeight) {
            width = AppUtils.dip2px(168);
            heigh = AppUtils.dip2px(120);
        } else {
            width = AppUtils.dip2px(120);
            heigh = AppUtils.dip2px(168);
        }

        ImageView ivImage = holderNew.getView(R.id.chatPageContentIcon);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
        params.width = width;
        params.height = heigh;

        // The non-rounded corner points toward the sender's side: top right for own messages, top
        // left for the other party.
        if (message.isSelf()) {
            if (AppUtils.getMyGender() == 0) {
                GlideUtilNew.loadRound(ivImage, imageUrl, GlideEnum.EXCLUDE_TOP_RIGHT, 9);
            } else {
                GlideUtilNew.loadRoundIcon(ivImage, imageUrl, GlideEnum.EXCLUDE_TOP_RIGHT, 9);
            }
        } else {
            if (AppUtils.getMyGender() == 0) {
                GlideUtilNew.loadRound(ivImage, imageUrl, GlideEnum.EXCLUDE_TOP_LEFT, 9);
            } else {
                GlideUtilNew.loadRoundIcon(ivImage, imageUrl, GlideEnum.EXCLUDE_TOP_LEFT, 9);
            }
        }

        //开启视频播放
        ivImage.setOnClickListener(v -> {
            if (videoMsgHelper == null) {
                videoMsgHelper = new IMVideoMsgHelper();
            }
            String videoPath = videoMsgHelper.getVideoPath(message);
            String videoCover = videoMsgHelper.getVideoCoverPath(message);
            // When the video file is not local yet, a download is started, but the player page is
            // still opened with the empty path.
            if(TextUtils.isEmpty(videoPath)){
                IMVideoMsgHelper imageMsgHelper = new IMVideoMsgHelper();
                imageMsgHelper.downImVideo(message);
            }
            openVideo(message, videoCover, videoPath);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void openVideo(final V2TIMMessage message, final String imagePath, final String videoPath) {
        if (dataHelper == null) {
            return;
        }
        impageinfo userInfo = dataHelper.getChatUserInfo();
        if (userInfo == null) {
            return;
        }

        // Any non-zero value of I1 on the chat user counts as true for the player info.
        boolean isFamcol = false;
        if (userInfo.getI1() != 0) {
            isFamcol = true;
        }

        VideoPlayManager videoPlayManager = new VideoPlayManager();
        long userId = 0;
        // Own messages use the cached id of the logged-in user; others parse the sender id from
        // the message.
        if (message.isSelf()) {
            userId = CacheData.INSTANCE.getMUserId();
        } else {
            userId = AppUtils.toLong(message.getUserID());
        }
        VideoPlayInfo chatInfo = new VideoPlayInfo(userId, message.getFaceUrl(), message.getNickName(), userInfo.isOnline(), isFamcol, imagePath, videoPath, false, 0, userInfo.getH(), true);
        videoPlayManager.openVideoPage(chatInfo, videoPath, imagePath, "私聊页视频消息");
    }

    /**
     * 心愿单完成消息
     *
     * @param holder
     * @param message
     */
    private void loadWishWallComplete(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        if (!(holder instanceof IMLoadHolder)) {
            return;
        }
        String data = IMNMsgParser.getContent(message);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Gson gson = new Gson();
        CommonNewCustomImMsgBean<ChatImWishWallCompleteMsg> bean;
        ChatImWishWallCompleteMsg customMsg;
        String contact;
        try {
            bean = gson.fromJson(data, new TypeToken<CommonNewCustomImMsgBean<ChatImWishWallCompleteMsg>>() {
            }.getType());
            customMsg = bean.getBody();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (customMsg == null) {
            return;
        }

        IMLoadHolder holderNew = (IMLoadHolder) holder;
        TextView wishContent = holderNew.getView(R.id.tvWishContent);//内容
        TextView viewWishContact = holderNew.getView(R.id.btnViewContact);


        wishContent.setText(customMsg.getText());
        //修改气泡
        View chatWishBg = holderNew.getView(R.id.chatWishBg);
        updateBubbleBg(message.isSelf(), chatWishBg);

        contact = customMsg.getContactInfo();
        if (!TextUtils.isEmpty(contact)) {
            //展示联系方式
            boolean isSelected = viewWishContact.isSelected();
            updateWishWallCompleteContactStatus(viewWishContact, isSelected, contact);
            // The click listener is only attached while the contact is hidden; tapping reveals the
            // text and marks the view selected.
            if (!isSelected) {
                viewWishContact.setOnClickListener(v -> {
                    updateWishWallCompleteContactStatus(viewWishContact, true, customMsg.getContactInfo());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            viewWishContact.setVisibility(View.VISIBLE);
        } else {
            viewWishContact.setVisibility(View.GONE);
        }
    }

    /**
     * The selected flag stored on the view is the only record of whether the contact has been
     * revealed.
     */
    private void updateWishWallCompleteContactStatus(TextView textView, boolean isSelected, String content) {
        if (isSelected) {
            textView.setText(content);
            textView.setTextColor(AppUtils.getColor(R.color.color_FF8C45));
        } else {
            textView.setText("查看联系方式");
            textView.setTextColor(AppUtils.getColor(R.color.white));
        }
        textView.setSelected(isSelected);
    }

    /**
     * 心愿单未完成消息
     *
     * @param holder
     * @param message
     */
    private void loadWishWallUndone(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        if (!(holder instanceof IMLoadHolder)) {
            return;
        }
        String data = IMNMsgParser.getContent(message);
        if (TextUtils.isEmpty(data)) {
            return;
        }

        Gson gson = new Gson();
        CommonNewCustomImMsgBean<ChatImWishWallUndoneMsg> bean;
        ChatImWishWallUndoneMsg customMsg;

        try {
            bean = gson.fromJson(data, new TypeToken<CommonNewCustomImMsgBean<ChatImWishWallUndoneMsg>>() {
            }.getType());
            customMsg = bean.getBody();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (customMsg == null) {
            return;
        }

        IMLoadHolder holderNew = (IMLoadHolder) holder;
        TextView wishContent = holderNew.getView(R.id.tvWishContent);
        TextView wishContact = holderNew.getView(R.id.btnViewContact);//联系方式
        wishContact.setVisibility(View.GONE);
        wishContent.setText(customMsg.getText());//求助内容

        TextView wishTitle = holderNew.getView(R.id.tvWishTitle);//标题
        ImageView wishIcon = holderNew.getView(R.id.ivWishIcon);//心愿类型图标
        TextView wishDesc = holderNew.getView(R.id.tvWishDesc);//描述
        TextView wishDistance = holderNew.getView(R.id.tvWishDistance);//距离
        wishTitle.setText(customMsg.getTitle());
        wishDesc.setText(customMsg.getDesc());
        wishDistance.setText(customMsg.getDistance());

        //修改气泡
        View chatWishBg = holderNew.getView(R.id.chatWishBg);
        updateBubbleBg(message.isSelf(), chatWishBg);

        // Scene types 1, 2 and 4 have their own icons; 3 and any unknown value share the gift
        // icon.
        int sceneType = customMsg.getSceneType();
        if (sceneType == 1) {
            wishIcon.setImageResource(R.mipmap.chat_wish_type_chat_ic);
        } else if (sceneType == 2) {
            wishIcon.setImageResource(R.mipmap.chat_wish_type_video_ic);
        } else if (sceneType == 4) {
            wishIcon.setImageResource(R.mipmap.chat_wish_type_guard_ic);
        } else {
            wishIcon.setImageResource(R.mipmap.chat_wish_type_gift_ic);
        }
        TextView btnToComplete = holderNew.getView(R.id.tvToComplete);//完成按钮

        boolean isMineMsg = message.isSelf();
        if (isMineMsg) {
            btnToComplete.setText("帮" + AppUtils.getChatUserGenderName() + "实现");
        } else {
            btnToComplete.setText("查看详情");
        }

        // Own wishes act by scene type and an unknown type does nothing; wishes from the other
        // party always open the detail page from the message URL.
        btnToComplete.setOnClickListener(v -> {
            if (isMineMsg) {
                //自己发送的心愿单，根据sceneType，去实现
                if (sceneType == 1) {
                    //聊天实现，切换至键盘状态
                    showSoftKeyBoard();
                } else if (sceneType == 2) {
                    //视频通话实现，私聊页喊话
                    sendTrack(14, Constants.chatPageUserId, "心愿单消息");
                } else if (sceneType == 3) {
                    //查看礼物
                    showGiftDialog();
                } else if (sceneType == 4) {
                    //发起守护
                    guardDialog(message);
                }
            } else {
                //对方发送观看详情
                JumpInfo jumpInfo = new JumpInfo(null, 27, customMsg.getUrl(), null, 0, "", null, 0);
                RichTextUtil.doClickLogicCommon(jumpInfo, "", "", 4, "私聊心愿单");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 弹出键盘
     */
    private void showSoftKeyBoard() {
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) {
            return;
        }
        if (!(activity instanceof IMNChatActivity)) {
            return;
        }
        IMNChatActivity imnChatActivity = (IMNChatActivity) activity;
        IMNChatHelper chatHelper = imnChatActivity.getChatHelper();
        if (chatHelper == null) {
            return;
        }
        chatHelper.showSoftKeyBoard(imnChatActivity);
    }

    /**
     * 自己消息气泡true
     *
     * @param sender
     * @param view
     */
    private void updateBubbleBg(boolean sender, View view) {
        // Bubble image names come from the chat user info when present, otherwise from the
        // page-level defaults.
        String bubbleBg;
        if (sender) {
            bubbleBg = userInfo != null ? userInfo.getZ1() : Constants.chatPageChatBgSelf;
        } else {
            bubbleBg = userInfo != null ? userInfo.getA2() : Constants.chatPageChatBgOther;
        }

        Bitmap bubbleRes = ChatResourceLoader.getChatBgBitmap(bubbleBg, sender);
        if (bubbleRes != null) {
            byte[] chunk = bubbleRes.getNinePatchChunk();
            // The bitmap is only applied when it carries a valid nine-patch chunk; otherwise the
            // view keeps whatever background it had, so a recycled view may show a previous
            // bubble.
            if (NinePatch.isNinePatchChunk(chunk)) {
                // Application resources are used so the drawable does not hold on to an activity.
                Resources resources = KBaseAgent.Companion.getContext().getApplicationContext().getResources();
                NinePatchDrawable ninePatchDrawable =
                        new NinePatchDrawable(resources, bubbleRes, chunk, new Rect(), null);
                view.setBackground(ninePatchDrawable);
            }
        } else {
            if (sender) {
                view.setBackground(AppUtils.getLocalDrawable(R.drawable.chat_page_item_bg_right_1));
            } else {
                view.setBackground(AppUtils.getLocalDrawable(R.drawable.chat_page_item_bg_left_1));
            }
        }
    }


    /**
     * 加载系统推荐AI破冰文案
     *
     * @param holder
     * @param message
     */
    public void loadAIInspirationWords(RecyclerView.ViewHolder holder, V2TIMMessage message) {
        if (!(holder instanceof IMLoadHolder)) {
            return;
        }

        String data = IMNMsgParser.getContent(message);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (ConfigValue.openLog()) {
            LogUtil.d("系统推荐Ai破冰消息加载data: ", data);
        }
        //解析自定义消息
        Gson gson = new Gson();
        CommonNewCustomImMsgBean<AiBreakListMsg> bean;
        AiBreakListMsg body;
        try {
            bean = gson.fromJson(data, new TypeToken<CommonNewCustomImMsgBean<AiBreakListMsg>>() {
            }.getType());
            body = bean.getBody();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (body == null) {
            return;
        }

        IMLoadHolder holderNew = (IMLoadHolder) holder;
        List<AiBreakMsg> contentList = body.getContentList();

        // An empty list draws nothing and also leaves the recommendation flag untouched.
        if (contentList == null || contentList.size() == 0) {
            return;
        }
        // 设置系统推荐话题标志为true
        ConstantsIM.hasAIBreakMsg = true;

        TextView briefQuestion = holderNew.getView(R.id.tv_ai_inspiration_title); //推荐文案
        //设置文案
        if (briefQuestion != null && !TextUtils.isEmpty(body.getTitle())) {
            briefQuestion.setText(body.getTitle());
        }

        AiBreakWordsAdapter adapter = new AiBreakWordsAdapter(contentList, false);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            //发送转换后的问题
            AiBreakMsg breakMsg = (AiBreakMsg) adapter1.getData().get(position);
            sendAIInspirationQuestion(breakMsg.getContent(), breakMsg.getUid());
            removeAIInspirationWordsCard(message); //删除破冰卡片
        });

        RecyclerView recyclerView = holderNew.getView(R.id.rv_recommend_questions); //破冰列表
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            // 禁用嵌套滚动，避免滑动冲突
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * 发送Ai破冰文案
     *
     * @param content
     */
    private void sendAIInspirationQuestion(String content, String bizId) {
        if (dataHelper != null) {
            new IMSendMsgTextHelper().sendText(
                    content,
                    Constants.chatPageUserId,
                    dataHelper,
                    2,
                    bizId
            );
        }
    }

    /**
     * 删除AI破冰文案卡片
     *
     * @param message
     */
    private void removeAIInspirationWordsCard(V2TIMMessage message) {
        if (dataHelper != null) {
            dataHelper.removeMessageRemote(message);
        }
    }
}
