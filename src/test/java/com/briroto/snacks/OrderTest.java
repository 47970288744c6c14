/*
 * Static helpers create carts, orders and order states through the API, then hand the results to
 * the real activities as intents. This lets each test start from a known state and drive the
 * screens by taps, dialogs and returned results. placeOrder runs a preview and then a create, and
 * needs an address already added for the user. tab finds an order-list tab by its fragment's
 * params argument, while price and touchItem reach views the layouts give no direct id to. Payment
 * goes through static test hooks on PayTask and WXAPIFactory, which resetPayment clears after
 * every test.
 */
package com.briroto.snacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.GoodsModel;
import com.briroto.snacks.net.request.AddCartRequest;
import com.briroto.snacks.net.request.CreateOrderRequest;
import com.briroto.snacks.net.response.CreateOrderResponse;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.net.response.OrderResponse;
import com.briroto.snacks.net.response.OrdersPreviewResponse;
import com.briroto.snacks.ui.activity.*;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import com.briroto.snacks.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Cart, order preview, checkout, order list, order detail and order comment, from their screens against the server stand-in. */
public class OrderTest extends ShopTest {
    /**
     * The result string PayTask is given to report a paid order; when it is left null, the
     * checkout test sees the payment fail.
     */
    static final String PAID = "resultStatus={9000};memo={};result={}";

    @After
    public void resetPayment() {
        // The payment hooks are static, so each one is put back after every test; otherwise one
        // test's paid result or WeChat support would carry into the next.
        PayTask.setTestResult(null);
        PayTask.setTestAccount(false);
        WXAPIFactory.setTestSupportAPI(0);
        WXAPIFactory.setTestPayResult(null);
        WXAPIFactory.clearTestLastReq();
    }

    /**
     * Returns the user's cart in the same order the cart screen lists it, which the index-based
     * checks rely on.
     */
    static List<GoodsModel> cart(LoginResponse login) {
        return call(api().getCartList(login));
    }

    /** An online-paid order of the whole cart (cartId null) or of "g" + goods id, as the screen CheckOutActivity gets it. */
    static Intent placeOrder(LoginResponse login, String cartId, String quantity) {
        // The preview call comes first because the create request needs an address id, taken from
        // the preview's first address; the user must already have an address, or get(0) fails.
        AddCartRequest p = request(login);
        p.setCart_id(cartId);
        p.setQuantity(quantity);
        OrdersPreviewResponse preview = call(api().preAppoint(p));
        CreateOrderRequest r = new CreateOrderRequest();
        r.setUser_id(login.getUser_id());
        r.setToken(login.getToken());
        r.setCart_id(cartId);
        r.setQuantity(quantity);
        r.setAddress_id(preview.getAddress().get(0).getId());
        r.setPay_mode("online");
        CreateOrderResponse created = call(api().createOrder(r));
        // Both the created order and its preview go in as serializable extras, under the keys
        // CheckOutActivity reads.
        return new Intent(RuntimeEnvironment.getApplication(), CheckOutActivity.class)
                .putExtra("CreateOrderResponse", created).putExtra("mOrderPreviewResponse", preview);
    }

    static String id(Intent checkout) {
        return ((CreateOrderResponse) checkout.getSerializableExtra("CreateOrderResponse")).getOrder_id();
    }

    /**
     * Reads the order id from the adapter's item rather than the row view, so it works for rows
     * that are not drawn.
     */
    static String orderId(ListView orders, int position) {
        return ((OrderResponse) orders.getAdapter().getItem(position)).getOrder_id();
    }

