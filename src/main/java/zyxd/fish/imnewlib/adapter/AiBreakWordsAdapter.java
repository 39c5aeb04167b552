/*
 * Shows AI ice-breaker entries by their content text in the same row layout as the suggestions.
 * The fold is fixed when the adapter is built: with folded true at most three rows are shown, and
 * no method here expands them later.
 */
package zyxd.fish.imnewlib.adapter;

import androidx.annotation.NonNull;

import com.callenia.baselibrary.bean.AiBreakMsg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import zyxd.fish.imnewlib.R;

/** Ice-breaker questions of the AI card in the message list; folded to the first rows when asked. */
public class AiBreakWordsAdapter extends BaseQuickAdapter<AiBreakMsg, BaseViewHolder> {
    private static final int FOLDED_ROWS = 3;
    private final boolean folded;

    public AiBreakWordsAdapter(List<AiBreakMsg> data, boolean folded) {
        super(R.layout.chat_page_ai_words_item, data);
        this.folded = folded;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Example: 7 questions show 3 when folded, while 2 show 2.
        return folded ? Math.min(count, FOLDED_ROWS) : count;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AiBreakMsg item) {
        holder.setText(R.id.aiWordsContent, item.getContent());
    }
}
