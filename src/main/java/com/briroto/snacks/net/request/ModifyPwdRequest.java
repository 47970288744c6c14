/*
 * Request body for a password change, holding the old and new passwords as plain string fields
 * along with the token and user id.
 */
package com.briroto.snacks.net.request;

public class ModifyPwdRequest {

    private String new_password;
    private String old_password;
    private String token;
    private String user_id;

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
