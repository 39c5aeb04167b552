/*
 * RecyclerView adapter for the chat message list, built on a list of IM messages that the caller
 * owns. The work is split among three helpers: the type helper picks a view type for each message,
 * the layout helper inflates the holder for that type, and the load helper fills each holder. The
 * load helper gets the current message, the message before it and the shared data helper. Page
 * events are passed on to the load helper.
 */
package zyxd.fish.imnewlib.chatpage;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.event.ChatPageEventRsp;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

import zyxd.fish.imnewlib.chatpage.parser.IMNChatAdapterLayoutHelper;
import zyxd.fish.imnewlib.data.IMMsgDataHelper;

public class IMNChatAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private IMNChatAdapterTypeHelper typeHelper;
    private IMNChatAdapterLoadHelper loadHelper;
    private IMNChatAdapterLayoutHelper layoutHelper;

    /**
     * Held by reference, so changes the owner makes appear only after the usual RecyclerView
     * notify calls.
     */
    private List<V2TIMMessage> dataList;
    private IMMsgDataHelper dataHelper;

    public IMNChatAdapter(List<V2TIMMessage> dataList, IMMsgDataHelper dataHelper) {
        this.dataList = dataList;
        this.dataHelper = dataHelper;
        // The inflater uses the application context from KBaseAgent, not the context of the parent
        // view.
        inflater = LayoutInflater.from(KBaseAgent.Companion.getContext().getApplicationContext());
        typeHelper = new IMNChatAdapterTypeHelper();
        loadHelper = new IMNChatAdapterLoadHelper();
        layoutHelper = new IMNChatAdapterLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return layoutHelper.get(inflater, parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // A missing list or an out-of-range position falls back to the base adapter's view type,
        // which is 0.
        if (typeHelper != null && dataList != null && position < dataList.size()) {
            V2TIMMessage item = dataList.get(position);
            return typeHelper.getViewType(item);
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null || loadHelper == null) {
            return;
        }
        if (dataList != null && position < dataList.size()) {
            V2TIMMessage item = dataList.get(position);
            if (item == null) {
                return;
            }
            V2TIMMessage preItem = null;
            // The previous message is passed along so the load helper also sees its neighbour;
            // position 0 has none and gets null.
            int prePosition = position - 1;
            if (prePosition >= 0 && prePosition < dataList.size()) {
                preItem = dataList.get(prePosition);
                if (preItem != null) {
                    loadHelper.load(holder, dataHelper, item, preItem, position, false);
                    return;
                }
            }
            // Reached for the first row or when the previous entry is null; both load calls pass
            // false for isChatPage.
            loadHelper.load(holder, dataHelper, item, null, position, false);
        }
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    /**
     * The event is dropped without effect if there is no load helper.
     */
    public void receiveChatPageEvent(ChatPageEventRsp event) {
        if (loadHelper != null) {
            loadHelper.receiveChatPageEvent(event);
        }
    }

}
