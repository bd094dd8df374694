// Stand-in for the IM SDK's user profile: the keys that modifySelfProfile was given, read back.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

public class TIMUserProfile {
    private final String identifier;
    final Map<String, Object> values = new HashMap<>();

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return (String) values.get("Tag_Profile_IM_Nick");
    }

    public String getFaceUrl() {
        return (String) values.get("Tag_Profile_IM_Image");
    }

    public long getLevel() {
        Object level = values.get("Tag_Profile_IM_Level");
        return level == null ? 0 : ((Number) level).longValue();
    }

    public String getSelfSignature() {
        return (String) values.get("Tag_Profile_IM_SelfSignature");
    }
}
