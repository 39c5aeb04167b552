/*
 * Shows each basic-info string of a profile as a text chip built from item_persona_basic, one chip
 * per list entry in list order.
 */
package zyxd.fish.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zysj.tcyda.R;

import java.util.List;

/**
 * The basic-info tags of a profile, one text chip each.
 */
public class PersonalBasicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PersonalBasicAdapter(List<String> data) {
        super(R.layout.item_persona_basic, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // The string is shown unchanged.
        holder.setText(R.id.personaBasicItemTv, item);
    }
}
