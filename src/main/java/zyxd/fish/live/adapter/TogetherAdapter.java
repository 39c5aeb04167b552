package zyxd.fish.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.familyTogetherBean;
import com.zysj.tcyda.R;

import java.util.List;

/** The family members' together cards above the family gift panel, one card per entry. */
public class TogetherAdapter extends RecyclerView.Adapter<TogetherAdapter.VH> {
    private final List<familyTogetherBean> list;

    public TogetherAdapter(List<familyTogetherBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_together, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public VH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
