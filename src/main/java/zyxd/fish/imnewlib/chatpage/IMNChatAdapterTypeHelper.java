package zyxd.fish.imnewlib.chatpage;

import com.tencent.imsdk.v2.V2TIMMessage;

import zyxd.fish.imnewlib.bean.IMNMsgLocalBean;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatLayoutType;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatMsgCustomParser;
import zyxd.fish.imnewlib.chatpage.parser.IMNChatMsgType;
import zyxd.fish.imnewlib.util.IMNMsgParser;

/**
 * Picks a message's view type: its message type (a type stored in local data wins, else the
 * element type, custom payloads parsed), placed in the centre, or right for own and left for the
 * peer's messages. A type with no layout shows as a small empty row.
 */
public class IMNChatAdapterTypeHelper {

    public int getViewType(V2TIMMessage msg) {
        int msgType = getMsgType(msg);
        Integer viewType = IMNChatMsgType.centreTypeList.get(msgType);
        if (viewType == null) {
            viewType = msg.isSelf() ? IMNChatMsgType.rightTypeList.get(msgType) : IMNChatMsgType.leftTypeList.get(msgType);
        }
        return viewType == null ? IMNChatLayoutType.EMPTY_SMALL : viewType;
    }

    public static int getMsgType(V2TIMMessage msg) {
        IMNMsgLocalBean localBean = IMNMsgParser.getMsgLocalBean(msg);
        if (localBean != null && localBean.getMsgType() > 0) {
            return localBean.getMsgType();
        }
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return IMNChatMsgType.TEXT;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return IMNChatMsgType.IMAGE;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return IMNChatMsgType.VOICE;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                return IMNChatMsgType.VIDEO;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                return IMNChatMsgCustomParser.parseContent(msg, IMNChatMsgType.CUSTOM);
            default:
                return IMNChatMsgType.CUSTOM;
        }
    }
}
