/*
 * Request body for changing the account's mobile number: the new number and its verification code,
 * together with the user id and token.
 */
package com.briroto.snacks.net.request;

public class EditPhoneRequest {

    private String mobile;
    private String verify_code;
    private String user_id;
    private String token;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
