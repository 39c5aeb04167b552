/*
 * Encodes data as UTF-8 into an IM custom message and puts it in the open chat at once as the
 * user's own send. It then sends it one-to-one to userId with offline push info built from the
 * current account id and the peer id. The send callback reports the outcome to the same list,
 * which matches the message by id: reason 8 on success, 9 on failure.
 */
package zyxd.fish.imnewlib.chatpage.send;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.daltavia.pins_account.helper.AppAccountHelper;
import com.daltavia.pins_imbase.bean.IMSendMsgOfflineInfoBean;
import com.daltavia.pins_imbase.helper.IMSendMsgOfflineInfoManager;

import java.nio.charset.StandardCharsets;

import zyxd.fish.imnewlib.data.IMMsgDataHelper;

/** Sends a custom message (gift, guard reply) to userId and shows it in the open chat. */
public class IMSendMsgCustomHelper {

    public void sendCustom(String data, String userId, IMMsgDataHelper dataHelper) {
        V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8));
        if (dataHelper != null) {
            // The message is shown before the send so the row appears at once; receiveNewMsg skips
            // it if it is already listed, so a later echo adds no duplicate.
            dataHelper.receiveNewMsg(msg, true);
        }
        V2TIMOfflinePushInfo pushInfo = IMSendMsgOfflineInfoManager.createV2TIMOfflinePushInfo(new V2TIMOfflinePushInfo(),
                new IMSendMsgOfflineInfoBean("" + AppAccountHelper.INSTANCE.getUserId(), null, userId));
        // A null group id and a false online-only flag make this a one-to-one message that is
        // stored and pushed offline.
        V2TIMManager.getMessageManager().sendMessage(msg, userId, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, pushInfo,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        if (dataHelper != null) dataHelper.updateMessage(message, 8);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // onError carries no message, so the locally created msg is updated
                        // instead; its id still lets the list find the row.
                        if (dataHelper != null) dataHelper.updateMessage(msg, 9);
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }
}
