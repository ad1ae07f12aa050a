/*
 * Tests login, registration, password reset and password change against a BackendServer started
 * fresh before each test, with the session cleared each time. The helpers fill text fields and
 * click by id. code() reads the SMS code that the server stored in its SmsCodes table, keyed by
 * phone and type. UserApi calls report through Backend.Reply. Outcomes are checked through
 * UserSession, the per-user SQLite tables, server rows, toasts and whether the activity is
 * finishing.
 */
package com.melrivex.ysy.main.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melrivex.ysy.Backend;
import com.melrivex.ysy.R;
import com.melrivex.ysy.dao.SqliteDAO;
import com.melrivex.ysy.main.ChangePasswordActivity;
import com.melrivex.ysy.main.FindPasswordActivity;
import com.melrivex.ysy.main.LoginActivity;
import com.melrivex.ysy.main.RegisterActivity;
import com.melrivex.ysy.main.api.UserApi;
import com.melrivex.ysy.util.CommonDbHelper;
import com.melrivex.ysy.util.UserSession;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import backend.BackendServer;

import static com.melrivex.ysy.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8 / J9 log in, J10 register, J11 / J12 reset and change the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        // Clearing the session means each test starts logged out, whatever an earlier test saved.
        UserSession.clearSession();
    }

    /**
     * The intent may be null; the tests pass null to start a screen in its default mode.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String newPhone() {
        // "137" is followed by eight zero-padded digits: nextInt gives 0 to 99999999, so 42
        // becomes "13700000042". The random draw makes a repeat of a number already on the server
        // unlikely.
        return String.format("137%08d", new Random().nextInt(100000000));
    }

    /** The SMS code the stand-in "sent" to the phone for the type. */
    String code(String phone, String type) {
        // Waits for the row to appear, then reads it again. codeRow returns a copy each time.
        await("code sent", () -> codeRow(phone, type) != null);
        return codeRow(phone, type).get("Code").getAsString();
    }

    private JsonObject codeRow(String phone, String type) {
        // The key is phone/type, e.g. "13912340002/l". row() builds the same form from a row's
        // Phone and Type columns.
        return row(server, "SmsCodes", "Phone", phone + "/" + type);
    }

    /** A copy of the first row of a stand-in table whose column (or column/Type) holds the value. */
    static JsonObject row(BackendServer server, String table, String column, String value) {
        // The table is iterated while holding the server's monitor. Only a deep copy leaves the
        // block, so callers never read a live row.
        synchronized (server) {
            for (com.google.gson.JsonElement e : server.table(table)) {
                JsonObject row = e.getAsJsonObject();
                // Rows without a Type column match the plain value. This is how the Users lookup
                // by UserPhone works.
                String key = row.get(column).getAsString() + (row.has("Type") ? "/" + row.get("Type").getAsString() : "");
                if (value.equals(key)) {
                    return row.deepCopy();
                }
            }
        }
        return null;
    }

    /** A new account registered on the stand-in; the reply's user. */
    JSONObject registerUser(String phone) {
        // This reply is never awaited. The code is read from the server's table instead.
        UserApi.sendPhoneCode(phone, "r", new Backend.Reply());
        Backend.Reply reply = new Backend.Reply();
        UserApi.registerByPhone(phone, code(phone, "r"), reply);
        // optJSONObject gives null when the reply has no "Object" entry.
        return reply.await().json.optJSONObject("Object");
    }

    /** Lets delayed posts run: true once the activity is finishing. */
    static boolean later(Activity a) {
        // Each call advances the looper by 100 ms. Inside await, this lets delayed finishes run
        // between polls.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return a.isFinishing();
    }

    static boolean userTablesExist(long uid) {
        // User tables carry the uid as a suffix, and only FishDiagnosis_ALL_<uid> is checked.
        return CommonDbHelper.tableExists(SqliteDAO.getInstance().getRDb(), "FishDiagnosis_ALL_" + uid);
    }

    @Test
    public void loginWithAccountAndPasswordSavesTheSessionAndCreatesTheUserTables() {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.acc_et, "zhangwei");
        type(login, R.id.pwd_et, "123456");
        click(login, R.id.login_btn);
        await("logged in", login::isFinishing);
        // The account zhangwei must map to user 10001 and the farmer token on the server.
        assertEquals(10001, UserSession.getUserId());
        assertEquals(Backend.FARMER_TOKEN, UserSession.getTokenId());
        assertTrue(userTablesExist(10001));
    }

    @Test
    public void loginWithMobileAndSmsCode() {
        LoginActivity login = start(LoginActivity.class, null);
        // Switches to SMS login. From here pwd_et takes the code instead of a password.
        click(login, R.id.switch_login_tv);
        type(login, R.id.acc_et, "13912340002");
        click(login, R.id.mobile_login_get_code_tv);
        String code = code("13912340002", "l");
        // Waits until the code button shows its countdown text, which proves the request was
        // accepted.
        await("countdown", () -> ((TextView) login.findViewById(R.id.mobile_login_get_code_tv)).getText().toString().contains("秒"));
        type(login, R.id.pwd_et, code);
        click(login, R.id.login_btn);
        await("logged in", login::isFinishing);
        assertEquals(10002, UserSession.getUserId());
        assertTrue(UserSession.isCompanyAccount());
    }

    @Test
    public void wrongPasswordOrCodeIsRefusedWithTheServersMessage() {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.acc_et, "zhangwei");
        type(login, R.id.pwd_et, "654321");
        click(login, R.id.login_btn);
        // The login button turning enabled again marks the end of the refused attempt.
        await("refused", () -> login.findViewById(R.id.login_btn).isEnabled());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        click(login, R.id.switch_login_tv);
        type(login, R.id.acc_et, "13812340001");
        click(login, R.id.mobile_login_get_code_tv);
        String sent = code("13812340001", "l");
        // Picks whichever of the two values differs from the sent code, so the code is always
        // wrong.
        type(login, R.id.pwd_et, sent.equals("000000") ? "111111" : "000000");
        click(login, R.id.login_btn);
        await("refused", () -> login.findViewById(R.id.login_btn).isEnabled());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerLogsTheNewUserInWithItsTables() {
        String phone = newPhone();
        RegisterActivity register = start(RegisterActivity.class, null);
        type(register, R.id.mobile_et, phone);
        click(register, R.id.register_get_code_tv);
        type(register, R.id.code_et, code(phone, "r"));
        click(register, R.id.register_btn);
        await("registered", register::isFinishing);
        long uid = UserSession.getUserId();
        // The server's Users row for this phone must hold the same id that the session saved.
        assertEquals(String.valueOf(uid), row(server, "Users", "UserPhone", phone).get("UserID").getAsString());
        assertTrue(userTablesExist(uid));
    }

    @Test
    public void resetThePasswordByPhoneThenChangeItLoggedIn() throws Exception {
        String phone = newPhone();
        // The account is created through the API, not the screen, so this test covers only reset
        // and change.
        JSONObject user = registerUser(phone);

        FindPasswordActivity find = start(FindPasswordActivity.class, null);
        type(find, R.id.mobile_et, phone);
        click(find, R.id.get_code_tv);
        // Type "e" selects the reset code, which is separate from the "r" code used at
        // registration.
        type(find, R.id.code_et, code(phone, "e"));
        click(find, R.id.next_btn);
        await("verified", find::isFinishing);
        Intent next = shadowOf(find).getNextStartedActivity();
        // Mode 1 is what the reset path hands to ChangePasswordActivity; the next screen is
        // started with this same intent.
        assertEquals(1, next.getIntExtra("mode", 0));

        ChangePasswordActivity reset = start(ChangePasswordActivity.class, next);
        type(reset, R.id.new_pwd_et, "fish&2024");
        type(reset, R.id.confirm_new_pwd_et, "fish&2024");
        click(reset, R.id.finish_btn);
        await("reset", () -> later(reset));
        Backend.Reply login = new Backend.Reply();
        UserApi.login(phone, "fish&2024", login);
        assertTrue(login.await().json.optBoolean("Successed"));

        // J12 change, logged in: the session ends and the app is told
        UserSession.saveLogin(user);
        // A one-element array lets the anonymous receiver set a flag that the test reads
        // afterwards.
        boolean[] loggedOut = {false};
        android.support.v4.content.LocalBroadcastManager.getInstance(reset).registerReceiver(
                new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(android.content.Context c, Intent i) {
                        loggedOut[0] = true;
                    }
                }, new android.content.IntentFilter("com.melrivex.ysy.loggedOut"));
        // With a null intent the screen runs in its logged-in mode and asks for the old password.
        ChangePasswordActivity change = start(ChangePasswordActivity.class, null);
        type(change, R.id.old_pwd_et, "fish&2024");
        type(change, R.id.new_pwd_et, "carp2025");
        type(change, R.id.confirm_new_pwd_et, "carp2025");
        click(change, R.id.finish_btn);
        await("changed", () -> later(change));
        // A successful change must clear the session and broadcast the logged-out action.
        assertFalse(UserSession.isLoggedIn());
        assertTrue(loggedOut[0]);
        Backend.Reply again = new Backend.Reply();
        UserApi.login(phone, "carp2025", again);
        assertTrue(again.await().json.optBoolean("Successed"));
    }

    @Test
    public void resetScreenReopenedAfterTheCodeWasSentHandsOnTheVerifiedPhone() {
        String phone = newPhone();
        registerUser(phone);
        FindPasswordActivity first = start(FindPasswordActivity.class, null);
        type(first, R.id.mobile_et, phone);
        click(first, R.id.get_code_tv);
        String code = code(phone, "e");
        // The first screen is closed right after the code has been sent.
        click(first, R.id.close_btn);

        // The new screen never asks for a code. The code sent earlier must still verify, and the
        // phone must be passed on as the "no" extra.
        FindPasswordActivity find = start(FindPasswordActivity.class, null);
        type(find, R.id.mobile_et, phone);
        type(find, R.id.code_et, code);
        click(find, R.id.next_btn);
        await("verified", find::isFinishing);
        assertEquals(phone, shadowOf(find).getNextStartedActivity().getStringExtra("no"));
    }
}
