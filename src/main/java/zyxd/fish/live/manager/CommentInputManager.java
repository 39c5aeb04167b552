/*
 * Shows a comment input bar and hands non-empty text to the InputCallback with type 1, from either
 * the send button or the keyboard's send action. init() finds the bar, wires both send paths and,
 * when asked, opens the keyboard through SoftKeyBoardHelper. While the keyboard is up, the list is
 * scrolled so the given line sits above it. When the keyboard closes, the bar is hidden and
 * keyBoardCallback gets 3.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.SoftKeyBoardHelper;
import com.zysj.tcyda.R;

/**
 * 评论/回复输入框：显示输入栏和键盘，点发送时把内容交给回调（type 1），键盘收起时报 3
 */
public class CommentInputManager {

    public interface InputCallback {
        void onBack(String content, int type);
    }

    private InputCallback callback;
    private CallbackInt keyBoardCallback;

    public void setCallback(InputCallback callback) {
        this.callback = callback;
    }

    public void setKeyBoardCallback(CallbackInt keyBoardCallback) {
        this.keyBoardCallback = keyBoardCallback;
    }

    public void init(Activity activity, View parentView, RecyclerView recyclerView, View line, int topHeight,
                     int offset, String hint, String dynamicId, String commentId, boolean showKeyboard,
                     int flag, SoftKeyBoardHelper helper) {
        // The bar is looked up in parentView first and then in the activity. If neither has it,
        // nothing is wired.
        View root = parentView != null ? parentView.findViewById(R.id.dynamicCommentInputParent) : null;
        if (root == null) root = activity.findViewById(R.id.dynamicCommentInputParent);
        if (root == null) return;
        View inputRoot = root;
        EditText input = root.findViewById(R.id.dynamicCommentInput);
        root.setVisibility(View.VISIBLE);
        input.setHint(hint);
        input.setImeOptions(EditorInfo.IME_ACTION_SEND);
        View send = root.findViewById(R.id.dynamicCommentSend);
        if (send != null) send.setOnClickListener(v -> send(input));
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEND) return false;
            send(input);
            return true;
        });
        // Without showKeyboard or a helper, the bar stays visible but nothing reacts to the
        // keyboard closing.
        if (!showKeyboard || helper == null) return;
        helper.show(activity, input, height -> {
            // A positive height means the keyboard is showing. The covered part of the screen is
            // the keyboard plus the input bar.
            if (height > 0) {
                scrollAbove(activity, recyclerView, line, topHeight, height + inputRoot.getHeight());
                return;
            }
            inputRoot.setVisibility(View.GONE);
            if (keyBoardCallback != null) keyBoardCallback.onBack(3);
        });
    }

    private void send(EditText input) {
        String content = AppUtils.getEditText(input);
        // Blank input, or no callback set, leaves the text in place. The field is cleared only
        // after the callback has taken the content.
        if (TextUtils.isEmpty(content) || callback == null) return;
        callback.onBack(content, 1);
        input.setText("");
    }

    // Scrolls the list so the line under the commented row sits just above the keyboard and input.
    private void scrollAbove(Activity activity, RecyclerView recyclerView, View line, int topHeight, int covered) {
        if (recyclerView == null || line == null) return;
        int[] loc = new int[2];
        line.getLocationOnScreen(loc);
        // dy is how far the line's bottom reaches below the uncovered area. Example: screen 2000,
        // covered 900, so the visible bottom is 1100. A line at top 1300 with height 20 gives dy
        // 220, scrolling the list up 220. A negative dy scrolls the list the other way.
        int dy = loc[1] + line.getHeight() - (AppUtils.getHeightPx(activity) - covered);
        // Keeps the line from going under the top bar. Example: topHeight 200, line top 300, dy
        // 400 would move it to -100, so dy becomes 100.
        if (topHeight > 0 && loc[1] - dy < topHeight) dy = loc[1] - topHeight;
        if (dy != 0) recyclerView.scrollBy(0, dy);
    }
}
