/*
 * Tests the login screen for phone and email addresses: requesting a code through a confirm
 * dialog, the countdown on the send button, signing in with the code TKBackend issued, and what is
 * stored afterwards. The public logIn helpers and Events are used by other screens' tests to get a
 * logged-in session or to watch posted messages. A code request must finish before its issued code
 * can be read back, so the successful sign-ins here run requestCode first. One test points the
 * code URLs in TKUrl at an unknown path to force failures and restores them in a finally block;
 * another checks the order of local input checks that run before any request.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.network.TKUrl;
import com.drarero.tukawallpaper.tkbean.EventBusMessage;
import com.drarero.tukawallpaper.ui.setting.WebViewActivity;
import com.drarero.tukawallpaper.utill.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tkbackend.TKBackend;

@RunWith(RobolectricTestRunner.class)
public class TKLoginActivityTest {

    /**
     * Collects the text of each EventBusMessage posted while it is registered; a test registers it
     * on the default bus before acting and unregisters it afterwards.
     */
    public static class Events {
        public final List<String> messages = new ArrayList<>();

        @Subscribe
        public void on(EventBusMessage message) {
            messages.add(message.getMessage());
        }
    }

    /** Logs in through the login screen: the code the stand-in issued, the invite code, the agreement ticked. */
    public static TKLoginActivity logIn(String address, String yqCode) throws Exception {
        // Starts a plain login screen with no gate extras and hands over to the intent overload.
        return logIn(new Intent(RuntimeEnvironment.getApplication(), TKLoginActivity.class), address, yqCode);
    }

    /** The same on the login screen started by intent (a gate's). */
    public static TKLoginActivity logIn(Intent intent, String address, String yqCode) throws Exception {
        // Requests a code first so that TKBackend has issued one for this address, then fills the
        // code, the yqCode field and the agreement box.
        TKLoginActivity login = Robolectric.buildActivity(TKLoginActivity.class, intent).setup().get();
        requestCode(login, address);
        ((TextView) login.findViewById(R.id.et_login_sms_code)).setText(TKBackend.shared().issuedCode(address));
        ((TextView) login.findViewById(R.id.yqCodeEt)).setText(yqCode);
        ((CheckBox) login.findViewById(R.id.loginCheckBox)).setChecked(true);
        login.findViewById(R.id.signInButton).performClick();
        // The sign-in answer arrives asynchronously, so the helper returns only once the screen is
        // finishing after a successful login.
        Waits.until("the login", login::isFinishing);
        return login;
    }

    /**
     * Types the address, taps send, confirms in the dialog and waits for the sent toast, returning
     * the dialog so callers can check its wording.
     */
    private static Dialog requestCode(TKLoginActivity login, String address) {
        ((TextView) login.findViewById(R.id.etLogin)).setText(address);
        login.findViewById(R.id.tkLoginSendSmsTv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.csureTv).performClick();
        Waits.until("the code sent", () -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        return confirm;
    }

    @Test
    public void phoneCodeWithCountdownLogsInAndStoresTheSession() throws Exception {
        // Registering before the flow captures the login-success message; unregistering after the
        // wait stops this instance from receiving events from later tests.
        Events events = new Events();
        EventBus.getDefault().register(events);
        TKLoginActivity login = Robolectric.buildActivity(TKLoginActivity.class).setup().get();
        Dialog confirm = requestCode(login, "13900090001");
        // The confirm dialog names the number and is dismissed once confirmed.
        assertEquals("我们将会发送验证码到：\n13900090001", ((TextView) confirm.findViewById(R.id.contentTv)).getText().toString());
        assertEquals("确认手机号码", ((TextView) confirm.findViewById(R.id.titleTv)).getText().toString());
        assertFalse(confirm.isShowing());
        TextView send = login.findViewById(R.id.tkLoginSendSmsTv);
        // While counting down, the send button is disabled and shows a number of seconds followed
        // by S; after 60 seconds of looper time it is enabled again with its original label.
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().matches("\\d+ S"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals("获取", send.getText().toString());

        ((TextView) login.findViewById(R.id.et_login_sms_code)).setText(TKBackend.shared().issuedCode("13900090001"));
        ((CheckBox) login.findViewById(R.id.loginCheckBox)).setChecked(true);
        // Signing in must post TK_LOGIN_SUCCESS, return RESULT_OK, store the user id, a token and
        // the address under MOBILE, and leave App.USERVIP at 0 for this account.
        login.findViewById(R.id.signInButton).performClick();
        Waits.until("the login", login::isFinishing);
        EventBus.getDefault().unregister(events);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(events.messages.contains("TK_LOGIN_SUCCESS"));
        SPUtils sp = SPUtils.getInstance(SPUtils.TKSP);
        assertFalse(sp.getString(SPUtils.USERID).isEmpty());
        assertFalse(sp.getString(SPUtils.TOKEN).isEmpty());
        assertEquals("13900090001", sp.getString(SPUtils.MOBILE));
        assertEquals(0, App.USERVIP);
    }

    @Test
    public void emailCodeLogsInAndStoresTheAddress() throws Exception {
        TKLoginActivity login = Robolectric.buildActivity(TKLoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.etLogin)).setText("j9.reader@mail.example");
        // Typing an email hides the yqCode row and switches the dialog title to its email wording;
        // this screen is finished unused and the login runs on a fresh one.
        assertEquals(View.GONE, login.findViewById(R.id.yqCodeLl).getVisibility());
        login.findViewById(R.id.tkLoginSendSmsTv).performClick();
        assertEquals("确认邮箱", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleTv)).getText().toString());
        login.finish();

        logIn("j9.reader@mail.example", "");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // An email address is stored under MOBILE as well.
        assertEquals("j9.reader@mail.example", SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.MOBILE));
        assertFalse(SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.TOKEN).isEmpty());
    }

    @Test
    public void aFailedCodeRequestGivesTheSendButtonBack() throws Exception {
        // The originals are kept so the finally block can restore both static fields for later
        // tests in the same process.
        String sms = TKUrl.SENDSMS_CODE, email = TKUrl.GET_SENDEMAIL_CODE;
        // Pointing both at an unknown path on TKBackend makes each code request fail.
        TKUrl.SENDSMS_CODE = TKUrl.GET_SENDEMAIL_CODE = TKBackend.shared().url() + "/none";
        try {
            TKLoginActivity login = Robolectric.buildActivity(TKLoginActivity.class).setup().get();
            View send = login.findViewById(R.id.tkLoginSendSmsTv);
            // One phone number and one email cover both code endpoints: each request hides the
            // button at once, and after the failure it is visible and enabled again, the progress
            // bar is gone and the error toast shows.
            for (String address : new String[]{"13900090003", "j9.offline@mail.example"}) {
                ((TextView) login.findViewById(R.id.etLogin)).setText(address);
                send.performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.csureTv).performClick();
                assertEquals(View.INVISIBLE, send.getVisibility());
                Waits.until("the send button back", () -> send.getVisibility() == View.VISIBLE);
                assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
                assertEquals(View.GONE, login.findViewById(R.id.sendSmsPb).getVisibility());
                assertTrue(send.isEnabled());
            }
        } finally {
            TKUrl.SENDSMS_CODE = sms;
            TKUrl.GET_SENDEMAIL_CODE = email;
        }
    }

    @Test
    public void badInputIsRefusedBeforeAnyRequest() throws Exception {
        TKLoginActivity login = Robolectric.buildActivity(TKLoginActivity.class).setup().get();
        TextView address = login.findViewById(R.id.etLogin);
        TextView code = login.findViewById(R.id.et_login_sms_code);
        View send = login.findViewById(R.id.tkLoginSendSmsTv);
        View signIn = login.findViewById(R.id.signInButton);

        // A seven-digit number is refused by both buttons before any dialog opens or request is
        // sent.
        address.setText("1390009");
        send.performClick();
        assertEquals("请检查输入的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        signIn.performClick();
        assertEquals("请检查输入的手机号", ShadowToast.getTextOfLatestToast());
        // With a valid number, sign-in checks the code next and then the agreement box, one toast
        // for each missing item.
        address.setText("13900090002");
        signIn.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        code.setText("000000");
        signIn.performClick();
        assertEquals("请阅读并勾选下方协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.loginCheckBox)).setChecked(true);
        // Only now does a request go out; the server refuses the wrong code, the screen stays open
        // and no user id is stored.
        signIn.performClick();
        Waits.until("the refusal", () -> "登录失败:验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.USERID).isEmpty());

        // A malformed email is refused the same way by both buttons, and the delete icon clears
        // the field.
        address.setText("j9@mail");
        send.performClick();
        assertEquals("请检查输入的邮箱", ShadowToast.getTextOfLatestToast());
        signIn.performClick();
        assertEquals("请检查输入的邮箱", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.deleteEmailIv).performClick();
        assertEquals("", address.getText().toString());

        // Both link texts open WebViewActivity, passing a title extra and the matching TKUrl
        // address in the url extra.
        login.findViewById(R.id.yinsiTv).performClick();
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私政策", page.getStringExtra("title"));
        assertEquals(TKUrl.YINSI_ZHENGCE, page.getStringExtra("url"));
        login.findViewById(R.id.xieyiTv).performClick();
        assertEquals(TKUrl.YONGHU_XIEYI, shadowOf(login).getNextStartedActivity().getStringExtra("url"));
    }
}
