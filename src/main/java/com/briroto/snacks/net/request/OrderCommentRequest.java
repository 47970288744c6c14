/*
 * Body for ApiService.addComment, which submits the review of an order. It carries a level value,
 * an arrival time, the order id and a list of CommentEntity entries, with token and user_id sent
 * alongside.
 */
package com.briroto.snacks.net.request;

import com.briroto.snacks.model.CommentEntity;

import java.util.List;

/**
 * Unlike the LoginResponse-based order requests, it extends nothing, so token and user_id are
 * declared and set here directly.
 */
public class OrderCommentRequest {

    private String dc_level;
    private String token;
    private String appoint_id;
    private String user_id;
    private String reach_time;
    /**
     * The converter serializes this list as a nested array. The setter stores the caller's list as
     * given, so later changes to that list show up in the request.
     */
    private List<CommentEntity> comment;

    public void setReach_time(String reach_time) {
        this.reach_time = reach_time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    public void setAppoint_id(String appoint_id) {
        this.appoint_id = appoint_id;
    }

    public void setDc_level(String dc_level) {
        this.dc_level = dc_level;
    }

    public void setComment(List<CommentEntity> comment) {
        this.comment = comment;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getReach_time() {
        return reach_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAppoint_id() {
        return appoint_id;
    }

    public String getDc_level() {
        return dc_level;
    }

    public List<CommentEntity> getComment() {
        return comment;
    }

    public String getToken() {
        return token;
    }
}
