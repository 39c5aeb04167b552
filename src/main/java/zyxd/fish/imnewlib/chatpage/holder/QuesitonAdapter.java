/*
 * Binds each answer string of a question card to its list item text, fixing the answered state
 * once when the adapter is built.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import zyxd.fish.imnewlib.R;

/** Answer options of a Q&A card; once answered (state 1) every option shows greyed out. */
public class QuesitonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final int state;

    public QuesitonAdapter(int layoutResId, List<String> data, int state) {
        super(layoutResId, data);
        this.state = state;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        TextView text = holder.getView(R.id.item_answer_text);
        text.setText(item);
        // state never changes after construction, so every item of one adapter gets the same
        // styling and recycled views cannot mix it; any value other than 1 leaves the layout's own
        // color and background.
        if (state == 1) {
            text.setTextColor(Color.parseColor("#D1D1D1"));
            text.setBackgroundResource(R.drawable.bg_answer3);
        }
    }
}
