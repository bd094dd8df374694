// Stand-in for the IM SDK's friend: a friend's profile.
package com.tencent.imsdk.friendship;

import com.tencent.imsdk.TIMUserProfile;

public class TIMFriend {
    private final TIMUserProfile profile;

    public TIMFriend(TIMUserProfile profile) {
        this.profile = profile;
    }

    public String getIdentifier() {
        return profile.getIdentifier();
    }

    public TIMUserProfile getTimUserProfile() {
        return profile;
    }
}
