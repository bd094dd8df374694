// Stand-in for the IM SDK's friendship system element. The service sends sub-type 1 (new friends,
// in the user list) and sub-type 3 (friend requests, in the pendency list); the user lists of the
// other sub-types are the same one list.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriendPendencyInfo;

import java.util.List;

public class TIMSNSSystemElem extends TIMElem {
    private final int subType;
    private final List<String> users;
    private final List<TIMFriendPendencyInfo> pendencies;

    TIMSNSSystemElem(int subType, List<String> users, List<TIMFriendPendencyInfo> pendencies) {
        this.subType = subType;
        this.users = users;
        this.pendencies = pendencies;
    }

    public TIMElemType getType() {
        return TIMElemType.SNSTips;
    }

    public int getSubType() {
        return subType;
    }

    public List<String> getRequestAddFriendUserList() {
        return users;
    }

    public List<TIMFriendPendencyInfo> getFriendAddPendencyList() {
        return pendencies;
    }

    public List<String> getDelFriendAddPendencyList() {
        return users;
    }

    public List<String> getDelBlacklistUserList() {
        return users;
    }
}
