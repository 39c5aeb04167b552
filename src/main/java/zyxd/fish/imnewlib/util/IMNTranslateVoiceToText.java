/*
 * Asks the IM SDK to turn a voice message's sound element into text and hands the result to the
 * caller's callback. Failures show the SDK's error description as a toast instead.
 */
package zyxd.fish.imnewlib.util;

import com.callenia.baselibrary.utils.ToastUtil;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;

/** Voice-to-text of a voice message through the IM service (offered to SVIP users). */
public class IMNTranslateVoiceToText {

    public interface Callback {
        void onText(String text);
    }

    public static void translate(V2TIMMessage msg, Callback callback) {
        V2TIMSoundElem elem = msg == null ? null : msg.getSoundElem();
        // A null message, or one without a sound element, returns at once and never calls back.
        if (elem == null) return;
        elem.convertVoiceToText("", new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String text) {
                // The callback may be null: a successful result is then dropped, while errors
                // still toast.
                if (callback != null) callback.onText(text);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.showToast(desc);
            }
        });
    }
}
