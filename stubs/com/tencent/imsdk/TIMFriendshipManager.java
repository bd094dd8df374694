// Stand-in for the IM SDK's friendship manager. It acts for the logged-in user, on the service
// that TIMManager keeps, and every call fails when nobody is logged in.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendPendencyInfo;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest;
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResponse;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack callback) {
        TIMManager.asSelf(callback, self -> {
            self.profile.values.putAll(profile);
            callback.onSuccess();
        });
    }

    // The profiles of the users the service knows among identifiers.
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callback) {
        TIMManager.asSelf(callback, self -> {
            List<TIMUserProfile> profiles = new ArrayList<>();
            for (String id : identifiers) {
                if (TIMManager.accounts.containsKey(id)) {
                    profiles.add(TIMManager.account(id).profile);
                }
            }
            callback.onSuccess(profiles);
        });
    }

    // Leaves the request with the other user and sends them a system message of sub-type 3.
    public void addFriend(TIMFriendRequest request, TIMValueCallBack<TIMFriendResult> callback) {
        TIMManager.asSelf(callback, self -> {
            String to = request.getIdentifier();
            String nick = self.profile.getNickName();
            TIMManager.account(to).pendencies.put(self.id, new TIMFriendPendencyItem(self.id, nick, request.getAddWording(), TIMManager.now()));
            TIMFriendPendencyInfo info = new TIMFriendPendencyInfo(self.id, nick, request.getAddWording());
            TIMManager.getInstance().send(to, system(3, Collections.emptyList(), Collections.singletonList(info)));
            callback.onSuccess(new TIMFriendResult(to));
        });
    }

    // Answers a request that came in: type 1 makes the two friends, and tells each of the other with
    // a system message of sub-type 1; any other type drops the request.
    public void doResponse(TIMFriendResponse response, TIMValueCallBack<TIMFriendResult> callback) {
        TIMManager.asSelf(callback, self -> {
            TIMManager manager = TIMManager.getInstance();
            String other = response.getIdentifier();
            if (self.pendencies.remove(other) == null) {
                callback.onError(3, "no friend request from " + other);
                return;
            }
            if (response.getResponseType() == 1) {
                self.friends.add(other);
                TIMManager.account(other).friends.add(self.id);
                manager.send(self.id, system(1, Collections.singletonList(other), Collections.emptyList()));
                manager.send(other, system(1, Collections.singletonList(self.id), Collections.emptyList()));
            }
            callback.onSuccess(new TIMFriendResult(other));
        });
    }

    // A page of the requests that came in: from seq, the position in the list, numPerPage at a
    // time, with the seq of the next page. Nothing marks a request read, so all are unread.
    public void getPendencyList(TIMFriendPendencyRequest request, TIMValueCallBack<TIMFriendPendencyResponse> callback) {
        TIMManager.asSelf(callback, self -> {
            List<TIMFriendPendencyItem> all = new ArrayList<>(self.pendencies.values());
            int from = (int) Math.min(request.getSeq(), all.size());
            int to = Math.min(from + request.getNumPerPage(), all.size());
            callback.onSuccess(new TIMFriendPendencyResponse(to, all.size(), new ArrayList<>(all.subList(from, to))));
        });
    }

    public void getFriendList(TIMValueCallBack<List<TIMFriend>> callback) {
        TIMManager.asSelf(callback, self -> {
            List<TIMFriend> friends = new ArrayList<>();
            for (String id : self.friends) {
                friends.add(new TIMFriend(TIMManager.account(id).profile));
            }
            callback.onSuccess(friends);
        });
    }

    // Removes each friendship on both sides and tells the other user. The removal is always both
    // ways, whatever deleteType says.
    public void deleteFriends(List<String> identifiers, int deleteType, TIMValueCallBack<List<TIMFriendResult>> callback) {
        TIMManager.asSelf(callback, self -> {
            TIMManager manager = TIMManager.getInstance();
            List<TIMFriendResult> results = new ArrayList<>();
            for (String id : identifiers) {
                TIMManager.Account other = TIMManager.account(id);
                if (self.friends.remove(id)) {
                    other.friends.remove(self.id);
                    other.removedBy.add(self.id);
                    manager.deliver(other);
                }
                results.add(new TIMFriendResult(id));
            }
            callback.onSuccess(results);
        });
    }

    // Drops the requests that came in from identifiers. Only those are kept, whatever type says.
    public void deletePendency(int type, List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callback) {
        TIMManager.asSelf(callback, self -> {
            List<TIMFriendResult> results = new ArrayList<>();
            for (String id : identifiers) {
                self.pendencies.remove(id);
                results.add(new TIMFriendResult(id));
            }
            callback.onSuccess(results);
        });
    }

    private static TIMMessage system(int subType, List<String> users, List<TIMFriendPendencyInfo> pendencies) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(new TIMSNSSystemElem(subType, users, pendencies));
        return msg;
    }
}
