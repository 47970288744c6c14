/*
 * Login body with user name, password, user id and token fields, each a string filled through its
 * setter; unset ones stay null.
 */
package com.briroto.snacks.net.request;

public class LoginRequest {

    private String user_name;
    private String password;
    private String user_id;
    private String token;

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
