/*
 * Runs the checkout screen: it takes an order from intent extras, shows its goods, address,
 * delivery fee and payable price, and sends a pay request for the chosen method. An order created
 * earlier (CreateOrderResponse) takes precedence over a face-to-face order (OrderResponse)
 * wherever both are tested. Tapping submit goes through checkInfo, payOrder and mOnNext, which
 * picks Alipay or WeChat by pay_code. Alipay runs a client check and then payment through
 * ExternalPartner, with results posted to mHandler, while a WeChat success arrives as an event in
 * updateChildUI.
 */
package com.briroto.snacks.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.helpers.WSOFTActivityManager;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.model.ExternalPartner;
import com.briroto.snacks.model.GoodsModel;
import com.briroto.snacks.model.PayResult;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.request.PayRequest;
import com.briroto.snacks.net.response.CreateOrderResponse;
import com.briroto.snacks.net.response.OrderResponse;
import com.briroto.snacks.net.response.OrdersPreviewResponse;
import com.briroto.snacks.net.response.PayResponse;
import com.briroto.snacks.subscribers.ProgressSubscriber;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.ui.adapter.OrdersPreviewAdapter;
import com.briroto.snacks.widget.NoScrollListView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

/**
 * 描述:
 * 订单结算界面
 */
public class CheckOutActivity extends BaseActivity {

    /**
     * Message codes mHandler switches on: an SDK_PAY_FLAG message carries a payment result string
     * for PayResult, and an SDK_CHECK_FLAG message carries a Boolean from the client check.
     */
    private static final int SDK_CHECK_FLAG = 52;
    private static final int SDK_PAY_FLAG = 51;

