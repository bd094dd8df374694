// Stand-in for the IM SDK's group event listener. The stand-in has no groups, so it never calls it.
package com.tencent.imsdk;

public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
