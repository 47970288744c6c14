/*
 * Read-only category entry with an id and a name.
 */
package com.briroto.snacks.net.response;

public class ClassifyResponse {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
