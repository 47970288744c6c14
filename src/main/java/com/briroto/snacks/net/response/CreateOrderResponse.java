/*
 * Reply to order creation: order id, school, address and pay price. It is Serializable so it can
 * be passed between screens, and the price is a boxed Double that stays null if absent.
 */
package com.briroto.snacks.net.response;

import java.io.Serializable;

public class CreateOrderResponse implements Serializable {

    private String order_id;
    private String school;
    private String address;
    private Double pay_price;

    public String getOrder_id() {
        return order_id;
    }

    public String getSchool() {
        return school;
    }

    public String getAddress() {
        return address;
    }

    public Double getPay_price() {
        return pay_price;
    }
}
