/*
 * Shows or hides the soft keyboard for one EditText in an Activity, doing nothing when either
 * argument is null.
 */
package zyxd.fish.live.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.callenia.baselibrary.utils.ZyBaseAgent;

public class KeyboardHelper {
    public static void hideKeyBoard(Activity activity, EditText editText) {
        if (activity != null && editText != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Focus is made requestable and requested at once; showing the keyboard waits 200 ms on
     * ZyBaseAgent.HANDLER, so the EditText already holds focus when showSoftInput runs.
     */
    public static void openKeyBoard(Activity activity, EditText editText) {
        if (activity != null && editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            ZyBaseAgent.HANDLER.postDelayed(() -> {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
                // Puts the caret after the last character, so typing continues at the end of the
                // existing text.
                editText.setSelection(editText.getText().length());
            }, 200);
        }
    }
}
