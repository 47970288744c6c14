/*
 * Body for ApiService.createOrder. It holds the cart, payment mode, coupon, address, quantity and
 * remark for the new order. The fields inherited from LoginResponse are serialized in the same
 * body.
 */
package com.briroto.snacks.net.request;

import com.briroto.snacks.net.response.LoginResponse;

/**
 * Extending LoginResponse lets the response type's fields be sent together with the order fields
 * in one object.
 */
public class CreateOrderRequest extends LoginResponse {


    /**
     * Every field, IDs and quantity included, is a String, so the caller must convert numeric
     * values before setting them.
     */
    private String cart_id;
    private String pay_mode;
    private String coupon_id;
    private String address_id;
    private String quantity;
    private String remark;

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public void setPay_mode(String pay_mode) {
        this.pay_mode = pay_mode;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getCart_id() {
        return cart_id;
    }

    public String getPay_mode() {
        return pay_mode;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
