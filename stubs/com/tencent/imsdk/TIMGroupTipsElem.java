// Stand-in for the IM SDK's group tips. The stand-in has no groups, so it never makes one.
package com.tencent.imsdk;

public class TIMGroupTipsElem {
    private int tipsType;

    public int getTipsType() {
        return tipsType;
    }
}
