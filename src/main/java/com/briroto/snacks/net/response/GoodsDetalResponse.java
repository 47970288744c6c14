/*
 * Full goods detail: id, name, selling and cost price as strings, sale flag, a purchase limit, the
 * list of roll images and a nested review summary. limit_num is an int, so a missing value reads
 * as 0 rather than null.
 */
package com.briroto.snacks.net.response;

import java.util.List;

public class GoodsDetalResponse {

    private String id;
    private String name;
    private String sell_price;
    private String cost_price;
    private String is_sale;
    private int limit_num;
    private List<String> roll_image;
    private EvaluateBean evaluate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public String getIs_sale() {
        return is_sale;
    }

    public int getLimit_num() {
        return limit_num;
    }

    public List<String> getRoll_image() {
        return roll_image;
    }

    public EvaluateBean getEvaluate() {
        return evaluate;
    }

    /**
     * Review summary inside the detail: star rating, total count and a content string, all as
     * text.
     */
    public static class EvaluateBean {
        private String star;
        private String total;
        private String content;

        public String getStar() {
            return star;
        }

        public String getTotal() {
            return total;
        }

        public String getContent() {
            return content;
        }
    }
}
