/*
 * Goods list item: id, name, logo image, selling and cost price, sales count and stock, all
 * strings. GoodSort parses sell_num as an int, and SaveDataHepler.getList restores lists of this
 * type for every stored type except 2.
 */
package com.briroto.snacks.net.response;

public class GoodsResponse {

    private String id;
    private String name;
    private String good_logo;
    private String sell_price;
    private String cost_price;
    private String sell_num;
    private String stock_num;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGood_logo() {
        return good_logo;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public String getSell_num() {
        return sell_num;
    }

    public String getStock_num() {
        return stock_num;
    }
}
