/*
 * Banner entry: a link string and a list of goods.
 */
package com.briroto.snacks.net.response;

import java.util.List;

public class BannerResponse {

    private String link;
    private List<GoodsResponse> goods;

    public String getLink() {
        return link;
    }

    public List<GoodsResponse> getGoods() {
        return goods;
    }
}
