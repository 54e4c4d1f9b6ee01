/*
 * Builds the messaging service under Robolectric, hands it a new token and checks that the first
 * line logged under the MyFirebaseMsgService tag is the fixed refresh message, which does not
 * contain the token.
 */
package com.zennovia.quizgame;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void newTokenIsLogged() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-123");
        // get(0) is the first entry for the tag, so this passes only if create() logs nothing
        // under it.
        assertEquals("Refreshed token received", ShadowLog.getLogsForTag("MyFirebaseMsgService").get(0).msg);
    }
}
