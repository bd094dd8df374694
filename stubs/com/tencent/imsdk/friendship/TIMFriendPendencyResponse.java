// Stand-in for the IM SDK's page of friend requests.
package com.tencent.imsdk.friendship;

import java.util.List;

public class TIMFriendPendencyResponse {
    private final long seq;
    private final long unreadCnt;
    private final List<TIMFriendPendencyItem> items;

    public TIMFriendPendencyResponse(long seq, long unreadCnt, List<TIMFriendPendencyItem> items) {
        this.seq = seq;
        this.unreadCnt = unreadCnt;
        this.items = items;
    }

    public long getSeq() {
        return seq;
    }

    public long getUnreadCnt() {
        return unreadCnt;
    }

    public List<TIMFriendPendencyItem> getItems() {
        return items;
    }
}
