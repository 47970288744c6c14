/*
 * Pulls resultStatus out of Alipay's raw result by splitting it on semicolons.
 */
package com.briroto.snacks.model;

/**
 * 支付宝支付结果，格式：resultStatus={..};memo={..};result={..}
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String item : rawResult.split(";")) {
            // For "resultStatus={42};memo={x}" the first item yields 42; items of any other form
            // are skipped, and null input leaves the status null.
            if (item.startsWith("resultStatus={") && item.endsWith("}")) {
                resultStatus = item.substring("resultStatus={".length(), item.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
