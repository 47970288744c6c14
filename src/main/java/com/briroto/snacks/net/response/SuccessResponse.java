/*
 * Holds a result string and an avatar string, both read-only through getters.
 */
package com.briroto.snacks.net.response;

public class SuccessResponse {

    private String result;
    private String avatar;

    public String getResult() {
        return result;
    }

    public String getAvatar() {
        return avatar;
    }
}
