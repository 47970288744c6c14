/*
 * Binds a user coupon row: its title, amount, validity time and total sum each go into a text
 * view, with null shown as empty. When a color is present, it is used for both the price area
 * background and the total sum text color.
 */
package com.briroto.snacks.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briroto.snacks.R;
import com.briroto.snacks.net.response.UserCouponResponse;
import com.briroto.snacks.ui.adapter.common.BaseViewHolder;
import com.briroto.snacks.ui.adapter.common.CustomAdapter;

import java.util.List;

/**
 * 自定义简单列表数据项适配器，adapter中无逻辑
 */
public class UserCouponAdapter extends CustomAdapter<UserCouponResponse> {
    public UserCouponAdapter(Context context, int layoutId, List<UserCouponResponse> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void setConvert(BaseViewHolder viewHolder, final UserCouponResponse couponListResponse) {
        viewHolder.setTextView(R.id.user_coupon_title,
                couponListResponse.getTitle() != null ? couponListResponse.getTitle() : "");
        viewHolder.setTextView(R.id.user_coupon_price,
                couponListResponse.getCoupon_sum() != null ? couponListResponse.getCoupon_sum() : "");
        viewHolder.setTextView(R.id.user_coupon_time,
                couponListResponse.getValid_time() != null ? couponListResponse.getValid_time() : "");
        viewHolder.setTextView(R.id.user_coupon_youhui,
                couponListResponse.getTotal_sum() != null ? couponListResponse.getTotal_sum() : "");
        RelativeLayout uc_bg_price = (RelativeLayout) viewHolder.getView(R.id.uc_bg_price);
        if(couponListResponse.getColor() != null){
            // The stored color has no leading "#", so "FF5722" becomes "#FF5722"; Color.parseColor
            // throws IllegalArgumentException for a string it cannot parse.
            uc_bg_price.setBackgroundColor(Color.parseColor("#"+couponListResponse.getColor()));

        }
        TextView youhui = (TextView) viewHolder.getView(R.id.user_coupon_youhui);
        if(couponListResponse.getColor() != null){
            youhui.setTextColor(Color.parseColor("#"+couponListResponse.getColor()));
        }


    }

}
