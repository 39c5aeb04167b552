/*
 * Builds the bottom-anchored action sheet shown when a conversation is long-pressed, with actions
 * to pin, delete, mark all as read or cancel. A full-size backdrop sits behind the inflated
 * content inside one FrameLayout, and tapping the backdrop closes the sheet. Delete and
 * mark-all-read do not act at once. Each closes this sheet and opens a second confirmation dialog,
 * and only that dialog's confirm button calls IMAgent. The pin action calls IMAgent directly.
 */
package com.tencent.imsdk.conversation;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.manager.DialogManger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.live.event.ConversationOperation;
import zyxd.fish.live.ui.view.YuJDialog;

public class ConversationLongCkDialog extends YuJDialog {

    public ConversationLongCkDialog(Context context, IMConversation conversation) {
        super(context);
        // The whole sheet is built and wired inside the constructor, so creating the object is
        // enough to set it up.
        show(context, conversation);
    }

    private void show(Context context, IMConversation conversation) {
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_conversation_long_click_view, null);
        // The outer frame holds two children in order: the backdrop first, then the content added
        // on top of it. A tap that lands outside the content therefore reaches the backdrop.
        FrameLayout outViews = new FrameLayout(context);
        FrameLayout.LayoutParams llp_out = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        llp_out.gravity = Gravity.BOTTOM;
        outViews.setLayoutParams(llp_out);

        RelativeLayout center = new RelativeLayout(context);
        // LinearLayout params on a child of a FrameLayout give no gravity; only the
        // match-parent size counts here.
        LinearLayout.LayoutParams c_llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        center.setLayoutParams(c_llp);
        outViews.addView(center);
        outViews.addView(content);

        setContentView(outViews);
        // Called only after setContentView, so the bottom placement applies to the frame that was
        // just installed.
        fromBottom();

        // Sets the pin label from the conversation's current state. A pinned conversation shows
        // the unpin text, and any other shows the pin text.
        updateTopState(conversation.isPinned());

        center.setOnClickListener(v -> {
            // Detaches both children before dismissing when the backdrop is tapped.
            outViews.removeAllViews();
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        setOnClick(R.id.conversationTopBt, v -> {
            // Dismisses right after the pin call and does not wait for any result.
            IMAgent.setPinned(conversation);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        setOnClick(R.id.conversationDeleteBt, v -> {
            // Opens the confirmation dialog first. The dismiss on the next line closes only this
            // sheet, and the confirmation stays open on the same context.
            delete(conversation);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        setOnClick(R.id.conversationReadBt, v -> {
            allRead();
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        setOnClick(R.id.conversationCancelBt, v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void updateTopState(boolean topState) {
        TextView topStateText = (TextView) getItemView(R.id.conversationTopText);
        if (topState) {
            topStateText.setText("取消置顶");
        } else {
            topStateText.setText("消息置顶");
        }
    }

    private void allRead() {
        // Reuses the close-live layout as a generic yes/no prompt. Only the title text, confirm
        // button and cancel button are used.
        YuJDialog dialog = new YuJDialog(getContext(), R.layout.dialog_close_live);
        dialog.show();
        TextView title = (TextView) dialog.getView(R.id.tv_title);
        title.setText("标记全部消息已读后，消息提示会清除。确定标记全部消息为已读吗？");
        TextView sure = (TextView) dialog.getView(R.id.btn_sure);
        sure.setOnClickListener(v -> {
            // On confirm, the prompt closes first. Then IM read state and system-message read
            // state are both cleared before the list-refresh event is posted, so listeners see the
            // updated counts.
            DialogManger.dismiss(dialog);
            IMAgent.setAllRead();
            SystemMessageHelper.INSTANCE.allRead();
            // 更新列表
            EventBus.getDefault().post(new ConversationOperation(2, null));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView cancel = (TextView) dialog.getView(R.id.btn_cancel);
        cancel.setOnClickListener(v -> {
            DialogManger.dismiss(dialog);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void delete(IMConversation conversation) {
        YuJDialog dialog = new YuJDialog(getContext(), R.layout.dialog_close_live);
        dialog.show();
        TextView title = (TextView) dialog.getView(R.id.tv_title);
        title.setText("确定删除此信息吗?");
        TextView sure = (TextView) dialog.getView(R.id.btn_sure);
        sure.setOnClickListener(v -> {
            DialogManger.dismiss(dialog);
            // Deletion happens only here, on confirm. Cancel just closes the prompt.
            IMAgent.deleteConversation(conversation);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView cancel = (TextView) dialog.getView(R.id.btn_cancel);
        cancel.setOnClickListener(v -> {
            DialogManger.dismiss(dialog);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

}
