/*
 * Base for paged queries: page number and page size as ints, both 0 until set.
 */
package com.briroto.snacks.net.request;

public class PageRequest {

    private int page;
    private int count;

    public void setPage(int page) {
        this.page = page;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
