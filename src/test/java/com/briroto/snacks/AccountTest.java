/*
 * Robolectric tests that drive the account screens end to end: SMS registration, logging in and
 * out, WeChat and QQ sign-in, password reset and change, name, phone and avatar changes, the user
 * tab's counts and links, cache clearing, and widgets built in code. Each test opens activities,
 * taps and types in them, and checks toasts, texts and the intents they start. Login state is read
 * from SaveDataHepler under "login" and "userInfo", and server state comes from calls to the app's
 * API. Phone numbers come from a static counter, so each call in a run gets a fresh one.
 */
package com.briroto.snacks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.request.*;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.net.response.UserInfoResponse;
import com.briroto.snacks.ui.activity.*;
import com.briroto.snacks.widget.ClearEditText;
import com.briroto.snacks.widget.CustomEditext;
import com.briroto.snacks.widget.OrderClearEditText;
import com.briroto.snacks.widget.TimerCount;
import com.briroto.snacks.widget.UserDialog;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.*;

public class AccountTest extends ShopTest {
    /**
     * Shared by every test in the run; mobile() increments it before use, so numbers never repeat
     * within a run.
     */
    private static int seq;

    /**
     * Runs after each test, so a social account set with setTestAccount in one test is gone before
     * the next one starts.
     */
    @After
    public void forgetTheSocialAccount() {
        UMShareAPI.clearTestAccount();
    }

