/*
 * Request body addressing one message by message_id, sent with the user id and token.
 */
package com.briroto.snacks.net.request;

public class MessageRequest {

    private String token;
    private String user_id;
    private String message_id;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }
}
