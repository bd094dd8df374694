// Stand-in for the IM SDK's answer to a friend request: type 1 agrees, type 2 refuses.
package com.tencent.imsdk.friendship;

public class TIMFriendResponse {
    private String identifier;
    private int responseType;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public int getResponseType() {
        return responseType;
    }
}
