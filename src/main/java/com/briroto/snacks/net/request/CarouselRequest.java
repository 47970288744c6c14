/*
 * Request body carrying only a type string for fetching carousel items.
 */
package com.briroto.snacks.net.request;

public class CarouselRequest {

    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
