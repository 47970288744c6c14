/*
 * Checks a mobile number: exactly 11 digits, starting with 1 followed by a digit from 3 to 9.
 */
package com.briroto.snacks.helpers;

/**
 * 表单校验
 */
public class RegexHepler {

    /**
     * 大陆手机号
     */
    public static boolean isPhoneNumer(String mobile) {
        return mobile.matches("1[3-9]\\d{9}");
    }
}
