/*
 * Builds the RecyclerView holder for a chat view type. It looks for the layout id in the centre,
 * right and left tables in that order, falls back to a small empty view, and inflates it without
 * attaching it to parent. View types that IMNChatMsgType.getMsgType maps to a message type get a
 * generic IMLoadHolder. The rest pick a typed holder by view type; an unmatched type gets the
 * black tip holder when its layout is the black tip layout, and the base holder otherwise.
 */
package zyxd.fish.imnewlib.chatpage.parser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.chatpage.holder.IMConfessionHolder;
import zyxd.fish.imnewlib.chatpage.holder.IMLoadHolder;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgBaseHolder;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderActiviy;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCall;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCallBtn;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCallTime;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCardInfoUiFour;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderCustomTip;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderFateAngel;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderFreeTips;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderGIFImage;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderGift;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderGoldBtn;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderGuard;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderImage;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderIntimacyRaiseLv;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderLoveLetter;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderQuestionMsg;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderQuestionMsg2;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderRevoke;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderText;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderTipsBgBlack;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderTipsBgRed;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderTipsCallIntimacy;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgHolderVoice;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgIMCardMsg;
import zyxd.fish.imnewlib.chatpage.holder.IMNChatMsgSilkBagMsg;
import zyxd.fish.imnewlib.chatpage.holder.IMQuestAnswerHolder;
import zyxd.fish.imnewlib.chatpage.holder.IMTopicThemeResultHolder;

import static zyxd.fish.imnewlib.chatpage.parser.IMNChatLayoutType.*;

/** Inflates the layout of a view type (IMNChatLayoutType) and wraps it in the holder its loader reads. */
public class IMNChatAdapterLayoutHelper {

    /**
     * Never returns null: an unknown viewType still gets a base holder over the empty layout.
     */
    public RecyclerView.ViewHolder get(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Integer rather than int lets a missing entry show as null. When a type sits in more than
        // one table, centre wins over right and right over left.
        Integer layout = centreLayoutList.get(viewType);
        if (layout == null) layout = rightLayoutList.get(viewType);
        if (layout == null) layout = leftLayoutList.get(viewType);
        // The fallback means layout is never null below, which the default branch relies on.
        if (layout == null) layout = R.layout.chat_page_empty_view_small;
        // With attachToRoot false, RecyclerView adds the view itself, while parent still supplies
        // the layout params.
        View view = inflater.inflate(layout, parent, false);
        int msgType = IMNChatMsgType.getMsgType(viewType);
        // Any msgType other than -1 takes the loader holder before the switch, so a view type both
        // mapped there and listed below never reaches its typed holder.
        if (msgType != -1) {
            return new IMLoadHolder(view, msgType);
        }
        switch (viewType) {
            // TIPS_PHONE_FAIL_RIGHT shares the text holder, so its layout is read through the same
            // fields as a normal text bubble.
            case TEXT_LEFT: case TEXT_RIGHT: case TIPS_PHONE_FAIL_RIGHT:
                return new IMNChatMsgHolderText(view);
            case IMAGE_LEFT: case IMAGE_RIGHT:
                return new IMNChatMsgHolderImage(view);
            case VOICE_LEFT: case VOICE_RIGHT:
                return new IMNChatMsgHolderVoice(view);
            case CALLED_LEFT: case CALLED_RIGHT:
                return new IMNChatMsgHolderCall(view);
            case CALLED_TIME_LEFT: case CALLED_TIME_RIGHT:
                return new IMNChatMsgHolderCallTime(view);
            case GIFT_LEFT: case GIFT_RIGHT:
                return new IMNChatMsgHolderGift(view);
            case ChatGIF_LEFT: case ChatGIF_RIGHT:
                return new IMNChatMsgHolderGIFImage(view);
            case FREE_MSG_TIPS:
                return new IMNChatMsgHolderFreeTips(view);
            case REVOKE_MSG:
                return new IMNChatMsgHolderRevoke(view);
            case CARD_INFO:
                return new IMNChatMsgHolderCardInfoUiFour(view);
            case TIPS_INTIMACY_CALL:
                return new IMNChatMsgHolderTipsCallIntimacy(view);
            case TIPS_LOVE_LETTER:
                return new IMNChatMsgHolderLoveLetter(view);
            // Guard requests use the guard holder, while their outcomes (success or refuse) are
            // plain red-background tips.
            case TIPS_GUARD_BECOME: case TIPS_GUARD_CONTINUE:
                return new IMNChatMsgHolderGuard(view);
            case TIPS_GUARD_BECOME_SUCCESS: case TIPS_GUARD_CONTINUE_SUCCESS: case TIPS_GUARD_REFUSE:
                return new IMNChatMsgHolderTipsBgRed(view);
            case TIPS_RAISE_INTIMACY_LEVEL:
                return new IMNChatMsgHolderIntimacyRaiseLv(view);
            case QuestionMsg_left: case QuestionMsg_Right:
                return new IMNChatMsgHolderQuestionMsg(view);
            case QuestionMsg2_left: case QuestionMsg2_Right:
                return new IMNChatMsgHolderQuestionMsg2(view);
            case FATE_ANGEL:
                return new IMNChatMsgHolderFateAngel(view);
            case Silk_Bag:
                return new IMNChatMsgSilkBagMsg(view);
            case Custom_Tips:
                return new IMNChatMsgHolderCustomTip(view);
            case TipsInteractToUserButton:
                return new IMNChatMsgHolderCallBtn(view);
            case TipsNotGoldButton:
                return new IMNChatMsgHolderGoldBtn(view);
            case IM_CARD:
                return new IMNChatMsgIMCardMsg(view);
            case ACTIVITY_IM_LEFT: case ACTIVITY_IM_RIGHT:
                return new IMNChatMsgHolderActiviy(view);
            // Topic theme questions use IMQuestAnswerHolder, which inherits the itemParent
            // container from the topic theme holder.
            case TOPIC_THEME_LEFT: case TOPIC_THEME_RIGHT:
                return new IMQuestAnswerHolder(view);
            case TOPIC_THEME_RESULT_LEFT: case TOPIC_THEME_RESULT_RIGHT:
                return new IMTopicThemeResultHolder(view);
            case CONFESSION:
                return new IMConfessionHolder(view);
            default:
                // The comparison is by value, so any type whose table entry is the black tip
                // layout gets that holder without a case of its own.
                if (Integer.valueOf(R.layout.chat_page_tips_bg_black).equals(layout)) {
                    return new IMNChatMsgHolderTipsBgBlack(view);
                }
                // Every other type gets the base holder.
                return new IMNChatMsgBaseHolder(view);
        }
    }
}
