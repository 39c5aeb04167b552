// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): friend lookups (no remarks are kept).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {
    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        List<V2TIMFriendInfoResult> results = new ArrayList<>();
        for (String id : userIDList) results.add(new V2TIMFriendInfoResult(new V2TIMFriendInfo(id)));
        callback.onSuccess(results);
    }
}
