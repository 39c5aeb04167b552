/*
 * A fixed two-item RecyclerView adapter for the emoji panel: each item holds an inner grid.
 * Position 0 shows every emoji name through NewIMFaceAdapter in six columns, and position 1 shows
 * a copy of the shared GIF list through NewIMGifAdapter in four columns. Each bind builds a fresh
 * inner adapter and stores it in madapter or gifAdapter, so those public fields point at the
 * adapter from the most recent bind of that position.
 */
package zyxd.fish.imnewlib.chatpage.emoji;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.emoteHotImgData;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.imnewlib.R;

public class IMFaceAdapter extends RecyclerView.Adapter<IMFaceAdapter.VH> {

    private LayoutInflater inflater;
    private Activity mContext;
    /**
     * Replaced on every bind of position 0; null until that position is first bound.
     */
    public NewIMFaceAdapter madapter;
    public NewIMGifAdapter gifAdapter;

    public IMFaceAdapter(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.chat_page_bottom_view_emo_face, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Starting from page 0, getCurrentPageEmotionList returns the whole emoji list, so this
        // page shows every name, not just the first 20; the bitmap list passed in starts empty.
        if (position == 0) {
            ArrayList<Bitmap> bitList = new ArrayList<>();
            List<String> libraryBeans = new ArrayList<>();
            List<String> currentPageEmotionList = IMChatPageFaceManager.getCurrentPageEmotionList(mContext, 0);
            if (currentPageEmotionList.size() > 0) {
                libraryBeans.addAll(currentPageEmotionList);
            }
            madapter = new NewIMFaceAdapter(mContext, bitList, libraryBeans);
            holder.face_list.setLayoutManager(new GridLayoutManager(mContext, 6));
            holder.face_list.setAdapter(madapter);
        } else if (position == 1) {
            // When the GIF list is null or empty, the holder gets no new layout manager or adapter
            // and keeps whatever it had before.
            if (IMChatPageFaceManager.getGifList() != null) {
                List<emoteHotImgData> gifList = IMChatPageFaceManager.getGifList();
                if (gifList != null) {
                    if (gifList.size() > 0) {
                        ArrayList<emoteHotImgData> gifItems = new ArrayList<>();
                        // Copied so that later changes to the shared list, such as recycle
                        // clearing it, don't alter the items the GIF adapter holds.
                        gifItems.addAll(gifList);
                        gifAdapter = new NewIMGifAdapter(mContext, gifItems);
                        holder.face_list.setLayoutManager(new GridLayoutManager(mContext, 4));
                        holder.face_list.setAdapter(gifAdapter);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Only positions 0 and 1 have bind logic.
        return 2;
    }

    /**
     * Holds the inner RecyclerView that each item of chat_page_bottom_view_emo_face provides.
     */
    public static class VH extends RecyclerView.ViewHolder {

        private RecyclerView face_list;

        public VH(View itemView) {
            super(itemView);
            face_list = itemView.findViewById(R.id.face_list);
        }

    }

}
