// Stand-in for the IM SDK's refresh listener. The stand-in keeps nothing to refresh, so it never
// calls it.
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
