/*
 * Binds a profile's gift wall into item_persona_gift_wall rows. Each row shows the gift icon from
 * a without a background, the name from b and the received count from c.
 */
package zyxd.fish.live.adapter;

import android.widget.ImageView;

import com.callenia.baselibrary.bean.GiftWallInfoBean;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zysj.tcyda.R;

import java.util.List;

/**
 * The gift wall of a profile: each gift's icon, name and received count.
 */
public class PersonaGiftWallAdapter extends BaseQuickAdapter<GiftWallInfoBean, BaseViewHolder> {

    /**
     * The list given here becomes the adapter's data, which BaseQuickAdapter binds one row per
     * entry.
     */
    public PersonaGiftWallAdapter(List<GiftWallInfoBean> data) {
        super(R.layout.item_persona_gift_wall, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftWallInfoBean item) {
        GlideUtilNew.loadNoBg((ImageView) holder.getView(R.id.giftWallIcon), item.getA());
        holder.setText(R.id.giftWallName, item.getB());
        // The count is prefixed with x, so c 5 reads x5.
        holder.setText(R.id.giftWallCount, "x" + item.getC());
    }
}
