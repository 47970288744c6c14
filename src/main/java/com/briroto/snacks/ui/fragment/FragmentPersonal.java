/*
 * Runs the personal-center screen. It shows the signed-in user's phone, name, avatar, order
 * counts, coupon count, cart count, message count and service phone, and sends taps on to other
 * screens. Login state lives in mResponse: when it is null, most taps open the login screen and
 * startup falls back to the cached "userInfo" profile. Network results land in three listener
 * objects built in onCreateViewInitViews, so those listeners must exist before any fetch runs.
 * updateChildUI handles login, logout, refresh and avatar-upload events, and onActivityResult
 * chains camera or gallery picks into a crop step.
 */
package com.briroto.snacks.ui.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.DimenHelper;
import com.briroto.snacks.helpers.GlideHelper;
import com.briroto.snacks.helpers.ImgHelper;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.helpers.ToastHelper;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.net.request.AvatarEditRequest;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.net.response.SuccessResponse;
import com.briroto.snacks.net.response.UserInfoResponse;
import com.briroto.snacks.subscribers.ProgressSubscriber;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.AboutActivity;
import com.briroto.snacks.ui.activity.AddressListActivity;
import com.briroto.snacks.ui.activity.LoginActivity;
import com.briroto.snacks.ui.activity.ModifyNameActivity;
import com.briroto.snacks.ui.activity.OrderListActivity;
import com.briroto.snacks.ui.activity.PersonalMessageCenterActivity;
import com.briroto.snacks.ui.activity.SettingActivity;
import com.briroto.snacks.ui.activity.ShopCartActivity;
import com.briroto.snacks.ui.activity.UserCouponActivity;
import com.briroto.snacks.widget.CircleImageView;
import com.briroto.snacks.widget.CustomScrollView;
import com.briroto.snacks.widget.TitleBar;
import com.briroto.snacks.widget.UserDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Observable;
import rx.Subscriber;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so that a pull-to-refresh gesture calls
 * onRefresh.
 */
