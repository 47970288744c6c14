/*
 * Read-only order preview holding lists of goods, addresses and user coupons, a coupon id and
 * coupon price, a dc_price string and three numeric amounts. It is serializable, so every list
 * element must be serializable too.
 */
package com.briroto.snacks.net.response;

import com.briroto.snacks.model.GoodsModel;

import java.io.Serializable;
import java.util.List;

public class OrdersPreviewResponse implements Serializable {

    private List<GoodsModel> goods;
    private List<AddressResponse> address;
    private String coupon_price;
    private String coupon_id;
    /**
     * total, purchase_amount and goods_price are primitive doubles, so a value that was never set
     * reads as 0.0 rather than null, unlike the string price fields.
     */
    private double total;
    private List<UserCouponResponse> coupon;
    private String dc_price;
    private double purchase_amount;
    private double goods_price;

    public List<GoodsModel> getGoods() {
        return goods;
    }

    public List<AddressResponse> getAddress() {
        return address;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public double getTotal() {
        return total;
    }

    public List<UserCouponResponse> getCoupon() {
        return coupon;
    }

    public String getDc_price() {
        return dc_price;
    }

    public double getPurchase_amount() {
        return purchase_amount;
    }

    public double getGoods_price() {
        return goods_price;
    }
}
