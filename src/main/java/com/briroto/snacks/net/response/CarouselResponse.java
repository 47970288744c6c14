/*
 * Carousel item with an id and an image string; it is also the element type getList restores for
 * type 2 lists.
 */
package com.briroto.snacks.net.response;

public class CarouselResponse {

    private String id;
    private String image;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
