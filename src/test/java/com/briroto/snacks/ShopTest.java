package com.briroto.snacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;

import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.net.ApiService;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResult;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.request.AddAressRequest;
import com.briroto.snacks.net.request.AddCartRequest;
import com.briroto.snacks.net.request.CreateOrderRequest;
import com.briroto.snacks.net.request.GetCouponRequest;
import com.briroto.snacks.net.request.OrderListRequest;
import com.briroto.snacks.net.request.RegisterRequest;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.net.response.OrderResponse;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Runs the app under Robolectric against the shop server stand-in, started once on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected static ShopServer server;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("snacks.api.url", "http://127.0.0.1:" + server.port() + "/");
        }
    }

    /** Destroys the screens the test opened, so none stays registered with EventBus for the next test. */
    @After
    public void destroyOpened() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> screen : opened) {
            screen.destroy();
        }
        opened.clear();
    }

    /** Opens the screen as Android would. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** The view, once the screen has it (some come with the server's answer). */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T view(Activity activity, int id) throws Exception {
        waitFor(() -> activity.findViewById(id) != null);
        return (T) activity.findViewById(id);
    }

    /** The intent the screen starts next, once it has, for a screen of that type. */
    protected static Intent started(Activity activity, Class<?> type) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Taps the view, which a listener takes (or a check box), and lets the main looper run (ButterKnife takes no second tap before that). */
    protected static void tap(View view) {
        assertTrue(view.performClick() || view instanceof Checkable);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The dialog shown last. */
    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static void confirmDialog() {
        tap(dialog(), R.id.dialog_positive);
    }

    /** The view, or the field inside ClearEditText and its kin. */
    private static TextView field(View root, int id) {
        View view = root.findViewById(id);
        return (TextView) (view instanceof TextView ? view : view.findViewById(R.id.text_content));
    }

    protected static void type(Activity activity, int id, String text) {
        field(activity.getWindow().getDecorView(), id).setText(text);
    }

    protected static String text(View root, int id) {
        return field(root, id).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The row the list shows at that position. */
    protected static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitToast(String text) throws Exception {
        waitFor(() -> text.equals(toast()));
    }

    protected static ApiService api() {
        return HttpMethods.getInstance().getmApiService();
    }

    protected static <T> T call(Observable<HttpResult<T>> observable) {
        return observable.map(new HttpResultFunc<T>()).toBlocking().first();
    }

    /** Registers a new account on the server and saves its login as LoginActivity does. */
    protected static LoginResponse loggedIn(String mobile) {
        RegisterRequest request = new RegisterRequest();
        request.setType("reg");
        request.setMobile(mobile);
        call(api().sendMessage(request));
        request.setVerify_code(server.lastCode(mobile));
        request.setPassword("secret1");
        LoginResponse login = call(api().register(request));
        SaveDataHepler.getInstance().setObject("login", login);
        return login;
    }

    /** The user's AddCartRequest, which several of the app's calls take. */
    protected static AddCartRequest request(LoginResponse login) {
        AddCartRequest request = new AddCartRequest();
        request.setUser_id(login.getUser_id());
        request.setToken(login.getToken());
        return request;
    }

    protected static void addCart(LoginResponse login, String goodsId, String quantity) {
        AddCartRequest request = request(login);
        request.setGoods_id(goodsId);
        request.setQuantity(quantity);
        call(api().addCart(request));
    }

    /** Adds an address through the app's ApiService, as the address form does: its id. */
    protected static String addAddress(LoginResponse login, String consignee, String isDefault) {
        AddAressRequest request = new AddAressRequest();
        request.setUser_id(login.getUser_id());
        request.setToken(login.getToken());
        request.setConsignee(consignee);
        request.setMobile("13800138000");
        request.setSchool("东湖大学");
        request.setAddress(consignee + "楼");
        request.setIs_default(isDefault);
        return call(api().AddAddress(request)).get(0).getId();
    }

    /** Orders the cart, to a new address, through the app's ApiService: the order id. */
    protected static String order(LoginResponse login) {
        CreateOrderRequest request = new CreateOrderRequest();
        request.setUser_id(login.getUser_id());
        request.setToken(login.getToken());
        request.setAddress_id(addAddress(login, "张三", "1"));
        return call(api().createOrder(request)).getOrder_id();
    }

    protected static List<OrderResponse> orders(LoginResponse login) {
        OrderListRequest request = new OrderListRequest();
        request.setUser_id(login.getUser_id());
        request.setToken(login.getToken());
        return call(api().getOrderList(request));
    }

    protected static void getCoupon(LoginResponse login, String id) {
        GetCouponRequest request = new GetCouponRequest();
        request.setUser_id(login.getUser_id());
        request.setToken(login.getToken());
        request.setC_id(id);
        call(api().getUserCoupon(request));
    }

    /** Lets the main looper run, and the calls to the server end, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Fingers drawn up over the list's items until it shows its end, which asks for the next page. */
    protected static void pageToTheEnd(ViewGroup list, Callable<Boolean> loading) throws Exception {
        do {
            swipe(list, Math.min(list.getHeight(), list.getChildAt(list.getChildCount() - 1).getBottom()) - 10, 10);
        } while (list.canScrollVertically(1));
        assertTrue(loading.call());
        waitFor(() -> !loading.call());
    }

    /** A finger drawn over the view from fromY to toY, held there (no fling) and lifted. */
    protected static void swipe(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 8; i++) {
            float y = fromY + (toY - fromY) * Math.min(i, 5) / 5;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
