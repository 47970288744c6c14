/*
 * Binds claimable coupons to rows and lets each row's button claim its coupon. A claim sends the
 * coupon id with the stored login's user id and token. A success shows a toast and posts a
 * coupon-claimed event over EventBus for other screens to react to.
 */
package com.briroto.snacks.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.net.request.GetCouponRequest;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.net.response.SuccessResponse;
import com.briroto.snacks.net.response.UserCouponResponse;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.adapter.common.BaseViewHolder;
import com.briroto.snacks.ui.adapter.common.CustomAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class ReceiveCouponAdapter extends CustomAdapter<UserCouponResponse> {

    public ReceiveCouponAdapter(Context context, int layoutResId, List<UserCouponResponse> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void setConvert(BaseViewHolder helper, final UserCouponResponse item) {
        // Each null text field is written as an empty string, so values from an earlier bind are
        // overwritten.
        helper.setTextView(R.id.user_coupon_title, item.getTitle() != null ? item.getTitle() : "");
        helper.setTextView(R.id.user_coupon_price, item.getCoupon_sum() != null ? item.getCoupon_sum() : "");
        helper.setTextView(R.id.user_coupon_time, item.getValid_time() != null ? item.getValid_time() : "");
        helper.setTextView(R.id.user_coupon_youhui, item.getTotal_sum() != null ? item.getTotal_sum() : "");
        RelativeLayout uc_bg_price = (RelativeLayout) helper.getView(R.id.uc_bg_price);
        // The coupon colour is sent without the leading hash, so "FF6600" becomes "#FF6600".
        // Color.parseColor throws IllegalArgumentException for text it cannot read as a colour.
        // When the colour is null, the background and text colour are left as they were.
        if (item.getColor() != null) {
            uc_bg_price.setBackgroundColor(Color.parseColor("#" + item.getColor()));
        }
        TextView youhui = (TextView) helper.getView(R.id.user_coupon_youhui);
        if (item.getColor() != null) {
            youhui.setTextColor(Color.parseColor("#" + item.getColor()));
        }

        // A new click listener is attached on every bind. It captures this row's item, so the
        // claim always refers to the coupon currently shown.
        Button btn_receive = (Button) helper.getView(R.id.btn_receive);
        btn_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login info is read when the button is pressed. A coupon without an id sends no
                // request.
                LoginResponse mResponse = SaveDataHepler.getInstance().getLoginInfo("login");
                if (item.getId() != null) {
                    GetCouponRequest request = new GetCouponRequest();
                    request.setUser_id(mResponse.getUser_id());
                    request.setToken(mResponse.getToken());
                    request.setC_id(item.getId());
                    // The claim goes through getUserCoupon, is mapped by HttpResultFunc, and
                    // reports to the shared mOnNext without a progress indicator.
                    Observable ob = HttpMethods.getInstance().getmApiService().getUserCoupon(request).map(new HttpResultFunc<SuccessResponse>());
                    HttpMethods.getInstance().toSubscribe(ob, new NoProgressSubcriber<SuccessResponse>(getContext(), mOnNext));
                }
            }
        });
    }

    /**
     * Shared by all rows. An error is silent, with no toast and no event.
     */
    private SubscriberOnNextListener<SuccessResponse> mOnNext = new SubscriberOnNextListener<SuccessResponse>() {

        @Override
        public void onNext(SuccessResponse getSuccessResponse) {
            Toast.makeText(getContext(), "领取成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new BaseEvent<>(EventConstant.MESSAGE_GETCOUPON_SUCCEESS));
        }

        @Override
        public void onError() {

        }
    };
}
