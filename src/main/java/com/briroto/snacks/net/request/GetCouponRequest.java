/*
 * Request body for getting a coupon identified by c_id, sent with the user id and token.
 */
package com.briroto.snacks.net.request;

public class GetCouponRequest {

    private String user_id;
    private String token;
    private String c_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }
}
