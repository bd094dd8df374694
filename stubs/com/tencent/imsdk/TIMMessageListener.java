// Stand-in for the IM SDK's listener of new messages. Every listener gets every batch, whatever the
// others answer.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
