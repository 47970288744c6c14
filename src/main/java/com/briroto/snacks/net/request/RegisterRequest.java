/*
 * Registration body: a type string, the mobile number, its verification code and the chosen
 * password, each set through its own setter.
 */
package com.briroto.snacks.net.request;

public class RegisterRequest {

    private String type;
    private String mobile;
    private String verify_code;
    private String password;

    public void setType(String type) {
        this.type = type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
