// Stand-in for the Alipay SDK com.alipay.sdk.app.PayTask. Payment is not rebuilt: by default no Alipay account
// exists and pay(...) answers "user cancelled" (resultStatus 6001). Only a test may set other answers
// (setTestResult, setTestAccount).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String CANCELLED = "resultStatus={6001};memo={用户取消};result={}";
    private static String testResult = CANCELLED;
    private static boolean testAccount;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return testResult;
    }

    public boolean checkAccountIfExist() {
        return testAccount;
    }

    /** Test hook: what pay(...) returns; null restores the default "user cancelled" answer. */
    public static void setTestResult(String result) {
        testResult = result == null ? CANCELLED : result;
    }

    /** Test hook: what checkAccountIfExist() returns (default false). */
    public static void setTestAccount(boolean exists) {
        testAccount = exists;
    }
}
