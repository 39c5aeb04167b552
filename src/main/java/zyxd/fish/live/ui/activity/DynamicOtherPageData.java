/*
 * Keeps paging state (currentPage, totalPage) and the accumulated dataList. getRefresh restarts at
 * page 1. getMore asks for the next page only while one remains. Each response replaces both
 * counters with the server's values. Every outcome ends in refreshPage, which sends the callback a
 * copy of the list and whether more pages remain.
 */
package zyxd.fish.live.ui.activity;

import com.callenia.baselibrary.bean.PersonaDynamicRequest;
import com.callenia.baselibrary.bean.PersonaDynamicRespondList;
import com.callenia.baselibrary.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.callback.CallbackListDynamic;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;

/**
 * Pages through another user's dynamics and hands the whole list so far to the callback after
 * every request.
 */
public class DynamicOtherPageData {
    private int currentPage = 1;
    private int totalPage = 1;
    private final List dataList = new ArrayList<>();
    private CallbackListDynamic callback;

    public CallbackListDynamic getCallback() {
        return callback;
    }

    public void setCallback(CallbackListDynamic callback) {
        this.callback = callback;
    }

    /**
     * Drops the callback and resets to an empty list on page 1, so a later response can no longer
     * reach the old callback.
     */
    public void recycleRes() {
        callback = null;
        dataList.clear();
        currentPage = 1;
        totalPage = 1;
    }

    public void getRefresh(long userId) {
        currentPage = 1;
        request(userId);
    }

    public void getMore(long userId) {
        // At the last page, for example 3 of 3, no request is sent; the callback just gets the
        // same list again with more-pages set to false.
        if (currentPage >= totalPage) {
            refreshPage();
            return;
        }
        currentPage++;
        request(userId);
    }

    private void request(long userId) {
        RequestManager.dynamicOther(new PersonaDynamicRequest(AppUtils.getUserId(), userId, currentPage), new RequestBack() {
            @Override
            public void onSuccess(Object object, String msg, int code, int flag) {
                super.onSuccess(object, msg, code, flag);
                if (object instanceof PersonaDynamicRespondList) {
                    PersonaDynamicRespondList list = (PersonaDynamicRespondList) object;
                    // The server's page numbers replace the local ones. A page of 1 or less means
                    // a fresh first page, so earlier items are cleared.
                    totalPage = list.getC();
                    currentPage = list.getB();
                    if (currentPage <= 1) dataList.clear();
                    if (list.getA() != null) dataList.addAll(list.getA());
                }
                refreshPage();
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                // Undoes getMore's increment, so the next getMore asks for the same page again;
                // page 1 is never taken below 1.
                if (currentPage > 1) currentPage--;
                refreshPage();
            }
        });
    }

    private void refreshPage() {
        // The copy keeps the callback from changing dataList. The flag is true for page 2 of 5 and
        // false for page 5 of 5.
        if (callback != null) callback.onCallback(new ArrayList<>(dataList), currentPage < totalPage);
    }
}
