// Stand-in for the IM SDK's connection listener. The stand-in has no connection, so it never calls it.
package com.tencent.imsdk;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
