/*
 * Goods query parameters: id, home flag, c_id, name and sort, plus page and count inherited from
 * PageRequest; any field left unset stays null.
 */
package com.briroto.snacks.net.request;

public class GoodsRequest extends PageRequest {

    private String id;
    private String is_home;
    private String c_id;
    private String name;
    private String sort;

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_home(String is_home) {
        this.is_home = is_home;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
