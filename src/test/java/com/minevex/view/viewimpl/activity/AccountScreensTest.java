package com.minevex.view.viewimpl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import cn.sharesdk.framework.ShareSDK;

import com.google.gson.JsonObject;
import com.minevex.ServerTestCase;
import com.minevex.gloable.CornApplication;
import com.minevex.util.FileUtils;
import com.minevex.util.PFUtils;
import com.minevex.util.UIHelper;
import com.minevex.util.UserInfoUtil;
import com.minevex.view.widget.LoginInputView;
import com.mitanor.coolplay.R;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;

/** The account screens: log-in by password and by SMS code, register, reset password, bind a phone. */
public class AccountScreensTest extends ServerTestCase {

    /**
     * The server's demo account, with password 123456.
     */
    private static final String DEMO = "13800000000";

    @After
    public void noThirdPartyUser() {
        // These are static, so they are reset after every test and never carry into the next.
        ShareSDK.setSignedInUser(null, null, null, null);
        WXAPIFactory.setAppInstalled(false);
    }

    @Test
    public void logInByPassword() throws Exception {
        Activity login = loginScreen();
        type(login, R.id.input_phonenum, DEMO);
        type(login, R.id.input_password, "123456");
        PFUtils.setPrefString(login, "temp_venueid", "2"); // a venue hearted while signed out
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);
        assertTrue(PFUtils.getPrefBoolean(login, "is_login", false));
        assertEquals("演示用户", UserInfoUtil.getInstance().GetUserName());
        assertFalse(UserInfoUtil.getInstance().GetUserToken().isEmpty());
        assertEquals("", PFUtils.getPrefString(login, "temp_venueid", null)); // collected once only
    }

    @Test
    public void logInBySmsCode() throws Exception {
        Activity login = codeLoginScreen();
        type(login, R.id.input_phonenum, DEMO);
        // On the SMS screen this view requests a code. The wait ends once the server has issued
        // one.
        login.findViewById(R.id.tv_forget_psw).performClick();
        await(() -> server.smsCode(DEMO) != null);
        type(login, R.id.input_password, server.smsCode(DEMO));
        PFUtils.setPrefString(login, "temp_venueid", "2");
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);
        assertTrue(PFUtils.getPrefBoolean(login, "is_login", false));
        assertEquals("演示用户", UserInfoUtil.getInstance().GetUserName());
        assertEquals("", PFUtils.getPrefString(login, "temp_venueid", null));
    }

    @Test
    public void aWrongSmsCodeKeepsTheScreen() throws Exception {
        Activity login = codeLoginScreen();
        type(login, R.id.input_phonenum, DEMO);
        login.findViewById(R.id.tv_forget_psw).performClick();
        await(() -> server.smsCode(DEMO) != null);
        // Picks a code that differs from the issued one, whatever that is.
        String wrong = server.smsCode(DEMO).equals("1234") ? "4321" : "1234";
        type(login, R.id.input_password, wrong);
        login.findViewById(R.id.btn_login).performClick();
        await(() -> "验证失败，请重新填写".equals(toastText()));
        assertFalse(login.isFinishing());
        // A failed verification writes no user file.
        assertNull(FileUtils.readInternalFile(CornApplication.getInstance(), "userinfo.txt"));
    }

    @Test
    public void register() throws Exception {
        // A venue hearted while signed out is collected once the new account signs in.
        PFUtils.setPrefString(activity, "temp_venueid", "2");
        FragmentActivity register = registerWithCode();
        await(register::isFinishing);
        assertEquals("13700000000", server.user("13700000000").get("mobile").getAsString());
        assertTrue(PFUtils.getPrefBoolean(register, "is_login", false));
        assertEquals("", PFUtils.getPrefString(register, "temp_venueid", null));
    }

    @Test
    public void registerAndGoBackBeforeTheReply() throws Exception {
        back(registerWithCode());
        // The sign-in's reply reaches a step 2 that is gone, and still signs the user in.
        await(() -> PFUtils.getPrefBoolean(activity, "is_login", false));
    }

    @Test
    public void resetPassword() throws Exception {
        FragmentActivity forget = resetPasswordTo("654321");
        await(forget::isFinishing);
        assertEquals("654321", server.user(DEMO).get("password").getAsString());
        // A finished reset leads to the password log-in screen.
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetPasswordAndGoBackBeforeTheReply() throws Exception {
        back(resetPasswordTo("654321"));
        await(() -> "654321".equals(server.user(DEMO).get("password").getAsString()));
        // The reset's reply, to the step 2 that is gone, comes before this sign-in's.
        assertTrue(signIn(DEMO, "654321").contains("\"SUCCESS\""));
    }

    @Test
    public void bindAPhoneAfterWechatSignIn() throws Exception {
        WXAPIFactory.setAppInstalled(true);
        ShareSDK.setSignedInUser("wx-0001", "微信球友", null, "wx-token");
        // From the password screen that the SMS log-in screen opened: both close.
        UIHelper.loginPager(activity);
        // Starts the screen that loginPager asked for.
        Activity sms = start(activity);
        sms.findViewById(R.id.btn_forget_pwd).performClick();
        Activity login = start(sms);
        login.findViewById(R.id.tv_weixin_login).performClick();
        // Signing in with WeChat closes both the password screen and the SMS screen that opened
        // it.
        await(() -> login.isFinishing() && sms.isFinishing());
        // The WeChat user has no phone number yet.
        assertFalse(UserInfoUtil.getInstance().GetUserMobile());

        // The personal center's bind-phone row opens the binding steps.
        UIHelper.personalCenterPager(activity);
        Activity center = start(activity);
        ListView rows = center.findViewById(R.id.listView);
        // Tapped again while the app's guard against double taps holds it back.
        await(() -> {
            // Position 3 with id 3 is the bind-phone row.
            rows.performItemClick(null, 3, 3);
            return shadowOf(center).peekNextStartedActivity() != null;
        });
        FragmentActivity bind = (FragmentActivity) start(center);
        assertNull(shadowOf(center).peekNextStartedActivity()); // one screen, not two
        type(bind, R.id.input_phonenum, "13600000000");
        bind.findViewById(R.id.btn_complete_1).performClick();
        await(() -> server.smsCode("13600000000") != null);
        View step2 = step(bind);
        type(step2, R.id.input_phonenum, server.smsCode("13600000000"));
        step2.findViewById(R.id.btn_complete_2).performClick();
        // Then step 3 sets a log-in password.
        await(() -> step(bind) != step2);
        View step3 = step(bind);
        type(step3, R.id.input_phonenum, "abc123");
        step3.findViewById(R.id.btn_complete_1).performClick();
        await(bind::isFinishing);
        JsonObject user = server.user("13600000000");
        // serialNo holds the WeChat user id given to setSignedInUser.
        assertEquals("wx-0001", user.get("serialNo").getAsString());
        assertEquals("abc123", user.get("password").getAsString());
        assertTrue(UserInfoUtil.getInstance().GetUserMobile());
    }

    /** The log-in screen as the app opens it. */
    private Activity loginScreen() {
        UIHelper.loginWithCodePage(activity);
        return start(activity);
    }

    /** The SMS log-in screen, from the log-in screen's button. */
    private Activity codeLoginScreen() {
        Activity login = loginScreen();
        login.findViewById(R.id.btn_forget_pwd).performClick();
        return start(login);
    }

    /** The register screen after step 2's complete button, with the code sent to 13700000000. */
    private FragmentActivity registerWithCode() throws Exception {
        FragmentActivity register = open(loginScreen(), R.id.tv_regist);
        type(register, R.id.input_phonenum, "13700000000");
        register.findViewById(R.id.btn_complete_1).performClick();
        // Step 2 asks for a code as it opens.
        await(() -> server.smsCode("13700000000") != null);
        View step2 = step(register);
        type(step2, R.id.input_phonenum, server.smsCode("13700000000"));
        step2.findViewById(R.id.btn_complete_2).performClick();
        return register;
    }

    /** The reset-password screen after step 2's complete button, with DEMO's code and password. */
    private FragmentActivity resetPasswordTo(String password) throws Exception {
        FragmentActivity forget = open(loginScreen(), R.id.tv_forget_psw);
        type(forget, R.id.input_phonenum, DEMO);
        forget.findViewById(R.id.btn_complete_1).performClick();
        await(() -> server.smsCode(DEMO) != null);
        View step2 = step(forget);
        type(step2, R.id.input_phonenum, server.smsCode(DEMO));
        type(step2, R.id.input_password, password);
        step2.findViewById(R.id.btn_complete_2).performClick();
        return forget;
    }

    /** Presses back in a two-step screen, which drops step 2 while its request is out. */
    private static void back(FragmentActivity screen) {
        // Sent straight to the activity. The pending transactions are then run, so step 2 is gone
        // before the test goes on.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.getSupportFragmentManager().executePendingTransactions();
    }

    /** Clicks a view of from and starts the screen it opens. */
    private static FragmentActivity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return (FragmentActivity) start(from);
    }

    /** The view of the step shown last in the screen's container. */
    private static View step(FragmentActivity screen) {
        // This throws if no fragment is in the container.
        return screen.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private static void type(Activity screen, int id, String text) {
        // The decor view holds the whole window, so any input on the screen is found.
        type(screen.getWindow().getDecorView(), id, text);
    }

    /**
     * This throws ClassCastException if the id is not a LoginInputView.
     */
    private static void type(View root, int id, String text) {
        ((LoginInputView) root.findViewById(id)).setText(text);
    }
}
