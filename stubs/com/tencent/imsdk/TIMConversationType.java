// Stand-in for the IM SDK's conversation kinds: only one-to-one chats.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
