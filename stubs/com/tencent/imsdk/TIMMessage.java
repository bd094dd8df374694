// Stand-in for the IM SDK's message: its elements, and once sent, its sender, time and unique id.
// The sender keeps the message it sent; the recipient gets a copy of it.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private static long lastId;

    private final List<TIMElem> elems = new ArrayList<>();
    private String sender;
    private long timestamp;
    private long uniqueId;
    private boolean self;
    boolean read;

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public String getSender() {
        return sender;
    }

    public long timestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    // Stamps this message as sent now by sender, and gives the recipient's copy.
    TIMMessage send(String sender) {
        this.sender = sender;
        timestamp = TIMManager.now();
        uniqueId = ++lastId;
        self = true;
        TIMMessage copy = new TIMMessage();
        copy.elems.addAll(elems);
        copy.sender = sender;
        copy.timestamp = timestamp;
        copy.uniqueId = uniqueId;
        return copy;
    }
}
