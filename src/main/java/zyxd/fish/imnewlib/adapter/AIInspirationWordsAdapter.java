/*
 * Lists AI reply suggestions, binding each item's b text into one row layout. While folded,
 * getItemCount caps the rows at FOLDED_ROWS. showAllContent lifts the cap and redraws the whole
 * list.
 */
package zyxd.fish.imnewlib.adapter;

import androidx.annotation.NonNull;

import com.callenia.baselibrary.bean.AiBreakWordsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import zyxd.fish.imnewlib.R;

/** AI reply suggestions above the input; folded to the first rows until showAllContent(). */
public class AIInspirationWordsAdapter extends BaseQuickAdapter<AiBreakWordsBean, BaseViewHolder> {
    private static final int FOLDED_ROWS = 3;
    private boolean folded;

    public AIInspirationWordsAdapter(List<AiBreakWordsBean> data, boolean folded) {
        super(R.layout.chat_page_ai_words_item, data);
        this.folded = folded;
    }

    public void showAllContent() {
        folded = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 5 suggestions show 3 while folded and all 5 after showAllContent; 2
        // suggestions show 2 either way.
        int count = super.getItemCount();
        return folded ? Math.min(count, FOLDED_ROWS) : count;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AiBreakWordsBean item) {
        holder.setText(R.id.aiWordsContent, item.getB());
    }
}
