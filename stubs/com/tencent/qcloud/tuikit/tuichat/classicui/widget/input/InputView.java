// Stand-in for the app's TUIKit fork (com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView): the text
// field with a send button, and the fork's extra views (gift/red-packet buttons, activity and add lists, tag icon).
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;

import java.util.ArrayList;
import java.util.List;

public class InputView extends LinearLayout {
    private final TIMMentionEditText mTextInput;
    private final RecyclerView acitiveListView;
    private final RecyclerView familyAddRecyclerView;
    private final ImageView familyGiftTagIcon;
    private final View inputRedView;
    private final View mediaGift;
    private final View mediaRed;
    private final View moreLayout;
    private final List<String> atUserIds = new ArrayList<>();
    private GroupChatPresenter presenter;

    /**
     * Has no emoji, voice or more-panel controls as TUIKit's input does; moreLayout stays an empty
     * hidden row.
     */
    public InputView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        acitiveListView = list(context);
        familyAddRecyclerView = list(context);
        LinearLayout bar = new LinearLayout(context);
        familyGiftTagIcon = new ImageView(context);
        mTextInput = new TIMMentionEditText(context);
        Button send = new Button(context);
        mediaGift = new ImageView(context);
        mediaRed = new ImageView(context);
        inputRedView = new View(context);
        moreLayout = new LinearLayout(context);
        moreLayout.setVisibility(GONE);
        bar.addView(familyGiftTagIcon);
        bar.addView(mTextInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        int button = (int) (24 * context.getResources().getDisplayMetrics().density);
        bar.addView(mediaGift, new LayoutParams(button, button));
        bar.addView(mediaRed, new LayoutParams(button, button));
        bar.addView(inputRedView, new LayoutParams(button / 3, button / 3));
        addView(acitiveListView);
        addView(bar);
        addView(familyAddRecyclerView);
        addView(moreLayout);
        // Sends through the presenter as plain text; the collected mention ids are cleared, not
        // attached as group @-mentions as TUIKit's input does.
        send.setOnClickListener(v -> {
            sendTextMessage(mTextInput.getText().toString());
            mTextInput.setText("");
            atUserIds.clear();
        });
    }

    private static RecyclerView list(Context context) {
        RecyclerView view = new RecyclerView(context);
        view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        return view;
    }

    public void setPresenter(GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    /** Adds an @-mention of the user to the text. */
    public void addInputText(String name, String id) {
        atUserIds.add(id);
        mTextInput.append("@" + name + " ");
        mTextInput.setSelection(mTextInput.getText().length());
    }

    public void sendTextMessage(String text) {
        if (presenter != null) presenter.sendTextMessage(text);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(mTextInput.getWindowToken(), 0);
        mTextInput.clearFocus();
    }

    public void hideInputMoreLayout() {
        moreLayout.setVisibility(GONE);
    }

    public View chatMediaGift() {
        return mediaGift;
    }

    public View chatMediaRed() {
        return mediaRed;
    }

    public TIMMentionEditText getmTextInput() {
        return mTextInput;
    }

    public RecyclerView getacitiveListView() {
        return acitiveListView;
    }

    public RecyclerView getfamily_add_recyclerview() {
        return familyAddRecyclerView;
    }

    public ImageView getfamily_gift_tag_icon() {
        return familyGiftTagIcon;
    }

    public View getinputRedView() {
        return inputRedView;
    }
}
