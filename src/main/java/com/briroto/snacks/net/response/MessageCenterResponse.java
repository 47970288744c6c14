/*
 * Read-only message record of id, title, description, content, creation time and read flag, all
 * strings. There are getters only and no setters or constructor, so values can arrive only through
 * reflection-based mapping or Java deserialization.
 */
package com.briroto.snacks.net.response;

import java.io.Serializable;

public class MessageCenterResponse implements Serializable {

    private String id;
    private String title;
    private String desc;
    private String content;
    private String create_time;
    /**
     * The read flag is a string, not a boolean, so callers compare its text.
     */
    private String is_read;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIs_read() {
        return is_read;
    }
}