    /** A finger's tap on the list's item (unlike performItemClick, a disabled list does not take it). */
    static void touchItem(ListView list, int position) throws Exception {
        // Child indices count visible rows, so position matches the adapter position only while
        // the list is scrolled to its top.
        waitFor(() -> list.getChildCount() > position);
        View item = list.getChildAt(position);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // The list performs the click from a callback posted after the up event, so the main
        // looper is advanced 200 ms for that callback to run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** CheckOutActivity's price: the view after the delivery fee (its goods rows hold order_price views too). */
    static String price(Activity checkout) {
        View fee = checkout.findViewById(R.id.my_yunfei_tv);
        ViewGroup parent = (ViewGroup) fee.getParent();
        return ((TextView) parent.getChildAt(parent.indexOfChild(fee) + 1)).getText().toString();
    }

    /** The list of the order tab of that status. */
    static ListView tab(Activity orders, String status) {
        for (android.app.Fragment f : orders.getFragmentManager().getFragments()) {
            // Each order tab's fragment carries its status under the "params" argument; a status
            // with no tab fails the test.
            if (status.equals(f.getArguments().getString("params"))) {
                return (ListView) f.getView().findViewById(R.id.listView_base);
            }
        }
        throw new AssertionError("no tab " + status);
    }

    @Test
    public void cartChangesQuantitiesDeletesSelectsAndChecksOut() throws Exception {
        // Clearing the saved login lets the next cart screen open logged out.
        SaveDataHepler.getInstance().setObject("login", null);
        open(ShopCartActivity.class, null); // a cart opened before logging in takes the other cart's events
        LoginResponse login = loggedIn("13900001001");
        addCart(login, "1", "2");
        addCart(login, "3", "1");
        addCart(login, "8", "1");
        ShopCartActivity screen = open(ShopCartActivity.class, null);
        ListView list = (ListView) screen.findViewById(R.id.listView);
        // Rows 0, 1 and 2 are the lines for goods 1 (two), goods 3 and goods 8, in the order they
        // were added.
        waitFor(() -> list.getAdapter().getCount() == 3);

        tap(screen, R.id.checkOut);
        assertEquals("您没有勾选任何商品", toast());

        // Ticking goods 3 alone totals ￥3.50; adding one more doubles that to ￥7.00, and the
        // server's second cart line follows to 2.
        tap(row(list, 1), R.id.cart_check);
        assertEquals("￥3.50", text(screen, R.id.shopTotalPrice));
        tap(row(list, 1), R.id.numAdd);
        assertEquals("￥7.00", text(screen, R.id.shopTotalPrice));
        waitFor(() -> "2".equals(cart(login).get(1).getQuantity()));
        // The earlier logged-out cart screen is still open, and the EventBus log must stay empty
        // through the change.
        assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty());

        tap(row(list, 2), R.id.edt); // an emptied quantity, refused, then cancelled: the old one stands
        ((EditText) dialog().findViewById(R.id.dialog_number)).setText("");
        // An empty quantity is refused, so the dialog stays open for the cancel tap.
        confirmDialog();
        tap(dialog(), R.id.dialog_negative);
        assertEquals("1", text(row(list, 2), R.id.edt));
        // A quantity of 4 for goods 8 is written to the server and shown in the row.
        tap(row(list, 2), R.id.edt);
        ((EditText) dialog().findViewById(R.id.dialog_number)).setText("4");
        confirmDialog();
        waitFor(() -> "4".equals(cart(login).get(2).getQuantity()));
        assertEquals("4", text(row(list, 2), R.id.edt));

        // deleting the line above keeps the selected line selected
        tap(row(list, 0), R.id.shop_delete);
        confirmDialog();
        waitFor(() -> cart(login).size() == 2);
        assertEquals(2, list.getAdapter().getCount());
        // Goods 1 is gone but goods 3 stays ticked at quantity 2, so the total stays ￥7.00 and
        // checkout sends only that line's id, now the first cart line.
        assertEquals("￥7.00", text(screen, R.id.shopTotalPrice));
        tap(screen, R.id.checkOut);
        assertEquals(cart(login).get(0).getId(), started(screen, OrdersPreviewActivity.class).getStringExtra("cart_id"));

        tap(screen, R.id.cart_all_check);
        // With every line ticked, 54.60 − 7.00 leaves 47.60 for four of goods 8, which is 11.90
        // each.
        assertEquals("￥54.60", text(screen, R.id.shopTotalPrice));
        tap(screen, R.id.checkOut);
        // A fully ticked cart sends no cart_id, the same whole-cart form that placeOrder takes
        // with null.
        assertNull(started(screen, OrdersPreviewActivity.class).getStringExtra("cart_id"));
    }

