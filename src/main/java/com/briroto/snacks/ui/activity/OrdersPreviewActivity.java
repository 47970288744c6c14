/*
 * Shows an order confirmation screen: it loads a preview of the goods, address, coupon and
 * delivery fee for the items passed in the launching intent, then submits the order.
 * onCreateInitView reads goods_id, cart_id and quantity from the intent and sends a preview
 * request, and setView fills the screen and the fields from the result. The address and coupon
 * pickers return through onActivityResult under request codes 10 and 9 and overwrite the chosen
 * address or coupon. On submit, checkInfo builds a create-order request from those fields and the
 * pay checkbox, and mCreateOnNext opens either CheckOutActivity or the order list and then closes
 * this screen.
 */
package com.briroto.snacks.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.helpers.SystemHelper;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.model.GoodsModel;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.net.request.AddCartRequest;
import com.briroto.snacks.net.request.CreateOrderRequest;
import com.briroto.snacks.net.response.AddressResponse;
import com.briroto.snacks.net.response.CreateOrderResponse;
import com.briroto.snacks.net.response.OrdersPreviewResponse;
import com.briroto.snacks.net.response.UserCouponResponse;
import com.briroto.snacks.subscribers.ProgressSubscriber;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.ui.adapter.OrdersPreviewAdapter;
import com.briroto.snacks.widget.NoScrollListView;
import com.briroto.snacks.widget.OrderClearEditText;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

/**
 * 确认订单
 */
