/*
 * Request body with cart, user, token, goods and quantity fields, plus the paging fields inherited
 * from PageRequest. ApiService reuses it for cart, address, order preview, coupon, comment and
 * message calls, so changing a field here alters all of those bodies.
 */
package com.briroto.snacks.net.request;

public class AddCartRequest extends PageRequest{

    private String cart_id;
    private String user_id;
    private String token;
    private String goods_id;
    /**
     * Quantity is stored as text, so callers convert counts to String before setting it.
     */
    private String quantity;


    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getQuantity() {
        return quantity;
    }
    public String getUser_id() {
        return user_id;
    }
    public String getGoods_id() {
        return goods_id;
    }
    public String getToken() {
        return token;
    }
    public String getCart_id() {
        return cart_id;
    }
    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }
}
