// Stand-in for the IM SDK's configuration. The stand-in writes no log, so it takes the settings and
// keeps none.
package com.tencent.imsdk;

public class TIMSdkConfig {
    public TIMSdkConfig(int sdkAppId) {
    }

    public void enableLogPrint(boolean enable) {
    }

    public void setLogLevel(int level) {
    }
}
