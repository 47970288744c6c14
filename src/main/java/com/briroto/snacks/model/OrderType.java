/*
 * Pairs a tab label with a status string for the order list.
 */
package com.briroto.snacks.model;

/**
 * 订单列表的分类标签
 */
public class OrderType {
    private String typeName;
    private String status;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
