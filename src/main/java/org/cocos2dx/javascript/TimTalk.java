/*
 * Connects a game's JavaScript layer to the IM SDK for login, profile updates, one-to-one text
 * chat and friend management. JavaScript calls the public static entry points, and each one starts
 * an asynchronous SDK request. The SDK callbacks build a JSON payload, escape it with
 * createRightJosnString and pass it to a bridge method, which evaluates a call on
 * JPlatformCallTS.getTimChatTs() on the GL thread. Incoming traffic arrives through the listeners
 * that init registers, and the message listener forwards each element to the same bridge methods.
 * start must run before init and copyUserName because both read the static mActivity, and init
 * must succeed before any login or other SDK call.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.util.Log;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSNSChangeInfo;
import com.tencent.imsdk.TIMSNSSystemElem;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendPendencyInfo;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest;
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResponse;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.imsdk.friendship.TIMFriendshipListener;
import com.tencent.imsdk.session.SessionWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimTalk {
    /**
     * Log tag shared by every log line in this class, so all of its SDK traffic can be filtered
     * together.
     */
    private static String TagTIM = "JMX_TIM_TAG";
    /**
     * Static, yet only set through the instance method start; it stays null until start is called,
     * and init and copyUserName both read it.
     */
    private static Activity mActivity;
    /**
     * The instance keeps no state of its own: this only publishes the activity for the static
     * methods, and it always returns true.
     */
    public boolean start(Activity activity) {
        mActivity = activity;
        return true;
    }
    /**
     * Configures the SDK and registers every listener, but only when SessionWrapper.isMainProcess
     * accepts the activity; otherwise it logs and returns false without touching the SDK. It must
     * run once before loginTIM, because the user config and message listener set here are what
     * route incoming events to JavaScript.
     */
    public static boolean init(){
        Log.i(TagTIM,"init 初始化开始");
        if(SessionWrapper.isMainProcess(mActivity)) {
            TIMSdkConfig config = new TIMSdkConfig(1400248743);
            config.enableLogPrint(true);
            config.setLogLevel(3);
            // The SDK is initialized with the application-wide config before the per-user config
            // is built and applied below.
            TIMManager.getInstance().init(mActivity,config);
            TIMUserConfig userConfig = new TIMUserConfig();
            // Connection state changes are only logged; none of them is forwarded to JavaScript.
            userConfig.setConnectionListener(new TIMConnListener() {
                @Override
                public void onConnected() {
                    Log.i(TagTIM, "onConnected");
                }
                @Override
                public void onDisconnected(int code, String desc) {
                    Log.i(TagTIM,"onDisconnected");
                }

                @Override
                public void onWifiNeedAuth(String name) {
                    Log.i(TagTIM,"onWifiNeedAuth");
                }
            });
            // Group tip events are only logged, with their tips type.
            userConfig.setGroupEventListener(new TIMGroupEventListener(){
                @Override
                public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                    Log.i(TagTIM,"onGroupTipsEvent, type: " + elem.getTipsType());
                }
            });
            // Of the friendship events, only deletions reach JavaScript. Additions are merely
            // logged here; newly made friends are reported instead from the SNS system elements
            // handled in onNewMessages.
            userConfig.setFriendshipListener(new TIMFriendshipListener() {
                @Override
                public void onAddFriends(List<String> users) {
                    Log.i(TagTIM,"onAddFriends:"+users);
                }
                @Override
                public void onDelFriends(List<String> identifiers) {
                    Log.i(TagTIM,"onDelFriends:"+identifiers);
                    Log.i(TagTIM,"被其他人删除了好友的消息 =  " + identifiers);
                    // Forwards the removed identifiers to JavaScript as a JSON array under "list".
                    sendRemoveFriendData(identifiers);
                }
                @Override
                public void onFriendProfileUpdate(List<TIMSNSChangeInfo> changeInfos) {
                    Log.i(TagTIM,"onFriendProfileUpdate:"+changeInfos);
                }
                @Override
                public void onAddFriendReqs(List<TIMFriendPendencyInfo> reqs) {
                    Log.i(TagTIM,"onAddFriendReqs:"+reqs);
                }
            });
            userConfig.setRefreshListener(new TIMRefreshListener() {

                @Override
                public void onRefresh() {
                    Log.i(TagTIM,"onRefresh");
                }

                @Override
                public void onRefreshConversation(List<TIMConversation> conversations) {
                    Log.i(TagTIM,"onRefreshConversation, conversation size: " + conversations.size());
                }
            });
            // Both settings are made on userConfig before setUserConfig, so they take effect
            // together with the listeners above.
            userConfig.disableStorage();
            userConfig.enableReadReceipt(true);
            TIMManager.getInstance().setUserConfig(userConfig);
            // Handles each delivered batch in list order. Text, face and pending-request elements
            // are forwarded one by one, but the new-friend ids and the text count are gathered
            // across the whole batch and reported once after the loop.
            TIMManager.getInstance().addMessageListener(new TIMMessageListener(){
                @Override
                public boolean onNewMessages(List<TIMMessage> list) {
                    // Collected over the whole batch so that every new friend's profile is fetched
                    // with a single getUsersProfile call.
                    List<String> recvAddFriends = new ArrayList<String>();
                    List<String> delBlacklist = new ArrayList<String>();
                    // Counts text elements, not messages: a message with two text elements adds 2.
                    int msgNumChatText = 0;
                    // 网络消息处理
                    for (int i = 0; i < list.size(); i++) {
                        TIMMessage msg = list.get(i);
                        String recvId = msg.getSender();
                        // Converted to a string once per message, so every element of the same
                        // message carries the same time value.
                        String timeStr = msg.timestamp()+"";
                        boolean isSelf = msg.isSelf();
                        boolean isRead = msg.isRead();
                        // 单条消息内容可能由多个 Element 组成
                        for (int j = 0; j < msg.getElementCount(); j++) {
                            TIMElem elem = msg.getElement(j);
                            TIMElemType type=elem.getType();
                            // SNS system tips are dispatched on their numeric sub type; the log
                            // labels tie 1 to added friends, 3 to incoming add requests and 4 to
                            // deleted requests, while 2 feeds delBlacklist.
                            if (type==TIMElemType.SNSTips){
                                TIMSNSSystemElem systemElem=(TIMSNSSystemElem) elem;
                                int subType=systemElem.getSubType();
                                if (subType==1) {
                                    List<String> lists=systemElem.getRequestAddFriendUserList();
                                    // Only gathered here; profiles are fetched after the loop so
                                    // that several additions in one batch cost one request.
                                    recvAddFriends.addAll(lists);
                                    Log.i(TagTIM,"TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND  =  "+lists);
                                } else if(subType==3) {
                                    List<TIMFriendPendencyInfo> lists=systemElem.getFriendAddPendencyList();
                                    Log.i(TagTIM,"TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND_REQ  =  "+lists);
                                    // Requests in messages the current user sent are skipped; only
                                    // requests from others reach JavaScript, each batch
                                    // immediately with this message's timestamp.
                                    if(!msg.isSelf()){
                                        sendNewApplyMessage(lists,timeStr);
                                    }
                                } else if(subType==4) {
                                    List<String> lists=systemElem.getDelFriendAddPendencyList();
                                    Log.i(TagTIM,"TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND_REQ  =  "+lists);
                                } else if(subType==2) {
                                    List<String> lists=systemElem.getDelBlacklistUserList();
                                    delBlacklist.addAll(lists);
                                }
                            } else if(type==TIMElemType.Text) { // text
                                TIMTextElem textElem = (TIMTextElem) elem;
                                sendNewTalkMessage(textElem,recvId,timeStr,msg.getMsgUniqueId()+"",isSelf);
                                msgNumChatText++;
                            } else if(type==TIMElemType.Face){
                                TIMFaceElem faceElem=(TIMFaceElem) elem;
                                sendNewFaceMessage(recvId,faceElem.getIndex()+"",timeStr);
                            }
                        }
                    }
                    // 更新改变的好友
                    if(recvAddFriends.size() > 0){
                        Log.i(TagTIM,"收到成功与某玩家成为好友的系统消息 =  " + recvAddFriends);
                        getUsersProfile(recvAddFriends);
                    }
                    if(delBlacklist.size() > 0){
                    }
                    // Example: a batch of one message with two text elements and another with one
                    // face element gives 2, so receiveTalkMessageNum("2") runs once after the
                    // individual messages were forwarded.
                    if(msgNumChatText > 0){
                        Log.i(TagTIM,"接收到新的聊天消息数量 =  " + msgNumChatText);
                        resendTalkMessageNum(msgNumChatText+"");
                    }
                    return true; // 到此为止
                }
            });
            return true;
        }else{
            Log.e(TagTIM,"初始化失败");
            return false;
        }
    }

    /**
     * Logs in with the given identifier and secret. There is no return value: the outcome reaches
     * JavaScript only through loginScuess or loginFail once the SDK calls back.
     */
    public static void loginTIM(String id, String secret){
        Log.i(TagTIM,"loginTIM identifier  =  "+id);
        TIMManager.getInstance().login(
                id,
                secret,
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.d(TagTIM, "login failed. code: " + code + " errmsg: " + desc);
                        loginFail();
                    }

                    @Override
                    public void onSuccess() {
                        Log.d(TagTIM, "login succ");
                        loginScuess();
                    }
                }
        );
    }

    /**
     * Logs out the current user and reports the result only through loginOutScuess or
     * loginOutFail.
     */
    public static void logoutTIM(){
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.d(TagTIM, "logout failed. code: " + code + " errmsg: " + desc);
                loginOutFail();
            }

            @Override
            public void onSuccess() {
                Log.d(TagTIM, "logout succ");
                loginOutScuess();
            }
        });
    }

    public static boolean isLogin(String id){
       // Compares against the SDK's current login user; equals returns false when that user is
       // null, while a null id throws NullPointerException.
       return id.equals(TIMManager.getInstance().getLoginUser());
    }

    /**
     * Replaces the own profile's nickname, image, level, allow type and signature in one request;
     * the level arrives as a string and is sent as an int.
     */
    public static void setSelfProfile(String name, String userIcon,String level, String words){
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("Tag_Profile_IM_Nick", name);
        map.put("Tag_Profile_IM_Image", userIcon);
        // Integer.parseInt throws NumberFormatException for a non-integer level such as "" or
        // "3a", and this happens before the request is sent, so neither profile callback reaches
        // JavaScript.
        map.put("Tag_Profile_IM_Level", Integer.parseInt(level));
        // Fixed on every update, whatever the caller passes.
        map.put("Tag_Profile_IM_AllowType", "AllowType_Type_NeedConfirm");
        map.put("Tag_Profile_IM_SelfSignature", words);
        TIMFriendshipManager.getInstance().modifySelfProfile(map, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TagTIM,"modifySelfProfile failed: " + code + " desc"+desc);
                setSelfProfileError();
            }

            @Override
            public void onSuccess() {
                Log.e(TagTIM,"modifySelfProfile success");
                setSelfProfileScuess();
            }
        });
    }

    /**
     * Fetches profiles for the given ids and sends them to JavaScript as receiveNewFriendData.
     * Errors are only logged, and an empty result sends nothing, so JavaScript gets no callback in
     * either case.
     */
    public static void getUsersProfile(List<String> ids){
        TIMFriendshipManager.getInstance().getUsersProfile(ids,true,new TIMValueCallBack<List<TIMUserProfile>>(){
            @Override
            public void onError(int code, String desc) {
                Log.e(TagTIM,"getUsersProfile failed: " + code + " desc");
            }
            @Override
            public void onSuccess(List<TIMUserProfile> users) {
                handleProfiles(users);
            }
            public void handleProfiles(List<TIMUserProfile> users){
                if(users.size() > 0){
                    Log.e(TagTIM,"getUsersProfile succ");
                    JSONObject mainObject=new JSONObject();
                    JSONArray jsonObjectList=new JSONArray();
                    for (TIMUserProfile res : users) {
                        JSONObject jsonObject=new JSONObject();
                        Log.e(TagTIM,"identifier: " + res.getIdentifier() + " nickName: " + res.getNickName());
                        String userID=res.getIdentifier();
                        String name=res.getNickName();
                        String userIcon=res.getFaceUrl();
                        String level=res.getLevel()+"";
                        String words=res.getSelfSignature();
                        try {
                            jsonObject.put("id",userID);
                            jsonObject.put("name",name);
                            jsonObject.put("userIcon",userIcon);
                            jsonObject.put("level",level);
                            // The self-signature goes under the key "loginTime", as in
                            // getFriendList, so both payloads share one item shape.
                            jsonObject.put("loginTime",words);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonObjectList.put(jsonObject);
                    }
                    try {
                        mainObject.put("list",jsonObjectList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Escaped before it is embedded in the quoted JavaScript argument of the
                    // bridge call.
                    sendNewFriendData(createRightJosnString(mainObject));
                }
            }
        });
    }

    /**
     * Sends one text element to the one-to-one conversation with id. When no conversation is
     * returned, or addElement reports a non-zero result, it returns silently; only an SDK send
     * error calls sendMessageFail.
     */
    public static void sendTextMessage(String id, String msgContent) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, id);
        if(conversation != null){
            TIMMessage msg = new TIMMessage();

            TIMTextElem elem = new TIMTextElem();
            elem.setText(msgContent);
            // A non-zero return from addElement means the element was not attached, so the message
            // is never sent.
            if(msg.addElement(elem) != 0) {
                Log.d(TagTIM, "addElement failed");
                return;
            }
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>(){
                @Override
                public void onError(int code, String desc) {
                    Log.d(TagTIM, "send message failed. code: " + code + " errmsg: " + desc);
                    sendMessageFail();
                }
                @Override
                public void onSuccess(TIMMessage msg) {
                    handleSendResult(msg);
                }
                // Echoes the sent text back in the same shape as incoming text messages, with
                // isSelf fixed at 1 and id set to the recipient; time and messageID come from the
                // message object the SDK returns.
                public void handleSendResult(TIMMessage msg) {
                    Log.e(TagTIM,"SendMsg ok");
                    String timeStr=msg.timestamp()+"";
                    String msgID=msg.getMsgUniqueId()+"";
                    JSONObject jsonObject=new JSONObject();
                    try {
                        jsonObject.put("id",id);
                        jsonObject.put("message",msgContent);
                        jsonObject.put("time",timeStr);
                        jsonObject.put("messageID",msgID);
                        jsonObject.put("isSelf",1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendMessageSucess(createRightJosnString(jsonObject));
                }
            });
        }
    }

    /**
     * Marks the one-to-one conversation with id as read; both outcomes are only logged and nothing
     * is reported to JavaScript.
     */
    public static void setReadMessage(String id){
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, id);
        conversation.setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TagTIM,"setReadMessage failed, code: " + code + "|desc: " + desc);
            }

            @Override
            public void onSuccess() {
                Log.d(TagTIM,"setReadMessage succ");
            }
        });
    }

    /**
     * Reads the full friend list and reports it through getFriendListScuess, or getFriendListFail
     * on error.
     */
    public static void getFriendList(){
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>(){
            @Override
            public void onError(int code, String desc) {
                Log.e(TagTIM,"getFriendList err code = " + code);
                getFriendListFail();
            }
            @Override
            public void onSuccess(List<TIMFriend> friends) {
                handleFriends(friends);
            }

            // Unlike getUsersProfile's handler, an empty list still sends {"list":[]}, so
            // JavaScript always gets an answer. The StringBuilder feeds only the log line.
            public void handleFriends(List<TIMFriend> friends){
                StringBuilder builder = new StringBuilder();
                JSONObject mainObject=new JSONObject();
                JSONArray jsonObjectList=new JSONArray();
                for(TIMFriend friend : friends){
                    builder.append(friend.toString());
                    JSONObject jsonObject=new JSONObject();
                    String userID=friend.getIdentifier();
                    // Name, icon, level and signature come from the friend's attached profile, not
                    // from the friend object itself.
                    TIMUserProfile friendProfile=friend.getTimUserProfile();
                    String name=friendProfile.getNickName();
                    String userIcon=friendProfile.getFaceUrl();
                    String level=friendProfile.getLevel()+"";
                    String words=friendProfile.getSelfSignature();
                    try {
                        jsonObject.put("id",userID);
                        jsonObject.put("name",name);
                        jsonObject.put("userIcon",userIcon);
                        jsonObject.put("level",level);
                        jsonObject.put("loginTime",words);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonObjectList.put(jsonObject);
                }
                try {
                    mainObject.put("list",jsonObjectList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i(TagTIM,"getFriendList success result = " + builder.toString());
                getFriendListScuess(createRightJosnString(mainObject));
            }
        });
    }

    /**
     * Sends a friend request carrying the given wording, with its source fixed to "android". On
     * success, JavaScript receives the identifier from the result rather than the userid argument.
     */
    public static void addFriend(String userid,String content){
        final TIMFriendRequest req = new TIMFriendRequest(userid);
        req.setAddWording(content);
        req.setAddSource("android");

        TIMFriendshipManager.getInstance().addFriend(req,new TIMValueCallBack<TIMFriendResult>(){

            @Override
            public void onError(int code, String desc) {
                Log.e(TagTIM,"addFriend err code = " + code + ", desc = " + desc);
                addFriendError();
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                handleAddFriendResult(result);
            }
            public void handleAddFriendResult(TIMFriendResult result){
                Log.i(TagTIM,"addFriend success result = " + result.toString());
                addFriendScuess(result.getIdentifier());
            }
        });
    }

    /**
     * The clipboard is touched on the UI thread via runOnUiThread; name is captured by the
     * Runnable, and the clip label is the fixed string "Label".
     */
    public static void copyUserName(String name){
        Log.i(TagTIM,"copyUserName copy name = " + name);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clip = (ClipboardManager) mActivity.getSystemService(Activity.CLIPBOARD_SERVICE); // 获取剪切板
                ClipData mClipData = ClipData.newPlainText("Label", name); // 创建ClipData对象
                clip.setPrimaryClip(mClipData); // 添加ClipData对象到剪切板中
            }
        });
    }
    /**
     * Answers a pending request from userid with response type 1 and reports the identifier from
     * the result.
     */
    public static void agreeAddFriend(String userid){
        TIMFriendResponse aFriendResp = new TIMFriendResponse();
        aFriendResp.setIdentifier(userid);
        aFriendResp.setResponseType(1);
        TIMFriendshipManager.getInstance().doResponse(aFriendResp, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TagTIM,"agreeAddFriend err code = " + code + ", desc = " + desc);
                agreeAddFriendError();
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                handleAgreeResult(result);
            }
            public void handleAgreeResult(TIMFriendResult result){
                Log.i(TagTIM,"agreeAddFriend success result = " + result.toString());
                agreeAddFriendScuess(result.getIdentifier());
            }
        });
    }

    /**
     * Identical to agreeAddFriend apart from response type 2 and the callbacks it reports to.
     */
    public static void refuseAddFriend(String userid){
        TIMFriendResponse aFriendResp = new TIMFriendResponse();
        aFriendResp.setIdentifier(userid);
        aFriendResp.setResponseType(2);
        TIMFriendshipManager.getInstance().doResponse(aFriendResp, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TagTIM,"refuseAddFriend err code = " + code + ", desc = " + desc);
                refuseAddFriendError();
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                handleRefuseResult(result);
            }
            public void handleRefuseResult(TIMFriendResult result){
                Log.i(TagTIM,"refuseAddFriend success result = " + result.toString());
                refuseAddFriendScuess(result.getIdentifier());
            }
        });
    }

    /**
     * Deletes several friends with mode 2; both outcomes are only logged, so JavaScript gets no
     * callback from this variant.
     */
    public static void deleteFriendByList(List<String> identifiers){
        TIMFriendshipManager.getInstance().deleteFriends(identifiers, 2, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TagTIM,"deleteFriends err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> results) {
                handleDeleteResults(results);
            }
            public void handleDeleteResults(List<TIMFriendResult> results){
                Log.i(TagTIM,"deleteFriends success");
            }
        });
    }

    /**
     * Deletes one friend through the list API with mode 2 and reports only the first result's
     * identifier.
     */
    public static void deleteFriend(String userid){
        List<String> users=new ArrayList<>();
        users.add(userid);
        TIMFriendshipManager.getInstance().deleteFriends(users, 2, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TagTIM,"deleteFriends err code = " + code + ", desc = " + desc);
                deleteFriendFail();
            }

            @Override
            public void onSuccess(List<TIMFriendResult> results) {
                handleDeleteResults(results);
            }
            public void handleDeleteResults(List<TIMFriendResult> results){
                Log.i(TagTIM,"deleteFriends success");
                // An empty result list sends nothing, so JavaScript then receives neither success
                // nor failure.
                if(results.size() > 0){
                    String deletedUserID=results.get(0).getIdentifier();
                    Log.i(TagTIM,"deleteFrined success userid = " + deletedUserID);
                    deleteFriendSucess(deletedUserID);
                }
            }
        });
    }

    /**
     * Requests one page of at most 50 pending friend requests, starting from the caller's seq and
     * timestamp. On success it sends the response's seq and unread count with the items, so a
     * later call can go on from that seq.
     */
    public static void getRequestFriendList(long sequence,long timestamp){
        TIMFriendPendencyRequest request = new TIMFriendPendencyRequest();
        request.setSeq(sequence);
        request.setTimestamp(timestamp);
        request.setNumPerPage(50);
        request.setTimPendencyGetType(1);
        TIMFriendshipManager.getInstance().getPendencyList(request, new TIMValueCallBack<TIMFriendPendencyResponse>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TagTIM,"getPendencyList err code = " + code + ", desc = " + desc);
                getFriendApplyListFail();
            }

            @Override
            public void onSuccess(TIMFriendPendencyResponse result) {
                handleResponse(result);
            }
            public void handleResponse(TIMFriendPendencyResponse result){
                long sequence= result.getSeq();
                long unreadCnt= result.getUnreadCnt();
                List<TIMFriendPendencyItem> list=result.getItems();
                // With no items only a log line is written; neither getFriendApplyListSucess nor
                // getFriendApplyListFail is called.
                if(list.size()>0){
                    JSONObject mainObject=new JSONObject();
                    JSONArray jsonObjectList=new JSONArray();
                    for (TIMFriendPendencyItem item:list) {
                        String userID=item.getIdentifier();
                        String name=item.getNickname();
                        String words=item.getAddWording();
                        // The add time is sent as a string, for example 1700000000 becomes
                        // "1700000000".
                        String addTimeStr=item.getAddTime()+"";
                        JSONObject jsonObject=new JSONObject();
                        try {
                            jsonObject.put("id",userID);
                            jsonObject.put("name",name);
                            jsonObject.put("words",words);
                            jsonObject.put("addTime",addTimeStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonObjectList.put(jsonObject);
                    }
                    try {
                        mainObject.put("seq",sequence);
                        mainObject.put("unread",unreadCnt);
                        mainObject.put("list",jsonObjectList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String sendString=createRightJosnString(mainObject);
                    Log.e(TagTIM,"getRequestFriendList scuess"+sendString);
                    getFriendApplyListSucess(sendString);
                }else{
                    Log.i(TagTIM,"getRequestFriendList 没有要审核数据");
                }
            }
        });
    }

    /**
     * Asks for the first page by passing zero for both seq and timestamp.
     */
    public static void getFiendFirstApplyList(){
        getRequestFriendList(0L,0L);
    }

    /**
     * Deletes the pending request for one user, with type 1, and reports the first result's
     * identifier; an empty result list sends nothing.
     */
    public static void deleteFriendRequest(String userid){
        List<String> users=new ArrayList<>();
        users.add(userid);
        TIMFriendshipManager.getInstance().deletePendency(1, users, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TagTIM,"deletePendency err code = " + code + ", desc = " + desc);
                deleteFriendRequestFail();
            }

            @Override
            public void onSuccess(List<TIMFriendResult> results) {
                handlePendencyResults(results);
            }
            public void handlePendencyResults(List<TIMFriendResult> results){
                Log.i(TagTIM,"deletePendency success");
                if(results.size()>0){
                    deleteFriendRequestScuess(results.get(0).getIdentifier());
                }
            }
        });
    }

    /**
     * Deletes pending requests for several users with type 1; both outcomes are only logged and
     * nothing reaches JavaScript.
     */
    public static void deleteFriendRequestByList(final List<String> identifiers){
        TIMFriendshipManager.getInstance().deletePendency(1, identifiers, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TagTIM,"deletePendency err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> results) {
                handlePendencyResults(results);
            }
            public void handlePendencyResults(List<TIMFriendResult> results){
                Log.i(TagTIM,"deletePendency success");
            }
        });
    }

    /**
     * Every bridge method below follows this pattern: the call is queued on the GL thread, and
     * AppActivity.isGameLoad is checked when the Runnable runs, so events that arrive before the
     * game has loaded are dropped, not queued. AppActivity._activity must already be set.
     */
    public static void loginScuess(){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().loginScuess();";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });

    }
    /**
     * Carries no payload; JavaScript only learns that login failed, while the code and description
     * go to the log.
     */
    public static void loginFail(){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().loginFail();";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }
    /**
     * Posted after the SDK confirms logout, with no arguments.
     */
    public static void loginOutScuess(){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().loginOutScuess();";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }
    public static void loginOutFail(){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().loginOutFail();";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    /**
     * Reports only the outcome; the profile values sent are not echoed back.
     */
    public static void setSelfProfileScuess(){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().setSelfProfileScuess();";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    public static void setSelfProfileError(){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().setSelfProfileError();";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    /**
     * message must already be escaped by createRightJosnString, because it is placed between
     * escaped quotes and read by JavaScript as a string literal.
     */
    public static void sendMessageSucess(final String message){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().sendMessageSucess(\""+message+"\");";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    public static void sendMessageFail(){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().sendMessageFail();";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    /**
     * content is the escaped friend-list JSON that JavaScript receives as one string argument.
     */
    public static void getFriendListScuess(final String content){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().getFriendListScuess(\""+content+"\");";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    public static void getFriendListFail(){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().getFriendListFail();";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    /**
     * userid is inserted verbatim without createRightJosnString, so this relies on identifiers
     * containing no double quote or backslash.
     */
    public static void addFriendScuess(final String userid){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().addFriendScuess(\""+userid +"\");";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    public static void addFriendError(){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().addFriendError();";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    /**
     * Same shape as addFriendScuess: the identifier is placed unescaped between quotes.
     */
    public static void agreeAddFriendScuess(final String userid){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().agreeAddFriendScuess(\""+userid +"\");";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    public static void agreeAddFriendError(){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().agreeAddFriendError();";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    public static void refuseAddFriendScuess(final String userid){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().refuseAddFriendScuess(\""+userid +"\");";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    public static void refuseAddFriendError(){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().refuseAddFriendError();";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    /**
     * Receives the first identifier from deleteFriend's results, not the requested userid.
     */
    public static void deleteFriendSucess(final String userid){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().deleteFriendSucess(\""+userid +"\");";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    public static void deleteFriendFail(){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().deleteFriendFail();";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    /**
     * content holds the escaped pending-request page with its seq, unread and list keys.
     */
    public static void getFriendApplyListSucess(final String content){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().getFriendApplyListSucess(\""+content+"\");";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    public static void getFriendApplyListFail(){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().getFriendApplyListFail();";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    /**
     * Reports the identifier of the first deleted pending request.
     */
    public static void deleteFriendRequestScuess(final String userid){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().deleteFriendRequestScuess(\""+userid +"\");";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    public static void deleteFriendRequestFail(){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().deleteFriendRequestFail();";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    /**
     * Turns the pending-request infos of one incoming system message into a receiveNewApplyMessage
     * payload; every item gets the same addTime, the enclosing message's timestamp. An empty list
     * sends nothing.
     */
    public static void sendNewApplyMessage(List<TIMFriendPendencyInfo> lists,String time){
        if(lists.size() > 0){
            JSONObject mainObject=new JSONObject();
            JSONArray jsonObjectList=new JSONArray();
            for (TIMFriendPendencyInfo item:lists) {
                String userID=item.getFromUser();
                String name=item.getFromUserNickName();
                String words=item.getAddWording();
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("id",userID);
                    jsonObject.put("name",name);
                    jsonObject.put("words",words);
                    jsonObject.put("addTime",time);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonObjectList.put(jsonObject);
            }
            try {
                mainObject.put("list",jsonObjectList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Escaping happens here, on the calling thread; the Runnable only concatenates the
            // finished string into the call.
            final String jsonString = createRightJosnString(mainObject);
            // Paired with the "end" log inside the Runnable, which only appears once the GL thread
            // runs it while the game is loaded.
            Log.i(TagTIM,"sendNewApplyMessage jsonString begin =  "+jsonString);
            AppActivity._activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    if(AppActivity.isGameLoad){
                        Log.i(TagTIM,"sendNewApplyMessage jsonString  end =  "+jsonString);
                        String order = "JPlatformCallTS.getTimChatTs().receiveNewApplyMessage(\""+jsonString+"\");";
                        Cocos2dxJavascriptJavaBridge.evalString(order);
                    }
                }
            });
        }
    }

    // Escapes the JSON text so it can be placed inside a double-quoted JS string literal
    public static String createRightJosnString(JSONObject mainObject){
        // JSONObject.toString already escapes quotes inside values, so the text must be escaped a
        // second time to survive as a JavaScript string literal.
        String jsonString=mainObject.toString();
        // Backslashes must be doubled before quotes are escaped; in the other order the
        // backslashes just added before quotes would be doubled too. Example: {"id":"a\"b"}
        // becomes {\"id\":\"a\\\"b\"}, which JavaScript reads back as {"id":"a\"b"}.
        jsonString=jsonString.replace("\\","\\\\").replace("\"","\\\"");
        return jsonString;
    }

    /**
     * Forwards one incoming text element; isSelf is turned into 1 or 0 so it matches the echo that
     * sendTextMessage produces, where it is always 1.
     */
    public static void sendNewTalkMessage(TIMTextElem elem,String userID,String time,String msgID,boolean isSelf){
        final String msgContent = elem.getText();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("id",userID);
            jsonObject.put("message",msgContent);
            jsonObject.put("time",time);
            jsonObject.put("messageID",msgID);
            if(isSelf){
                jsonObject.put("isSelf",1);
            }else{
                jsonObject.put("isSelf",0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Escaped once here and then captured by the Runnable, so the GL thread does no JSON work.
        final String jsonString=createRightJosnString(jsonObject);
        Log.i(TagTIM,"sendNewTalkMessage jsonString  end =  "+jsonString);
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().receiveNewTalkMessage(\""+jsonString+"\");";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    /**
     * The count goes to JavaScript inside quotes, so it arrives as a string such as "2", not as a
     * number.
     */
    public static void resendTalkMessageNum(final String num){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().receiveTalkMessageNum(\""+num+"\");";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    /**
     * Face payloads carry only sender, face index and time, without the messageID and isSelf
     * fields of text payloads.
     */
    public static void sendNewFaceMessage(String userID,String index,String time){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("id",userID);
            jsonObject.put("index",index);
            jsonObject.put("time",time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String jsonString=createRightJosnString(jsonObject);
        Log.i(TagTIM,"sendNewFaceMessage jsonString begin =  "+jsonString);
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().receiveNewFaceMessage(\""+jsonString+"\");";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    /**
     * jsonString must already be escaped; getUsersProfile passes it through createRightJosnString
     * first.
     */
    public static void sendNewFriendData(final String jsonString){
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().receiveNewFriendData(\""+jsonString+"\");";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    /**
     * Builds a plain string array of removed identifiers under "list"; an empty list still sends
     * {"list":[]}.
     */
    public static void sendRemoveFriendData(List<String> identifiers){
        JSONObject mainObject=new JSONObject();
        JSONArray jsonObjectList=new JSONArray();
        for (int i=0;i<identifiers.size();i++) {
            jsonObjectList.put(identifiers.get(i));
        }
        try {
            mainObject.put("list",jsonObjectList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Escaped on the listener thread before it is posted to the GL thread.
        final String jsonString=createRightJosnString(mainObject);
        Log.i(TagTIM,"sendRemoveFriendData jsonString begin =  "+jsonString);
        AppActivity._activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(AppActivity.isGameLoad){
                    String order = "JPlatformCallTS.getTimChatTs().receiveRemoveFriendData(\""+jsonString+"\");";
                    Cocos2dxJavascriptJavaBridge.evalString(order);
                }
            }
        });
    }

    public static void getFriendDataByList(){
    }



}
