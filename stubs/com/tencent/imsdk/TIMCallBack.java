// Stand-in for the IM SDK's callback of a call that answers nothing but success or failure.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
