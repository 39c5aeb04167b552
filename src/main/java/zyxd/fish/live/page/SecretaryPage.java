/*
 * Lists system secretary messages. The list is marked read in both SecretaryPageData and
 * SecretaryDataHelper. The helper's list is then bound to a RecyclerView through SecretaryAdapter,
 * and the view scrolls to the last entry.
 */
package zyxd.fish.live.page;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.SystemSecretaryRes;
import com.callenia.baselibrary.manager.MyLinearLayoutManager;
import com.tencent.imsdk.conversation.SecretaryAdapter;
import com.tencent.imsdk.conversation.SecretaryDataHelper;
import com.zysj.tcyda.R;

import java.util.List;

import zyxd.fish.live.base.BasePage;

public class SecretaryPage extends BasePage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_info_layout);
        SecretaryPageData.setAllRead();

        SecretaryDataHelper secretaryDataHelper = SecretaryDataHelper.INSTANCE;
        secretaryDataHelper.allRead();
        RecyclerView systemInfos = (RecyclerView) findViewById(R.id.system_list);
        List<SystemSecretaryRes> mData = secretaryDataHelper.getDataList();
        SecretaryAdapter mAdapter = new SecretaryAdapter(this, mData);
        systemInfos.setHasFixedSize(false);
        // DividerItemDecoration.VERTICAL is passed as the orientation; it equals
        // LinearLayout.VERTICAL, giving a vertical, non-reversed list.
        MyLinearLayoutManager mLinearLayoutManager = new MyLinearLayoutManager(this, DividerItemDecoration.VERTICAL, false);
        systemInfos.setLayoutManager(mLinearLayoutManager);
        systemInfos.setAdapter(mAdapter);
        mAdapter.notifyItemRangeChanged(0, mData.size());
        // Scrolling to size minus one shows the end of the list when the page opens.
        systemInfos.scrollToPosition(mData.size() - 1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backOut();
    }

    private void backOut(){
        finish();
    }
}