    @Test
    public void previewTakesTheChosenAddressCouponAndRemarkIntoTheOrder() throws Exception {
        LoginResponse login = loggedIn("13900001002");
        addCart(login, "1", "2");
        addCart(login, "5", "2");
        addCart(login, "3", "1");
        addAddress(login, "张三", "0");
        addAddress(login, "李四", "0");
        getCoupon(login, "1");
        getCoupon(login, "2");
        getCoupon(login, "3");
        List<GoodsModel> lines = cart(login);
        // Only the first two lines, goods 1 and goods 5, are ordered, by their comma-joined ids;
        // the goods 3 line stays in the cart.
        String cartId = lines.get(0).getId() + "," + lines.get(1).getId();
        OrdersPreviewActivity preview = open(OrdersPreviewActivity.class, new Intent().putExtra("cart_id", cartId));
        // The preview opens with the first address and with coupon "5" already chosen.
        waitFor(() -> "￥35.60".equals(text(preview, R.id.my_order_arrow)));
        assertEquals("张三", text(preview, R.id.uname));
        assertEquals("5", text(preview, R.id.my_coupon_select));

        tap(preview, R.id.layout_coupon);
        Intent couponIntent = started(preview, UserCouponActivity.class);
        UserCouponActivity coupons = open(UserCouponActivity.class, couponIntent);
        ListView couponList = (ListView) coupons.findViewById(R.id.listView_base);
        // The coupon at index 1 is refused with a toast; the one at index 2 is accepted and
        // becomes the screen's result.
        touchItem(couponList, 1);
        assertEquals("此优惠券不可用", toast());
        touchItem(couponList, 2);
        // The coupon screen's result is handed back by hand; coupon 3 in place of coupon 5 raises
        // the total by 2.00, to ￥37.60.
        Shadows.shadowOf(preview).receiveResult(couponIntent, Activity.RESULT_OK, Shadows.shadowOf(coupons).getResultIntent());
        assertEquals("3", text(preview, R.id.my_coupon_select));
        assertEquals("￥37.60", text(preview, R.id.my_order_arrow));

        tap(preview, R.id.edit_address);
        Intent addressIntent = started(preview, AddressListActivity.class);
        AddressListActivity addresses = open(AddressListActivity.class, addressIntent);
        ListView addressList = (ListView) addresses.findViewById(R.id.listView_base);
        waitFor(() -> addressList.getAdapter().getCount() == 2);
        // Ticking the second address finishes the list screen with that address as its result.
        tap(row(addressList, 1), R.id.lin_check);
        waitFor(addresses::isFinishing);
        Shadows.shadowOf(preview).receiveResult(addressIntent, Activity.RESULT_OK, Shadows.shadowOf(addresses).getResultIntent());
        assertEquals("李四", text(preview, R.id.uname));

        type(preview, R.id.order_remarks, "多给纸巾");
        tap(preview, R.id.my_pay_arrow); // online payment is the only way open: it stays ticked
        assertTrue(((CheckBox) preview.findViewById(R.id.my_pay_arrow)).isChecked());
        assertEquals("该方式暂未开通!", toast());
        tap(preview, R.id.submit_btn);
        CheckOutActivity checkout = open(CheckOutActivity.class, started(preview, CheckOutActivity.class));
        assertEquals("提交订单成功", toast());
        assertEquals("东湖大学李四楼", text(checkout, R.id.tv_address));
        // Checkout's price is 2.00 below the preview total: 37.60 becomes 35.60 here, as 19.0
        // becomes 17.00 and 21.8 becomes 19.80 in the tests below.
        assertEquals("35.60", price(checkout));
        // Two of the three lines were ordered, so one remains, and the typed remark reaches the
        // user's order on the server.
        assertEquals(1, cart(login).size());
        assertEquals("多给纸巾", orders(login).get(0).getRemark());
    }

