/*
 * Delivery address as returned by the server: consignee, mobile, school, address text and default
 * flag, plus id, user id and token. It is Serializable so it can travel in an Intent or Bundle,
 * and setters for id, token, user id and default flag let it be changed after it arrives.
 */
package com.briroto.snacks.net.response;

import java.io.Serializable;

public class AddressResponse implements Serializable {

    private String id;
    private String token;
    private String user_id;
    private String consignee;
    private String mobile;
    private String school;
    private String address;
    private String is_default;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSchool() {
        return school;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
