/*
 * Binds a list of system secretary records to RecyclerView rows. Each row is inflated from one
 * layout, and all filling of its content is handed to a SecretaryPageManager created together with
 * the adapter.
 */
package com.tencent.imsdk.conversation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.SystemSecretaryRes;
import com.zysj.tcyda.R;

import java.util.List;

import zyxd.fish.live.page.SecretaryPageManager;

public class SecretaryAdapter extends RecyclerView.Adapter {

    private Activity mActivity;
    private List<SystemSecretaryRes> mDataList;
    private final LayoutInflater inflater;

    public SecretaryAdapter(Activity activity, List<SystemSecretaryRes> mDataList) {
        this.mActivity = activity;
        // Usable here even though the field is declared further down. Java runs field initializers
        // before the constructor body, so manager is already set.
        this.manager.initBack(mActivity);
        this.mDataList = mDataList;
        // Inflates with the application context, not with the activity passed in.
        inflater = LayoutInflater.from(activity.getApplicationContext());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View holder = inflater.inflate(R.layout.secretary_info_item, parent, false);
        return new VH(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The manager gets the activity, the row view and the record at this position, and does
        // all the binding.
        manager.loadSecretary(mActivity, holder.itemView, mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads the list it was given, so changes made to that list show up on the next layout
        // pass.
        return mDataList.size();
    }

    private final SecretaryPageManager manager = new SecretaryPageManager();

    public static class VH extends RecyclerView.ViewHolder {

        public VH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
