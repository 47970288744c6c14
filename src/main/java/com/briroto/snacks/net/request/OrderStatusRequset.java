/*
 * Body for ApiService.editStatus. It carries the order id and the new status as strings, and the
 * fields inherited from LoginResponse go in the same body.
 */
package com.briroto.snacks.net.request;

import com.briroto.snacks.net.response.LoginResponse;

public class OrderStatusRequset extends LoginResponse {
    private String order_status;
    private String appoint_id;

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setAppoint_id(String appoint_id) {
        this.appoint_id = appoint_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getAppoint_id() {
        return appoint_id;
    }
}
