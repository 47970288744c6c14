package com.briroto.snacks;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.briroto.snacks.net.ApiService;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.request.AddCartRequest;
import com.briroto.snacks.net.request.CreateOrderRequest;
import com.briroto.snacks.net.response.AddCartResponse;
import com.briroto.snacks.net.response.CreateOrderResponse;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.net.response.MessageCenterResponse;
import com.briroto.snacks.ui.activity.MessageDetailActivity;
import com.briroto.snacks.ui.activity.PersonalMessageCenterActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageTest extends OpenedScreens {

    /** Orders a bag of goods through the app's ApiService; the server sends a message about it. */
    private static String order(LoginResponse login) {
        ApiService api = HttpMethods.getInstance().getmApiService();
        AddCartRequest cart = new AddCartRequest();
        cart.setUser_id(login.getUser_id());
        cart.setToken(login.getToken());
        cart.setGoods_id("5");
        cart.setQuantity("1");
        api.addCart(cart).map(new HttpResultFunc<AddCartResponse>()).toBlocking().first();
        CreateOrderRequest order = new CreateOrderRequest();
        order.setUser_id(login.getUser_id());
        order.setToken(login.getToken());
        order.setAddress_id(address(login, "张三", "1"));
        return api.createOrder(order).map(new HttpResultFunc<CreateOrderResponse>()).toBlocking().first().getOrder_id();
    }

    private static boolean firstIsRead(LoginResponse login) {
        AddCartRequest request = new AddCartRequest();
        request.setUser_id(login.getUser_id());
        request.setToken(login.getToken());
        return "0".equals(HttpMethods.getInstance().getmApiService().user_message(request)
                .map(new HttpResultFunc<List<MessageCenterResponse>>()).toBlocking().first().get(0).getIs_read());
    }

    @Test
    public void messagesComePagedAndOneOpenedIsMarkedRead() throws Exception {
        LoginResponse login = loggedIn("13911110021");
        String orderId = order(login);
        for (int i = 0; i < 10; i++) {
            server.setOrderStatus(orderId, i % 2 == 0 ? "3" : "4");
        }
        PersonalMessageCenterActivity center = open(PersonalMessageCenterActivity.class, null);
        ListView messages = (ListView) center.findViewById(R.id.listView_base);
        waitFor(() -> messages.getAdapter().getCount() == 10);
        messages.smoothScrollBy(10000, 1000);
        waitFor(() -> messages.getAdapter().getCount() == 11);
        assertEquals("订单已提交，待付款", text(row(messages, 10), R.id.tv_message_name));

        View first = row(messages, 0);
        assertEquals("订单已送达，待评价", text(first, R.id.tv_message_name));
        assertEquals(View.VISIBLE, first.findViewById(R.id.message_notice).getVisibility());
        messages.performItemClick(first, 0, 0);
        Intent started = Shadows.shadowOf(center).getNextStartedActivity();
        MessageDetailActivity detail = open(MessageDetailActivity.class, started);
        assertEquals("订单已送达，待评价", text(detail.getWindow().getDecorView(), R.id.tv_message_title));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_message_content).startsWith("您的订单 " + orderId));
        waitFor(() -> firstIsRead(login));
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        Shadows.shadowOf(center).receiveResult(started, Shadows.shadowOf(detail).getResultCode(), Shadows.shadowOf(detail).getResultIntent());
        waitFor(() -> messages.getAdapter().getCount() == 10
                && row(messages, 0).findViewById(R.id.message_notice).getVisibility() == View.GONE);
    }
}
