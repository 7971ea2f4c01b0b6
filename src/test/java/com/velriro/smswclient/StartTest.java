/*
 * Walks the app's entry paths under Robolectric: the splash and welcome pages, the main screen's
 * entries, the login form with its stored account history, and the inside home's permission-gated
 * modules. opened() reads the next activity an activity started. Each call takes that intent off
 * the queue, so repeated clicks can be checked one after another. signIn() fills and submits the
 * login form with auto-login ticked, and other test classes reuse it to reach a signed-in state.
 * splash() and the small view getters only build screens or find views, leaving all assertions to
 * the tests.
 */
package com.velriro.smswclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.velriro.smswclient.bean.AccountBean;
import com.velriro.smswclient.bean.PermissionsBean;
import com.velriro.smswclient.module.MainActivity;
import com.velriro.smswclient.module.economyandtrade.EconomyAndTradeActivity;
import com.velriro.smswclient.module.insidesystem.InsideSysMainActivity;
import com.velriro.smswclient.module.insidesystem.inviteinvestment.InviteInvestmentActivity;
import com.velriro.smswclient.module.insidesystem.office.OfficeActivity;
import com.velriro.smswclient.module.insidesystem.partybuilding.PartyBuildingActivity;
import com.velriro.smswclient.module.insidesystem.sales.Sales1Activity;
import com.velriro.smswclient.module.insidesystem.street.StreetActivity;
import com.velriro.smswclient.module.insidesystem.usercenter.UsercenterActivity;
import com.velriro.smswclient.module.investmentservices.InvestmentServicesActivity;
import com.velriro.smswclient.module.login.LoginActivity;
import com.velriro.smswclient.module.notification.AnnouncementActivity;
import com.velriro.smswclient.module.suggestion.SuggestionActivity;
import com.velriro.smswclient.module.todaysituation.TodaySituationActivity;
import com.velriro.smswclient.utils.LoginHelper;
import com.velriro.smswclient.utils.SharedPrefsHelper;
import com.velriro.smswclient.utils.e.token.TokenManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class StartTest extends AppTestBase {

    /**
     * Returns null both when nothing was started and when the intent names no component, so
     * implicit intents also read as nothing opened.
     */
    static Class<?> opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? null : classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A started class that cannot be loaded fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    /** Starts the splash and lets its 3 s fade run out. */
    static AppStarActivity splash() {
        AppStarActivity splash = Robolectric.buildActivity(AppStarActivity.class).setup().get();
        // 3100 ms of looper time lets the 3 s fade finish with a small margin.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        return splash;
    }

    static AutoCompleteTextView account(Activity login) {
        return (AutoCompleteTextView) login.findViewById(R.id.edt_account);
    }

    static EditText password(Activity login) {
        return (EditText) login.findViewById(R.id.edt_password);
    }

    static View button(Activity login) {
        return login.findViewById(R.id.btn_login);
    }

    /** Signs in on the login screen and returns the screen it opened. */
    Class<?> signIn(String account, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        account(login).setText(account);
        password(login).setText(password);
        ((CheckBox) login.findViewById(R.id.cbox_autoLogin)).setChecked(true);
        // Clicking submits the form. The screen finishing marks that the login reply was handled,
        // and only then is the started screen read.
        button(login).performClick();
        waitFor(login::isFinishing);
        return opened(login);
    }

    @Test
    public void firstRunShowsTheWelcomePagesAndTheLastOneOpensTheMainScreen() throws Exception {
        long start = SystemClock.uptimeMillis();
        AppStarActivity splash = splash();
        // The pages come once the fade has run its 3 s on the host's clock.
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        ViewPager pager = (ViewPager) splash.findViewById(R.id.pager);
        // Three welcome pages, so index 2 below is the last one.
        assertEquals(3, pager.getAdapter().getCount());
        // Nothing is started while the welcome pages are showing.
        assertNull(opened(splash));
        // The splash records the screen width and height in shared preferences.
        assertTrue(SharedPrefsHelper.getInt(SharedPrefsHelper.getPreferences(splash), "SCREEN_WIDTH") > 0);
        assertTrue(SharedPrefsHelper.getInt(SharedPrefsHelper.getPreferences(splash), "SCREEN_HEIGHT") > 0);

        // Jumping without smooth scrolling, then idling, makes the last page current before the
        // click.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        pager.getChildAt(0).performClick();
        // A click on the last page opens the main screen and finishes the splash.
        assertEquals(MainActivity.class, opened(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunsGoFromTheSplashStraightToTheMainScreen() {
        // The first splash uses up the first run. A second splash skips the pages, so it has no
        // pager and goes straight to the main screen.
        splash();
        AppStarActivity second = splash();
        assertNull(second.findViewById(R.id.pager));
        assertEquals(MainActivity.class, opened(second));
    }

    @Test
    public void mainScreenEntriesOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Entries and screens are paired by index, and each click's intent is taken off the queue
        // before the next click.
        int[] entries = {R.id.tv_survey, R.id.tv_notification, R.id.tv_economy, R.id.tv_investment, R.id.tv_proposal, R.id.tv_login};
        Class<?>[] screens = {TodaySituationActivity.class, AnnouncementActivity.class, EconomyAndTradeActivity.class,
                InvestmentServicesActivity.class, SuggestionActivity.class, LoginActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i], opened(main));
        }
    }

    @Test
    public void loginEntryOpensTheInsideHomeWhileAutoLoginHolds() throws Exception {
        signIn("zhangwei", "swj123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With auto-login stored by signIn, the login entry skips the form and opens the inside
        // home.
        main.findViewById(R.id.tv_login).performClick();
        assertEquals(InsideSysMainActivity.class, opened(main));

        // Setting the refresh token's expiry 1000 ms in the past ends auto-login. The entry then
        // opens the form and clears the auto-login flag.
        TokenManager.saveToken("refreshTokenExpiresIn", String.valueOf(System.currentTimeMillis() - 1000));
        main.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class, opened(main));
        assertFalse(LoginHelper.InstanceHolder.getInstance().isAutoLoggedIn());
    }

    @Test
    public void rightPasswordStoresTheUserAndOpensTheInsideHome() throws Exception {
        assertEquals(InsideSysMainActivity.class, signIn("zhangwei", "swj123456"));
        // The password reaches the server exactly as typed.
        assertEquals("swj123456", server.received.get(0).get("password"));
        assertNotNull(TokenManager.getToken("token"));
        // A zero window shows the stored refresh-token expiry is still in the future.
        assertFalse(TokenManager.isExpired("refreshTokenExpiresIn", 0));
        assertEquals("张伟", AppContext.getInstance().getUserInfo().getRealName());
        assertTrue(LoginHelper.InstanceHolder.getInstance().isLoggedIn());
        // Permissions are stored in the background, so the test waits for all 19 rows of this
        // account.
        waitFor(() -> SQLite.select().from(PermissionsBean.class).queryList().size() == 19);

        // The next login screen suggests the account.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Typing a prefix offers the stored account. AutoCompleteTextView filters off the main
        // thread, hence the wait.
        account(next).setText("zh");
        waitFor(() -> account(next).getAdapter().getCount() == 1);
        assertEquals("zhangwei", ((AccountBean) account(next).getAdapter().getItem(0)).getAccountName());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStoresNothing() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        account(login).setText("zhangwei");
        password(login).setText("wrong");
        button(login).performClick();
        // The server's error text is shown as a toast. The login screen stays open and nothing is
        // saved.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名或密码错误", toast());
        assertFalse(login.isFinishing());
        assertNull(TokenManager.getToken("token"));
        assertTrue(SQLite.select().from(AccountBean.class).queryList().isEmpty());
        assertFalse(LoginHelper.InstanceHolder.getInstance().isLoggedIn());
    }

    @Test
    public void loginButtonWaitsForBothFieldsAndEmptyFieldsAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The button stays disabled until both fields hold text.
        assertFalse(button(login).isEnabled());
        account(login).setText("zhangwei");
        assertFalse(button(login).isEnabled());
        password(login).setText("x");
        assertTrue(button(login).isEnabled());

        // The keyboard's go action bypasses the disabled button, so the empty-field checks are
        // what refuse the submission.
        password(login).setText("");
        password(login).onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("请输入密码！", toast());
        // With both fields empty, the account message shows, so the account is checked before the
        // password.
        account(login).setText("");
        password(login).onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("请输入帐号！", toast());
        // Neither refusal sent any request.
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void passwordToggleShowsAndHidesThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = password(login);
        CheckBox toggle = (CheckBox) login.findViewById(R.id.cbox_pwd_state);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        toggle.performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        toggle.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void accountHistoryHoldsEachAccountOnce() throws Exception {
        // Two sign-ins with the same account and one with another must leave exactly two history
        // rows.
        signIn("zhangwei", "swj123456");
        signIn("zhangwei", "swj123456");
        signIn("lina", "swj654321");
        waitFor(() -> SQLite.select().from(AccountBean.class).queryList().size() == 2);
        // An extra 300 ms of looper time lets any late duplicate write land before the count is
        // taken again.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(2, SQLite.select().from(AccountBean.class).queryList().size());
    }

    @Test
    public void insideHomeEntriesOpenTheirModules() throws Exception {
        signIn("zhangwei", "swj123456");
        // The module entries check stored permissions, so the home opens only after all 19 rows
        // exist.
        waitFor(() -> SQLite.select().from(PermissionsBean.class).queryList().size() == 19);
        InsideSysMainActivity home = Robolectric.buildActivity(InsideSysMainActivity.class).setup().get();
        int[] entries = {R.id.tv_office, R.id.tv_investment, R.id.tv_sales, R.id.tv_street, R.id.tv_partybuilding, R.id.tv_usercenter};
        Class<?>[] modules = {OfficeActivity.class, InviteInvestmentActivity.class, Sales1Activity.class, StreetActivity.class,
                PartyBuildingActivity.class, UsercenterActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(modules[i], opened(home));
        }
    }

    @Test
    public void entryWithoutItsPermissionIsRefused() throws Exception {
        signIn("lina", "swj654321");
        // This account stores 6 permission rows, and the sales module is not among them.
        waitFor(() -> SQLite.select().from(PermissionsBean.class).queryList().size() == 6);
        InsideSysMainActivity home = Robolectric.buildActivity(InsideSysMainActivity.class).setup().get();
        home.findViewById(R.id.tv_sales).performClick();
        ShadowLooper.idleMainLooper();
        // A refused entry starts nothing; the refusal dialog shows permission_error formatted with
        // the module text.
        assertNull(opened(home));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.permission_error, "访问该模块的"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The same home still opens a module the account is allowed to use.
        home.findViewById(R.id.tv_investment).performClick();
        assertEquals(InviteInvestmentActivity.class, opened(home));
    }

    @Test
    public void messageEntryShowsTheUnreadCount() throws Exception {
        signIn("zhangwei", "swj123456");
        InsideSysMainActivity home = Robolectric.buildActivity(InsideSysMainActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.msg_tip) != null && home.findViewById(R.id.msg_tip).isShown());
        // The unread badge shows once its reply arrives, and that unread-count call is the last
        // request received.
        assertTrue(server.received.get(server.received.size() - 1).path.endsWith("notice-msg-unread-counts"));
    }

    @Test
    public void userCenterOpensWithTheSignedInUser() throws Exception {
        signIn("lina", "swj654321");
        Activity center = Robolectric.buildActivity(UsercenterActivity.class).setup().get();
        // The user center fills its name field from the signed-in user's info, which arrives
        // asynchronously, hence the wait.
        waitFor(() -> "李娜".equals(((TextView) center.findViewById(R.id.tv_username)).getText().toString()));
    }
}
