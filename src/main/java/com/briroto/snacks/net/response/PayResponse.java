/*
 * Read-only set of payment parameters: app id, partner id, prepay id, package, nonce, timestamp
 * and signature, all strings exposed through getters only.
 */
package com.briroto.snacks.net.response;

public class PayResponse {

    private String appId;
    private String partnerid;
    private String prepayid;
    /**
     * A field cannot be named package because that is a Java keyword, so this value is held in
     * package1.
     */
    private String package1;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackage1() {
        return package1;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
