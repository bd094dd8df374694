// Stand-in for the IM SDK's one-to-one conversation of the logged-in user with a peer.
package com.tencent.imsdk;

public class TIMConversation {
    private final String peer;

    TIMConversation(String peer) {
        this.peer = peer;
    }

    // Answers with the message stamped, and keeps a copy for the peer until the peer is logged in.
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.asSelf(callback, self -> {
            TIMManager.getInstance().send(peer, msg);
            callback.onSuccess(msg);
        });
    }

    // Marks every message that the peer sent the logged-in user read.
    public void setReadMessage(TIMMessage lastRead, TIMCallBack callback) {
        TIMManager.asSelf(callback, self -> {
            for (TIMMessage msg : self.messages) {
                if (peer.equals(msg.getSender())) {
                    msg.read = true;
                }
            }
            callback.onSuccess();
        });
    }
}
