// Stand-in for the IM SDK's manager together with the IM service behind it. The service keeps every
// user's profile, friends, friend requests and messages in memory for the life of the process, so
// users can take turns on one device. Calls are carried out on the main looper, where their
// callbacks and the listeners are called, as a service's answers reach a client.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.friendship.TIMFriendPendencyItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    // The service's users by identifier. init leaves them as they are.
    static final Map<String, Account> accounts = new HashMap<>();

    private TIMUserConfig userConfig = new TIMUserConfig();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private volatile String loginUser;

    public static TIMManager getInstance() {
        return instance;
    }

    // Starts the SDK afresh in the process: no listeners, nobody logged in.
    public void init(Context context, TIMSdkConfig config) {
        userConfig = new TIMUserConfig();
        messageListeners.clear();
        loginUser = null;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    // Logs the user in, then hands over what reached them while away.
    public void login(String identifier, String userSig, TIMCallBack callback) {
        post(() -> {
            if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
                callback.onError(1, "empty identifier or signature");
                return;
            }
            loginUser = identifier;
            callback.onSuccess();
            deliver(account(identifier));
        });
    }

    public void logout(TIMCallBack callback) {
        asSelf(callback, self -> {
            loginUser = null;
            callback.onSuccess();
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(peer);
    }

    // One user of the service.
    static final class Account {
        final String id;
        final TIMUserProfile profile;
        final Set<String> friends = new LinkedHashSet<>();
        // Friend requests that came in, by requester.
        final Map<String, TIMFriendPendencyItem> pendencies = new LinkedHashMap<>();
        // Messages received; those from index delivered on have not been handed over yet.
        final List<TIMMessage> messages = new ArrayList<>();
        int delivered;
        // Friends who removed this user and have not been told of yet.
        final List<String> removedBy = new ArrayList<>();

        Account(String id) {
            this.id = id;
            profile = new TIMUserProfile(id);
        }
    }

    static Account account(String id) {
        return accounts.computeIfAbsent(id, Account::new);
    }

    // Carries out work for the logged-in user on the main looper; fails when nobody is logged in.
    static void asSelf(TIMCallBack callback, Consumer<Account> work) {
        post(() -> {
            if (instance.loginUser == null) {
                callback.onError(2, "nobody is logged in");
            } else {
                work.accept(account(instance.loginUser));
            }
        });
    }

    static void asSelf(TIMValueCallBack<?> callback, Consumer<Account> work) {
        post(() -> {
            if (instance.loginUser == null) {
                callback.onError(2, "nobody is logged in");
            } else {
                work.accept(account(instance.loginUser));
            }
        });
    }

    // Sends msg from the logged-in user to the user to.
    void send(String to, TIMMessage msg) {
        Account recipient = account(to);
        recipient.messages.add(msg.send(loginUser));
        deliver(recipient);
    }

    // Hands the account what reached it, if it is the one logged in.
    void deliver(Account account) {
        if (!account.id.equals(loginUser)) {
            return;
        }
        if (account.delivered < account.messages.size()) {
            List<TIMMessage> news = new ArrayList<>(account.messages.subList(account.delivered, account.messages.size()));
            account.delivered = account.messages.size();
            for (TIMMessageListener listener : new ArrayList<>(messageListeners)) {
                listener.onNewMessages(news);
            }
        }
        if (!account.removedBy.isEmpty() && userConfig.friendshipListener != null) {
            List<String> removers = new ArrayList<>(account.removedBy);
            account.removedBy.clear();
            userConfig.friendshipListener.onDelFriends(removers);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
