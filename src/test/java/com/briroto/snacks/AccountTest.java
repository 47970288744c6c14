package com.briroto.snacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.net.ApiService;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResult;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.request.*;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.net.response.UserInfoResponse;
import com.briroto.snacks.ui.activity.*;
import com.briroto.snacks.widget.ClearEditText;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.*;

public class AccountTest extends ShopTest {
    private static int seq;
    private final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void tearDown() {
        UMShareAPI.clearTestAccount();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : built) {
            c.destroy();
        }
    }

    @Test
    public void registersWithAnSmsCode() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.right_layout);
        RegisterActivity register = open(RegisterActivity.class, started(login, RegisterActivity.class));
        String mobile = mobile();
        click(register, R.id.textView_getcode);
        assertEquals("手机号不能为空", toast());
        type(register, R.id.editText_tel, mobile);
        type(register, R.id.editText_password, "secret1");
        click(register, R.id.textView_getcode);
        waitToast("发送短信成功");
        type(register, R.id.editText_erification_code, "1");
        click(register, R.id.textView_complete_register);
        waitToast("error:验证码错误");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        click(register, R.id.textView_getcode);
        waitToast("发送短信成功");
        type(register, R.id.editText_erification_code, server.lastCode(mobile));
        click(register, R.id.textView_complete_register);
        waitFor(register::isFinishing);
        assertEquals("注册成功", toast());
        assertEquals(mobile, info(saved()).getMobile());
    }

    @Test
    public void logsInAndIsRememberedOnTheNextVisit() throws Exception {
        String mobile = account();
        SaveDataHepler.getInstance().setObject("login", null);
        MenuActivity menu = userTab(null);
        assertEquals("请登录", text(menu, R.id.textView_nickname));
        click(menu, R.id.textView_nickname);
        LoginActivity login = open(LoginActivity.class, started(menu, LoginActivity.class));
        click(login, R.id.btn_login);
        assertEquals("用户名不能为空", toast());
        type(login, R.id.edit_username, mobile);
        click(login, R.id.btn_login);
        assertEquals("密码不能为空", toast());
        type(login, R.id.edit_pwd, "wrong11");
        click(login, R.id.btn_login);
        waitToast("error:密码错误");
        type(login, R.id.edit_pwd, "secret1");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        waitFor(() -> mobile.equals(text(menu, R.id.textView_nickname)));

        LoginActivity again = open(LoginActivity.class, null);
        assertEquals(mobile, text(again, R.id.edit_username));
        assertEquals("secret1", text(again, R.id.edit_pwd));
    }

    @Test
    public void signsInThroughWeChatOrQqOnlyWithAnAccount() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.img_qq);
        assertFalse(login.isFinishing());
        assertNull(saved());

        UMShareAPI.setTestAccount("wx" + mobile(), "微信用户", "", "女");
        click(login, R.id.img_weixin);
        waitFor(login::isFinishing);
        assertEquals("登陆成功", toast());
        assertEquals("微信用户", info(saved()).getUser_name());

        UMShareAPI.setTestAccount("qq" + mobile(), "QQ用户", "", "男");
        LoginActivity qq = open(LoginActivity.class, null);
        click(qq, R.id.img_qq);
        waitFor(qq::isFinishing);
        assertEquals("QQ用户", info(saved()).getUser_name());
    }

    @Test
    public void resetsAForgottenPasswordThatThenLogsIn() throws Exception {
        String mobile = account();
        SaveDataHepler.getInstance().setObject("login", null);
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_forget_pwd);
        RegisterActivity forget = open(RegisterActivity.class, started(login, RegisterActivity.class));
        type(forget, R.id.editText_tel, mobile);
        click(forget, R.id.textView_getcode);
        waitToast("发送短信成功");
        type(forget, R.id.editText_erification_code, server.lastCode(mobile));
        type(forget, R.id.editText_password, "newpass1");
        click(forget, R.id.textView_complete_register);
        waitFor(forget::isFinishing);
        assertEquals("密码重新设置成功", toast());

        type(login, R.id.edit_username, mobile);
        type(login, R.id.edit_pwd, "newpass1");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
    }

    @Test
    public void theUserTabShowsTheAccountAndOpensItsPages() throws Exception {
        String mobile = account();
        LoginResponse login = saved();
        addToCart(login, "2");
        AddAressRequest address = new AddAressRequest();
        address.setUser_id(login.getUser_id());
        address.setToken(login.getToken());
        CreateOrderRequest order = new CreateOrderRequest();
        order.setUser_id(login.getUser_id());
        order.setToken(login.getToken());
        order.setAddress_id(call(api().AddAddress(address)).get(0).getId());
        call(api().createOrder(order));
        addToCart(login, "3");

        MenuActivity menu = userTab(mobile);
        waitFor(() -> "3".equals(text(menu, R.id.tv_cart_counts)));
        assertEquals("用户" + mobile.substring(7), text(menu, R.id.tv_nickname));
        assertEquals("1", text(menu, R.id.tv_daifukuan_count));
        assertEquals(View.GONE, menu.findViewById(R.id.textView_coupon_count).getVisibility());
        assertEquals("1", text(menu, R.id.tv_cart_count));
        assertEquals("400-800-1234", text(menu, R.id.tv_phone));

        int[] tabs = {R.id.relativeLayout_order, R.id.lin_await_pay, R.id.lin_await_ship, R.id.lin_await_comment};
        for (int i = 0; i < tabs.length; i++) {
            click(menu, tabs[i]);
            assertEquals("" + i, started(menu, OrderListActivity.class).getStringExtra("order_status"));
        }
        int[] links = {R.id.relativeLayout_coupon, R.id.relativeLayout_consignee_address, R.id.relativeLayout_shopping_cart,
                R.id.right_layout, R.id.left_layout, R.id.relativeLayout_about};
        Class<?>[] pages = {UserCouponActivity.class, AddressListActivity.class, ShopCartActivity.class,
                PersonalMessageCenterActivity.class, SettingActivity.class, AboutActivity.class};
        Intent intent = null;
        for (int i = 0; i < links.length; i++) {
            click(menu, links[i]);
            intent = started(menu, pages[i]);
        }
        assertEquals("版本号：1.0", text(open(AboutActivity.class, intent), R.id.tv_version));
    }

    @Test
    public void changesTheName() throws Exception {
        MenuActivity menu = userTab(account());
        click(menu, R.id.relativeLayout_modify_nick);
        Intent intent = started(menu, ModifyNameActivity.class);
        ModifyNameActivity modify = open(ModifyNameActivity.class, intent);
        click(modify, R.id.btn_modify);
        assertEquals("用户名为空!", toast());
        type(modify, R.id.editext_name, "零食达人");
        click(modify, R.id.btn_modify);
        waitFor(modify::isFinishing);
        assertEquals("设置用户名成功", toast());
        Shadows.shadowOf(menu).receiveResult(intent, Shadows.shadowOf(modify).getResultCode(), null);
        waitFor(() -> "零食达人".equals(text(menu, R.id.tv_nickname)));
    }

    @Test
    public void changesThePasswordAskingTheOldOneOnlyWhenThereIsOne() throws Exception {
        String mobile = account();
        SettingActivity settings = settings(userTab(mobile));
        click(settings, R.id.rel_modify_pwd);
        ModifyPwdActivity pwd = open(ModifyPwdActivity.class, started(settings, ModifyPwdActivity.class));
        type(pwd, R.id.editText_new_pwd, "newpass1");
        type(pwd, R.id.editText_password, "newpass1");
        click(pwd, R.id.submit_btn);
        assertEquals("原始密码不能为空", toast());
        type(pwd, R.id.editText_old_pwd, "wrong11");
        click(pwd, R.id.submit_btn);
        waitToast("error:原密码错误");
        type(pwd, R.id.editText_old_pwd, "secret1");
        click(pwd, R.id.submit_btn);
        waitFor(pwd::isFinishing);
        assertEquals("修改成功", toast());
        LoginRequest request = new LoginRequest();
        request.setUser_name(mobile);
        request.setPassword("newpass1");
        call(api().getLogin(request));

        ThirdLoginRequest third = new ThirdLoginRequest();
        third.setKeyid("wx" + mobile());
        LoginResponse login = call(api().thirdLogin(third));
        SaveDataHepler.getInstance().setObject("login", login);
        SaveDataHepler.getInstance().setObject("userInfo", info(login));
        ModifyPwdActivity first = open(ModifyPwdActivity.class, null);
        assertEquals(View.GONE, first.findViewById(R.id.lin_old_pwd).getVisibility());
        type(first, R.id.editText_new_pwd, "newpass1");
        type(first, R.id.editText_password, "newpass1");
        click(first, R.id.submit_btn);
        waitFor(first::isFinishing);
        assertEquals("1", info(login).getIs_password());
    }

    @Test
    public void changesThePhoneFromTheSettings() throws Exception {
        MenuActivity menu = userTab(account());
        SettingActivity settings = settings(menu);
        click(settings, R.id.rel_modify_phone);
        RegisterActivity phone = open(RegisterActivity.class, started(settings, RegisterActivity.class));
        assertEquals(View.GONE, phone.findViewById(R.id.lin_pwd).getVisibility());
        String other = mobile();
        type(phone, R.id.editText_tel, other);
        click(phone, R.id.textView_getcode);
        waitToast("发送短信成功");
        type(phone, R.id.editText_erification_code, server.lastCode(other));
        click(phone, R.id.textView_complete_register);
        waitFor(phone::isFinishing);
        assertEquals("修改手机号成功", toast());
        waitFor(() -> other.equals(text(menu, R.id.textView_nickname)));
    }

    @Test
    public void changesTheAvatarWithAPictureFromTheGallery() throws Exception {
        MenuActivity menu = userTab(account());
        ImageView head = (ImageView) menu.findViewById(R.id.imageView_head);
        assertFalse(head.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        click(menu, R.id.imageView_head);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.upload).performClick();
        Intent pick = Shadows.shadowOf(menu).getNextStartedActivity();
        File picture = new File(menu.getCacheDir(), "picture.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Shadows.shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = started(menu, CropActivity.class);
        assertEquals(Uri.fromFile(picture), crop.getParcelableExtra("sourceUri"));
        click(open(CropActivity.class, crop), R.id.right_layout);
        waitToast("头像修改成功");
        String avatar = info(saved()).getAvatar();
        assertTrue(avatar, avatar.startsWith(HttpMethods.BASE_URL + "avatar/"));
        waitFor(() -> head.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
    }

    @Test
    public void clearsTheCacheAndLogsOut() throws Exception {
        MenuActivity menu = userTab(account());
        SettingActivity settings = settings(menu);
        FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "cached"));
        out.write(new byte[2048]);
        out.close();
        click(settings, R.id.rel_clear_cache);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前缓存为2.00KB", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertEquals("清除成功", toast());
        click(settings, R.id.rel_clear_cache);
        assertEquals("暂无缓存", toast());

        click(settings, R.id.btn_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertTrue(settings.isFinishing());
        assertNull(saved());
        assertNull(SaveDataHepler.getInstance().getUserInfo("userInfo"));
        assertEquals("请登录", text(menu, R.id.textView_nickname));
    }

    private static String mobile() {
        return String.format("1580808%04d", ++seq);
    }

    /** A new account, logged in. */
    private static String account() {
        String mobile = mobile();
        loggedIn(mobile);
        return mobile;
    }

    private static LoginResponse saved() {
        return SaveDataHepler.getInstance().getLoginInfo("login");
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        built.add(controller);
        return controller.get();
    }

    /** The menu on its user tab; when a mobile is given, once it shows that account. */
    private MenuActivity userTab(String mobile) throws Exception {
        MenuActivity menu = open(MenuActivity.class, null);
        click(menu, R.id.layout_user);
        if (mobile != null) {
            waitFor(() -> mobile.equals(text(menu, R.id.textView_nickname)));
        }
        return menu;
    }

    private SettingActivity settings(MenuActivity menu) {
        click(menu, R.id.left_layout);
        return open(SettingActivity.class, started(menu, SettingActivity.class));
    }

    private static Intent started(Activity activity, Class<?> type) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the view and lets the main looper run (ButterKnife takes no second tap before that). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView field(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof ClearEditText ? ((ClearEditText) view).editText : (TextView) view;
    }

    private static void type(Activity activity, int id, String text) {
        field(activity, id).setText(text);
    }

    private static String text(Activity activity, int id) {
        return field(activity, id).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static ApiService api() {
        return HttpMethods.getInstance().getmApiService();
    }

    private static <T> T call(Observable<HttpResult<T>> observable) {
        return observable.map(new HttpResultFunc<T>()).toBlocking().first();
    }

    private static UserInfoResponse info(LoginResponse login) {
        return call(api().getUserInfo(login));
    }

    private static void addToCart(LoginResponse login, String quantity) {
        AddCartRequest request = new AddCartRequest();
        request.setUser_id(login.getUser_id());
        request.setToken(login.getToken());
        request.setGoods_id("1");
        request.setQuantity(quantity);
        call(api().addCart(request));
    }
}
