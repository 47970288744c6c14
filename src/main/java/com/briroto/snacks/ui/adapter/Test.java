/*
 * Declares an empty public class with no fields or methods.
 */
package com.briroto.snacks.ui.adapter;

public class Test {
}
