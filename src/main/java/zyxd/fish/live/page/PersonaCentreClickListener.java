/*
 * A click listener that captures a row's views, an index and a text when it is built, and replays
 * them unchanged on every click.
 */
package zyxd.fish.live.page;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the values one row click needs and forwards them, together with the clicked view, to
 * PersonaCentreHelper.onVoiceSignClicked.
 */
public final class PersonaCentreClickListener implements View.OnClickListener {

    public final PersonaCentreHelper helper;

    public final ImageView imageView;

    public final Activity activity;

    public final ImageView arrowView;

    public final TextView textView;

    /**
     * Index and text are fixed at construction, so each row needs its own listener instance.
     */
    public final int index;

    public final String text;

    public PersonaCentreClickListener(PersonaCentreHelper helper, ImageView imageView, Activity activity, ImageView arrowView, TextView textView, int index, String text) {
        this.helper = helper;
        this.imageView = imageView;
        this.activity = activity;
        this.arrowView = arrowView;
        this.textView = textView;
        this.index = index;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is passed last, so the helper gets both the captured views and the view
        // that was actually tapped.
        helper.onVoiceSignClicked(imageView, activity, arrowView, textView, index, text, v);
    }
}
