/*
 * Request body naming one cart entry by cart id, with the user id and token alongside it.
 */
package com.briroto.snacks.net.request;

public class DeleteCartRequest {

    private String token;
    private String user_id;
    private String cart_id;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }
}
