/*
 * Holds one school name as a string, readable only through its getter.
 */
package com.briroto.snacks.net.response;

public class SchoolResponse {

    private String name;

    public String getName() {
        return name;
    }
}
