// Stand-in for the IM SDK's kinds of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Text,
    Face,
    SNSTips
}
