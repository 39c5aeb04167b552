/*
 * Shows the conversations chosen by the "type" extra as a checkable list, using
 * ConversationManager for loading, the empty view, the all-check mark, deletion and cleanup.
 * loadData's callback refills the list that the adapter already holds, then update redraws the
 * page. recycle runs when the page is destroyed.
 */
package zyxd.fish.live.page;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.conversation.IMConversation;
import com.zysj.tcyda.R;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.adapter.ConversationManagerAdapter;

/**
 * Batch cleanup of conversations: extra type "2" lists people who wrote to me, "3" people I wrote
 * to, anything else all of them. Rows are ticked, then deleted together.
 */
public class ConversationManagerPage extends AppCompatActivity {
    /**
     * The same instance is given to the adapter, so it is refilled in place with clear and addAll
     * and never reassigned.
     */
    private final List<IMConversation> list = new ArrayList<>();
    private ConversationManagerAdapter adapter;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_manager_page);
        type = getIntent().getStringExtra("type");
        RecyclerView listView = findViewById(R.id.conversationManagerList);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConversationManagerAdapter(this, list);
        listView.setAdapter(adapter);
        findViewById(R.id.conversationManagerAllCheck).setOnClickListener(v -> checkAll());
        // The empty text and the chat click handler are set up before the data arrives.
        ConversationManager.loadEmptyDesc(this);
        ConversationManager.clickChat(this);
        ConversationManager.loadData(result -> {
            list.clear();
            list.addAll(result);
            update();
        }, type);
    }

    private void checkAll() {
        // Works as a toggle. If the list is not empty and every row is ticked, all rows are
        // unticked; otherwise all are ticked. For example, 3 rows with 2 ticked become 3 ticked.
        // An empty list stays unchanged.
        boolean all = !list.isEmpty();
        for (IMConversation conversation : list) {
            if (!conversation.isCheckDelete()) all = false;
        }
        for (IMConversation conversation : list) {
            conversation.setCheckDelete(!all);
        }
        adapter.notifyDataSetChanged();
        // ConversationManager receives the list after the flags change, so it sees the new state.
        ConversationManager.allCheck(this, list);
    }

    /** Redraws the rows, the empty view, the all-check mark and the delete button after a change. */
    public void update() {
        // A load that finishes after the page has started closing touches no views.
        if (isFinishing()) return;
        adapter.notifyDataSetChanged();
        ConversationManager.updateEmpty(this, list);
        ConversationManager.updateAllCheck(this, list);
        // The delete step gets the current list and type each time the page changes.
        ConversationManager.delete(this, list, type);
    }

    public void recycle() {
        ConversationManager.recycle();
    }

    @Override
    protected void onDestroy() {
        // ConversationManager's cleanup runs before the activity's own teardown.
        recycle();
        super.onDestroy();
    }
}
