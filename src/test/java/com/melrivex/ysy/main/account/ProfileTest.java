/*
 * Drives the profile menu, the account detail screen and the about screen under Robolectric,
 * against the BackendServer that an AccountTest instance sets up, and reuses that class's start,
 * click and row helpers. Each test starts an activity, taps views by id, then checks which
 * activity was launched next, the text on screen, or the Users row on the server found by phone.
 * setUp must run AccountTest.setUp before it reads the server field. Tests that save data wait
 * with await until the screen shows the change, and only then read the server row.
 */
package com.melrivex.ysy.main.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.melrivex.ysy.Backend;
import com.melrivex.ysy.LoginHelper;
import com.melrivex.ysy.R;
import com.melrivex.ysy.chooseHeadPic.ChooseHeadPicActivity;
import com.melrivex.ysy.main.AboutActivity;
import com.melrivex.ysy.main.LoginActivity;
import com.melrivex.ysy.main.UserActivity;
import com.melrivex.ysy.main.UserDetailActivity;
import com.melrivex.ysy.main.magazine.BookmarkListActivity;
import com.melrivex.ysy.picselect.activity.AlbumActivity;
import com.melrivex.ysy.picselect.bean.ImageInfo;
import com.melrivex.ysy.util.PrefsUtils;
import com.melrivex.ysy.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import backend.BackendServer;

import static com.melrivex.ysy.Backend.await;
import static com.melrivex.ysy.main.account.AccountTest.click;
import static com.melrivex.ysy.main.account.AccountTest.row;
import static com.melrivex.ysy.main.account.AccountTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J7 the profile menu, J13 edit the profile and log out, J15 about. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Held as a field rather than extended, so its setUp, its server and its registerUser helper
     * are shared with this class.
     */
    final AccountTest accounts = new AccountTest();
    BackendServer server;

    @Before
    public void setUp() {
        accounts.setUp();
        // Read only after accounts.setUp(), because that call is what fills accounts.server.
        server = accounts.server;
    }

    /**
     * Turns the launched intent's component into a Class so tests can compare it with an activity
     * class; a name that does not load becomes an AssertionError, so the test fails instead of
     * needing a checked exception.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The cast is unchecked: the id must belong to a TextView, or the test fails with a
     * ClassCastException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileMenuOpensLoginUntilLoggedInThenTheAccountScreens() throws Exception {
        // While nobody is logged in, the menu shows the login prompt and the bookmark row leads to
        // LoginActivity instead of the bookmark list.
        UserActivity guest = start(UserActivity.class, null);
        assertEquals("点击登录", text(guest, R.id.cur_user));
        click(guest, R.id.my_bookmark_layout);
        assertEquals(LoginActivity.class, classOf(shadowOf(guest).getNextStartedActivity()));

        // A new UserActivity is started after login because the guest instance still shows its old
        // state; the new one shows the farmer account's name.
        LoginHelper.login(Backend.FARMER_TOKEN);
        UserActivity user = start(UserActivity.class, null);
        assertEquals("张伟", text(user, R.id.cur_user));
        click(user, R.id.account_layout);
        assertEquals(UserDetailActivity.class, classOf(shadowOf(user).getNextStartedActivity()));
        click(user, R.id.my_bookmark_layout);
        assertEquals(BookmarkListActivity.class, classOf(shadowOf(user).getNextStartedActivity()));
        click(user, R.id.about_layout);
        assertEquals(AboutActivity.class, classOf(shadowOf(user).getNextStartedActivity()));
        // The left action-bar button closes the menu by finishing the activity.
        click(user, R.id.actionbar_left_btn);
        assertEquals(true, user.isFinishing());

        AboutActivity about = start(AboutActivity.class, null);
        assertEquals("v1.0", text(about, R.id.version_tv));
    }

    @Test
    public void editNicknameAndSexThenLogOut() {
        // A fresh phone gives this test a Users row that no other test touches; the phone also
        // serves as the user name until it is edited.
        String phone = AccountTest.newPhone();
        UserSession.saveLogin(accounts.registerUser(phone));
        UserDetailActivity detail = start(UserDetailActivity.class, null);
        assertEquals(phone, text(detail, R.id.username));

        click(detail, R.id.username_layout);
        // The name dialog opens filled with the current name; the left button confirms the new
        // text.
        Dialog input = ShadowDialog.getLatestDialog();
        assertEquals(phone, ((TextView) input.findViewById(R.id.dialog_content)).getText().toString());
        ((TextView) input.findViewById(R.id.dialog_content)).setText("老王");
        input.findViewById(R.id.dialog_left_btn).performClick();
        // Waiting for the screen first means the row lookup below runs after the save has reached
        // the server.
        await("name saved", () -> "老王".equals(text(detail, R.id.username)));
        assertEquals("老王", row(server, "Users", "UserPhone", phone).get("UserName").getAsString());

        click(detail, R.id.sex_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.female).performClick();
        await("sex saved", () -> "女".equals(text(detail, R.id.sex)));
        // Picking female shows 女 on screen and is stored on the server as UserSex 0.
        assertEquals(0, row(server, "Users", "UserPhone", phone).get("UserSex").getAsInt());

        click(detail, R.id.account_logout_btn);
        // The session is cleared at once, but the activity is only checked after the main looper
        // idles, because the finish runs as a posted step.
        assertFalse(UserSession.isLoggedIn());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(true, detail.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void headPictureIsPickedCutAndSaved() throws Exception {
        String phone = AccountTest.newPhone();
        UserSession.saveLogin(accounts.registerUser(phone));
        UserDetailActivity detail = start(UserDetailActivity.class, null);
        // Tapping the head picture row shows a picker in the row, and its add_item_btn launches
        // AlbumActivity with the chooseHeadPic action.
        click(detail, R.id.head_pic_layout);
        click(detail, R.id.add_item_btn); // "选取照片" of the picker the row now shows
        Intent album = shadowOf(detail).getNextStartedActivity();
        assertEquals(AlbumActivity.class, classOf(album));
        assertEquals("com.melrivex.ysy.chooseHeadPic", album.getStringExtra("action"));

        // A real 640x480 PNG (image type 1 is TYPE_INT_RGB) gives the cut screen something to
        // decode. Instead of going through the album, the test starts ChooseHeadPicActivity
        // directly with the selectImgList extra the album would pass.
        File picture = new File(detail.getCacheDir(), "picked.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(640, 480, 1), "png", picture);
        ArrayList<ImageInfo> picked = new ArrayList<>();
        picked.add(new ImageInfo(picture.getPath()));
        ChooseHeadPicActivity choose = start(ChooseHeadPicActivity.class,
                new Intent().putParcelableArrayListExtra("selectImgList", picked));
        assertNotNull(((android.widget.ImageView) choose.findViewById(R.id.head_pic_iv)).getDrawable());
        click(choose, R.id.actionbar_right_btn);
        // The save is complete once the HeadImg preference is no longer empty; that same name must
        // then appear in the Users row and in the server's file store.
        await("head picture saved", () -> !PrefsUtils.getString2("HeadImg").isEmpty());
        String name = row(server, "Users", "UserPhone", phone).get("HeadImg").getAsString();
        assertEquals(name, PrefsUtils.getString2("HeadImg"));
        assertNotNull(server.file(name));
        assertEquals(true, choose.isFinishing());
    }
}
