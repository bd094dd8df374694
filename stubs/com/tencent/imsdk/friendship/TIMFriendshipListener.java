// Stand-in for the IM SDK's friendship listener. The service tells it only of onDelFriends.
package com.tencent.imsdk.friendship;

import com.tencent.imsdk.TIMSNSChangeInfo;

import java.util.List;

public interface TIMFriendshipListener {
    void onAddFriends(List<String> users);

    void onDelFriends(List<String> identifiers);

    void onFriendProfileUpdate(List<TIMSNSChangeInfo> changeInfos);

    void onAddFriendReqs(List<TIMFriendPendencyInfo> reqs);
}
