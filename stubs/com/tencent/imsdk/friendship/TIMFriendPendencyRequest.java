// Stand-in for the IM SDK's request for a page of friend requests. Pages go by seq alone, and only
// requests that came in are kept, so the timestamp and get type choose nothing.
package com.tencent.imsdk.friendship;

public class TIMFriendPendencyRequest {
    private long seq;
    private int numPerPage;

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public long getSeq() {
        return seq;
    }

    public void setTimestamp(long timestamp) {
    }

    public void setNumPerPage(int numPerPage) {
        this.numPerPage = numPerPage;
    }

    public int getNumPerPage() {
        return numPerPage;
    }

    public void setTimPendencyGetType(int type) {
    }
}
