/*
 * Wraps UMShareAPI for one Activity: it opens a share panel and runs third-party login as an
 * authorization step followed by a user-info fetch. A login started with a null listener runs
 * doOauthVerify, then DefaultUMAuthListener.onComplete, then getPlatformInfo with getInfoListener,
 * then getUserInfo. getUserInfo builds a ThirdLoginRequest and hands it to
 * MyLoginCallback.thirdLogin. mActivity and mUMShareAPI are shared by every method and by the
 * inner listeners. The host Activity must route its onActivityResult into doOnActivityResult so
 * the library can deliver these callbacks.
 */
package com.briroto.snacks.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.briroto.snacks.model.MyLoginCallback;
import com.briroto.snacks.net.request.ThirdLoginRequest;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

public class UmengHelper {
    Activity mActivity;
    UMShareAPI mUMShareAPI;

    private int WeixinoauthPlateform = 2;
    private int SinaoauthPlateform = 3;
    private int QQoauthPlateform = 4;

    /**
     * Platform keys are registered with PlatformConfig on every construction, so they are set
     * before any share or login call. Runtime permissions are requested at once with request code
     * 100, so building this helper can show a permission dialog.
     */
    public UmengHelper(Activity mActivity){
        this.mActivity = mActivity;
        mUMShareAPI = UMShareAPI.get(mActivity);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");//微信 appid appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");// QQ

