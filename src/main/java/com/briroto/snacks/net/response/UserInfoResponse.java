/*
 * Read-only user profile record of ten string fields, among them mobile, user name, avatar,
 * service phone and a password flag, each exposed through a getter only.
 */
package com.briroto.snacks.net.response;

public class UserInfoResponse {

    private String mobile;
    private String user_name;
    private String avatar;
    /**
     * Like every field here, wait_pay is a string, so it can be shown directly, but any comparison
     * or arithmetic must parse it first.
     */
    private String wait_pay;
    private String wait_rate;
    private String shipping;
    /**
     * The field and its getter are spelled coupn, so callers must use getCoupn.
     */
    private String coupn;
    private String service_phone;
    private String message;
    private String is_password;

    public String getMobile() {
        return mobile;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getWait_pay() {
        return wait_pay;
    }

    public String getWait_rate() {
        return wait_rate;
    }

    public String getShipping() {
        return shipping;
    }

    public String getCoupn() {
        return coupn;
    }

    public String getService_phone() {
        return service_phone;
    }

    public String getMessage() {
        return message;
    }

    public String getIs_password() {
        return is_password;
    }
}
