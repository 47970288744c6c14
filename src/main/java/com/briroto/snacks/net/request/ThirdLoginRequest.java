/*
 * Body for signing in through an outside account: key id, avatar, sex and user name, plus a type
 * string, the only field that can be read back.
 */
package com.briroto.snacks.net.request;

public class ThirdLoginRequest {

    private String keyid;
    private String avatar;
    private String sex;
    private String username;
    private String type;

    public void setKeyid(String keyid) {
        this.keyid = keyid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
