package com.briroto.snacks;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.briroto.snacks.model.CommentEntity;
import com.briroto.snacks.net.ApiService;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.request.AddAressRequest;
import com.briroto.snacks.net.request.AddCartRequest;
import com.briroto.snacks.net.request.CreateOrderRequest;
import com.briroto.snacks.net.request.OrderCommentRequest;
import com.briroto.snacks.net.request.OrderListRequest;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.ui.activity.CommentListActivity;
import com.briroto.snacks.ui.activity.GoodsDetailActivity;
import com.briroto.snacks.ui.activity.LoginActivity;
import com.briroto.snacks.ui.activity.OrdersPreviewActivity;
import com.briroto.snacks.widget.AutoLoadListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.briroto.snacks.HomeTest.pageToTheEnd;
import static com.briroto.snacks.HomeTest.tap;
import static com.briroto.snacks.HomeTest.text;
import static com.briroto.snacks.StartTest.nextStarted;
import static org.junit.Assert.assertEquals;

public class GoodsTest extends ShopTest {

    @Test
    public void goodsDetailAddsToTheCartAndBuysNow() throws Exception {
        loggedIn("13909090011");
        GoodsDetailActivity detail = detail("2");
        assertEquals("9.90", text(detail.getWindow().getDecorView(), R.id.tv_shop_price));
        WebView web = (WebView) detail.findViewById(R.id.webView);
        assertEquals(HttpMethods.BASE_URL + "goods/goods_detail_web/2", Shadows.shadowOf(web).getLastLoadedUrl());

        tap(detail.findViewById(R.id.numAdd));
        tap(detail.findViewById(R.id.rel_add_cart_button));
        TextView count = (TextView) detail.findViewById(R.id.tv_cart_count);
        waitFor(() -> count.isShown() && count.getText().toString().equals("2"));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());

        tap(detail.findViewById(R.id.rel_add_buy_button));
        Intent preview = nextStarted(detail);
        assertEquals(OrdersPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("2", preview.getStringExtra("goods_id"));
        assertEquals("2", preview.getStringExtra("quantity"));
    }

    @Test
    public void theQuantityMustBeWithinTheLimitAndBuyingNeedsALogin() throws Exception {
        GoodsDetailActivity detail = detail("4");
        EditText quantity = (EditText) detail.findViewById(R.id.edt);
        quantity.setText("3");
        tap(detail.findViewById(R.id.add_cart_button));
        assertEquals("数量不能超过2", ShadowToast.getTextOfLatestToast());
        quantity.setText("0");
        tap(detail.findViewById(R.id.rel_add_cart_button));
        assertEquals("数量必须有值并且大于0", ShadowToast.getTextOfLatestToast());
        tap(detail.findViewById(R.id.numAdd));
        tap(detail.findViewById(R.id.numSub));
        assertEquals("1", quantity.getText().toString());
        tap(detail.findViewById(R.id.add_cart_button));
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        tap(detail.findViewById(R.id.add_buy_button));
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void commentsShowOnTheGoodsAndPageInTheirList() throws Exception {
        commentedOn("5", 11);
        AddCartRequest all = new AddCartRequest();
        all.setGoods_id("5");
        int total = api().commentList(all).map(new HttpResultFunc<>()).toBlocking().first().size();

        GoodsDetailActivity detail = detail("5");
        View screen = detail.getWindow().getDecorView();
        assertEquals("评价(" + total + ")", text(screen, R.id.comment_count));
        assertEquals("香脆11", text(screen, R.id.comment_content));
        tap(detail.findViewById(R.id.comment_more));
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, nextStarted(detail)).setup().visible().get();
        AutoLoadListView comments = (AutoLoadListView) list.findViewById(R.id.listView_base);
        waitFor(() -> comments.getAdapter().getCount() == 10);
        assertEquals("香脆11", text(comments, 0, R.id.comment_content));
        pageToTheEnd(comments, comments::isLoading);
        assertEquals(Math.min(total, 20), comments.getAdapter().getCount());
    }

    private static GoodsDetailActivity detail(String id) throws Exception {
        Intent intent = new Intent().putExtra("id", id);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().visible().get();
        waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.goods_name).isEmpty());
        return detail;
    }

    private static ApiService api() {
        return HttpMethods.getInstance().getmApiService();
    }

    // a new user orders the goods, has it delivered and comments on it ("香脆1".."香脆n"), through the app's API
    private static void commentedOn(String goodsId, int n) {
        LoginResponse login = loggedIn("13909090012");
        AddAressRequest address = new AddAressRequest();
        address.setUser_id(login.getUser_id());
        address.setToken(login.getToken());
        CreateOrderRequest order = new CreateOrderRequest();
        order.setUser_id(login.getUser_id());
        order.setToken(login.getToken());
        order.setAddress_id(api().AddAddress(address).map(new HttpResultFunc<>()).toBlocking().first().get(0).getId());
        order.setCart_id("g" + goodsId);
        order.setPay_mode("offline");
        server.setOrderStatus(api().createOrder(order).map(new HttpResultFunc<>()).toBlocking().first().getOrder_id(), "4");
        OrderListRequest orders = new OrderListRequest();
        orders.setUser_id(login.getUser_id());
        orders.setToken(login.getToken());
        OrderCommentRequest request = new OrderCommentRequest();
        request.setUser_id(login.getUser_id());
        request.setToken(login.getToken());
        request.setAppoint_id(api().getOrderList(orders).map(new HttpResultFunc<>()).toBlocking().first().get(0).getId());
        request.setComment(new ArrayList<>());
        for (int i = 1; i <= n; i++) {
            CommentEntity comment = new CommentEntity();
            comment.setGoods_id(goodsId);
            comment.setGoods_level("4");
            comment.setContent("香脆" + i);
            request.getComment().add(comment);
        }
        api().addComment(request).map(new HttpResultFunc<>()).toBlocking().first();
    }
}
