/*
 * Paged order-list query: user id, token and an order status string, with page and count inherited
 * from PageRequest.
 */
package com.briroto.snacks.net.request;

public class OrderListRequest extends PageRequest {

    private String user_id;
    private String token;
    private String order_status;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }
}
