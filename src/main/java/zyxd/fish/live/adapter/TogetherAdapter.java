/*
 * Binds family members to the item_family_together cards, loading each avatar through
 * GlideUtilNew's no-background loader and setting the nick as text.
 */
package zyxd.fish.live.adapter;

import android.widget.ImageView;

import com.callenia.baselibrary.bean.familyTogetherBean;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zysj.tcyda.R;

import java.util.List;

/**
 * The family members' together cards shown in the family gift panel: avatar and nick.
 */
public class TogetherAdapter extends BaseQuickAdapter<familyTogetherBean, BaseViewHolder> {

    /**
     * The row layout is fixed here; the given list becomes the adapter's backing data.
     */
    public TogetherAdapter(List<familyTogetherBean> data) {
        super(R.layout.item_family_together, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, familyTogetherBean item) {
        // getA() is the avatar source and getB() the name; nothing else of the bean is shown.
        GlideUtilNew.loadNoBg((ImageView) holder.getView(R.id.togetherAvatar), item.getA());
        holder.setText(R.id.togetherName, item.getB());
    }
}