    @Bind(R.id.textView_order_id)
    TextView textView_order_id;//订单号
    @Bind(R.id.tv_address)
    TextView tv_address;//地址
    @Bind(R.id.my_alipay_arrow)
    CheckBox my_alipay_arrow;
    @Bind(R.id.layout_alipay)
    RelativeLayout layout_alipay;
    @Bind(R.id.my_weixin_arrow)
    CheckBox my_weixin_arrow;
    @Bind(R.id.layout_weixin)
    RelativeLayout layout_weixin;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.goods_listview)
    NoScrollListView goods_listview;
    @Bind(R.id.my_yunfei_tv)
    TextView my_yunfei_tv;
    @Bind(R.id.order_price)
    TextView order_price;

    private List<GoodsModel> mList;
    private OrdersPreviewAdapter mAdapter;
    /**
     * Defaults to alipay, is reset from the checkbox in checkInfo before each request, and is read
     * by mOnNext to choose the payment path.
     */
    private String pay_code = "alipay";
    private SubscriberOnNextListener mOnNext;
    private PayReq req;
    /**
     * Set by turnToAliPay before the client check so the SDK_CHECK_FLAG branch can pass it to
     * doOrder; while it is null that branch starts nothing.
     */
    private PayResponse apliyPay_Order;

    /**
     * Created with this activity as context and no app id; handleWxPay registers the
     * server-supplied appId right before sending.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

    /**
     * 创建订单
     */
    private CreateOrderResponse mCreateOrderResponse;

    /**
     * 创建当面付
     */
    private OrderResponse mOrderResponse;

    /**
     *订单预览
     */
    private OrdersPreviewResponse mOrderPreviewResponse;

    /**
     * 创建订单
     * 当面付
     */
    private OrderResponse mResponse;

    //支付宝支付结果及客户端检测回调
    private Handler mHandler = new Handler() {
        // Created with the activity on the main thread, so Alipay messages are handled there; both
        // branches read mCreateOrderResponse to decide where the screen goes next.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" is handled as success and "8000" as pending, with a toast only
                    // so the screen stays. Any other status counts as failure, which still leaves
                    // the screen: to the order list for a created order, else back to the caller
                    // with RESULT_OK but no "result" extra.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getThis(), "支付成功", Toast.LENGTH_SHORT).show();
                        if (mCreateOrderResponse != null) {
                            // With a created order, finishNumAct(2) runs before OrderListActivity
                            // opens with order_status "0".
                            WSOFTActivityManager.getInstance().finishNumAct(2);
                            Intent mIntent = new Intent(getThis(), OrderListActivity.class);
                            mIntent.putExtra("order_status", "0");
                            startActivity(mIntent);
                        } else {
                            // Without a created order, the caller gets RESULT_OK plus
                            // result=success and this screen closes.
                            Intent intent = new Intent();
                            intent.putExtra("result", "success");
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(getThis(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getThis(), "支付失败", Toast.LENGTH_SHORT).show();
                        if (mCreateOrderResponse != null) {
                            WSOFTActivityManager.getInstance().finishNumAct(2);
                            Intent mIntent = new Intent(getThis(), OrderListActivity.class);
                            mIntent.putExtra("order_status", "0");
                            startActivity(mIntent);
                        } else {
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Cast from the message object; true means the client check passed, so doOrder
                    // starts the payment with the stored apliyPay_Order.
                    boolean flag = (Boolean) msg.obj;
                    if (flag) {
                        if (mCreateOrderResponse != null && apliyPay_Order != null) {
                            // The price is passed as text through string concatenation, e.g. a pay
                            // price of 12.5 becomes "12.5"; the order id is used for both id
                            // arguments.
                            Double price = mCreateOrderResponse.getPay_price();
                            ExternalPartner.getInstance(getThis(), mCreateOrderResponse.getOrder_id(),
                                    mCreateOrderResponse.getOrder_id(), mHandler, "" + price).doOrder(apliyPay_Order);
                        } else if (mOrderResponse != null && apliyPay_Order != null) {
                            Double price = mOrderResponse.getFinal_price();
                            ExternalPartner.getInstance(getThis(), mOrderResponse.getOrder_id(),
                                    mOrderResponse.getOrder_id(), mHandler, "" + price).doOrder(apliyPay_Order);
                        }
                    } else {
                        Toast.makeText(getThis(), "未安装支付宝客户端", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.activity_check_out;
    }

    @Override
    protected void onCreateInitView() {
        base_titleBar.setTitle("收银台");
        // Alipay starts selected; this runs before the listeners below are attached, so it does
        // not touch the WeChat box.
        my_alipay_arrow.setChecked(true);

        mList = new ArrayList<GoodsModel>();
        mAdapter = new OrdersPreviewAdapter(getThis(),R.layout.preview_goods_item,mList);
        goods_listview.setAdapter(mAdapter);

        //当面付订单
        if (getIntent() != null && getIntent().getSerializableExtra("OrderResponse") != null){
            // mResponse and mOrderResponse both come from the OrderResponse extra; mResponse feeds
            // the goods list below.
            mResponse = (OrderResponse) getIntent().getSerializableExtra("OrderResponse");
        }

        //订单预览
        if (getIntent() != null && getIntent().getSerializableExtra("mOrderPreviewResponse") != null){
            mOrderPreviewResponse = (OrdersPreviewResponse) getIntent().getSerializableExtra("mOrderPreviewResponse");
        }

        //加载goods数据
        if (mResponse != null && mResponse.getGoods_list() != null){

            mList.clear();
            mList.addAll(mResponse.getGoods_list());
            mAdapter.notifyDataSetChanged();

        }

        if (mOrderPreviewResponse != null){

            // When a preview is present, its goods replace any loaded from mResponse, and its
            // delivery fee is shown, or "0" when absent.
            mList.clear();
            mList.addAll(mOrderPreviewResponse.getGoods());
            mAdapter.notifyDataSetChanged();

            my_yunfei_tv.setText(mOrderPreviewResponse.getDc_price() != null ? mOrderPreviewResponse.getDc_price():"0");

        }

        //获取前面订单页提交内容
        if (getIntent() != null && getIntent().getSerializableExtra("CreateOrderResponse") != null){
            // setView for a created order reads mOrderPreviewResponse, so the preview extra must
            // be read first, as above.
            mCreateOrderResponse = (CreateOrderResponse) getIntent().getSerializableExtra("CreateOrderResponse");
            setView(mCreateOrderResponse);
        }

        //此处为当面付，获取前面订单页提交内容
        if (getIntent() != null && getIntent().getSerializableExtra("OrderResponse") != null){
            // If both order extras are present, both fields are set and this setView overwrites
            // the shared text views, yet the created order still wins in checkInfo and mHandler.
            mOrderResponse = (OrderResponse) getIntent().getSerializableExtra("OrderResponse");
            setView(mOrderResponse);
        }

        //选择支付宝支付
        my_alipay_arrow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The two listeners keep the boxes opposite. Checking WeChat unchecks Alipay,
                // whose listener then sets WeChat to true; that is already its state, so
                // setChecked fires no further callback and the loop stops.
                my_weixin_arrow.setChecked(!b);
            }
        });

        //选择微信支付
        my_weixin_arrow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                my_alipay_arrow.setChecked(!b);
            }
        });
        
        //接口回调
        mOnNext = new SubscriberOnNextListener<PayResponse>() {
            @Override
            public void onNext(PayResponse payResponse) {
                // A null response does nothing; otherwise pay_code, set in checkInfo just before
                // the request, picks the path.
                if (payResponse != null){
                    //支付宝支付
                    if (pay_code.equals("alipay")){
                        turnToAliPay(payResponse);
                    }else {
                        turnToWechatPay(payResponse);
                    }
                }
            }

            @Override
            public void onError() {

            }
        };

    }

    private void setView(CreateOrderResponse mCreateOrderResponse) {

        // The address is the school followed by the address when both are non-null, otherwise
        // empty text.
        textView_order_id.setText(mCreateOrderResponse.getOrder_id() != null ? mCreateOrderResponse.getOrder_id():"");
        
        tv_address.setText(mCreateOrderResponse.getSchool() != null ? mCreateOrderResponse.getAddress() != null ? mCreateOrderResponse.getSchool() + mCreateOrderResponse.getAddress():"" :"");
        
        // Payable price is the pay price minus the preview's delivery fee, formatted to two
        // decimals: 25.0 and "3" give "22.00". Without a fee the raw Double text such as "25.0" is
        // shown, and "0" when the pay price is null.
        if (!TextUtils.isEmpty(mOrderPreviewResponse.getDc_price())){
            order_price.setText(mCreateOrderResponse.getPay_price() != null ? decimalFormat.format(mCreateOrderResponse.getPay_price() - Double.parseDouble(mOrderPreviewResponse.getDc_price())):"0");
        }else {
            order_price.setText(mCreateOrderResponse.getPay_price() != null ? mCreateOrderResponse.getPay_price() + "":"0");
        }
    }

    /**
     * Field initializers run when the activity is constructed, so this formatter is ready before
     * onCreateInitView calls either setView, despite being declared between them.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    
    /**
     * Same display for a face-to-face order: the final price minus its own delivery fee, e.g. 18.5
     * and "2" give "16.50", with empty text when the final price is null.
     */
    private void setView(OrderResponse mOrderResponse) {

        textView_order_id.setText(mOrderResponse.getOrder_id() != null ? mOrderResponse.getOrder_id():"");

        tv_address.setText(mOrderResponse.getAddress() != null ? mOrderResponse.getAddress():"");

        my_yunfei_tv.setText(mOrderResponse.getDc_price() != null ? mOrderResponse.getDc_price():"0");

        if (!TextUtils.isEmpty(mOrderResponse.getDc_price())){
            order_price.setText(mOrderResponse.getFinal_price() != null ? decimalFormat.format(mOrderResponse.getFinal_price() - Double.parseDouble(mOrderResponse.getDc_price())):"");
        }else {
            order_price.setText(mOrderResponse.getFinal_price() != null ? mOrderResponse.getFinal_price() + "":"");
        }

    }

    @Override
    protected void updateChildUI(BaseEvent event) {
        switch (event.getMsgType()){
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS://登录成功
                // A login success refreshes response from the saved login info, so later pay
                // requests send the current user id and token.
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                break;
            case EventConstant.WEIXIN_SUCCSSES://订单已经开始接单
                // A WeChat success ends the screen the same way as an Alipay success in mHandler.
                if (mCreateOrderResponse != null){
                    WSOFTActivityManager.getInstance().finishNumAct(2);
                    Intent mIntent = new Intent(getThis(),OrderListActivity.class);
                    mIntent.putExtra("order_status","0");
                    startActivity(mIntent);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("result","success");
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        checkInfo();
    }

    /**
     * 功能描述：提交支付请求
     */
    private void checkInfo() {
        PayRequest request = new PayRequest();
        // A created order is tried first, and a face-to-face order is used when no created order
        // is held; without an order id no request is sent.
        if (mCreateOrderResponse != null){
            if (mCreateOrderResponse.getOrder_id() != null){
                request.setOrder_id(mCreateOrderResponse.getOrder_id());
                // An unchecked Alipay box means wxpay, since the listeners keep the boxes
                // opposite.
                if (!my_alipay_arrow.isChecked()){
                    pay_code = "wxpay";
                }else {
                    pay_code = "alipay";
                }
                request.setPay_code(pay_code);
                request.setUser_id(response.getUser_id());
                request.setToken(response.getToken());
                payOrder(new ProgressSubscriber<PayResponse>(mOnNext,getThis()), request);
            }
        }else if (mOrderResponse != null && mOrderResponse.getOrder_id() != null){
            request.setOrder_id(mOrderResponse.getOrder_id());
            if (!my_alipay_arrow.isChecked()){
                pay_code = "wxpay";
            }else {
                pay_code = "alipay";
            }
            request.setPay_code(pay_code);
            request.setUser_id(response.getUser_id());
            request.setToken(response.getToken());
            payOrder(new ProgressSubscriber<PayResponse>(mOnNext,getThis()), request);
        }
    }

    private void payOrder(Subscriber<PayResponse> subscriber, PayRequest request) {
        // Maps the payOrder response through HttpResultFunc; toSubscribe then attaches the
        // ProgressSubscriber that forwards results to mOnNext.
        Observable observable = HttpMethods.getInstance()
                .getmApiService()
                .payOrder(request)
                .map(new HttpResultFunc<PayResponse>());

        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 功能描述：支付宝支付，先检测客户端，结果由mHandler处理
     */
    private void turnToAliPay(PayResponse payResponse) {
        try {
            // Stored first because check() reports back through mHandler, and the SDK_CHECK_FLAG
            // branch needs it to call doOrder.
            apliyPay_Order = payResponse;
            // Price and ids come from the created order when present, else from the face-to-face
            // order, matching the branch order in mHandler.
            if (mCreateOrderResponse != null){
                Double price = mCreateOrderResponse.getPay_price();
                ExternalPartner.getInstance(getThis(), mCreateOrderResponse.getOrder_id(),
                        mCreateOrderResponse.getOrder_id(), mHandler, "" + price).check();
            }else {
                Double price = mOrderResponse.getFinal_price();
                ExternalPartner.getInstance(getThis(), mOrderResponse.getOrder_id(),
                        mOrderResponse.getOrder_id(), mHandler, "" + price).check();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 功能描述：微信支付
     */
    private void turnToWechatPay(PayResponse payResponse) {
        //微信客户端支持支付的最低版本
        boolean isPaySupported = msgApi.getWXAppSupportAPI() >= 570425345;
        // A client reporting a lower supported API level gets a toast and no payment request.
        if (isPaySupported){
            handleWxPay(payResponse);
        }else {
            Toast.makeText(getThis(), "请先安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleWxPay(PayResponse payResponse) {
        // Copies the prepay fields from the server response into the SDK request, and registers
        // the app with that same appId before sendReq; no result is read here.
        req = new PayReq();
        req.appId = payResponse.getAppId();
        req.partnerId = payResponse.getPartnerid();
        req.prepayId = payResponse.getPrepayid();
        req.packageValue = payResponse.getPackage1();
        req.nonceStr = payResponse.getNonceStr();
        req.timeStamp = payResponse.getTimeStamp();
        req.sign = payResponse.getSign();
        msgApi.registerApp(payResponse.getAppId());
        msgApi.sendReq(req);
    }

    @Override
    public void finishActivity() {
        // Posts cart and profile refresh events so their listeners update before this screen
        // closes.
        EventBus.getDefault().post(new BaseEvent<>(EventConstant.MESSAGE_CART_REFRESH));
        EventBus.getDefault().post(new BaseEvent<>(EventConstant.MESSAGE_ME_REFRESH));
        finish();
    }
}
