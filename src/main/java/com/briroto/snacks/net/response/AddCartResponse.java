/*
 * Has no fields, so Gson ignores any data in the reply when mapping it.
 */
package com.briroto.snacks.net.response;

public class AddCartResponse {

}