public class FragmentPersonal extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.image_dianhua)
    ImageView imageDianhua;
    @Bind(R.id.scroll_personal)
    CustomScrollView scroll_personal;
    @Bind(R.id.lin_await_pay)
    FrameLayout linAwaitPay;
    @Bind(R.id.lin_await_ship)
    FrameLayout linAwaitShip;
    @Bind(R.id.lin_await_comment)
    FrameLayout linAwaitComment;
    @Bind(R.id.relativeLayout_order)
    RelativeLayout relativeLayoutOrder;
    @Bind(R.id.relativeLayout_about)
    RelativeLayout relativeLayout_about;
    @Bind(R.id.relativeLayout_consignee_address)
    RelativeLayout relativeLayout_consignee_address;
    @Bind(R.id.relativeLayout_coupon)
    RelativeLayout relativeLayout_coupon;
    @Bind(R.id.relativeLayout_customer_service_center)
    RelativeLayout relativeLayout_customer_service_center;
    @Bind(R.id.relativeLayout_modify_nick)
    RelativeLayout relativeLayout_modify_nick;
    @Bind(R.id.relativeLayout_shopping_cart)
    RelativeLayout relativeLayout_shopping_cart;
    @Bind(R.id.image_right)
    ImageView imageRight;
    @Bind(R.id.image_right_modify_nick)
    ImageView imageRightModifyNick;
    @Bind(R.id.imageView_shopping_cart)
    ImageView imageView_shopping_cart;
    @Bind(R.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.imageView_head)
    CircleImageView imageView_head;
    @Bind(R.id.textView_nickname)
    TextView textView_nickname;
    @Bind(R.id.textView_consignee_address)
    TextView textViewConsigneeAddress;
    @Bind(R.id.textView_shopping_cart)
    TextView textView_shopping_cart;
    @Bind(R.id.textView_about)
    TextView textView_about;
    @Bind(R.id.textView_modify_nick)
    TextView textView_modify_nick;
    @Bind(R.id.textView_coupon)
    TextView textView_coupon;
    @Bind(R.id.textView_coupon_count)
    TextView textView_coupon_count;
    @Bind(R.id.textView_customer_service_center)
    TextView textView_customer_service_center;
    @Bind(R.id.imageView_modify_nick)
    ImageView imageView_modify_nick;
    @Bind(R.id.imageView_coupon)
    ImageView imageView_coupon;
    @Bind(R.id.imageView_consignee_address)
    ImageView imageView_consignee_address;
    @Bind(R.id.imageView_customer_service_center)
    ImageView imageView_customer_service_center;
    @Bind(R.id.imageView_about)
    ImageView imageView_about;
    //客服电话
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    //购物车商品数量
    @Bind(R.id.tv_cart_counts)
    TextView tv_cart_counts;
    //待评价数量，带付款数量，带配送数量
    @Bind(R.id.tv_comment_count)
    TextView tv_comment_count;
    @Bind(R.id.tv_daifukuan_count)
    TextView tv_daifukuan_count;
    @Bind(R.id.tv_daipeisong_count)
    TextView tv_daipeisong_count;
    //昵称
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;


    @Bind(R.id.imageView_bg)
    ImageView imageView_bg;
    /**
     * A new popup is built each time showPopupWindow runs. onActivityResult dismisses it after a
     * successful crop when it is non-null.
     */
    private PopupWindow popupWindow_upload_photo;

    private static final int MEDIA_TYPE_IMAGE = 2;
    /**
     * File Uri the camera app is told to write the photo into. It is set when the take-photo
     * option is tapped and then used as the crop source in onActivityResult.
     */
    private Uri uri_photo_file;
    /**
     * Crop output target. After a camera shot it is parsed from photoFilePath, and after a gallery
     * pick it is the fixed small.jpg file under the external storage root.
     */
    private Uri uri_tempFile;
    /**
     * The camera (1), crop (3) and gallery (4) request codes must stay distinct from each other
     * and from codes 9 and 11, because onActivityResult tells results apart only by these numbers.
     */
    private final int ACTION_IMAGE_CAPTURE = 1;//代表相机
    private final int ACTION_IMAGE_LOAD = 4;//代表相册
    private final int ACTION_CROP_IMAGE = 3;//返回值是裁剪之后的

    private TextView textView_takephoto,textView_upload;

    /**
     * Set as a side effect of getOutputMediaFile to the absolute path of the camera output file,
     * and parsed into uri_tempFile when the camera result arrives.
     */
    private String photoFilePath = "";
    /**
     * Path relative to SDCardRoot. It is created before the camera is launched if it does not
     * already exist.
     */
    private static final String HEAD_DIRTH = "moyoo" + File.separator + "images";
    /**
     * Computed once when the class loads. It always ends with a separator, so relative paths can
     * be appended directly.
     */
    public static String SDCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

    /**
     * Receives profile results for every getUserInfoFromServer call in this class, whichever
     * subscriber type wraps it.
     */
    public SubscriberOnNextListener getUserOnNext;
    private SubscriberOnNextListener getCartCount,mEditAvarOnNext;
    /**
     * Only holds the cached profile read at startup when no login record is present.
     */
    private UserInfoResponse mUserInfoResponse;
    private String filePath = "";

    /**
     * Title bar owned by the host activity and looked up by id. setView and the logout branch use
     * it, so onCreateViewInitViews must run before them.
     */
    private TitleBar mTitleBar;

    /**
     * Attaches an empty argument bundle. No arguments are read back in this class.
     */
    public static FragmentPersonal newInstance(){
        Bundle args = new Bundle();
        FragmentPersonal fragment = new FragmentPersonal();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void onCreateViewInitViews() {
        mTitleBar = (TitleBar) getActivity().findViewById(R.id.base_titleBar);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setRightImageResource(R.drawable.ic_xiaoxi);
        mTitleBar.setLeftTextImageResource(R.drawable.ic_setting);
        mTitleBar.setLeftTextImageVisibility(View.VISIBLE);
        mTitleBar.setLeftImageVisibility(View.GONE);
        mTitleBar.setRightImageVisibility(View.VISIBLE);

        // The left settings icon opens SettingActivity when logged in and LoginActivity otherwise.
        mTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResponse != null) {
                    Intent mIntent = new Intent(getActivity(), SettingActivity.class);
                    startActivity(mIntent);
                } else {
                    goLoginActivity();
                }

            }
        });
        // The right message icon opens the message center when logged in and LoginActivity
        // otherwise.
        mTitleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResponse != null) {
                    Intent mIntent = new Intent(getActivity(), PersonalMessageCenterActivity.class);
                    startActivity(mIntent);
                } else {
                    goLoginActivity();
                }

            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Caches the profile, renders it and stops the refresh spinner. A null response does
        // nothing, and onError only stops the spinner.
        getUserOnNext = new SubscriberOnNextListener<UserInfoResponse>() {
            @Override
            public void onNext(UserInfoResponse response) {
                if (response != null) {
                    // This key matches the getUserInfo("userInfo") read at startup, which is what
                    // lets the profile show when there is no login record.
                    SaveDataHepler.getInstance().setObject("userInfo", response);
                    setView(response);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };

        // The result string is the cart item count. Null, empty or non-positive values hide the
        // badge. For example, "3" shows the badge with 3, and "0" hides it.
        getCartCount = new SubscriberOnNextListener<SuccessResponse>() {
            @Override
            public void onNext(SuccessResponse response) {
                if (response != null) {
                    String count = response.getResult();
                    if (count==null||"".equals(count)){
                        tv_cart_counts.setVisibility(View.GONE);
                    }else{
                        if (Integer.parseInt(count) > 0) {
                            tv_cart_counts.setVisibility(View.VISIBLE);
                            tv_cart_counts.setText(count);
                        } else {
                            tv_cart_counts.setVisibility(View.GONE);
                        }
                    }


                }
            }

            // The error is ignored, so the badge keeps whatever state it had before.
            @Override
            public void onError() {

            }
        };

        // The server answers with the new avatar URL, which replaces the locally set bitmap and
        // triggers a success toast. If the avatar is null or empty, the view and the toast are
        // left alone.
        mEditAvarOnNext = new SubscriberOnNextListener<SuccessResponse>() {
            @Override
            public void onNext(SuccessResponse response) {
                if (response!=null&&response.getAvatar()!=null&&!"".equals(response.getAvatar())) {
                    GlideHelper.getInstance().DisplayRoundView(imageView_head, response.getAvatar());
                    ToastHelper mToast = new ToastHelper();
                    mToast.show(getActivity(),"头像修改成功");
                }
            }

            @Override
            public void onError() {

            }
        };

        // Logged in: fetch the profile without a progress dialog, and fetch the cart count. Logged
        // out: show the cached profile if there is one, or else a login prompt in the nickname
        // view.
        if (mResponse != null) {
            getUserInfoFromServer(new NoProgressSubcriber<>(getActivity(), getUserOnNext), mResponse);
            setGetCartCount();
        } else {
            mUserInfoResponse = SaveDataHepler.getInstance().getUserInfo("userInfo");
            if (mUserInfoResponse != null) {
                setView(mUserInfoResponse);
            } else {
                textView_nickname.setText("请登录");
            }

        }
    }

    /**
     * Each badge is shown only when its value is non-null and not the string "0". For example,
     * wait_pay "2" shows 2, while "0" or null hides it. The comparison is on strings, not numbers.
     * mTitleBar must already be set.
     */
    public void setView(UserInfoResponse response){
        // Badge padding is reapplied on every render, so it does not depend on the layout file.
        setTextViewSize(textView_coupon_count);
        setTextViewSize(tv_daipeisong_count);
        setTextViewSize(tv_comment_count);
        setTextViewSize(tv_daifukuan_count);
        setTextViewSize(tv_cart_counts);

        // The mobile number goes into textView_nickname and the user name into tv_nickname, each
        // with its own placeholder text when null.
        textView_nickname.setText(response.getMobile() != null ? response.getMobile() : "暂无手机号");
        tv_nickname.setText(response.getUser_name() != null ? response.getUser_name() : "设置用户名");
        GlideHelper.getInstance().DisplayRoundView(imageView_head,response.getAvatar());
        if (response.getWait_pay()!=null&&!"0".equals(response.getWait_pay())) {
            tv_daifukuan_count.setVisibility(View.VISIBLE);
            tv_daifukuan_count.setText(response.getWait_pay() != null ? response.getWait_pay() : "");
        }else{
            tv_daifukuan_count.setVisibility(View.GONE);
        }
        if (response.getWait_rate()!=null&&!"0".equals(response.getWait_rate())) {
            tv_comment_count.setVisibility(View.VISIBLE);
            tv_comment_count.setText(response.getWait_rate() != null ? response.getWait_rate() : "");
        }else{
            tv_comment_count.setVisibility(View.GONE);
        }
        if (response.getShipping()!=null&&!"0".equals(response.getShipping())) {
            tv_daipeisong_count.setVisibility(View.VISIBLE);
            tv_daipeisong_count.setText(response.getShipping() != null ? response.getShipping() : "");
        }else{
            tv_daipeisong_count.setVisibility(View.GONE);
        }
        if (response.getCoupn()!=null&&!"0".equals(response.getCoupn())) {
            textView_coupon_count.setText(response.getCoupn());
            textView_coupon_count.setVisibility(View.VISIBLE);
        }else{
            textView_coupon_count.setVisibility(View.GONE);
        }

        tv_phone.setText(response.getService_phone() != null ? response.getService_phone() : "");

        // The unread message count is shown through the title bar's count badge setters.
        if (response.getMessage() != null && !"0".equals(response.getMessage())) {
            mTitleBar.setCartCount(response.getMessage());
            mTitleBar.setCartCountVisibility(View.VISIBLE);
        } else {
            mTitleBar.setCartCountVisibility(View.GONE);
        }

        if (response.getIs_password()!=null){
        }
    }


    /**
     * Pads the badge with 3 dp left and right and 1 dp top and bottom, converted to pixels by
     * DimenHelper for the current activity, and logs both pixel values.
     */
    private void setTextViewSize(TextView textView){
        DimenHelper mDimenHepler = new DimenHelper();
        int paddingPixels = mDimenHepler.dip2px(getActivity(), 3);
        int paddingPixelsTop = mDimenHepler.dip2px(getActivity(), 1);
        Log.d("padding_debug",paddingPixels+":paddingPixels=="+paddingPixelsTop);
        textView.setPadding(paddingPixels, paddingPixelsTop, paddingPixels, paddingPixelsTop);
    }

    /**
     * Does nothing while logged out. It sends the login record as the request, and the count
     * arrives in getCartCount.
     */
    public void setGetCartCount() {
        if (mResponse != null) {
            Observable observable = HttpMethods.getInstance().getmApiService().getCartCount(mResponse).map(new HttpResultFunc<SuccessResponse>());
            HttpMethods.getInstance().toSubscribe(observable, new NoProgressSubcriber<SuccessResponse>(getActivity(), getCartCount));
        }
    }

    /**
     * Two independent steps. First, any event carrying a bitmap triggers an avatar upload,
     * whatever its type. Then the message type selects a login, logout or refresh branch. The
     * upload reads the user id and token from mResponse, so it runs on the assumption that someone
     * is logged in.
     */
    @Override
    protected void updateChildUI(BaseEvent event) {
        if (event.getBitmap() != null) {
            Bitmap bitmapC = null;
            try {
                 // Compresses the event bitmap through ImgHelper.comp. If that throws, the
                 // exception is printed and bitmapC stays null.
                 bitmapC = new ImgHelper().comp(event.getBitmap());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The bitmap becomes a base64 data-URI string, which is placed in the request body
            // together with the user id and token.
            String base64 = uploadAvatar(bitmapC);
            AvatarEditRequest request = new AvatarEditRequest();
            request.setBase64_image(base64);
            request.setUser_id(mResponse.getUser_id());
            request.setToken(mResponse.getToken());
            // Shows the new image locally at once. The server's URL replaces it in mEditAvarOnNext
            // on success.
            imageView_head.setImageBitmap(bitmapC);
            avatarEdit(request);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmapC.compress(Bitmap.CompressFormat.PNG, 100, baos);

        }
        switch (event.getMsgType()) {
            // Re-reads the stored login record into mResponse, but fetches the profile with the
            // LoginResponse carried in the event's map under "login". It uses ProgressSubscriber
            // here, unlike the NoProgressSubcriber used for silent refreshes.
            case EventConstant.MESSAGE_LOGIN_SUCCEESS:
                if (event.getHashMap() != null) {
                    mResponse = SaveDataHepler.getInstance().getLoginInfo("login");
                    LoginResponse response = (LoginResponse) event.getHashMap().get("login");
                    getUserInfoFromServer(new ProgressSubscriber<>(getUserOnNext, getActivity()), response);
                    setGetCartCount();
                }
                break;
            // Resets every profile view and badge to its logged-out state. mResponse is re-read
            // from storage, so later login checks follow whatever record the store now holds.
            case EventConstant.BROADCAST_MESSAGE_LOGOUT://登出
                textView_nickname.setText("请登录");
                mResponse = SaveDataHepler.getInstance().getLoginInfo("login");
                tv_nickname.setText("设置用户名");
                textView_coupon_count.setText("");
                tv_comment_count.setVisibility(View.GONE);
                tv_daipeisong_count.setVisibility(View.GONE);
                tv_daifukuan_count.setVisibility(View.GONE);
                textView_coupon_count.setVisibility(View.GONE);
                GlideHelper.getInstance().DisplayRoundView(imageView_head,"");
                tv_phone.setText("");
                tv_cart_counts.setVisibility(View.GONE);
                mTitleBar.setCartCountVisibility(View.GONE);
                break;
            // Third-party login is handled exactly like normal login.
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                if (event.getHashMap() != null) {
                    mResponse = SaveDataHepler.getInstance().getLoginInfo("login");
                    LoginResponse response = (LoginResponse) event.getHashMap().get("login");
                    getUserInfoFromServer(new ProgressSubscriber<>(getUserOnNext, getActivity()), response);
                    setGetCartCount();
                }
                break;
            // After a coupon is claimed, the profile is fetched again silently so that the coupon
            // count updates.
            case EventConstant.MESSAGE_GETCOUPON_SUCCEESS://获取个人信息
                if (mResponse != null) {
                    getUserInfoFromServer(new NoProgressSubcriber<>(getActivity(), getUserOnNext), mResponse);
                }
                break;
            // Re-reads the login record before fetching, so a record saved elsewhere is picked up.
            case EventConstant.MESSAGE_ME_REFRESH://重新获取个人信息
                mResponse = SaveDataHepler.getInstance().getLoginInfo("login");
                if (mResponse != null) {
                    getUserInfoFromServer(new ProgressSubscriber<>(getUserOnNext, getActivity()), mResponse);
                }
                break;
            // Only the cart badge is refreshed. The profile is not refetched.
            case EventConstant.MESSAGE_CART_UPDATE_COUNT://刷新购物车数量
                setGetCartCount();
                break;

        }
    }
    @Override
    public void onRefresh() {
        if (mResponse != null) {
            getUserInfoFromServer(new NoProgressSubcriber<>(getActivity(), getUserOnNext), mResponse);
            setGetCartCount();
        }else{
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Builds the profile request from the login record, maps it through HttpResultFunc and
     * subscribes with the caller's subscriber, which lets each caller pick NoProgressSubcriber or
     * ProgressSubscriber.
     */
    private void getUserInfoFromServer(Subscriber<UserInfoResponse> subscriber,LoginResponse response){
        Observable observable = HttpMethods.getInstance().getmApiService().getUserInfo(response).map(new HttpResultFunc<UserInfoResponse>());
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }


    /**
     * Sends the avatar request. The result is handled silently by mEditAvarOnNext.
     */
    private void avatarEdit(AvatarEditRequest request){
        Observable observable = HttpMethods.getInstance().getmApiService().avatarEdit(request).map(new HttpResultFunc<SuccessResponse>());
        HttpMethods.getInstance().toSubscribe(observable,new NoProgressSubcriber<SuccessResponse>(getActivity(),mEditAvarOnNext));
    }

    /**
     * Compresses the bitmap as JPEG at quality 100, base64-encodes the bytes and prefixes a
     * data-URI header. The result is a single string.
     */
    public String uploadAvatar(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] buffer = stream.toByteArray();

        // Base64.DEFAULT inserts line breaks into long output, and replace strips them so the
        // value is one line.
        String userimg = Base64.encodeToString(buffer, 0, buffer.length, Base64.DEFAULT).replace("\n", "");
        String userimg64 = "data:image/png;base64,"+userimg;
        return userimg64;
    }



    /**
     * A single handler serves all twelve bound views. Apart from the customer service row, each
     * branch checks mResponse first and otherwise opens LoginActivity.
     */
    @OnClick({R.id.imageView_head,R.id.textView_nickname,R.id.relativeLayout_order,R.id.lin_await_pay,R.id.lin_await_ship,R.id.lin_await_comment,R.id.relativeLayout_modify_nick,R.id.relativeLayout_coupon,R.id.relativeLayout_consignee_address,R.id.relativeLayout_shopping_cart,R.id.relativeLayout_about,R.id.relativeLayout_customer_service_center})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.imageView_head:
                // A non-empty third_login flag means a third-party login. In that case, tapping
                // the avatar does nothing.
                String third_login = SaveDataHepler.getInstance().getString("third_login");//判断是否是第三方登陆，如果不是弹出选择拍照框
                if (mResponse != null) {
                    if (third_login==null||"".equals(third_login)){
                        showPopupWindow();
                    }
                } else {
                    goLoginActivity();
                }
                break;
            // This tap only has an effect while logged out.
            case R.id.textView_nickname:
                if (mResponse==null){
                    goLoginActivity();
                }
                break;
            // The four order entries differ only in the "order_status" extra: the order row sends
            // "0", await-pay "1", await-ship "2" and await-comment "3".
            case R.id.relativeLayout_order:

                if (mResponse != null) {
                    Intent intent = new Intent(getActivity(),OrderListActivity.class);
                    intent.putExtra("order_status","0");
                    startActivity(intent);
                } else {
                    goLoginActivity();
                }

                break;
            case R.id.lin_await_pay:
                if (mResponse != null) {
                    Intent intent = new Intent(getActivity(),OrderListActivity.class);
                    intent.putExtra("order_status","1");
                    startActivity(intent);
                } else {
                    goLoginActivity();
                }

                break;
            case R.id.lin_await_ship:
                if (mResponse != null) {
                    Intent intent = new Intent(getActivity(),OrderListActivity.class);
                    intent.putExtra("order_status","2");
                    startActivity(intent);
                } else {
                    goLoginActivity();
                }

                break;
            case R.id.lin_await_comment:
                if (mResponse != null) {
                    Intent intent = new Intent(getActivity(),OrderListActivity.class);
                    intent.putExtra("order_status","3");
                    startActivity(intent);
                } else {
                    goLoginActivity();
                }

                break;


            // Request code 9 routes the result to onActivityResult, which refetches the profile so
            // the new name shows.
            case R.id.relativeLayout_modify_nick:
                if (mResponse != null) {

                    Intent intent = new Intent(getActivity(), ModifyNameActivity.class);
                    startActivityForResult(intent,9);
                } else {
                    goLoginActivity();
                }

                break;
            case R.id.relativeLayout_coupon:
                if (mResponse != null) {
                    Intent intent = new Intent(getActivity(), UserCouponActivity.class);
                    startActivity(intent);
                } else {
                    goLoginActivity();
                }

                break;
            case R.id.relativeLayout_consignee_address:
                if (mResponse != null) {
                    Intent intent = new Intent(getActivity(), AddressListActivity.class);
                    startActivity(intent);
                } else {
                    goLoginActivity();
                }

                break;
            // Request code 11 makes onActivityResult refresh the cart badge on return, and the
            // "activity" extra is "3".
            case R.id.relativeLayout_shopping_cart:
                if (mResponse != null) {
                    Intent intent = new Intent(getActivity(), ShopCartActivity.class);
                    intent.putExtra("activity","3");
                    startActivityForResult(intent,11);
                } else {
                    goLoginActivity();
                }
                break;
            case R.id.relativeLayout_about:
                if (mResponse != null) {
                    Intent intent = new Intent(getActivity(), AboutActivity.class);
                    startActivity(intent);
                } else {
                    goLoginActivity();
                }

                break;
            // This row has no login check. The confirm dialog appears only when a service phone
            // number has been loaded into tv_phone.
            case R.id.relativeLayout_customer_service_center:
                if (!TextUtils.isEmpty(tv_phone.getText().toString())) {
                    showCallDialogs("确定要拨打客服电话吗?", "");
                }
                break;
        }
    }
    /**
     * Opened with a plain startActivity, so this fragment gets no result back from the login
     * screen.
     */
    private void goLoginActivity(){
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 处理修改用户名、购物车返回，以及拍照、相册选图和裁剪的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored entirely. For OK results, mResponse is
        // re-read first so the login checks below see the current record.
        final ImgHelper mImgHelper = new ImgHelper();
        final Bitmap mBitmap;

        if (resultCode==Activity.RESULT_OK){
            mResponse = SaveDataHepler.getInstance().getLoginInfo("login");
            switch (requestCode){
                // The name was changed, so the profile is refetched silently.
                case 9:
                    if (mResponse != null) {
                        getUserInfoFromServer(new NoProgressSubcriber<>(getActivity(), getUserOnNext), mResponse);
                    }
                    break;
                // The cart badge is refreshed only when the cart screen returned an Intent and
                // someone is logged in.
                case 11://返回时执行刷新购物车
                    if (data != null) {
                        if (mResponse != null) {
                            setGetCartCount();

                        }
                    }
                    break;

            }
            // The crop size ter is the larger screen side. For example, a 1080x1920 display gives
            // 1920, which is passed to the crop intent.
            if(ACTION_IMAGE_CAPTURE==requestCode && Activity.RESULT_OK==resultCode){//相机传过来的照片进行裁剪
                uri_tempFile = Uri.parse(photoFilePath);
                int ter;
                if(getActivity().getWindowManager().getDefaultDisplay().getWidth()
                        < getActivity().getWindowManager().getDefaultDisplay().getHeight())
                    ter = getActivity().getWindowManager().getDefaultDisplay().getHeight();
                else
                    ter = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                // Normal camera path: crop from the camera's output file into the photoFilePath
                // Uri, then return and wait for the crop result.
                if(null!=uri_photo_file && null!=uri_tempFile){
                    Intent intentCrop = mImgHelper.getCropIntent2(getActivity(),uri_photo_file,uri_tempFile,ter);
                    startActivityForResult(intentCrop, ACTION_CROP_IMAGE);
                    return;
                }else{
                    // Fallback path: use a thumbnail from the "data" extra if the result carries
                    // one, or else decode the saved file at reduced size.
                    if (null != data) {
                        if (data.hasExtra("data")) {
                            Bitmap thumbnail = data.getParcelableExtra("data");
                            imageView_head.setImageBitmap(thumbnail);
                        }
                    }
                    else if (null != uri_photo_file) {
                        int targetWidth = imageView_head.getWidth();
                        int targetHeight = imageView_head.getHeight();
                        // Get the dimensions of the bitmap
                        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                        // The first decode reads only the image dimensions and allocates no
                        // pixels.
                        bmOptions.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(uri_photo_file.getPath(), bmOptions);
                        int photoWidth = bmOptions.outWidth;
                        int photoHeight = bmOptions.outHeight;

                        // Get reduction scale
                        int scaleFactor = Math.min(photoWidth / targetWidth, photoHeight / targetHeight);
                        // Decode the file into a reduced image to display in the view.
                        bmOptions.inJustDecodeBounds = false; // false means we will create a reduced image
                        bmOptions.inSampleSize = scaleFactor; // set that scale
                        bmOptions.inPurgeable = true; //  allow the memory for the photos to be garbage collected
                        mBitmap = BitmapFactory.decodeFile(uri_photo_file.getPath(), bmOptions);
                        // If the reduced decode fails, the method returns and leaves the avatar
                        // unchanged.
                        if (null == mBitmap) {
                            return;
                        }
                        Bitmap cropped;
                        try {
                            // If comp throws, the reduced bitmap is shown uncompressed instead.
                            cropped = new ImgHelper().comp(mBitmap);
                        } catch (Exception e) {
                            cropped = mBitmap;
                            e.printStackTrace();
                        }
                        imageView_head.setImageBitmap(cropped);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        cropped.compress(Bitmap.CompressFormat.PNG, 100, baos);

                    }

                }
            }
            // A gallery result is handled only when it carries an Intent, and its Uri is resolved
            // through ImgHelper. If resolving throws, the failure is logged and the method
            // returns.
            if (ACTION_IMAGE_LOAD == requestCode && Activity.RESULT_OK == resultCode && null != data) {//相册选取的图片进行裁剪
                Uri uri;
                try {
                    uri = mImgHelper.getUriFromIntent(data, getActivity());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    Log.i( "Fail" , "getUriFromIntent错了！" ) ;
                    return;
                }
                // The crop output is a fixed file, small.jpg, under the external storage root, so
                // each gallery crop writes over the previous one.
                uri_tempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");

                int ter;
                if(getActivity().getWindowManager().getDefaultDisplay().getWidth()
                        < getActivity().getWindowManager().getDefaultDisplay().getHeight())
                    ter = getActivity().getWindowManager().getDefaultDisplay().getHeight();
                else
                    ter = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                // Crops the picked image when its Uri resolved. If it did not, the last camera
                // file is cropped instead, when there is one.
                if(null!=uri && null!=uri_tempFile){
                    Intent intentCrop = mImgHelper.getCropIntent2(getActivity(),uri,uri_tempFile,ter);
                    startActivityForResult(intentCrop, ACTION_CROP_IMAGE);
                    return;
                }
                else if (null == uri && null!=uri_photo_file && null!=uri_tempFile) {
                    Intent intentCrop = mImgHelper.getCropIntent2(getActivity(),uri_photo_file,uri_tempFile,ter);
                    startActivityForResult(intentCrop, ACTION_CROP_IMAGE);
                    return;
                }
                // Without a source to crop, the method returns and does nothing else.
                return;
            }
            // A successful crop closes the photo popup if one was ever shown.
            if(ACTION_CROP_IMAGE==requestCode && Activity.RESULT_OK==resultCode && popupWindow_upload_photo != null){
                popupWindow_upload_photo.dismiss();
            }

        }
    }

    /**
     * The dialog title is the title and the message joined together. Confirming uses ACTION_CALL,
     * which starts the call directly instead of opening the dialer.
     */
    private void showCallDialogs(String title,String message){
        UserDialog.Builder builder = new UserDialog.Builder(getActivity());
        builder.setTitle(title + message);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 拨打电话
                Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + tv_phone.getText().toString()));
                // The number is read from tv_phone at tap time, so it reflects the latest profile.
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Builds and shows the avatar source picker. It dims the window to half opacity while open and
     * restores it in the dismiss listener.
     */
    private void showPopupWindow() {
        View contentView = ((LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.photo_popupwindow, null);
        popupWindow_upload_photo = new PopupWindow(contentView,ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow_upload_photo.setFocusable(true);
        // A background drawable lets the focusable popup be dismissed by touches outside it.
        popupWindow_upload_photo.setBackgroundDrawable(new ColorDrawable());
        backgroundAlpha(0.5f);
        popupWindow_upload_photo.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The popup is centered over the activity's refresh view.
        popupWindow_upload_photo.showAtLocation(getActivity().findViewById(R.id.refresh),Gravity.CENTER,0,0);
        textView_takephoto = (TextView)contentView.findViewById(R.id.takephoto);
        textView_upload = (TextView)contentView.findViewById(R.id.upload);
        // Makes sure the image directory exists and builds filePath. It then creates the camera
        // output file Uri and launches the camera. Any exception shows a permission hint toast.
        // The popup is dismissed in both cases.
        textView_takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!isDirExist(HEAD_DIRTH)) {
                        createSDDirs(HEAD_DIRTH);
                    }
                    filePath = SDCardRoot + HEAD_DIRTH + "headImg" + System.currentTimeMillis() + ".png";
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//"android.media.action.IMAGE_CAPTURE"
                    // Besides returning the Uri, this call sets photoFilePath, which the camera
                    // branch of onActivityResult parses for the crop output.
                    uri_photo_file = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri_photo_file);
                    startActivityForResult(intent, ACTION_IMAGE_CAPTURE);
                } catch (Exception e){
                    Toast.makeText(getActivity(),"你可能未开启拍照权限",Toast.LENGTH_SHORT).show();
                }
                popupWindow_upload_photo.dismiss();
            }
        });
        // Opens the system picker over external images and waits for the result under
        // ACTION_IMAGE_LOAD.
        textView_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i,ACTION_IMAGE_LOAD);
                popupWindow_upload_photo.dismiss();
            }
        });
        // Restores full window opacity however the popup is closed.
        popupWindow_upload_photo.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Checks the path under SDCardRoot with a trailing separator.
     */
    public boolean isDirExist(String dirPath) {
        File file = new File(SDCardRoot + dirPath + File.separator);
        return file.exists();
    }
    /**
     * Creates any missing parent directories. The result of mkdirs is not checked, and the File is
     * returned either way.
     */
    public File createSDDirs(String dirName) {
        File file = new File(SDCardRoot + dirName + File.separator);
        file.mkdirs();
        return file;
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 dims it while the popup is open, and 1
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Wraps the new file in a file-scheme Uri for the camera's EXTRA_OUTPUT.
     */
    private Uri getOutputMediaFileUri(int type){
        return Uri.fromFile(getOutputMediaFile(type));
    }
    // 构造一个写入媒体存储的文件
    private File getOutputMediaFile(int type) {
        // 获得外部存储目录的绝对路径
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());

        // 判断所需目录是否存在，否则创建
        if (!mediaStorageDir.exists()) {
            // The external storage root normally exists, so this only runs when it is missing.
            mediaStorageDir.mkdirs();
        }

        // 建立一个文件名
        File mediaFile = new File(mediaStorageDir,new SimpleDateFormat("yyMMddHHmmss").format(new Date()));

        // Stored for onActivityResult as a side effect, so this method must run before the camera
        // result arrives.
        photoFilePath = mediaFile.getAbsolutePath();
        return mediaFile;
    }
}
