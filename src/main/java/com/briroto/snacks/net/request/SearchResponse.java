/*
 * Search category node with id, name and icon; secord_list holds child nodes of the same type,
 * giving a nested tree.
 */
package com.briroto.snacks.net.request;

import java.util.List;

public class SearchResponse {

    private String id;
    private String name;
    private String icon;
    private List<SearchResponse> secord_list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<SearchResponse> getSecord_list() {
        return secord_list;
    }
}
