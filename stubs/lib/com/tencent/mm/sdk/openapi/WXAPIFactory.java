// Stand-in for the WeChat SDK (libammsdk) com.tencent.mm.sdk.openapi.WXAPIFactory. Payment is not rebuilt: the API
// answers as if WeChat were not installed (getWXAppSupportAPI() 0) and sendReq returns false, no payment is made.
// Only a test may set other answers (setTestSupportAPI, setTestSendResult); getTestLastReq gives the last request sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static int testSupportAPI;
    private static boolean testSendResult;
    private static BaseReq testLastReq;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public int getWXAppSupportAPI() {
                return testSupportAPI;
            }

            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                testLastReq = req;
                return testSendResult;
            }
        };
    }

    /** Test hook: the WeChat API level to report (570425345 and up supports payment); 0 = not installed. */
    public static void setTestSupportAPI(int supportAPI) {
        testSupportAPI = supportAPI;
    }

    /** Test hook: what sendReq answers (default false). */
    public static void setTestSendResult(boolean sendResult) {
        testSendResult = sendResult;
    }

    /** Test hook: the last request passed to sendReq, or null. */
    public static BaseReq getTestLastReq() {
        return testLastReq;
    }

    /** Test hook: forget the last request. */
    public static void clearTestLastReq() {
        testLastReq = null;
    }
}