        String[] mPermissionList = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_LOGS,Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.SET_DEBUG_APP,
                Manifest.permission.SYSTEM_ALERT_WINDOW,Manifest.permission.GET_ACCOUNTS,
        };
        ActivityCompat.requestPermissions(mActivity,mPermissionList,100);
    }

    /**
     * Call this from the host Activity's onActivityResult with the arguments unchanged; it passes
     * authorization and share results to UMShareAPI.
     */
    public void doOnActivityResult(int requestCode, int resultCode, Intent data) {
        mUMShareAPI.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Opens a share panel with six targets and uses imgUrl as a remote image; content is used both
     * as the body text and as the follow text.
     */
    public void showSharePopupwindow(String title, String content, String imgUrl, String targetUrl) {
        UMImage image = new UMImage(mActivity, imgUrl);//网络图片
        new ShareAction(mActivity)
                .setDisplayList(SHARE_MEDIA.SINA,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.WEIXIN_FAVORITE)
                .withTargetUrl(targetUrl)
                .withMedia(image)
                .withTitle(title)
                .withText(content)
                .withFollow(content)
                .open();
    }

    /**
     * Builds the same panel as the String overload, but the image comes from the int passed in,
     * which goes straight to UMImage.
     */
    public void showSharePopupwindow(String title, String content, int imgUrl, String targetUrl) {
        UMImage image = new UMImage(mActivity, imgUrl);
        new ShareAction(mActivity)
                .setDisplayList(SHARE_MEDIA.SINA,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.WEIXIN_FAVORITE)
                .withTargetUrl(targetUrl)
                .withMedia(image)
                .withTitle(title)
                .withText(content)
                .withFollow(content)
                .open();
    }

    /**
     * 微博注册入口
     * 如果authListener不为null，则可包含多个平台，执行此方法，否则执行默认的
     */
    public void doOauthVerifySina(UMAuthListener authListener) {
        SHARE_MEDIA platform = SHARE_MEDIA.SINA;
        // A non-null listener gets the raw authorization result itself; with null,
        // DefaultUMAuthListener chains into the user-info fetch.
        if(authListener!=null){
            mUMShareAPI.doOauthVerify(mActivity, platform, authListener);
        }else {
            // getUserInfo has no SINA branch, so on this path the fetched info produces no
            // ThirdLoginRequest.
            mUMShareAPI.doOauthVerify(mActivity, platform, new DefaultUMAuthListener(platform) {

                @Override
                public void update(ThirdLoginRequest request) {

                }
            });
        }
    }

    /**
     * QQ注册入口
     * 如果authListener不为null，则可包含多个平台，执行此方法，否则执行默认的
     */
    public void doOauthVerifyQQ(UMAuthListener authListener) {
        SHARE_MEDIA platform = SHARE_MEDIA.QQ;
        if(authListener!=null){
            mUMShareAPI.doOauthVerify(mActivity, platform, authListener);
        }else {
            // On this path the user-info fetch started by DefaultUMAuthListener ends in
            // getUserInfo's QQ branch.
            mUMShareAPI.doOauthVerify(mActivity, platform, new DefaultUMAuthListener(platform) {

                @Override
                public void update(ThirdLoginRequest request) {
                    new MyLoginCallback(mActivity).thirdLogin(request);
                }
            });
        }
    }

    /**
     * 微信注册入口
     * 如果authListener不为null，则可包含多个平台，执行此方法，否则执行默认的
     */
    public void doOauthVerifyWeiXin(UMAuthListener authListener) {
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        if(authListener!=null){
            mUMShareAPI.doOauthVerify(mActivity, platform, authListener);
        }else {
            // On this path the user-info fetch ends in getUserInfo's WEIXIN branch.
            mUMShareAPI.doOauthVerify(mActivity, platform, new DefaultUMAuthListener(platform) {

                @Override
                public void update(ThirdLoginRequest request) {
                    Log.d("fangshu",request+"+++request+"+request.getType());
                    new MyLoginCallback(mActivity).thirdLogin(request);
                }
            });
        }
    }

    /**
     * 获取mUMShareAPI
     */
    public UMShareAPI getUMShareAPI() {
        return mUMShareAPI;
    }



    /**
     * Gets the platform user info; data must be non-null, since it is logged before mapping.
     * Errors and cancels send nothing.
     */
    public UMAuthListener getInfoListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.d("fangshu",data.toString());
            getUserInfo(data,platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * Maps each platform's own key names onto one ThirdLoginRequest. QQ reads openid, screen_name,
     * profile_image_url and gender; WEIXIN reads openid, nickname, headimgurl and sex. The avatar
     * and sex keys must be present, because toString is called on them. Platforms other than QQ
     * and WEIXIN match no case and send nothing.
     */
    private void getUserInfo(Map<String, String> data,SHARE_MEDIA platform) {
        ThirdLoginRequest request = new ThirdLoginRequest();
        String icon_url, sex,nickName,openId;
            switch (platform){
                case QQ:
                    openId = data.get("openid");
                    nickName = data.get("screen_name");
                    icon_url = data.get("profile_image_url").toString();
                    sex = data.get("gender").toString();
                    request.setKeyid(openId);
                    request.setAvatar(icon_url);
                    // Sex is reduced to "0" or "1": a QQ gender of "女" gives "0", and any other
                    // value gives "1".
                    request.setSex(sex.equals("女")?"0":"1");
                    request.setUsername(nickName);
                    request.setType("qq");
                    update(request);
                    break;
                case WEIXIN:
                    Log.d("fangshu",data.toString()+":data");
                    openId = data.get("openid");
                    nickName = data.get("nickname");
                    icon_url = data.get("headimgurl").toString();
                    sex =     data.get("sex").toString();
                    request.setKeyid(openId);
                    request.setAvatar(icon_url);
                    // WEIXIN sends sex as a code: "2" gives "0", and "1", "0" or anything else
                    // gives "1".
                    request.setSex(sex.equals("2")?"0":"1");
                    request.setUsername(nickName);

                    request.setType("weixin");
                    update(request);
                    break;
            }
    }

    /**
     * A new MyLoginCallback is built for each request, with mActivity as its Context.
     */
    private void update(ThirdLoginRequest request) {
        new MyLoginCallback(mActivity).thirdLogin(request);
    }

    /**
     * Base listener for the default login path. onComplete ignores the stored platform field and
     * fetches info for the platform the library reports; the result then goes through
     * getInfoListener to getUserInfo.
     */
    public abstract class DefaultUMAuthListener implements UMAuthListener {
        SHARE_MEDIA platform;

        public DefaultUMAuthListener(SHARE_MEDIA platform) {
            this.platform = platform;
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            mUMShareAPI.getPlatformInfo(mActivity, platform, getInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors and cancels are only logged; no request is sent and the caller is not told.
            Log.d("fangshu-onError",  t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.d("xxl-onCancel", "onCancel");


        }

        public void setPlatform(SHARE_MEDIA platform) {
            this.platform = platform;
        }

        public SHARE_MEDIA getPlatform() {
            return platform;
        }

        public abstract void update(ThirdLoginRequest request);
    }
}
