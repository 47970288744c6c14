/*
 * Write-only holder for one goods review: its text, the goods id and a rating level, all stored as
 * strings.
 */
package com.briroto.snacks.model;

/**
 * 单个商品的评价
 */
public class CommentEntity {
    private String content;
    private String goods_id;
    private String goods_level;

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_level(String goods_level) {
        this.goods_level = goods_level;
    }
}