    @Test
    public void registersWithAnSmsCode() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.right_layout);
        RegisterActivity register = open(RegisterActivity.class, started(login, RegisterActivity.class));
        String mobile = mobile();
        // With no number typed, tapping for a code only shows a toast, which is checked at once
        // rather than waited for.
        tap(register, R.id.textView_getcode);
        assertEquals("手机号不能为空", toast());
        type(register, R.id.editText_tel, mobile);
        type(register, R.id.editText_password, "secret1");
        tap(register, R.id.textView_getcode);
        waitToast("发送短信成功");
        type(register, R.id.editText_erification_code, "1");
        tap(register, R.id.textView_complete_register);
        // The server rejects a wrong code, and its message reaches the toast prefixed with
        // "error:".
        waitToast("error:验证码错误");
        // Advances the main looper's clock by 60 seconds before asking again. The test expects the
        // second code request to be accepted only after this wait.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        tap(register, R.id.textView_getcode);
        waitToast("发送短信成功");
        // server.lastCode returns the code just sent to that number, so the correct code is typed
        // this time.
        type(register, R.id.editText_erification_code, server.lastCode(mobile));
        tap(register, R.id.textView_complete_register);
        waitFor(register::isFinishing);
        assertEquals("注册成功", toast());
        // The registered mobile is checked through the API's user info, not through anything shown
        // on screen.
        assertEquals(mobile, info(saved()).getMobile());
    }

    @Test
    public void logsInAndIsRememberedOnTheNextVisit() throws Exception {
        String mobile = account();
        // Clears the saved login, so the menu opens logged out even though the account exists.
        SaveDataHepler.getInstance().setObject("login", null);
        MenuActivity menu = userTab(null);
        assertEquals("请登录", text(menu, R.id.textView_nickname));
        tap(menu, R.id.textView_nickname);
        LoginActivity login = open(LoginActivity.class, started(menu, LoginActivity.class));
        tap(login, R.id.btn_login);
        assertEquals("用户名不能为空", toast());
        type(login, R.id.edit_username, mobile);
        tap(login, R.id.btn_login);
        assertEquals("密码不能为空", toast());
        type(login, R.id.edit_pwd, "wrong11");
        tap(login, R.id.btn_login);
        waitToast("error:密码错误");
        type(login, R.id.edit_pwd, "secret1");
        tap(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        // The menu updates after the login screen finishes, so this waits instead of checking at
        // once.
        waitFor(() -> mobile.equals(text(menu, R.id.textView_nickname)));

        // logged out, the login screen shows the name and password last used
        tap(settings(menu), R.id.btn_logout);
        // Confirms the logout prompt that the settings button opens.
        confirmDialog();
        tap(menu, R.id.textView_nickname);
        LoginActivity again = open(LoginActivity.class, started(menu, LoginActivity.class));
        // After logout, the login form is prefilled with the username and password used last.
        assertEquals(mobile, text(again, R.id.edit_username));
        assertEquals("secret1", text(again, R.id.edit_pwd));
    }

    @Test
    public void signsInThroughWeChatOrQqOnlyWithAnAccount() throws Exception {
        // With no social test account set, a tap on QQ leaves the screen open and saves no login.
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.img_qq);
        assertFalse(login.isFinishing());
        assertNull(saved());

        // The id is built from a fresh mobile, so each sign-in creates its own user; the name
        // given here is later read back from user info.
        UMShareAPI.setTestAccount("wx" + mobile(), "微信用户", "", "女");
        tap(login, R.id.img_weixin);
        waitFor(login::isFinishing);
        // Must match exactly; this toast's text differs by one character from the password
        // login's.
        assertEquals("登陆成功", toast());
        assertEquals("微信用户", info(saved()).getUser_name());

        UMShareAPI.setTestAccount("qq" + mobile(), "QQ用户", "", "男");
        LoginActivity qq = open(LoginActivity.class, null);
        tap(qq, R.id.img_qq);
        waitFor(qq::isFinishing);
        assertEquals("QQ用户", info(saved()).getUser_name());
    }

    @Test
    public void resetsAForgottenPasswordThatThenLogsIn() throws Exception {
        String mobile = account();
        // Logs out locally so that the forgot-password link is reachable from a clean login
        // screen.
        SaveDataHepler.getInstance().setObject("login", null);
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.tv_forget_pwd);
        // The forgot-password link opens the same RegisterActivity used for registration; here,
        // finishing with a valid code sets a new password.
        RegisterActivity forget = open(RegisterActivity.class, started(login, RegisterActivity.class));
        type(forget, R.id.editText_tel, mobile);
        tap(forget, R.id.textView_getcode);
        waitToast("发送短信成功");
        type(forget, R.id.editText_erification_code, server.lastCode(mobile));
        type(forget, R.id.editText_password, "newpass1");
        tap(forget, R.id.textView_complete_register);
        waitFor(forget::isFinishing);
        assertEquals("密码重新设置成功", toast());

        // The first login activity is still open underneath, so the new password is typed into it.
        type(login, R.id.edit_username, mobile);
        type(login, R.id.edit_pwd, "newpass1");
        tap(login, R.id.btn_login);
        waitFor(login::isFinishing);
    }

    @Test
    public void theUserTabShowsTheAccountAndOpensItsPages() throws Exception {
        String mobile = account();
        LoginResponse login = saved();
        // Arranged through the API before the menu opens, so its first load shows one unpaid order
        // and one cart entry.
        addCart(login, "1", "2");
        order(login);
        addCart(login, "1", "3");

        MenuActivity menu = userTab(mobile);
        waitFor(() -> "3".equals(text(menu, R.id.tv_cart_counts)));
        // The default nickname is 用户 followed by the mobile from index 7 on. For 15808080001, that
        // is the last four digits, 0001.
        assertEquals("用户" + mobile.substring(7), text(menu, R.id.tv_nickname));
        assertEquals("1", text(menu, R.id.tv_daifukuan_count));
        // With no coupons, the count badge is hidden instead of showing zero.
        assertEquals(View.GONE, menu.findViewById(R.id.textView_coupon_count).getVisibility());
        assertEquals("1", text(menu, R.id.tv_cart_count));
        assertEquals("400-800-1234", text(menu, R.id.tv_phone));

        // Each order entry starts OrderListActivity with order_status set to its index as a
        // string: the first sends "0", the second "1", and so on.
        int[] tabs = {R.id.relativeLayout_order, R.id.lin_await_pay, R.id.lin_await_ship, R.id.lin_await_comment};
        for (int i = 0; i < tabs.length; i++) {
            tap(menu, tabs[i]);
            assertEquals("" + i, started(menu, OrderListActivity.class).getStringExtra("order_status"));
        }
        int[] links = {R.id.relativeLayout_coupon, R.id.relativeLayout_consignee_address, R.id.relativeLayout_shopping_cart,
                R.id.right_layout, R.id.left_layout, R.id.relativeLayout_about};
        // links and pages are parallel arrays; tapping links[i] must start pages[i].
        Class<?>[] pages = {UserCouponActivity.class, AddressListActivity.class, ShopCartActivity.class,
                PersonalMessageCenterActivity.class, SettingActivity.class, AboutActivity.class};
        // Only the last intent, the one for AboutActivity, is kept and used to open that page.
        Intent intent = null;
        for (int i = 0; i < links.length; i++) {
            tap(menu, links[i]);
            intent = started(menu, pages[i]);
        }
        assertEquals("版本号：1.0", text(open(AboutActivity.class, intent), R.id.tv_version));
    }

    @Test
    public void changesTheName() throws Exception {
        MenuActivity menu = userTab(account());
        tap(menu, R.id.relativeLayout_modify_nick);
        Intent intent = started(menu, ModifyNameActivity.class);
        ModifyNameActivity modify = open(ModifyNameActivity.class, intent);
        tap(modify, R.id.btn_modify);
        // An empty name is refused on the screen, before any request is made.
        assertEquals("用户名为空!", toast());
        type(modify, R.id.editext_name, "零食达人");
        tap(modify, R.id.btn_modify);
        waitFor(modify::isFinishing);
        assertEquals("设置用户名成功", toast());
        // Robolectric does not pass results between activities by itself, so the modify screen's
        // result code is handed back to the menu by hand, after which the menu shows the new name.
        Shadows.shadowOf(menu).receiveResult(intent, Shadows.shadowOf(modify).getResultCode(), null);
        waitFor(() -> "零食达人".equals(text(menu, R.id.tv_nickname)));
    }

    @Test
    public void changesThePasswordAskingTheOldOneOnlyWhenThereIsOne() throws Exception {
        String mobile = account();
        SettingActivity settings = settings(userTab(mobile));
        tap(settings, R.id.rel_modify_pwd);
        ModifyPwdActivity pwd = open(ModifyPwdActivity.class, started(settings, ModifyPwdActivity.class));
        type(pwd, R.id.editText_new_pwd, "newpass1");
        type(pwd, R.id.editText_password, "newpass1");
        tap(pwd, R.id.submit_btn);
        // The old password is required because this account was registered with one.
        assertEquals("原始密码不能为空", toast());
        type(pwd, R.id.editText_old_pwd, "wrong11");
        tap(pwd, R.id.submit_btn);
        waitToast("error:原密码错误");
        type(pwd, R.id.editText_old_pwd, "secret1");
        tap(pwd, R.id.submit_btn);
        waitFor(pwd::isFinishing);
        assertEquals("修改成功", toast());
        // Logging in through the API with the new password shows the change reached the server.
        LoginRequest request = new LoginRequest();
        request.setUser_name(mobile);
        request.setPassword("newpass1");
        call(api().getLogin(request));

        // A WeChat sign-in creates an account without a password, so its form hides the
        // old-password row, and submitting needs only the new one.
        ThirdLoginRequest third = new ThirdLoginRequest();
        third.setKeyid("wx" + mobile());
        LoginResponse login = call(api().thirdLogin(third));
        SaveDataHepler.getInstance().setObject("login", login);
        SaveDataHepler.getInstance().setObject("userInfo", info(login));
        ModifyPwdActivity first = open(ModifyPwdActivity.class, null);
        assertEquals(View.GONE, first.findViewById(R.id.lin_old_pwd).getVisibility());
        type(first, R.id.editText_new_pwd, "newpass1");
        type(first, R.id.editText_password, "newpass1");
        tap(first, R.id.submit_btn);
        waitFor(first::isFinishing);
        // The server now reports the account as having a password, with is_password "1".
        assertEquals("1", info(login).getIs_password());
    }

    @Test
    public void changesThePhoneFromTheSettings() throws Exception {
        MenuActivity menu = userTab(account());
        SettingActivity settings = settings(menu);
        tap(settings, R.id.rel_modify_phone);
        RegisterActivity phone = open(RegisterActivity.class, started(settings, RegisterActivity.class));
        // In phone-change mode, the password row of RegisterActivity is hidden.
        assertEquals(View.GONE, phone.findViewById(R.id.lin_pwd).getVisibility());
        String other = mobile();
        type(phone, R.id.editText_tel, other);
        tap(phone, R.id.textView_getcode);
        waitToast("发送短信成功");
        type(phone, R.id.editText_erification_code, server.lastCode(other));
        tap(phone, R.id.textView_complete_register);
        waitFor(phone::isFinishing);
        assertEquals("修改手机号成功", toast());
        // The menu shows the account's phone as its nickname, so the new number appears there.
        waitFor(() -> other.equals(text(menu, R.id.textView_nickname)));
    }

    @Test
    public void changesTheAvatarWithAPictureFromTheGallery() throws Exception {
        MenuActivity menu = userTab(account());
        ImageView head = (ImageView) menu.findViewById(R.id.imageView_head);
        // Before any upload, the head image is not a Glide bitmap drawable.
        assertFalse(head.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        tap(menu, R.id.imageView_head);
        // Tapping the head opens a popup, and its upload entry starts the picker intent answered
        // below.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView(), R.id.upload);
        Intent pick = Shadows.shadowOf(menu).getNextStartedActivity();
        File picture = new File(menu.getCacheDir(), "picture.png");
        // A real 40x30 PNG is written to the cache, so the picked uri points at a readable image.
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Shadows.shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = started(menu, CropActivity.class);
        // The picked picture's uri goes on to the crop screen as the sourceUri extra.
        assertEquals(Uri.fromFile(picture), crop.getParcelableExtra("sourceUri"));
        tap(open(CropActivity.class, crop), R.id.right_layout);
        waitToast("头像修改成功");
        String avatar = info(saved()).getAvatar();
        assertTrue(avatar, avatar.startsWith(HttpMethods.BASE_URL + "avatar/"));
        // The new avatar is loaded asynchronously, so this waits for the Glide drawable.
        waitFor(() -> head.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
    }

    @Test
    public void clearsTheCacheAndLogsOut() throws Exception {
        MenuActivity menu = userTab(account());
        SettingActivity settings = settings(menu);
        // Writes exactly 2048 bytes, so the reported size is predictable.
        FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "cached"));
        out.write(new byte[2048]);
        out.close();
        tap(settings, R.id.rel_clear_cache);
        // 2048 bytes are shown as 2.00KB, that is, 2048 / 1024 with two decimals.
        assertEquals("当前缓存为2.00KB", text(dialog(), R.id.dialog_message));
        confirmDialog();
        assertEquals("清除成功", toast());
        // With the cache empty, a second tap only shows a toast and opens no dialog.
        tap(settings, R.id.rel_clear_cache);
        assertEquals("暂无缓存", toast());

        tap(settings, R.id.btn_logout);
        confirmDialog();
        assertTrue(settings.isFinishing());
        // Logout removes both saved keys, finishes settings, and sets the menu back to its
        // logged-out text.
        assertNull(saved());
        assertNull(SaveDataHepler.getInstance().getUserInfo("userInfo"));
        assertEquals("请登录", text(menu, R.id.textView_nickname));
    }

    @Test
    public void aDialogButtonWithNoListenerClosesTheDialog() throws Exception {
        MenuActivity menu = open(MenuActivity.class, null);
        // Only a title and a positive button are set, so the message is hidden and the negative
        // label stays null.
        UserDialog dialog = new UserDialog.Builder(menu).setTitle("确定吗？").setPositiveButton(R.string.confirm, null).create();
        dialog.show();
        confirmDialog();
        assertFalse(dialog.isShowing());
        dialog.show();
        // Never configured, yet it still closes the dialog through the fallback dismiss in bind.
        tap(dialog(), R.id.dialog_negative); // never set
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fieldsAndTheCodeTimerMadeInCodeWork() throws Exception {
        MenuActivity menu = open(MenuActivity.class, null);
        // The widgets are built in code rather than inflated, and SetTip has to put each string
        // into the inner editText's hint.
        OrderClearEditText remarks = new OrderClearEditText(menu);
        remarks.SetTip(R.string.username_hint);
        ClearEditText phone = new ClearEditText(menu);
        phone.SetTip(R.string.hint_username);
        CustomEditext name = new CustomEditext(menu);
        name.SetTip(R.string.username_hint);
        assertEquals("请输入", remarks.editText.getHint().toString());
        assertEquals("请输入手机号", phone.editText.getHint().toString());
        assertEquals("请输入", name.editText.getHint().toString());

        // Idles for 3 seconds past a 2-second timer with 1-second ticks, so every tick and the
        // finish run; the test passes if none of them throws.
        new TimerCount(2000, 1000).start();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String mobile() {
        // 1580808 plus a counter padded to four digits; for example, seq 12 gives 15808080012,
        // eleven digits.
        return String.format("1580808%04d", ++seq);
    }

    /** A new account, logged in. */
    private static String account() {
        String mobile = mobile();
        loggedIn(mobile);
        return mobile;
    }

    /**
     * Null when nobody is logged in, as the QQ and logout checks assert.
     */
    private static LoginResponse saved() {
        return SaveDataHepler.getInstance().getLoginInfo("login");
    }

    /** The menu on its user tab; when a mobile is given, once it shows that account. */
    private static MenuActivity userTab(String mobile) throws Exception {
        MenuActivity menu = open(MenuActivity.class, null);
        tap(menu, R.id.layout_user);
        if (mobile != null) {
            waitFor(() -> mobile.equals(text(menu, R.id.textView_nickname)));
        }
        return menu;
    }

    private static SettingActivity settings(MenuActivity menu) throws Exception {
        // Reaches settings through the menu's left title button, as a user would.
        tap(menu, R.id.left_layout);
        return open(SettingActivity.class, started(menu, SettingActivity.class));
    }

    private static UserInfoResponse info(LoginResponse login) {
        // Fetches user info from the server for that login, so assertions see server state rather
        // than saved fields.
        return call(api().getUserInfo(login));
    }
}
