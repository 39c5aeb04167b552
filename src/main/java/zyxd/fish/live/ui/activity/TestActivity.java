/*
 * Activity that inflates the chat_page_dice_right layout and then calls topicContent once, right
 * after setContentView.
 */
package zyxd.fish.live.ui.activity;

import android.os.Bundle;

import com.zysj.tcyda.R;

import zyxd.fish.live.base.BasePage;

public class TestActivity extends BasePage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_page_dice_right);
        topicContent();
    }

    private void topicContent() {

    }

}
