/*
 * Checks the message center end to end. One order and ten status changes on the server produce
 * eleven messages, which arrive ten per page, and a failed page load is retried. Opening the
 * newest message changes its is_read flag on the server and, once the detail's result comes back,
 * hides its notice dot in the list.
 */
package com.briroto.snacks;

import android.content.Intent;
import android.view.View;

import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.ui.activity.MessageDetailActivity;
import com.briroto.snacks.ui.activity.PersonalMessageCenterActivity;
import com.briroto.snacks.widget.AutoLoadListView;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageTest extends ShopTest {

    /**
     * Returns true once the server's first message has is_read "0"; the test polls this after
     * opening the detail.
     */
    private static boolean firstIsRead(LoginResponse login) {
        return "0".equals(call(api().user_message(request(login))).get(0).getIs_read());
    }

    @Test
    public void messagesComePagedAndOneOpenedIsMarkedRead() throws Exception {
        LoginResponse login = loggedIn("13911110021");
        addCart(login, "5", "1");
        String orderId = order(login); // the server sends a message about it
        // Ten alternating status changes, ending with "4" at i = 9, add ten messages to the
        // order's own message, eleven in all.
        for (int i = 0; i < 10; i++) {
            server.setOrderStatus(orderId, i % 2 == 0 ? "3" : "4");
        }
        PersonalMessageCenterActivity center = open(PersonalMessageCenterActivity.class, null);
        AutoLoadListView messages = (AutoLoadListView) center.findViewById(R.id.listView_base);
        waitFor(() -> messages.getAdapter().getCount() == 10);
        server.failNext("user/user_message"); // the second page fails once, then comes when asked again
        // The first attempt fails with the toast and leaves 10 rows; the second loads the
        // eleventh, the oldest message, which is about the order being submitted.
        pageToTheEnd(messages, messages::isLoading);
        assertEquals("error:服务器繁忙", toast());
        pageToTheEnd(messages, messages::isLoading);
        assertEquals(11, messages.getAdapter().getCount());
        assertEquals("订单已提交，待付款", text(row(messages, 10), R.id.tv_message_name));

        View first = row(messages, 0);
        assertEquals("订单已送达，待评价", text(first, R.id.tv_message_name));
        assertEquals(View.VISIBLE, first.findViewById(R.id.message_notice).getVisibility());
        messages.performItemClick(first, 0, 0);
        Intent started = started(center, MessageDetailActivity.class);
        MessageDetailActivity detail = open(MessageDetailActivity.class, started);
        assertEquals("订单已送达，待评价", text(detail, R.id.tv_message_title));
        assertTrue(text(detail, R.id.tv_message_content).startsWith("您的订单 " + orderId));
        waitFor(() -> firstIsRead(login));
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // The detail's result is handed to the center by hand; the center then shows its first
        // page of 10 again, with the notice dot gone from the opened message.
        Shadows.shadowOf(center).receiveResult(started, Shadows.shadowOf(detail).getResultCode(), Shadows.shadowOf(detail).getResultIntent());
        waitFor(() -> messages.getAdapter().getCount() == 10
                && row(messages, 0).findViewById(R.id.message_notice).getVisibility() == View.GONE);
    }
}
