/*
 * Coupon record with two ids, a title, amounts, validity time, display color and status, all kept
 * as strings. c_id is the only field with a setter, so it is the only one callers can change after
 * the object exists.
 */
package com.briroto.snacks.net.response;

import java.io.Serializable;

public class UserCouponResponse implements Serializable {

    private String id;
    private String c_id;
    private String title;
    private String coupon_sum;
    private String valid_time;
    private String total_sum;
    private String color;
    private String status;

    public String getId() {
        return id;
    }

    public String getC_id() {
        return c_id;
    }

    /**
     * No validation is done here, so any string, including null, replaces c_id.
     */
    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoupon_sum() {
        return coupon_sum;
    }

    public String getValid_time() {
        return valid_time;
    }

    public String getTotal_sum() {
        return total_sum;
    }

    public String getColor() {
        return color;
    }

    public String getStatus() {
        return status;
    }
}
