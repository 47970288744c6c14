/*
 * Setter-only request body for a delivery address, carrying the consignee, mobile number, school,
 * address text and default flag along with an id, the user id and a token. Every field is a
 * string, including the default flag, and nothing is read back in this class.
 */
package com.briroto.snacks.net.request;

public class AddAressRequest {

    private String id;
    private String token;
    private String user_id;
    private String address;
    private String consignee;
    private String is_default;
    private String school;
    private String mobile;

    public void setId(String id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