    @Test
    public void buyingNowKeepsTheSaleLimitTheMinimumPurchaseAndAnAddress() throws Exception {
        LoginResponse login = loggedIn("13900001003");
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("id", "4"));
        waitFor(() -> text(detail, R.id.goods_name).length() > 0);
        EditText number = (EditText) detail.findViewById(R.id.edt);
        // Three is over the sale limit of 2 and is refused with a toast.
        number.setText("3");
        tap(detail, R.id.add_buy_button);
        assertEquals("数量不能超过2", toast());
        number.setText("1");
        tap(detail, R.id.add_buy_button);
        OrdersPreviewActivity preview = open(OrdersPreviewActivity.class, started(detail, OrdersPreviewActivity.class));
        // One item shows ￥10.5 and two show ￥19.0; the difference gives 8.5 per item, so one
        // item's goods come to 8.5, under the 10.0 minimum the toast names, while the shown total
        // carries 2.0 more.
        waitFor(() -> "￥10.5".equals(text(preview, R.id.my_order_arrow)));
        tap(preview, R.id.submit_btn);
        assertEquals("商品总价小于10.0元起购价格", toast());

        number.setText("2");
        tap(detail, R.id.add_buy_button);
        // The same intent opens a second preview later, once an address exists.
        Intent buy = started(detail, OrdersPreviewActivity.class);
        OrdersPreviewActivity noAddress = open(OrdersPreviewActivity.class, buy);
        waitFor(() -> "￥19.0".equals(text(noAddress, R.id.my_order_arrow)));
        // With no address, a submit tap starts nothing, and the no-address row leads to
        // AddAressActivity.
        assertTrue(noAddress.findViewById(R.id.lin_no_address).isShown());
        tap(noAddress, R.id.submit_btn);
        assertNull(Shadows.shadowOf(noAddress).getNextStartedActivity());
        tap(noAddress, R.id.lin_no_address);
        started(noAddress, AddAressActivity.class);

