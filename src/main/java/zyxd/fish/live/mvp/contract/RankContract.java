/*
 * Callbacks of the record pages: each method receives one loaded list, of call records, guard
 * records, visitors or the user's loves, so a page implements all four even when it shows one.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.CallRecordList;
import com.callenia.baselibrary.bean.GuardRecordList;
import com.callenia.baselibrary.bean.MyLoveList;
import com.callenia.baselibrary.bean.visiterList;

/**
 * The call-record lists: calls, guards, visitors and loves.
 */
public interface RankContract {

    interface View extends IView {
        void getCallRecordListSuccess(CallRecordList callRecordList);

        void getGuardListSuccess(GuardRecordList guardRecordList);

        void getvisiterListSuccess(visiterList rankList);

        void myLoveListPageSuccess(MyLoveList loveList);
    }
}
