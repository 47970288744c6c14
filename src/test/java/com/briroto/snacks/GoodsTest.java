/*
 * Tests the goods detail page and its comments: adding to the cart and buying now, quantity limits
 * and the login requirement, and comment paging with one failed load. detail() opens the page and
 * waits until the goods name has loaded. commentedOn sets up comments through the API: it orders
 * the goods, sets that order's status on the server, and submits n comments.
 */
package com.briroto.snacks;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.briroto.snacks.model.CommentEntity;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.request.AddCartRequest;
import com.briroto.snacks.net.request.CreateOrderRequest;
import com.briroto.snacks.net.request.OrderCommentRequest;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.ui.activity.CommentListActivity;
import com.briroto.snacks.ui.activity.GoodsDetailActivity;
import com.briroto.snacks.ui.activity.LoginActivity;
import com.briroto.snacks.ui.activity.OrdersPreviewActivity;
import com.briroto.snacks.widget.AutoLoadListView;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

public class GoodsTest extends ShopTest {

    @Test
    public void goodsDetailAddsToTheCartAndBuysNow() throws Exception {
        loggedIn("13909090011");
        GoodsDetailActivity detail = detail("2");
        assertEquals("9.90", text(detail, R.id.tv_shop_price));
        WebView web = (WebView) detail.findViewById(R.id.webView);
        // The description is a web page loaded from BASE_URL plus goods/goods_detail_web/ and the
        // goods id.
        assertEquals(HttpMethods.BASE_URL + "goods/goods_detail_web/2", Shadows.shadowOf(web).getLastLoadedUrl());

        // Raises the quantity from 1 to 2, so the cart badge reads 2 after adding.
        tap(detail, R.id.numAdd);
        tap(detail, R.id.rel_add_cart_button);
        TextView count = (TextView) detail.findViewById(R.id.tv_cart_count);
        waitFor(() -> count.isShown() && count.getText().toString().equals("2"));
        assertEquals("加入购物车成功", toast());

        tap(detail, R.id.rel_add_buy_button);
        Intent preview = started(detail, OrdersPreviewActivity.class);
        assertEquals("2", preview.getStringExtra("goods_id"));
        // Buy now passes the goods id and the chosen quantity to the preview as strings.
        assertEquals("2", preview.getStringExtra("quantity"));
    }

    @Test
    public void theQuantityMustBeWithinTheLimitAndBuyingNeedsALogin() throws Exception {
        // Not logged in, so the cart and buy buttons lead to login once the quantity is valid.
        GoodsDetailActivity detail = detail("4");
        EditText quantity = (EditText) detail.findViewById(R.id.edt);
        quantity.setText("3");
        tap(detail, R.id.add_cart_button);
        // These goods allow at most 2, so 3 is refused.
        assertEquals("数量不能超过2", toast());
        quantity.setText("0");
        tap(detail, R.id.rel_add_cart_button);
        // Zero is refused as well.
        assertEquals("数量必须有值并且大于0", toast());
        tap(detail, R.id.numAdd);
        tap(detail, R.id.numSub);
        // Adding one and then subtracting one returns the quantity to 1.
        assertEquals("1", quantity.getText().toString());
        tap(detail, R.id.add_cart_button);
        // With a valid quantity but no login, both buttons start LoginActivity.
        started(detail, LoginActivity.class);
        tap(detail, R.id.add_buy_button);
        started(detail, LoginActivity.class);
    }

    @Test
    public void commentsShowOnTheGoodsAndPageInTheirList() throws Exception {
        commentedOn("5", 11);
        AddCartRequest all = new AddCartRequest();
        all.setGoods_id("5");
        // The total is read back from the API instead of being assumed to be 11.
        int total = call(api().commentList(all)).size();

        GoodsDetailActivity detail = detail("5");
        assertEquals("评价(" + total + ")", text(detail, R.id.comment_count));
        // The last comment added, 香脆11, is the one shown on the page.
        assertEquals("香脆11", text(detail, R.id.comment_content));
        tap(detail, R.id.comment_more);
        CommentListActivity list = open(CommentListActivity.class, started(detail, CommentListActivity.class));
        AutoLoadListView comments = (AutoLoadListView) list.findViewById(R.id.listView_base);
        // The first page holds 10 comments.
        waitFor(() -> comments.getAdapter().getCount() == 10);
        assertEquals("香脆11", text(row(comments, 0), R.id.comment_content));
        server.failNext("comment/goods_comment"); // the second page fails once, then comes when asked again
        pageToTheEnd(comments, comments::isLoading);
        // The failed load leaves the first 10 rows in place.
        assertEquals(10, comments.getAdapter().getCount());
        pageToTheEnd(comments, comments::isLoading);
        // The second page brings the list up to 20 comments, or to the total if that is smaller; a
        // total of 11 gives 11.
        assertEquals(Math.min(total, 20), comments.getAdapter().getCount());
    }

    private static GoodsDetailActivity detail(String id) throws Exception {
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("id", id));
        waitFor(() -> !text(detail, R.id.goods_name).isEmpty());
        return detail;
    }

    // a new user orders the goods, has it delivered and comments on it ("香脆1".."香脆n"), through the app's API
    private static void commentedOn(String goodsId, int n) {
        LoginResponse login = loggedIn("13909090012");
        CreateOrderRequest order = new CreateOrderRequest();
        order.setUser_id(login.getUser_id());
        order.setToken(login.getToken());
        order.setAddress_id(addAddress(login, "张三", "0"));
        order.setCart_id("g" + goodsId);
        order.setPay_mode("offline");
        // The new order's status is set directly on the server before any comment is submitted.
        server.setOrderStatus(call(api().createOrder(order)).getOrder_id(), "4");
        OrderCommentRequest request = new OrderCommentRequest();
        request.setUser_id(login.getUser_id());
        request.setToken(login.getToken());
        // This user is new, so the first order returned is the one just created.
        request.setAppoint_id(orders(login).get(0).getId());
        request.setComment(new ArrayList<>());
        for (int i = 1; i <= n; i++) {
            CommentEntity comment = new CommentEntity();
            comment.setGoods_id(goodsId);
            comment.setGoods_level("4");
            comment.setContent("香脆" + i);
            request.getComment().add(comment);
        }
        call(api().addComment(request));
    }
}
