package zyxd.fish.imnewlib.chatpage;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.callenia.baselibrary.bean.ConfessionContent;
import com.callenia.baselibrary.bean.ConfessionInfo;
import com.callenia.baselibrary.bean.ConfessionState;
import com.callenia.baselibrary.bean.JumpInfo;
import com.callenia.baselibrary.bean.TipsButtonInfo;
import com.callenia.baselibrary.bean.TipsInfoDataV3;
import com.callenia.baselibrary.bean.TipsInfoV3;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.RichTextUtil;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.utils.http.RequestBack;
import com.callenia.baselibrary.utils.http.RequestManagerNew;
import com.callenia.baselibrary.widget.round.RoundFrameLayout;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.imsdk.v2.V2TIMMessage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.chatpage.holder.IMConfessionHolder;
import zyxd.fish.imnewlib.chatpage.holder.IMLoadHolder;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgBaseHolder;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCardInfoUiFour;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderTopicTheme;
import zyxd.fish.imnewlib.chatpage.send.IMSendMsgHelper;
import zyxd.fish.imnewlib.util.IMNMsgParser;

public class IMNChatAdapterLoadHelper extends IMSendChatEvent implements IMNChatAdapterLoadImpl {

    private View.OnClickListener clickContentListener;
    // 点击adapter内容布局对应监听器
    @Override
    public void clickEmptyContentListener(RecyclerView.ViewHolder holder) {
        // Card info holders are skipped so their own item click handling is not replaced by the
        // keyboard-closing listener.
        if(holder instanceof IMNChatMsgHolderCardInfoUiFour){
            return;
        }
        if(clickContentListener!=null){
            holder.itemView.setOnClickListener(clickContentListener);
            return;
        }
        // The listener is built once and shared by every holder; it looks up the current activity
        // on each click instead of capturing one, so a recycled item view never keeps a finished
        // page alive.
        clickContentListener = v -> {
            FragmentActivity act = ZyBaseAgent.getActivity();
            if(AppUtils.isPageFinish(act)){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (act instanceof IMNChatActivity) {
                final IMNChatActivity chatActivity = (IMNChatActivity) act;
                IMNChatHelper chatHelper = chatActivity.getChatHelper();
                if(chatHelper==null){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                chatHelper.closeEmoJiSoftKeyBord(chatActivity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        holder.itemView.setOnClickListener(clickContentListener);
    }

    // 加载匹配成功话题消息内容
    @Override
    public void loadTopicTheme(RecyclerView.ViewHolder holder, V2TIMMessage msg) {
        if(!(holder instanceof IMNChatMsgHolderTopicTheme)){return;}
        List<String> topicList = new ArrayList<>();
        IMNChatMsgHolderTopicTheme themeHolder = (IMNChatMsgHolderTopicTheme)holder;
        ViewGroup itemParent = themeHolder.itemParent;
        topicList.add( " 互相模仿一种动物叫声");
        topicList.add( " 相互告诉对方一个秘密");
        topicList.add( " 给对方一说一段绕口令");
        topicList.add( " 一起做一件相同的事情");
        topicList.add( " 推荐一首自己喜欢的歌");
        topicList.add("         描述一下下初吻的心情");
        // Each row i gets the pair (i+2, 12-i), e.g. row 0 shows "2 或 12" and row 5 shows "7"
        // alone, because both values meet at 7. The loop assumes every child is a TextView and
        // that there are at most six children, one per topic string.
        for(int i=0;i<itemParent.getChildCount();i++){
            int value1 = i+2;
            int value2 = 12 - i;
            String realContent;
            TextView tvItem = (TextView) itemParent.getChildAt(i);
            List<String> highLightColorList = new ArrayList<>();
            List<String> highLightContentList = new ArrayList<>();
            // When the pair collapses to one number, only that number is highlighted; otherwise
            // both numbers get the same highlight color, keeping the color list and the content
            // list the same length.
            if(value1 == value2){
                realContent = value1+topicList.get(i);
                highLightColorList.add("#B857F4");
                highLightContentList.add(String.valueOf(value1));
            }else{
                realContent = value1 + " 或 " +value2 +topicList.get(i);
                highLightColorList.add("#B857F4");highLightColorList.add("#B857F4");
                highLightContentList.add(String.valueOf(value1));
                highLightContentList.add(String.valueOf(value2));
            }
            tvItem.setText(realContent);
            AppUtils.specialTextColor(tvItem,highLightContentList,highLightColorList);
        }
    }

    // 加载表白消息内容
    @Override
    public void loadConfession(RecyclerView.ViewHolder holder, V2TIMMessage msg) {
        if(!(holder instanceof IMConfessionHolder)){return;}
        IMNChatMsgBaseHolder baseHolder = (IMConfessionHolder)holder;
        String content = IMNMsgParser.getContent(msg);
        ConfessionInfo confessionInfo;
        try {
            // A message body that fails to parse leaves the item untouched rather than showing
            // partial confession content.
            confessionInfo = new Gson().fromJson(content, ConfessionInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        TextView confessionTitle = (TextView) baseHolder.getView(R.id.confessionTitle);
        TextView confessionContent = (TextView) baseHolder.getView(R.id.confessionContent);
        TextView confessionRefuse = (TextView) baseHolder.getView(R.id.confessionRefuse);
        TextView confessionAgree = (TextView) baseHolder.getView(R.id.confessionAgree);
        TextView confessionDiamond = (TextView) baseHolder.getView(R.id.confessionDiamond);
        View confessionAgreeParent = baseHolder.getView(R.id.confessionAgreeParent);

        ConfessionContent realContent = confessionInfo.getBody();
        if(realContent == null){return;}
        // 表白标题
        confessionTitle.setText(realContent.getReceiverHeader());
        String receiverContent = realContent.getReceiverContent();
        // 表白主要部分内容
        if(!TextUtils.isEmpty(receiverContent) && receiverContent != null){
            HashMap<String, JumpInfo> receiverContentJumpMap = realContent.getReceiverContentJumpMap();
            // Rich text is only loaded when a jump map is present; without one, the content view
            // keeps its previous text.
            if(receiverContentJumpMap!=null && receiverContentJumpMap.size()>0){
                RichTextUtil.loadRichText(confessionContent,receiverContent,receiverContentJumpMap,AppUtils.dip2px(20.0F),false,4, "私聊表白消息");
            }
            long realAgree = realContent.getReceiverRevenue();
            confessionDiamond.setText("("+realContent.getAcceptButtonDesc()+realAgree+")");

            // 过期显示信息
            TextView confessionOutTimeTips = (TextView) baseHolder.getView(R.id.confessionOutTimeTips);
            // The expired tip is hidden first because the view may be recycled from an expired
            // confession; only case 3 shows it again.
            confessionOutTimeTips.setVisibility(View.GONE);

            // 协议状态 0-未操作 1-同意 2-拒绝 3-过期
            int intAgreeStatus = 0;
            // The agree status comes from the message's cloud custom data. Missing or unparsable
            // data leaves it at 0, which means not yet acted on.
            String customData = msg.getCloudCustomData();
            if(!TextUtils.isEmpty(customData)){
                try {
                    ConfessionState confessionState = new Gson().fromJson(customData,ConfessionState.class);
                    intAgreeStatus = confessionState.getConfessionsStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The expiry check only promotes an untouched confession (status 0) to expired (3); a
            // stored agree or refuse result is kept even after the expire timestamp has passed.
            boolean isExpired = System.currentTimeMillis() > realContent.getExpireTimestamp();
            if(intAgreeStatus == 0){
                if(isExpired){
                    intAgreeStatus=3;
                }
            }
            // States 1, 2 and 3 clear the click listeners and return before the listeners below
            // are attached, so only status 0 ends up with clickable agree and refuse buttons. A
            // status outside 0 to 3 falls through and also gets listeners.
            switch (intAgreeStatus){
                case 0:
                    // 默认
                    confessionAgree.setText("同意");
                    confessionRefuse.setText("拒绝");
                    confessionAgree.setTextColor(Color.parseColor("#ffffffff"));
                    confessionDiamond.setTextColor(Color.parseColor("#ffffffff"));
                    // Case 0 restores the active colors and background because a recycled view may
                    // still carry the greyed-out look of an answered confession.
                    confessionAgreeParent.setBackgroundResource(R.drawable.corner_bg_radius21_ff005a_ff8ab9);
                    break;
                case 1:
                    confessionAgree.setText("已同意");
                    confessionRefuse.setText("拒绝");
                    confessionAgreeParent.setOnClickListener(null);
                    confessionRefuse.setOnClickListener(null);
                    confessionAgree.setTextColor(Color.parseColor("#ffaeaeb2"));
                    confessionDiamond.setTextColor(Color.parseColor("#ffaeaeb2"));
                    confessionAgreeParent.setBackgroundResource(R.drawable.corner_bg_radius21_f2f2f7);
                    return;
                case 2:
                    confessionRefuse.setText("已拒绝");
                    confessionAgree.setText("同意");
                    confessionAgreeParent.setOnClickListener(null);
                    confessionRefuse.setOnClickListener(null);
                    confessionAgree.setTextColor(Color.parseColor("#ffaeaeb2"));
                    confessionDiamond.setTextColor(Color.parseColor("#ffaeaeb2"));
                    confessionAgreeParent.setBackgroundResource(R.drawable.corner_bg_radius21_f2f2f7);
                    return;
                case 3:
                    // 过期
                    confessionAgree.setText("同意");
                    confessionRefuse.setText("拒绝");
                    confessionAgreeParent.setOnClickListener(null);
                    confessionRefuse.setOnClickListener(null);
                    confessionOutTimeTips.setText(realContent.getExpireTipStr());
                    confessionOutTimeTips.setVisibility(View.VISIBLE);
                    confessionAgree.setTextColor(Color.parseColor("#ffaeaeb2"));
                    confessionDiamond.setTextColor(Color.parseColor("#ffaeaeb2"));
                    confessionAgreeParent.setBackgroundResource(R.drawable.corner_bg_radius21_f2f2f7);
                    return;
            }

            //设置点击事件
            confessionRefuse.setOnClickListener(v -> {
                // Both buttons send the chat partner's id with action 1 for agree or 2 for refuse.
                // Only a success with code 0 writes the new state into the message's custom data
                // and pushes the change, so a failed request leaves the confession open.
                RequestManagerNew.sendConfession(AppUtils.toLong(Constants.chatPageUserId), 2, new RequestBack() {
                    @Override
                    public void onFail(String str, int code, int type) {
                        super.onFail(str, code, type);
                        ToastUtil.showToast(str);
                    }
                    @Override
                    public void onSuccess(Object result, String str, int code, int type) {
                        super.onSuccess(result, str, code, type);
                        if(code==0){
                            ConfessionState state = new ConfessionState(2);
                            // 修改消息附属信息
                            String tmpState = new Gson().toJson(state);
                            msg.setCloudCustomData(tmpState);
                            new IMSendMsgHelper().modifyMsg(msg);
                        }else{
                            ToastUtil.showToast(str);
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            confessionAgreeParent.setOnClickListener(v -> {
                RequestManagerNew.sendConfession(AppUtils.toLong(Constants.chatPageUserId), 1, new RequestBack() {
                    @Override
                    public void onSuccess(Object result, String str, int code, int page) {
                        super.onSuccess(result, str, code, page);
                        if(code==0){
                            ConfessionState state = new ConfessionState(1);
                            // 修改消息附属信息
                            String tmpState = new Gson().toJson(state);
                            msg.setCloudCustomData(tmpState);
                            new IMSendMsgHelper().modifyMsg(msg);
                        }else{
                            ToastUtil.showToast(str);
                        }
                    }
                    @Override
                    public void onFail(String str, int code, int page) {
                        super.onFail(str, code, page);
                        ToastUtil.showToast(str);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public void loadTipsV3(IMLoadHolder holder, V2TIMMessage msg) {
        String content = IMNMsgParser.getContent(msg);
        if(TextUtils.isEmpty(content)){return;}
        // This parses the content without a try block, so malformed JSON throws here instead of
        // skipping the item as the confession path does.
        TipsInfoDataV3 contentItem = new Gson().fromJson(content,TipsInfoV3.class).getBody();
        if(contentItem==null){return;}
        List<TipsButtonInfo> buttonInfoList = contentItem.getButtons();
        View viewStyle1 = holder.getView(R.id.chatPageTipsStyle1);
        View viewStyle2 = holder.getView(R.id.chatPageTipsStyle2);

        // A non-empty button list switches to the second layout and returns, so the background and
        // color handling below applies only to the plain tip layout.
        if(buttonInfoList!=null&&buttonInfoList.size()>0){
            viewStyle1.setVisibility(View.GONE);
            viewStyle2.setVisibility(View.VISIBLE);
            loadTipsStyle2(holder,viewStyle2,msg,contentItem,buttonInfoList);
            return;
        }else{
            viewStyle1.setVisibility(View.VISIBLE);
            viewStyle2.setVisibility(View.GONE);
        }
        FrameLayout chatPageTipsThreeBg = (FrameLayout) holder.getView(R.id.chatPageTipsThreeBg);
        TextView chatPageTipsThreeContent = (TextView) holder.getView(R.id.chatPageTipsThreeContent);
        String realContent;
        String realColor;
        String realbgColor;
        HashMap<String, JumpInfo> tipJumpmap;
        // Senders and receivers get separate text, colors and jump targets for the same tip
        // message.
        if(msg.isSelf()){
            realContent = contentItem.getSenderTip();
            realColor = contentItem.getSenderColor();
            realbgColor = contentItem.getSenderBackgroundColor();
            tipJumpmap = contentItem.getSenderTipJumpMap();
        }else{
            realContent = contentItem.getReceiverTip();
            realColor = contentItem.getReceiverColor();
            realbgColor  = contentItem.getReceiverBackgroundColor();
            tipJumpmap = contentItem.getReceiverTipJumpMap();
        }
        // 处理背景颜色
        if(!TextUtils.isEmpty(realbgColor)){
            // A RoundFrameLayout takes its color through its delegate so the rounded corners stay;
            // a plain setBackgroundColor would likely replace the rounded background.
            if(chatPageTipsThreeBg instanceof RoundFrameLayout){
                RoundFrameLayout view = (RoundFrameLayout)chatPageTipsThreeBg;
                // Color.parseColor throws on a malformed color string, so the server value must be
                // a valid color such as "#RRGGBB".
                view.getDelegate().setBackgroundColor(Color.parseColor(realbgColor));
            }else{
                chatPageTipsThreeBg.setBackgroundColor(Color.parseColor(realbgColor));
            }
        }else{      // 默认背景
            // The default color is set explicitly so a recycled view does not keep a custom
            // background from an earlier message.
            if(chatPageTipsThreeBg instanceof RoundFrameLayout){
                RoundFrameLayout view = (RoundFrameLayout)chatPageTipsThreeBg;
                view.getDelegate().setBackgroundColor(AppUtils.getColor(R.color.chat_tip_bg2));
            }else{
                chatPageTipsThreeBg.setBackgroundColor(AppUtils.getColor(R.color.chat_tip_bg2));

            }

        }
        // 处理字体颜色
        if(!TextUtils.isEmpty(realColor)){
            chatPageTipsThreeContent.setTextColor(Color.parseColor(realColor));
        }else{      // 默认字体颜色
            chatPageTipsThreeContent.setTextColor(AppUtils.getColor(R.color.chat_tip_color1));
        }

        FrameLayout  layoutItemParent = (FrameLayout) holder.getView(R.id.chatPageTipsParentV3);
        if(TextUtils.isEmpty(realContent)){
            // The height is set to 0 as well as GONE, and is restored to WRAP_CONTENT below, so a
            // recycled item takes no space when it has no tip text.
            layoutItemParent.getLayoutParams().height = 0;
            layoutItemParent.setVisibility(View.GONE);
        }else{
            layoutItemParent.setVisibility(View.VISIBLE);
            layoutItemParent.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
            RichTextUtil.loadRichText(chatPageTipsThreeContent,realContent,tipJumpmap,AppUtils.dip2px(20.0F),true, 4, "私聊提示消息");
        }
    }

    private void loadTipsStyle2(IMLoadHolder holder, View viewStyle2, V2TIMMessage msg, TipsInfoDataV3 contentItem, List<TipsButtonInfo> buttonInfoList) {
        TextView chatPageTipsThreeContent = (TextView) viewStyle2.findViewById(R.id.chatPageTipsThreeContent);
        String realContent;
        String realColor;
        HashMap<String, JumpInfo> tipJumpmap;
        if(msg.isSelf()){
            realContent = contentItem.getSenderTip();
            realColor = contentItem.getSenderColor();
            tipJumpmap = contentItem.getSenderTipJumpMap();
        }else{
            realContent = contentItem.getReceiverTip();
            realColor = contentItem.getReceiverColor();
            tipJumpmap = contentItem.getReceiverTipJumpMap();
        }
        // 处理字体颜色
        if(!TextUtils.isEmpty(realColor)){
            chatPageTipsThreeContent.setTextColor(Color.parseColor(realColor));
        }else{      // 默认字体颜色
            chatPageTipsThreeContent.setTextColor(ZyBaseAgent.getApplication().getColor(R.color.chat_tip_color1));
        }
        FrameLayout  layoutItemParent = (FrameLayout) holder.getView(R.id.chatPageTipsParentV3);
        // With no tip text the whole item is hidden and the buttons are left unconfigured.
        if(TextUtils.isEmpty(realContent)){
            layoutItemParent.getLayoutParams().height = 0;
            layoutItemParent.setVisibility(View.GONE);
            return;
        }
        layoutItemParent.setVisibility(View.VISIBLE);
        layoutItemParent.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
        RichTextUtil.loadRichText(chatPageTipsThreeContent,realContent,tipJumpmap,AppUtils.dip2px(20.0F),true, 4, "私聊提示消息");
        View bt1 = viewStyle2.findViewById(R.id.chatPageTipsBt1);
        // Both buttons are hidden first and only those with matching entries are shown again, so a
        // recycled view never shows a stale button.
        bt1.setVisibility(View.GONE);
        ImageView bt1Icon = (ImageView)bt1.findViewById(R.id.chatPageTipsBt1Icon);
        TextView bt1Title = (TextView)bt1.findViewById(R.id.chatPageTipsBt1Title);

        View bt2 = viewStyle2.findViewById(R.id.chatPageTipsBt2);
        bt2.setVisibility(View.GONE);
        ImageView bt2Icon = (ImageView)bt2.findViewById(R.id.chatPageTipsBt2Icon);
        TextView bt2Title = (TextView)bt2.findViewById(R.id.chatPageTipsBt2Title);

        List<View> btList = new ArrayList<>();
        btList.add(bt1);btList.add(bt2);

        List<ImageView> iconList = new ArrayList<>();
        iconList.add(bt1Icon);iconList.add(bt2Icon);

        List<TextView> titleList = new ArrayList<>();
        titleList.add(bt1Title);titleList.add(bt2Title);

        // At most two buttons are shown; any further entries in the list are ignored.
        for(int i = 0;i<buttonInfoList.size()&&i<btList.size();i++){
            View rootView = btList.get(i);
            rootView.setVisibility(View.VISIBLE);
            TipsButtonInfo infoItem = buttonInfoList.get(i);
            ImageView iconItem = iconList.get(i);
            GlideUtilNew.load(iconItem,infoItem.getIcon());
            TextView titleItem = titleList.get(i);
            titleItem.setText(infoItem.getName());
            // A button whose jump config is null still records the click but does nothing else.
            rootView.setOnClickListener(v -> {
                if(infoItem.getJumpConfig()!=null){
                    RichTextUtil.doClickLogic(infoItem.getJumpConfig(), 4, "私聊");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }



    }
}
