/*
 * Read-only order record holding order identifiers, creation time, recipient name, phone and
 * address, the goods list, status, pricing and payment fields, and a remark. It implements
 * Serializable, so Java serialization succeeds only if every value it holds is serializable,
 * including each GoodsModel in the list.
 */
package com.briroto.snacks.net.response;

import com.briroto.snacks.model.GoodsModel;

import java.io.Serializable;
import java.util.List;

public class OrderResponse implements Serializable {

    private String id;
    private String order_id;
    private String create_time;
    private String consignee;
    private String phone;
    private String address;
    private List<GoodsModel> goods_list;
    private String order_status;
    private String coupon_price;
    /**
     * final_price is the only numeric price here. It is a boxed Double, so it can be null, and
     * unboxing a null throws NullPointerException; coupon_price and dc_price stay strings.
     */
    private Double final_price;
    private String remark;
    private String pay_type;
    private String dc_price;

    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public List<GoodsModel> getGoods_list() {
        return goods_list;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public Double getFinal_price() {
        return final_price;
    }

    public String getRemark() {
        return remark;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getDc_price() {
        return dc_price;
    }
}
