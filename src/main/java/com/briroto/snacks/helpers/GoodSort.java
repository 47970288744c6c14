/*
 * Comparator ordering goods by sales count, highest first, with a missing count treated as 0.
 */
package com.briroto.snacks.helpers;

import com.briroto.snacks.net.response.GoodsResponse;

import java.util.Comparator;

/**
 * 商品按销量从高到低排序
 */
public class GoodSort implements Comparator<GoodsResponse> {

    @Override
    public int compare(GoodsResponse lhs, GoodsResponse rhs) {
        return sellNum(rhs) - sellNum(lhs);
    }

    private int sellNum(GoodsResponse goods) {
        // The count arrives as text and is parsed with Integer.parseInt; non-numeric text throws
        // NumberFormatException.
        return goods.getSell_num() != null ? Integer.parseInt(goods.getSell_num()) : 0;
    }
}
