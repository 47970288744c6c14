/*
 * Serializable bean for one goods entry with its quantity and price, plus UI state: a checked
 * flag, a text input and a previous quantity. Every value, including quantity and price, is held
 * as a String, so callers must parse it before doing arithmetic.
 */
package com.briroto.snacks.model;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java derives one from the class shape, so adding or renaming
 * fields breaks the reading of instances serialized before the change.
 */
public class GoodsModel implements Serializable{
  private   String goods_name;
    private String quantity;
    private String sell_price;
    private String goods_id;
    private String id;
    private String good_logo;
    /**
     * Starts false, and input starts as a non-null empty String, so a new instance is unchecked
     * and has no null input.
     */
    private boolean isChecked = false;
    private String input = "";

    /**
     * Separate from quantity; nothing here copies one into the other, so callers must set it
     * themselves.
     */
    private String  oldQuantity;

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGood_logo(String good_logo) {
        this.good_logo = good_logo;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getId() {
        return id;
    }

    public String getGood_logo() {
        return good_logo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getOldQuantity() {
        return oldQuantity;
    }

    public void setOldQuantity(String oldQuantity) {
        this.oldQuantity = oldQuantity;
    }
}
