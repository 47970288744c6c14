/*
 * Holds a user id and a token as strings, each with a getter and a setter that store the value
 * without any checks, so either may be null.
 */
package com.briroto.snacks.net.response;

public class LoginResponse {

    private String user_id;
    private String token;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
