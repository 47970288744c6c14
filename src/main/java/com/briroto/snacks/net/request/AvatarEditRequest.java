/*
 * Request body for changing the avatar: the image as a Base64 string, plus the user id and token.
 */
package com.briroto.snacks.net.request;

public class AvatarEditRequest {

    private String base64_image;
    private String user_id;
    private String token;

    public void setBase64_image(String base64_image) {
        this.base64_image = base64_image;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
