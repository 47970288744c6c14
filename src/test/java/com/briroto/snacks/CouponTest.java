/*
 * Tests claiming coupons: a claimed offer leaves the list of three offers and then shows under the
 * user's coupons, and an offer that was already claimed elsewhere is refused with the list
 * unchanged.
 */
package com.briroto.snacks;

import android.widget.ListView;

import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.ui.activity.ReceiveCouponActivity;
import com.briroto.snacks.ui.activity.UserCouponActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CouponTest extends ShopTest {

    @Test
    public void aClaimedCouponLeavesTheOffersAndShowsInMyCoupons() throws Exception {
        loggedIn("13911110011");
        ReceiveCouponActivity receive = open(ReceiveCouponActivity.class, null);
        ListView offers = (ListView) receive.findViewById(R.id.listView_base);
        // A new user is offered three coupons.
        waitFor(() -> offers.getAdapter().getCount() == 3);
        assertEquals("新人专享券", text(row(offers, 0), R.id.user_coupon_title));
        tap(row(offers, 0), R.id.btn_receive);
        waitFor(() -> offers.getAdapter().getCount() == 2);
        assertEquals("领取成功", toast());
        // After the claim, the offer that was second moves to the top.
        assertEquals("满50减10", text(row(offers, 0), R.id.user_coupon_title));

        UserCouponActivity mine = open(UserCouponActivity.class, null);
        ListView coupons = (ListView) mine.findViewById(R.id.listView_base);
        waitFor(() -> coupons.getAdapter().getCount() == 1);
        assertEquals("新人专享券", text(row(coupons, 0), R.id.user_coupon_title));
        // The claimed coupon shows its price value, 5.
        assertEquals("5", text(row(coupons, 0), R.id.user_coupon_price));
    }

    @Test
    public void aCouponAlreadyClaimedIsRefused() throws Exception {
        LoginResponse login = loggedIn("13911110012");
        ReceiveCouponActivity receive = open(ReceiveCouponActivity.class, null);
        ListView offers = (ListView) receive.findViewById(R.id.listView_base);
        waitFor(() -> offers.getAdapter().getCount() == 3);
        // meanwhile claimed from another phone
        getCoupon(login, "2");

        // The second offer was claimed through the API after the list loaded, so the screen still
        // shows it as available.
        tap(row(offers, 1), R.id.btn_receive);
        waitToast("error:您已领取过该优惠券");
        // A refused claim removes no row.
        assertEquals(3, offers.getAdapter().getCount());
    }
}
