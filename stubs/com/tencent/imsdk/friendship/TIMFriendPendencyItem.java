// Stand-in for the IM SDK's friend request as the pendency list gives it.
package com.tencent.imsdk.friendship;

public class TIMFriendPendencyItem {
    private final String identifier;
    private final String nickname;
    private final String addWording;
    private final long addTime;

    public TIMFriendPendencyItem(String identifier, String nickname, String addWording, long addTime) {
        this.identifier = identifier;
        this.nickname = nickname;
        this.addWording = addWording;
        this.addTime = addTime;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAddWording() {
        return addWording;
    }

    public long getAddTime() {
        return addTime;
    }
}
