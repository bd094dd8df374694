/*
 * Drives chat through TimTalk's static calls and compares the scripts sent back, after take has
 * normalized them. switchTo logs the current user out and another in, returning only the scripts
 * after that login's success, which are what reached the user while away. setUp launches the game
 * loaded and requires init to succeed, so every test begins with chat ready.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chat as the game's scripts drive it, with users taking turns on the device. The service keeps
 * its users across tests, so each test has users of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class TimTalkTest {
    /**
     * Every chat script starts with this prefix; take skips scripts without it.
     */
    private static final String PREFIX = "JPlatformCallTS.getTimChatTs().";
    private AppActivity activity;

    @Before
    public void setUp() {
        activity = Game.startLoaded();
        assertTrue(TimTalk.init());
    }

    /**
     * The chat's scripts since the last take, each as function(argument), with the argument read as
     * the game reads it, quotes shown as ' and times and message ids as #.
     */
    private static List<String> take() throws JSONException {
        List<String> calls = new ArrayList<>();
        for (String script : Game.take()) {
            if (!script.startsWith(PREFIX)) {
                continue;
            }
            int open = script.indexOf('(', PREFIX.length());
            // Drops the trailing ); of the script, so for a script ending loginFail(); the
            // argument is empty.
            String arg = script.substring(open + 1, script.length() - 2);
            if (!arg.isEmpty()) {
                // A non-empty argument is a JSON string literal; reading it with JSONTokener
                // undoes its escaping and gives the JSON text that the game reads.
                arg = (String) new JSONTokener(arg).nextValue();
            }
            // time, addTime and messageID differ on every run, so each quoted digit value becomes
            // #; for example "time":"123" becomes 'time':#. The remaining double quotes then
            // become single quotes.
            arg = arg.replaceAll("\"(time|addTime|messageID)\":\"\\d+\"", "'$1':#").replace('"', '\'');
            // Rebuilds the script as name(argument), for example addFriendScuess(bob3).
            calls.add(script.substring(PREFIX.length(), open) + "(" + arg + ")");
        }
        return calls;
    }

    /** Hands the device to id, and gives what reached id while away. */
    private static List<String> switchTo(String id) throws JSONException {
        // Logging out first keeps the login's result separate; the logout's own script, whether
        // success or failure, lands before loginScuess and is cut off.
        TimTalk.logoutTIM();
        TimTalk.loginTIM(id, "sig-" + id);
        List<String> calls = take();
        // indexOf returns -1 when the login failed, so the sublist then starts at 0 and returns
        // every script.
        return calls.subList(calls.indexOf("loginScuess()") + 1, calls.size());
    }

    /**
     * The profile as getUsersProfile reports it; loginTime carries the words passed to
     * setSelfProfile, as in profileIsWhatOthersSee.
     */
    private static String profile(String id, String name, String icon, String level, String words) {
        return "{'id':'" + id + "','name':'" + name + "','userIcon':'" + icon + "','level':'" + level
                + "','loginTime':'" + words + "'}";
    }

    @Test
    public void logsInAndOut() throws Exception {
        // An empty signature fails the login and leaves the user logged out.
        TimTalk.loginTIM("ann1", "");
        assertEquals(List.of("loginFail()"), take());
        assertFalse(TimTalk.isLogin("ann1"));

        TimTalk.loginTIM("ann1", "sig");
        assertEquals(List.of("loginScuess()"), take());
        assertTrue(TimTalk.isLogin("ann1"));
        assertFalse(TimTalk.isLogin("bob1"));

        TimTalk.logoutTIM();
        assertEquals(List.of("loginOutScuess()"), take());
        assertFalse(TimTalk.isLogin("ann1"));
        // A second logout, with nobody logged in, reports failure.
        TimTalk.logoutTIM();
        assertEquals(List.of("loginOutFail()"), take());
    }

    @Test
    public void profileIsWhatOthersSee() throws Exception {
        switchTo("ann2");
        TimTalk.setSelfProfile("Ann", "ann.png", "7", "hello");
        assertEquals(List.of("setSelfProfileScuess()"), take());

        // Another user reads the profile that was set while ann2 was logged in.
        switchTo("bob2");
        TimTalk.getUsersProfile(List.of("ann2"));
        assertEquals(List.of("receiveNewFriendData({'list':[" + profile("ann2", "Ann", "ann.png", "7", "hello") + "]})"),
                take());
    }

    @Test
    public void requestReachesTheOtherUser() throws Exception {
        switchTo("ann3");
        TimTalk.setSelfProfile("Ann", "ann.png", "7", "hello");
        TimTalk.addFriend("bob3", "be my friend");
        assertEquals(List.of("setSelfProfileScuess()", "addFriendScuess(bob3)"), take());

        String request = "{'id':'ann3','name':'Ann','words':'be my friend','addTime':#}";
        // The request reaches bob3 at login as a new-apply message, with addTime masked.
        assertEquals(List.of("receiveNewApplyMessage({'list':[" + request + "]})"), switchTo("bob3"));
        TimTalk.getFiendFirstApplyList();
        assertEquals(List.of("getFriendApplyListSucess({'seq':1,'unread':1,'list':[" + request + "]})"), take());
    }

    @Test
    public void answersRequests() throws Exception {
        // Three users each send bob4 a request under a profile named after themselves, so the
        // expected answers can be told apart.
        for (String from : List.of("cat4", "dan4", "ann4")) {
            switchTo(from);
            TimTalk.setSelfProfile(from, from + ".png", "4", "hi");
            TimTalk.addFriend("bob4", "hi");
        }
        switchTo("bob4");
        TimTalk.setSelfProfile("Bob", "bob.png", "5", "hey");
        take();

        TimTalk.agreeAddFriend("ann4");
        TimTalk.refuseAddFriend("cat4");
        TimTalk.deleteFriendRequest("dan4");
        // eve4 sent no request, so agreeing fails; ann4's friend data arrives after all four
        // results.
        TimTalk.agreeAddFriend("eve4");
        String ann = profile("ann4", "ann4", "ann4.png", "4", "hi");
        assertEquals(List.of("agreeAddFriendScuess(ann4)", "refuseAddFriendScuess(cat4)",
                "deleteFriendRequestScuess(dan4)", "agreeAddFriendError()",
                "receiveNewFriendData({'list':[" + ann + "]})"), take());

        TimTalk.getFriendList();
        TimTalk.getFiendFirstApplyList();
        // With every request answered, the apply list produces no script.
        assertEquals(List.of("getFriendListScuess({'list':[" + ann + "]})"), take());
        // ann4 learns of its new friend bob4 at its next login.
        assertEquals(List.of("receiveNewFriendData({'list':[" + profile("bob4", "Bob", "bob.png", "5", "hey") + "]})"),
                switchTo("ann4"));
    }

    @Test
    public void deletesFriendsAndRequests() throws Exception {
        for (String from : List.of("ann5", "cat5", "dan5")) {
            switchTo(from);
            TimTalk.addFriend("bob5", "hi");
        }
        switchTo("bob5");
        TimTalk.agreeAddFriend("ann5");
        TimTalk.agreeAddFriend("cat5");
        take();

        TimTalk.deleteFriend("ann5");
        TimTalk.deleteFriendByList(List.of("cat5"));
        TimTalk.deleteFriendRequestByList(List.of("dan5"));
        TimTalk.getFriendList();
        TimTalk.getFiendFirstApplyList();
        // Only deleteFriend's success and the now empty friend list appear; the two list deletions
        // and the apply list produce no scripts.
        assertEquals(List.of("deleteFriendSucess(ann5)", "getFriendListScuess({'list':[]})"), take());
        // ann5 receives the removal and a friend entry for bob5 with level 0 as its only profile
        // field; bob5 never set a profile.
        assertEquals(List.of("receiveRemoveFriendData({'list':['bob5']})",
                "receiveNewFriendData({'list':[{'id':'bob5','level':'0'}]})"), switchTo("ann5"));
    }

    @Test
    public void talks() throws Exception {
        switchTo("ann6");
        TimTalk.sendTextMessage("bob6", "hi");
        TimTalk.sendTextMessage("bob6", "bye");
        // The face message goes straight through the chat service, bypassing the bridge, so it
        // gets no sendMessageSucess script, yet bob6 still receives it.
        TIMFaceElem face = new TIMFaceElem();
        face.setIndex(4);
        TIMMessage faceMessage = new TIMMessage();
        faceMessage.addElement(face);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "bob6").sendMessage(faceMessage,
                new TIMValueCallBack<TIMMessage>() {
                    public void onError(int code, String desc) {
                    }

                    public void onSuccess(TIMMessage msg) {
                    }
                });
        assertEquals(List.of("sendMessageSucess({'id':'bob6','message':'hi','time':#,'messageID':#,'isSelf':1})",
                "sendMessageSucess({'id':'bob6','message':'bye','time':#,'messageID':#,'isSelf':1})"), take());
        TimTalk.logoutTIM();
        // Sending after logout fails.
        TimTalk.sendTextMessage("bob6", "lost");
        assertEquals(List.of("loginOutScuess()", "sendMessageFail()"), take());

        List<TIMMessage> received = new ArrayList<>();
        // A second listener collects the raw messages so that their read flag can be checked.
        TIMManager.getInstance().addMessageListener(received::addAll);
        // At login bob6 receives both texts and the face message, followed by a message count of
        // 2.
        assertEquals(List.of("receiveNewTalkMessage({'id':'ann6','message':'hi','time':#,'messageID':#,'isSelf':0})",
                "receiveNewTalkMessage({'id':'ann6','message':'bye','time':#,'messageID':#,'isSelf':0})",
                "receiveNewFaceMessage({'id':'ann6','index':'4','time':#})", "receiveTalkMessageNum(2)"),
                switchTo("bob6"));
        assertFalse(received.get(0).isRead());
        TimTalk.setReadMessage("ann6");
        // take settles the main looper, so setReadMessage's change has landed before the check.
        take();
        assertTrue(received.get(0).isRead());
    }

    @Test
    public void copiesUserName() {
        TimTalk.copyUserName("Ann Lee");
        Game.settle();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("Ann Lee", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void payloadStandsInsideAQuotedScriptString() throws Exception {
        // A payload with quotes and a backslash tests escaping: wrapped in double quotes, the
        // result must parse as a JSON string equal to the payload's text.
        JSONObject payload = new JSONObject().put("message", "say \"hi\\there\"");
        String literal = "\"" + TimTalk.createRightJosnString(payload) + "\"";
        assertEquals(payload.toString(), new JSONTokener(literal).nextValue());
    }
}
