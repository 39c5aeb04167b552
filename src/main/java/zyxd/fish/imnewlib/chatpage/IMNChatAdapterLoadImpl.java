/*
 * Contract for filling chat message holders: one method for each kind of message or decoration,
 * most taking the holder and the message. load is the entry that receives the data helper, the
 * current and previous messages, the row position and an isChatPage flag. Most methods take a
 * generic RecyclerView.ViewHolder, while customChatText, loadSameCity and loadTipsV3 take
 * IMLoadHolder directly. The interface itself fixes no order of calls.
 */
package zyxd.fish.imnewlib.chatpage;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;

import zyxd.fish.imnewlib.chatpage.holder.IMLoadHolder;
import zyxd.fish.imnewlib.data.IMMsgDataHelper;

/**
 * Every method returns void except getViolationDes, which returns a String for a message instead
 * of writing into a holder.
 */
public interface IMNChatAdapterLoadImpl {

    // 聊天时间
    void chatTime(RecyclerView.ViewHolder holder, V2TIMMessage item, V2TIMMessage preItem, int position);

    // 头像
    void loadIcon(RecyclerView.ViewHolder holder, V2TIMMessage item);

    // 文本
    void loadTextMsg(RecyclerView.ViewHolder holder, V2TIMMessage item);

    // 图片
    void loadPictureMsg(RecyclerView.ViewHolder holder, V2TIMMessage item);

    // 视频
    void loadVideo(RecyclerView.ViewHolder holder, V2TIMMessage item);

    // 语音
    void loadVoiceMsg(RecyclerView.ViewHolder holder, V2TIMMessage item);

    // 礼物
    void loadGift(RecyclerView.ViewHolder holder, V2TIMMessage item);

    // 活动消息
    void loadActivityMsg(RecyclerView.ViewHolder holder, V2TIMMessage item);

    // Tip
    void customTips(RecyclerView.ViewHolder holder, V2TIMMessage item);

    // 卡片
    void loadIMCard(RecyclerView.ViewHolder holder, V2TIMMessage item);

    // 加入家族
    void loadJoinFamilyMsg(RecyclerView.ViewHolder holder, V2TIMMessage item);

    // 卡片信息
    void loadCardInfoMsg(RecyclerView.ViewHolder holder, V2TIMMessage item);

    //音视频通话
    void loadCallVideo(RecyclerView.ViewHolder holder, V2TIMMessage item);

    //音视频通话时长
    void loadCallVideoTime(RecyclerView.ViewHolder holder, V2TIMMessage item);

    //自定义 Text
    void customChatText(IMLoadHolder holder, V2TIMMessage item);

    //提高亲密度
    void raiseIntimacyTips(RecyclerView.ViewHolder holder, V2TIMMessage item);

    //免费聊
    void freeChatTips(RecyclerView.ViewHolder holder, V2TIMMessage item);

    //提醒充值
    void remindRecharge(RecyclerView.ViewHolder holder, V2TIMMessage item);

    /**
     * Takes the same holder-and-message pair as the other per-type loaders.
     */
    void callVideoTips(RecyclerView.ViewHolder holder, V2TIMMessage item);

    // 钻石显示
    void loadDiamond(V2TIMMessage item, LinearLayout msgVoiceDiamond, TextView msgVoiceDecribe, boolean isSelfSend);

    void angleFateMsg(RecyclerView.ViewHolder holder, V2TIMMessage item);

    void raiseTemperatureSilkBag(RecyclerView.ViewHolder holder, V2TIMMessage item);

    void revokeMsg(RecyclerView.ViewHolder holder, V2TIMMessage item);

    void loadBlackTips(RecyclerView.ViewHolder holder, V2TIMMessage item);

    //表白
    void loadConfession(RecyclerView.ViewHolder holder, V2TIMMessage item);

    void loadIconCover(RecyclerView.ViewHolder holder, V2TIMMessage item);

    //背景
    void loadMsgContentBg(RecyclerView.ViewHolder holder, V2TIMMessage item);

    //守护
    void guardInformation(RecyclerView.ViewHolder holder, V2TIMMessage item);

    // 话题主题-内容
    void loadTopicThemeContent(RecyclerView.ViewHolder holder, V2TIMMessage item);

    //话题主题-结果
    void loadTopicThemeResult(RecyclerView.ViewHolder holder, V2TIMMessage item);

    //违规描述
    String getViolationDes(V2TIMMessage item);

    // 可爱的表情
    void cuteEmoJi(RecyclerView.ViewHolder holder, V2TIMMessage item);

    // 脑筋急转弯
    void brainteasers(RecyclerView.ViewHolder holder, V2TIMMessage item);

    // 真心话-问题
    void loadTrueWordsQuestion(RecyclerView.ViewHolder holder, V2TIMMessage item);

    // 真心话-回答
    void loadTrueWordsAnswer(RecyclerView.ViewHolder holder, V2TIMMessage item);

    // 情书
    void loveLetter(RecyclerView.ViewHolder holder, V2TIMMessage item);

    // 问答卡片
    void questionAnswer(RecyclerView.ViewHolder holder, V2TIMMessage item);


    /**
     * Unlike the per-type loaders, it receives only the holder and no message.
     */
    void clickEmptyContentListener(RecyclerView.ViewHolder holder);

    // 同城
    void loadSameCity(IMLoadHolder holder, V2TIMMessage item);

    // 话题主题
    void loadTopicTheme(RecyclerView.ViewHolder holder, V2TIMMessage item);

    // 视频聊天亲密度
    void callVideoIntimacy(RecyclerView.ViewHolder holder, V2TIMMessage item);

    /**
     * Takes an IMLoadHolder instead of a generic holder, like customChatText and loadSameCity.
     */
    void loadTipsV3(IMLoadHolder imLoadHolder, V2TIMMessage item);

    /**
     * isChatPage is a boxed Boolean, so null is a possible argument. The chat adapter makes a call
     * with this same parameter list, passing null as the previous message for the first row and
     * false for the flag.
     */
    void load(RecyclerView.ViewHolder holder,
              IMMsgDataHelper dataHelper,
              V2TIMMessage item,
              V2TIMMessage preItem,
              int position, Boolean isChatPage);
}
