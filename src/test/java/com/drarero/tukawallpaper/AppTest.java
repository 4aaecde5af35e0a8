/*
 * Robolectric tests of the application object and of App.userLogOut. The test instance subscribes
 * itself to the default EventBus around the logout, so its handler records the text of each posted
 * message. It then checks which preference keys and App statics the logout cleared and which it
 * kept.
 */
package com.drarero.tukawallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.drarero.tukawallpaper.tkbean.EventBusMessage;
import com.drarero.tukawallpaper.utill.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final List<String> messages = new ArrayList<>();

    @Subscribe
    public void MessageEvent(EventBusMessage message) {
        messages.add(message.getMessage());
    }

    @Test
    public void theProcessStartsWithTheRealApp() {
        // Uses instanceof rather than an exact class match, so it also passes when a subclass of
        // App such as TestApp hosts the tests.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertSame(RuntimeEnvironment.getApplication(), App.getINSTANCE());
    }

    @Test
    public void logoutKeepsTheCachedPeriodsAndEmojiFlagAndClearsTheSession() {
        SPUtils sp = SPUtils.getInstance(SPUtils.TKSP);
        sp.put(SPUtils.USERID, "7");
        sp.put(SPUtils.TOKEN, "t");
        sp.put("periodListString", "{\"data\":[]}");
        sp.put("showEmojiNew", true);
        App.USERVIP = 1;
        App.vip_name = "终身会员";
        // Registered just before the logout and unregistered right after it, so only the logout's
        // messages are recorded.
        EventBus.getDefault().register(this);

        App.userLogOut();

        EventBus.getDefault().unregister(this);
        assertEquals("", sp.getString(SPUtils.USERID));
        assertEquals("", sp.getString(SPUtils.TOKEN));
        assertEquals("{\"data\":[]}", sp.getString("periodListString"));
        assertTrue(sp.getBoolean("showEmojiNew", false));
        assertEquals(0, App.USERVIP);
        assertEquals("", App.vip_name);
        assertEquals(List.of("TK_LOGIN_OUT"), messages);
    }
}
