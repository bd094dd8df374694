/*
 * Checks that a script from the chat side, such as a failed login, reaches evalString only after
 * gameLoaded has been called.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void scriptsReachTheGameOnlyAfterItHasLoaded() {
        Game.start();
        TimTalk.loginFail();
        assertTrue(Game.take().isEmpty());

        AppActivity.gameLoaded();
        // Discards the billing scripts that gameLoaded produces, so only the login failure is
        // compared.
        Game.take();
        TimTalk.loginFail();
        assertEquals(List.of("JPlatformCallTS.getTimChatTs().loginFail();"), Game.take());
    }
}
