// Stand-in for the IM SDK's per-user configuration: the listeners that TIMManager tells of events.
// Only the friendship listener is ever told anything here.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriendshipListener;

public class TIMUserConfig {
    TIMFriendshipListener friendshipListener;

    public void setConnectionListener(TIMConnListener listener) {
    }

    public void setGroupEventListener(TIMGroupEventListener listener) {
    }

    public void setFriendshipListener(TIMFriendshipListener listener) {
        friendshipListener = listener;
    }

    public void setRefreshListener(TIMRefreshListener listener) {
    }

    // Messages live in the stand-in's memory either way.
    public void disableStorage() {
    }

    // Senders are not told of reads here.
    public void enableReadReceipt(boolean enable) {
    }
}