        addAddress(login, "王五", "0");
        // Reopening with the kept intent reloads the preview, which now picks up the new address;
        // checkout's 17.00 is two items at 8.5.
        OrdersPreviewActivity second = open(OrdersPreviewActivity.class, buy);
        waitFor(() -> "王五".equals(text(second, R.id.uname)));
        tap(second, R.id.submit_btn);
        assertEquals("17.00", price(open(CheckOutActivity.class, started(second, CheckOutActivity.class))));
    }

    @Test
    public void checkoutLeavesTheOrderUnpaidUntilAlipayPays() throws Exception {
        LoginResponse login = loggedIn("13900001005");
        addAddress(login, "赵六", "0");
        // One of goods 8 as an online order; Alipay is the starting choice, so the first submit
        // reaches Alipay and finds no client.
        CheckOutActivity checkout = open(CheckOutActivity.class, placeOrder(login, "g8", "1"));
        tap(checkout, R.id.tv_submit);
        waitToast("未安装支付宝客户端");
        tap(checkout, R.id.my_weixin_arrow);
        tap(checkout, R.id.tv_submit);
        waitToast("请先安装微信客户端");
        // With this hook value the WeChat API reports support, and the submit sends a PayReq whose
        // prepay id starts with "wxpay".
        WXAPIFactory.setTestSupportAPI(570425345);
        tap(checkout, R.id.tv_submit);
        waitFor(() -> WXAPIFactory.getTestLastReq() != null);
        assertTrue(((PayReq) WXAPIFactory.getTestLastReq()).prepayId.startsWith("wxpay"));

        // With an Alipay account but no test result, payment fails and the screen moves to the
        // order list with order_status "0".
        PayTask.setTestAccount(true);
        tap(checkout, R.id.my_alipay_arrow);
        tap(checkout, R.id.tv_submit);
        waitToast("支付失败");
        assertEquals("0", started(checkout, OrderListActivity.class).getStringExtra("order_status"));
        // A second order is paid with PAID; Alipay reports success and the order list follows.
        PayTask.setTestResult(PAID);
        CheckOutActivity paid = open(CheckOutActivity.class, placeOrder(login, "g8", "1"));
        tap(paid, R.id.tv_submit);
        waitToast("支付成功");
        started(paid, OrderListActivity.class);

        // A WeChat result of 0 comes back through WXPayEntryActivity, opened from the started
        // intent, and the checkout screen then starts the order list.
        WXAPIFactory.setTestPayResult(0);
        CheckOutActivity byWeChat = open(CheckOutActivity.class, placeOrder(login, "g8", "1"));
        tap(byWeChat, R.id.my_weixin_arrow);
        tap(byWeChat, R.id.tv_submit);
        open(WXPayEntryActivity.class, started(byWeChat, WXPayEntryActivity.class));
        started(byWeChat, OrderListActivity.class);
    }

    @Test
    public void ordersArePagedPerTabAndCancelledOrConfirmed() throws Exception {
        LoginResponse login = loggedIn("13900001007");
        addAddress(login, "孙八", "0");
        // Eleven orders set to status "5", plus the unpaid order and the status "3" order, give 13
        // in tab "0", loaded as a page of 10 and then 3.
        for (int i = 0; i < 11; i++) {
            server.setOrderStatus(id(placeOrder(login, "g3", "3")), "5");
        }
        String unpaid = id(placeOrder(login, "g3", "3"));
        String delivering = id(placeOrder(login, "g3", "3"));
        server.setOrderStatus(delivering, "3");
        OrderListActivity orders = open(OrderListActivity.class, new Intent().putExtra("order_status", "1"));
        ListView all = tab(orders, "0");
        waitFor(() -> all.getAdapter().getCount() == 10);
        // populateItems lays out the rows, and an idle scroll state then makes the list fetch its
        // next page.
        Shadows.shadowOf(all).populateItems();
        Shadows.shadowOf(all).getOnScrollListener().onScrollStateChanged(all, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> all.getAdapter().getCount() == 13);

        ListView toPay = tab(orders, "1");
        waitFor(() -> toPay.getAdapter().getCount() == 1);
        assertEquals(unpaid, orderId(toPay, 0));
        // Cancelling the only unpaid order takes a confirm dialog and a success toast, and then
        // empties tab "1".
        tap(row(toPay, 0), R.id.button_cancle);
        confirmDialog();
        waitToast("操作成功");
        waitFor(() -> toPay.getAdapter().getCount() == 0);

        ListView shipping = tab(orders, "3");
        waitFor(() -> shipping.getAdapter().getCount() == 1);
        // Confirming the status "3" order moves it to tab "4" and empties tab "3".
        tap(row(shipping, 0), R.id.button_confrim);
        confirmDialog();
        ListView toComment = tab(orders, "4");
        waitFor(() -> toComment.getAdapter().getCount() == 1 && shipping.getAdapter().getCount() == 0);
        assertEquals(delivering, orderId(toComment, 0));
    }

    @Test
    public void anUnpaidOrderIsPaidFromItsDetail() throws Exception {
        LoginResponse login = loggedIn("13900001008");
        addAddress(login, "周九", "0");
        // Orders two of goods 2; the detail total of 21.8 is 2.00 over the checkout price of
        // 19.80.
        placeOrder(login, "g2", "2");
        OrderListActivity orders = open(OrderListActivity.class, new Intent().putExtra("order_status", "1"));
        ListView toPay = tab(orders, "1");
        waitFor(() -> toPay.getAdapter().getCount() == 1);
        // The pay button on the list row opens the order detail, not checkout; the detail's pay
        // row then starts CheckOutActivity.
        tap(row(toPay, 0), R.id.button_pay);
        OrderDetailActivity detail = open(OrderDetailActivity.class, started(orders, OrderDetailActivity.class));
        assertEquals("21.8", text(detail, R.id.my_total_select));
        assertTrue(detail.findViewById(R.id.lin_pay).isShown());

        PayTask.setTestAccount(true);
        PayTask.setTestResult(PAID);
        tap(detail, R.id.lin_pay);
        Intent pay = started(detail, CheckOutActivity.class);
        CheckOutActivity checkout = open(CheckOutActivity.class, pay);
        assertEquals("19.80", price(checkout));
        tap(checkout, R.id.tv_submit);
        // A paid Alipay result finishes checkout, and its result, handed back by hand, hides the
        // detail's pay row.
        waitFor(checkout::isFinishing);
        Shadows.shadowOf(detail).receiveResult(pay, Activity.RESULT_OK, Shadows.shadowOf(checkout).getResultIntent());
        assertFalse(detail.findViewById(R.id.lin_pay).isShown());
    }

    @Test
    public void aDeliveredOrderIsCommentedAndLeavesTheToCommentTab() throws Exception {
        LoginResponse login = loggedIn("13900001009");
        addAddress(login, "吴十", "0");
        addCart(login, "2", "1");
        addCart(login, "3", "1");
        // A null cart id orders both cart lines, so the comment screen lists two goods.
        String id = id(placeOrder(login, null, null));
        // Status "4" places the order in tab "4", where its row has the comment button.
        server.setOrderStatus(id, "4");
        OrderListActivity orders = open(OrderListActivity.class, new Intent().putExtra("order_status", "3"));
        ListView toComment = tab(orders, "4");
        waitFor(() -> toComment.getAdapter().getCount() == 1);
        tap(row(toComment, 0), R.id.button_diss);
        OrderDetailActivity detail = open(OrderDetailActivity.class, started(orders, OrderDetailActivity.class));
        tap(detail, R.id.lin_diss);
        OrderCommentActivity comment = open(OrderCommentActivity.class, started(detail, OrderCommentActivity.class));

        // Submitting checks the content first, then the delivery time, then the delivery score,
        // and each gap gets its own toast before the next check.
        tap(comment, R.id.btn_sumbit);
        assertEquals("内容不能为空", toast());
        ListView goods = (ListView) comment.findViewById(R.id.goods_listview);
        for (int i = 0; i < 2; i++) {
            EditText edit = (EditText) goods.getChildAt(i).findViewById(R.id.order_remarks);
            if (i == 0) {
                // A synthetic up event focuses the first field as a finger would, and the second
                // takes focus by requestFocus; the text typed by either route must reach the
                // server.
                edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            } else { // the second field is reached without a touch, as by the keyboard
                assertTrue(edit.requestFocus());
            }
            edit.setText("好吃" + i);
            // A right-arrow key on goods_level gives that line a nonzero level, as the later
            // dc_level key does for the delivery score.
            goods.getChildAt(i).findViewById(R.id.goods_level).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        tap(comment, R.id.btn_sumbit);
        assertEquals("送达时间不能为空", toast());
        tap(comment, R.id.tv_time);
        // The time choices open in a popup, and item 2 reads 30分钟.
        ListView times = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popwindow_listview);
        Shadows.shadowOf(times).performItemClick(2);
        assertEquals("30分钟", text(comment, R.id.tv_time));
        tap(comment, R.id.btn_sumbit);
        assertEquals("配送服务评分不能为0", toast());
        comment.findViewById(R.id.dc_level).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        tap(comment, R.id.btn_sumbit);
        waitToast("评价成功");
        waitFor(() -> toComment.getAdapter().getCount() == 0);
        AddCartRequest r = request(login);
        r.setGoods_id("3");
        // Goods 3 was the second line, so its newest comment is the second field's text, 好吃1.
        assertEquals("好吃1", call(api().commentList(r)).get(0).getContent());
    }
}
