/*
 * Body for ApiService.payOrder, naming the order to pay and a pay code. It extends nothing, so
 * token and user_id are declared here instead of being inherited, as they are in the
 * LoginResponse-based requests.
 */
package com.briroto.snacks.net.request;

/**
 * 支付请求
 */
public class PayRequest {
    private String token;
    private String user_id;
    private String order_id;
    private String pay_code;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getPay_code() {
        return pay_code;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getToken() {
        return token;
    }
}