public class OrdersPreviewActivity extends BaseActivity {
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.uname)
    TextView uname;
    @Bind(R.id.uphone)
    TextView uphone;
    @Bind(R.id.layout_pays)
    RelativeLayout layout_pays;
    @Bind(R.id.my_pay_arrow)
    CheckBox my_pay_arrow;
    @Bind(R.id.lin_address)
    LinearLayout lin_address;
    @Bind(R.id.lin_no_address)
    LinearLayout lin_no_address;
    @Bind(R.id.my_coupon_select)
    TextView my_coupon_select;
    @Bind(R.id.my_order_arrow)
    TextView my_order_arrow;
    @Bind(R.id.order_status)
    TextView order_status;
    @Bind(R.id.layout_telegraphic_transfer)
    RelativeLayout layout_telegraphic_transfer;
    @Bind(R.id.my_telegraphic_transfer_arrow)
    CheckBox my_telegraphic_transfer_arrow;
    @Bind(R.id.vote_line)
    View vote_line;
    @Bind(R.id.my_coupon_arrow)
    ImageView myCouponArrow;
    @Bind(R.id.my_yunfei_tv)
    TextView my_yunfei_tv;
    @Bind(R.id.my_coupon_text)
    TextView myCouponText;
    @Bind(R.id.my_coupon_icon)
    ImageView myCouponIcon;
    @Bind(R.id.layout_coupon)
    RelativeLayout layoutCoupon;
    @Bind(R.id.my_dispatching_text)
    TextView myDispatchingText;
    @Bind(R.id.my_dispatching_arrow)
    ImageView myDispatchingArrow;
    @Bind(R.id.my_dispatching_icon)
    ImageView myDispatchingIcon;
    @Bind(R.id.layout_dispatching)
    RelativeLayout layoutDispatching;
    @Bind(R.id.layout_order)
    RelativeLayout layoutOrder;
    @Bind(R.id.my_order_text)
    TextView myOrderText;
    @Bind(R.id.my_order_icon)
    ImageView myOrderIcon;
    @Bind(R.id.my_pay_tv)
    TextView my_pay_tv;
    @Bind(R.id.my_dispatching_tv)
    TextView myDispatchingTv;
    @Bind(R.id.edit_address)
    ImageView edit_address;
    @Bind(R.id.goods_listview)
    NoScrollListView goods_listview;
    @Bind(R.id.order_remarks)
    OrderClearEditText order_remarks;
    @Bind(R.id.invitation)
    TextView invitation;
    @Bind(R.id.imageView2)
    ImageView imageView2;
    @Bind(R.id.my_pay_icon)
    ImageView my_pay_icon;
    @Bind(R.id.my_pay_text)
    TextView my_pay_text;
    @Bind(R.id.my_telegraphic_transfer_icon)
    ImageView my_telegraphic_transfer_icon;
    @Bind(R.id.my_telegraphic_transfer_text)
    TextView my_telegraphic_transfer_text;
    @Bind(R.id.my_telegraphic_transfer_price)
    TextView my_telegraphic_transfer_price;
    @Bind(R.id.my_telegraphic_transfer_tv)
    TextView my_telegraphic_transfer_tv;
    @Bind(R.id.submit_btn)
    LinearLayout submitBtn;
    /**
     * mOnNext receives the preview result and mCreateOnNext the create-order result; both must be
     * assigned before any request that uses them is sent.
     */
    private SubscriberOnNextListener mOnNext, mCreateOnNext;
    /**
     * Address the order ships to; checkInfo sends nothing while it is null.
     */
    private AddressResponse mAddressResponse;
    private OrdersPreviewAdapter mAdapter;
    private List<GoodsModel> mList;
    private GoodsModel mGoodsModel;
    /**
     * cart_id, goods_id and quantity come from the launching intent and are reused by both the
     * preview and the create-order requests.
     */
    private String cart_id;
    private String goods_id;
    private String quantity;
    /**
     * Coupon to apply; only its c_id is sent with the order.
     */
    private UserCouponResponse mUserCouponResponse;
    /**
     * Last preview result; submit is ignored until it is set, and it is forwarded to
     * CheckOutActivity.
     */
    private OrdersPreviewResponse mOrdersPreviewResponse;
    private CreateOrderResponse mCreateOrderResponse;
    /**
     * Starts as an empty list so the coupon picker always gets a list, even before any preview
     * arrives.
     */
    private List<UserCouponResponse> mCouponList;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.


    @Override
    protected int initLayoutId() {
        return R.layout.activity_confrim_order;
    }

    @Override
    protected void onCreateInitView() {
        base_titleBar.setTitle("确认订单");

        mCouponList = new ArrayList<>();
        base_titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each extra is copied only when present, so a missing extra leaves the field null rather
        // than overwriting it.
        if (getIntent() != null && getIntent().getStringExtra("goods_id") != null) {
            goods_id = getIntent().getStringExtra("goods_id");
        }
        if (getIntent() != null && getIntent().getStringExtra("cart_id") != null) {
            cart_id = getIntent().getStringExtra("cart_id");
        }
        if (getIntent() != null && getIntent().getStringExtra("quantity") != null) {
            quantity = getIntent().getStringExtra("quantity");
        }

        mOnNext = new SubscriberOnNextListener<OrdersPreviewResponse>() {
            @Override
            public void onNext(OrdersPreviewResponse response) {
                // onError is empty, so a failed preview leaves the screen with its layout defaults
                // and no retry.
                if (response != null) {
                    setView(response);
                }
            }

            @Override
            public void onError() {

            }
        };
        // The preview is only requested when login data is already held; otherwise it waits for
        // the third-party login event in updateChildUI, which calls getPreview.
        if (response != null) {
            AddCartRequest request = new AddCartRequest();
            request.setToken(response.getToken());
            request.setUser_id(response.getUser_id());
            if (goods_id != null && !"".equals(goods_id)) {
                request.setGoods_id(goods_id);
            }
            if (cart_id != null && !"".equals(cart_id)) {
                request.setCart_id(cart_id);
            }
            if (quantity != null && !"".equals(quantity)) {
                request.setQuantity(quantity);
            }
            // The result callback calls setView, which uses mList and mAdapter created just below,
            // so it must not be delivered before this method has returned.
            getPreAppoint(new NoProgressSubcriber<OrdersPreviewResponse>(getThis(), mOnNext), request);
        }
//        初始化数据
        mList = new ArrayList<>();
        mAdapter = new OrdersPreviewAdapter(getThis(), R.layout.preview_goods_item, mList);
        goods_listview.setAdapter(mAdapter);
        // Online payment starts checked, so a new order defaults to pay_mode "online".
        my_pay_arrow.setChecked(true);


        //支付
        my_pay_arrow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Keeps the two boxes opposite. Unchecking online checks the transfer box, whose
                // listener then unchecks itself, re-checks online and shows the toast, so online
                // ends up checked again.
                my_telegraphic_transfer_arrow.setChecked(!b);
            }
        });
        //货到付款
        my_telegraphic_transfer_arrow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only reacts to being checked; its own setChecked(false) fires this listener
                // again with false, which does nothing.
                if (b) {
                    my_telegraphic_transfer_arrow.setChecked(false);
                    my_pay_arrow.setChecked(true);
                    Toast.makeText(getThis(), "该方式暂未开通!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mCreateOnNext = new SubscriberOnNextListener<CreateOrderResponse>() {
            @Override
            public void onNext(CreateOrderResponse response) {
                if (response != null) {
                    mCreateOrderResponse = response;
                    // Unchecked online payment means an offline order, which goes straight to the
                    // order list with status "0"; otherwise CheckOutActivity gets the created
                    // order and the preview for payment.
                    if (!my_pay_arrow.isChecked()) {
                        Intent mIntent = new Intent(getThis(), OrderListActivity.class);
                        mIntent.putExtra("order_status", "0");
                        mIntent.putExtra("activity", "OrdersPreviewActivity");
                        startActivity(mIntent);
                        // Both branches post the cart-count update before finishing, because the
                        // ordered items have left the cart.
                        EventBus.getDefault().post(new BaseEvent(EventConstant.MESSAGE_CART_UPDATE_COUNT));
                        finish();
                    } else {
                        Intent mIntent = new Intent(getThis(), CheckOutActivity.class);
                        if (response!=null){
                            mIntent.putExtra("CreateOrderResponse", response);
                        }
                        if (mOrdersPreviewResponse!=null){
                            mIntent.putExtra("mOrderPreviewResponse", mOrdersPreviewResponse);
                        }
                        startActivity(mIntent);
                        EventBus.getDefault().post(new BaseEvent(EventConstant.MESSAGE_CART_UPDATE_COUNT));
                        finish();
                    }
                    // finish() does not stop this method, so the toast still shows after either
                    // branch.
                    Toast.makeText(getThis(), "提交订单成功", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onError() {

            }
        };
    }


    private void setView(OrdersPreviewResponse response) {
        mOrdersPreviewResponse = response;
        if (response.getGoods() != null) {
            // The first goods item is kept, or null when the list is empty.
            mGoodsModel = response.getGoods().size() > 0 ? response.getGoods().get(0) : null;
            mList.clear();
            mList.addAll(response.getGoods());
            mAdapter.notifyDataSetChanged();

        }
        if (response.getAddress() != null) {
            // An empty address list, or a null first entry, leaves the address views as they were;
            // only a null list switches to the "no address" layout.
            if (response.getAddress().size() > 0&&response.getAddress().get(0) != null) {
                mAddressResponse = response.getAddress().get(0) != null ? response.getAddress().get(0) : null;
                uname.setText(response.getAddress().get(0).getConsignee() != null ? response.getAddress().get(0).getConsignee() : "");
                uphone.setText(response.getAddress().get(0).getMobile() != null ? response.getAddress().get(0).getMobile() : "");
                // School and address are shown joined only when both are non-null; if either is
                // missing the line is blank.
                tv_address.setText(response.getAddress().get(0).getSchool() != null ? (response.getAddress().get(0).getAddress() != null ? response.getAddress().get(0).getSchool() + response.getAddress().get(0).getAddress() : "") : "");

                lin_address.setVisibility(View.VISIBLE);
                lin_no_address.setVisibility(View.GONE);
            }

        } else {
            lin_address.setVisibility(View.GONE);
            lin_no_address.setVisibility(View.VISIBLE);

        }

        // A coupon counts as applied unless the price is null or exactly "0", so "0.00" is still
        // treated as a coupon and subtracts nothing.
        if (response.getCoupon_price() != null && !("0").equals(response.getCoupon_price())) {
            mUserCouponResponse = new UserCouponResponse();
            mUserCouponResponse.setC_id(response.getCoupon_id() != null ? response.getCoupon_id() : "");
            my_coupon_select.setText(response.getCoupon_price());
            // Example: total 25.5 with coupon price "5" gives 20.5, formatted as "20.50". A coupon
            // price that is not a number makes getPrice throw.
            String price= decimalFormat.format(response.getTotal()- getPrice(response.getCoupon_price()));//两数相减,然后进行小数保留两位的格式处理
            my_order_arrow.setText("￥" + price);
            myCouponArrow.setVisibility(View.VISIBLE);
        } else {

            my_coupon_select.setText("暂无优惠券");
            // Without a coupon the total is shown unformatted, for example 25.5 as "￥25.5". The
            // placeholder text set above is what the coupon click checks for.
            my_order_arrow.setText("￥" + response.getTotal());
            myCouponArrow.setVisibility(View.GONE);
        }
        // The coupon list is only replaced when the new one is non-empty, so an empty result keeps
        // the previous list.
        if (response.getCoupon()!=null&&response.getCoupon().size()>0){
            mCouponList= response.getCoupon();
        }

        my_yunfei_tv.setText(response.getDc_price()!=null?response.getDc_price():"0");
    }

    @Override
    protected void updateChildUI(BaseEvent event) {
        switch (event.getMsgType()) {
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                // Reloads the stored login data, then repeats the preview request that
                // onCreateInitView skipped when no login was held.
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                getPreview();
                break;
            case EventConstant.MESSAGE_ADRESS_REFRESH:
                // Clearing mAddressResponse makes submit do nothing until a new address comes back
                // from the address screen.
                lin_address.setVisibility(View.GONE);
                lin_no_address.setVisibility(View.VISIBLE);
                mAddressResponse=null;
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.edit_address,R.id.lin_no_address,R.id.layout_coupon, R.id.submit_btn})
    public void onClick(View view) {
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.edit_address:
                mIntent.setClass(getThis(), AddressListActivity.class);//查看地址列表
                mIntent.putExtra("type","OrdersPreviewActivity");
                // Request code 10 is matched in onActivityResult as the address result; adding an
                // address uses the same code, so both screens must return an "AddressResponse"
                // extra.
                startActivityForResult(mIntent,10);
                break;
            case R.id.lin_no_address:
                mIntent.setClass(getThis(), AddAressActivity.class);//添加地址
                startActivityForResult(mIntent,10);
                break;
            case R.id.layout_coupon:
                // The coupon picker opens only when setView found a coupon; the placeholder text
                // marks that none was found.
                if (my_coupon_select.getText().toString().equals("暂无优惠券")){
                    myCouponArrow.setVisibility(View.GONE);
                }else {
                    myCouponArrow.setVisibility(View.VISIBLE);
                    mIntent.setClass(getThis(), UserCouponActivity.class);//查看优惠券使用
                    mIntent.putExtra("type", "OrdersPreviewActivity");
                    if (mCouponList != null) {
                        mIntent.putExtra("couponList", (Serializable) mCouponList);
                    }
                    // Request code 9 is matched in onActivityResult as the coupon result.
                    startActivityForResult(mIntent, 9);
                }
                break;
            case R.id.submit_btn:
                if (mOrdersPreviewResponse!=null){
                    // A positive purchase_amount is a minimum order value. Example: minimum 20 and
                    // goods price 15 shows the toast and sends nothing; goods price 20 passes to
                    // checkInfo.
                    if (mOrdersPreviewResponse.getPurchase_amount()>0){
                        if (mOrdersPreviewResponse.getGoods_price()<mOrdersPreviewResponse.getPurchase_amount()){
                            Toast.makeText(getThis(), "商品总价小于"+mOrdersPreviewResponse.getPurchase_amount()+"元起购价格", Toast.LENGTH_SHORT).show();
                        }else {
                            checkInfo();
                        }
                    }else {
                        checkInfo();
                    }

                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds and sends the create-order request. Without an address it returns silently and shows
     * no message.
     */
    private void checkInfo() {
        CreateOrderRequest request = new CreateOrderRequest();
        if (mAddressResponse != null) {
            // A non-null cart_id wins even when empty; otherwise a single-goods order is sent as
            // the cart id "g" followed by goods_id, for example "g42".
            if (cart_id != null) {
                request.setCart_id(cart_id);
            } else if (goods_id != null && !"".equals(goods_id)) {
                request.setCart_id("g" + goods_id);
            }
            if (mUserCouponResponse!=null&&mUserCouponResponse.getC_id() != null) {
                request.setCoupon_id(mUserCouponResponse.getC_id());
            }
            if (mAddressResponse.getId() != null) {
                request.setAddress_id(mAddressResponse.getId());
            }

            String pay_mode;
            // The pay mode follows the online checkbox at the moment of submit.
            if (!my_pay_arrow.isChecked()) {
                pay_mode = "offline";
            } else {
                pay_mode = "online";
            }
            if (quantity != null && !"".equals(quantity)) {
                request.setQuantity(quantity);
            }
            request.setPay_mode(pay_mode);
            request.setUser_id(response.getUser_id());
            request.setToken(response.getToken());
            // The remark is sent only when the user typed something; an empty field leaves it
            // unset.
            if (!TextUtils.isEmpty(order_remarks.editText.getText().toString())){
                request.setRemark(order_remarks.editText.getText().toString());
            }
            // ProgressSubscriber is used here while the preview uses NoProgressSubcriber, so only
            // order creation is meant to show progress.
            createOrder(new ProgressSubscriber<>(mCreateOnNext, getThis()), request);
        }

    }


    /**
     * Sends the preview request and maps the result through HttpResultFunc to
     * OrdersPreviewResponse. HttpMethods.toSubscribe then attaches the given subscriber.
     */
    private void getPreAppoint(Subscriber<OrdersPreviewResponse> subscriber, AddCartRequest request) {
        Observable observable = HttpMethods.getInstance().getmApiService().preAppoint(request)
                .map(new HttpResultFunc<OrdersPreviewResponse>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * Same pattern as getPreAppoint, applied to order creation with CreateOrderResponse.
     */
    private void createOrder(Subscriber<CreateOrderResponse> subscriber, CreateOrderRequest request) {
        Observable observable = HttpMethods.getInstance().getmApiService().createOrder(request)
                .map(new HttpResultFunc<CreateOrderResponse>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked; a result is used only when the returned intent carries
        // the expected extra.
        if (requestCode == 9) {//优惠券页面返回
            if (data != null && data.getSerializableExtra("UserCouponResponse") != null) {
                mUserCouponResponse = (UserCouponResponse) data.getSerializableExtra("UserCouponResponse");
                if (mUserCouponResponse != null) {
                    // The coupon's coupon_sum is both shown and subtracted from the preview total,
                    // and its c_id replaces the one set by setView for the order request.
                    my_coupon_select.setText(mUserCouponResponse.getCoupon_sum()!= null ? mUserCouponResponse.getCoupon_sum() : "");
                    if (mOrdersPreviewResponse != null) {
                        String price = decimalFormat.format(mOrdersPreviewResponse.getTotal() - getPrice(mUserCouponResponse.getCoupon_sum()));//两数相减,然后进行小数保留两位位的格式处理
                        my_order_arrow.setText("￥" + price);
                    }
                }
            }
        }
        // Whatever address comes back replaces the current one and switches to the address layout,
        // as setView does for the first address.
        if (requestCode == 10) {//地址页面返回
            if (data != null && data.getSerializableExtra("AddressResponse") != null) {
                mAddressResponse = (AddressResponse) data.getSerializableExtra("AddressResponse");
                if (mAddressResponse != null) {
                    uname.setText(mAddressResponse.getConsignee() != null ? mAddressResponse.getConsignee() : "");
                    uphone.setText(mAddressResponse.getMobile() != null ? mAddressResponse.getMobile() : "");
                    tv_address.setText(mAddressResponse.getSchool() != null ? (mAddressResponse.getAddress() != null ? mAddressResponse.getSchool() + mAddressResponse.getAddress() : "") : "");

                    lin_address.setVisibility(View.VISIBLE);
                    lin_no_address.setVisibility(View.GONE);
                }
            }
        }


    }


    /**
     * Parses the price with Double.parseDouble and returns it boxed; callers unbox it when
     * subtracting from the total.
     */
    private Double getPrice(String price) {
        Double mPrice = Double.parseDouble(price);
        return mPrice;

    }

    /**
     * Repeats the request built in onCreateInitView, but without its check for login data, so it
     * must only run once login data has been loaded.
     */
    private void getPreview() {
        AddCartRequest request = new AddCartRequest();
        request.setToken(response.getToken());
        request.setUser_id(response.getUser_id());
        if (goods_id != null && !"".equals(goods_id)) {
            request.setGoods_id(goods_id);
        }
        if (cart_id != null && !"".equals(cart_id)) {
            request.setCart_id(cart_id);
        }
        if (quantity != null && !"".equals(quantity)) {
            request.setQuantity(quantity);
        }
        getPreAppoint(new NoProgressSubcriber<OrdersPreviewResponse>(getThis(), mOnNext), request);
    }


    @Override
    public void finishActivity() {
        super.finishActivity();
        // Hides the keyboard from the remarks field before closing, so it does not stay open over
        // the next screen.
        new SystemHelper().HideKeyboard(order_remarks.editText);
        finish();
    }
}
