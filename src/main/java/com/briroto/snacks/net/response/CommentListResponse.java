/*
 * One review in a comment list: reviewer name, rating level, creation time and text, all kept as
 * strings exactly as received.
 */
package com.briroto.snacks.net.response;

public class CommentListResponse {

    private String user_name;
    private String goods_level;
    private String create_time;
    private String content;

    public String getUser_name() {
        return user_name;
    }

    public String getGoods_level() {
        return goods_level;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }
}
