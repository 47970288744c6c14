/*
 * Shows the signed-in user's shopping cart in a pull-to-refresh list and keeps it in step with the
 * server. Fetch, delete and quantity-change requests all go through HttpMethods and report to one
 * shared listener, mOnNext. That listener replaces the list only on a plain fetch and switches
 * between the list and the empty-cart view. Row actions arrive as BaseEvent messages in
 * updateChildUI, which builds each request from the stored login info. The select-all box and the
 * adapter's shared selection map decide which cart ids go to checkout.
 */
package com.briroto.snacks.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.model.GoodsModel;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.net.request.AddCartRequest;
import com.briroto.snacks.net.request.DeleteCartRequest;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.ui.adapter.ShopCartAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

public class ShopCartActivity extends BaseActivity {
    @Bind(R.id.cart_all_check)
    CheckBox cart_all_check;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.lin_check_all)
    LinearLayout linCheckAll;
    @Bind(R.id.shopTotalPrice)
    TextView shopTotalPrice;
    @Bind(R.id.lin_cart)
    LinearLayout linCart;
    @Bind(R.id.checkOut)
    TextView checkOut;
    @Bind(R.id.lin_bottom_cart)
    LinearLayout lin_bottom_cart;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @Bind(R.id.rel_nodata)
    RelativeLayout rel_nodata;
    @Bind(R.id.btn_select_goods)
    Button btn_select_goods;

    /**
     * Reassigned to the fetched list and handed to the adapter on each plain fetch. selectedAll
     * and deleteOrCheckOutShop walk it by position.
     */
    private List<GoodsModel> mList;

    private boolean flag = true;

    private ShopCartAdapter mAdapter;

    private SubscriberOnNextListener mOnNext;

    /**
     * Set just before a delete or quantity update, so the shared onNext keeps the current list
     * instead of replacing it with the response. Both onNext and onError clear it.
     */
    private boolean isUpdate = false;
    /**
     * Row whose quantity change is in flight. onError uses it to step the quantity back by one,
     * and both callbacks reset it to null.
     */
    GoodsModel goodsModel;

    /**
     * Formats prices to exactly two decimals, e.g. 12.5 becomes 12.50.
     */
    private DecimalFormat decimalFormat=new DecimalFormat("0.00");

    /**
     * Stored login info, or null when not signed in. Every server request takes its token and user
     * id from here, and it is re-read after a third-party login event.
     */
    private LoginResponse request;
    private String type;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_shop_cart;
    }


    @Override
    protected void onCreateInitView() {

        base_titleBar.setTitle("购物车");
        mList = new ArrayList<GoodsModel>();
        mAdapter = new ShopCartAdapter(getThis(), mList, R.layout.item_cart);
        listView.setAdapter(mAdapter);
        // The bottom bar stays hidden until onNext knows whether the cart has items.
        lin_bottom_cart.setVisibility(View.GONE);
        // 数据获取成功的监听器
        mOnNext = new SubscriberOnNextListener<List<GoodsModel>>() {
            @Override
            public void onNext(List<GoodsModel> response) {
                // A null response is ignored entirely, so the spinner and the view visibility stay
                // as they were.
                if (response != null) {
                    if (!isUpdate) {
                        mList = response;
                        mAdapter.setList(mList);
                    } else {
                        //删除或修改数量后不替换列表
                        isUpdate = false;
                        goodsModel = null;
                    }

                    // Visibility goes by the adapter's count, so after an update that kept the old
                    // list, the old rows decide which view shows.
                    if (mAdapter.getCount() == 0) {
                        rel_nodata.setVisibility(View.VISIBLE);
                        lin_bottom_cart.setVisibility(View.GONE);
                        refreshlayout.setVisibility(View.GONE);
                    } else {
                        lin_bottom_cart.setVisibility(View.VISIBLE);
                        rel_nodata.setVisibility(View.GONE);
                        refreshlayout.setVisibility(View.VISIBLE);
                    }
                    // Posts a cart-count update on the default bus after every non-null response.
                    EventBus.getDefault().post(new BaseEvent(EventConstant.MESSAGE_CART_UPDATE_COUNT));

                    refreshlayout.setRefreshing(false);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError() {
                isUpdate = false;
                if (goodsModel != null) {
                    // On failure the row's string quantity is lowered by one, but only if the
                    // result stays above zero. For example, "3" becomes "2", while "1" is left
                    // unchanged.
                    if (Integer.parseInt(goodsModel.getQuantity()) - 1 > 0) {
                        goodsModel.setQuantity(Integer.parseInt(goodsModel.getQuantity()) - 1 + "");
                        mAdapter.notifyDataSetChanged();
                    }
                }
                goodsModel = null;
            }
        };

        //获取用户登录信息
        request = SaveDataHepler.getInstance().getLoginInfo("login");

        // The cart loads only when login info exists. Without it the list stays empty and the
        // bottom bar stays hidden.
        if (request != null) {
            getCartList(new NoProgressSubcriber(getThis(), mOnNext), request);
        }
        //下拉刷新
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (request != null) {
                    getCartList(new NoProgressSubcriber(getThis(), mOnNext), request);
                }
            }
        });

        // Keeps the caller's "activity" extra in type, if one was passed.
        if (null != getIntent() && null != getIntent().getStringExtra("activity")) {
            type = getIntent().getStringExtra("activity");
        }
    }

    @Override
    protected void updateChildUI(BaseEvent event) {
        // Each case handles one message type, and types not listed are ignored.
        switch (event.getMsgType()) {
            //单选
            case EventConstant.MESSAGE_CART_UPDATE_ALL:
                // Only the key "true" ticks select-all; any other non-null key clears it.
                // setChecked does not fire the click listener, so the rows' selection is not
                // rewritten here.
                if (event.getKey() != null) {
                    if (event.getKey().equals("true")) {
                        flag = true;
                        cart_all_check.setChecked(true);
                    } else {
                        flag = false;
                        cart_all_check.setChecked(false);
                    }
                }
                break;
            //总价
            case EventConstant.MESSAGE_CART_UPDATE_PRICE:
                // The key carries the total as a decimal string. A positive value is shown with a
                // currency sign and two decimals, e.g. "12.5" shows as ￥12.50. Zero or less shows
                // the plain text 0.0.
                if (event.getKey() != null && !"".equals(event.getKey())) {
                    String price = event.getKey();
                    if (Double.parseDouble(price) > 0) {
                        price = decimalFormat.format(Double.parseDouble(price));
                        shopTotalPrice.setText("￥" + price);
                        lin_bottom_cart.setVisibility(View.VISIBLE);

                    } else {
                        shopTotalPrice.setText("0.0");
                        lin_bottom_cart.setVisibility(View.VISIBLE);
                    }
                }
                break;
            //删除
            case EventConstant.MESSAGE_DEL_CART:
                if (event.getKey() != null) {
                    if (request != null) {

                        DeleteCartRequest mDelRequest = new DeleteCartRequest();
                        mDelRequest.setToken(request.getToken());
                        mDelRequest.setUser_id(request.getUser_id());

                        // key: 购物车id \t 总价
                        String[] key = event.getKey().split("\t");
                        // The key holds the cart id and the new total separated by a tab. For
                        // example, "42\t30.5" deletes cart 42 and shows ￥30.50. isUpdate is set
                        // before the request, so the delete response does not replace the list.
                        mDelRequest.setCart_id(key[0]);
                        isUpdate = true;
                        DelCart(new NoProgressSubcriber(getThis(), mOnNext), mDelRequest);

                        // A missing or non-numeric total, such as a key with no tab, is swallowed
                        // here and leaves the displayed total unchanged.
                        try {
                            //总价
                            BigDecimal decimal = new BigDecimal(key[1]);
                            String price=decimalFormat.format(decimal.doubleValue());
                            shopTotalPrice.setText("￥"+price);
                        } catch (Exception e) {

                        }
                    }
                }
                break;
            //点+
            case EventConstant.MESSAGE_CART_UPDATE_NUMBER:
                if (event.getHashMap() != null) {
                    // The row arrives under the "cart" map key, already holding the quantity to
                    // send. It is kept in goodsModel so onError can step it back.
                    goodsModel = (GoodsModel) event.getHashMap().get("cart");
                    if (goodsModel != null && this.request != null) {
                        isUpdate=true;
                        // This local request shadows the login field, hence this.request for the
                        // token and user id.
                        AddCartRequest request = new AddCartRequest();
                        request.setCart_id(goodsModel.getId());
                        request.setQuantity(goodsModel.getQuantity());
                        request.setUser_id(this.request.getUser_id());
                        request.setToken(this.request.getToken());
                        updateCart(new NoProgressSubcriber(getThis(),mOnNext),request);
                    }
                }
                break;
            //更新用户信息
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                // Reloads the login info so later requests use the new token and user id.
                request = SaveDataHepler.getInstance().getLoginInfo("login");
                break;
            //请求用户购物车列表
            case EventConstant.MESSAGE_CART_REFRESH:
                if (request != null) {
                    getCartList(new NoProgressSubcriber(getThis(), mOnNext), request);
                }
                break;
        }
    }

    //全选或全不选
    private void selectedAll() {
        // Copies the select-all state into the adapter's position-keyed selection map and into
        // each model, so entry i in both matches row i of mList.
        for (int i = 0; i < mList.size(); i++) {
            ShopCartAdapter.getIsSelected().put(i, cart_all_check.isChecked());
            mList.get(i).setIsChecked(cart_all_check.isChecked());
        }
        mAdapter.notifyDataSetChanged();
    }

    //去结算
    private void goCheckOut() {
        // An empty id string means nothing is selected, and then only the toast is shown.
        String shopIndex = deleteOrCheckOutShop();
        if (shopIndex != null && !"".equals(shopIndex)) {
            Intent mIntent = new Intent(getThis(), OrdersPreviewActivity.class);
            // With select-all ticked no cart_id extra is sent. Only a partial selection passes its
            // joined ids.
            if(!cart_all_check.isChecked()){
                mIntent.putExtra("cart_id", shopIndex);
            }
            startActivity(mIntent);
        } else {
            Toast.makeText(getThis(), "您没有勾选任何商品", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 购物车list删除或去结算的购物车的id拼接
     *
     * @return id String
     */
    private String deleteOrCheckOutShop() {
        StringBuffer sb = new StringBuffer();
        // Joins the ids of selected rows with commas. For example, rows 0 and 2 with ids 5 and 9
        // give "5,9". The trailing comma is dropped, and no selection gives an empty string.
        for (int i = 0; i < mList.size(); i++) {
            if (ShopCartAdapter.getIsSelected().get(i)) {
                sb.append(mList.get(i).getId());
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    //获取购物车
    private void getCartList(Subscriber<List<GoodsModel>> subscriber, LoginResponse request) {
        // Maps the raw response through HttpResultFunc and subscribes the given subscriber.
        // DelCart and updateCart below follow the same pattern, and all three are typed to yield a
        // cart list for the shared onNext.
        Observable observable = HttpMethods.getInstance().getmApiService().getCartList(request)
                .map(new HttpResultFunc<List<GoodsModel>>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    //删除购物车
    private void DelCart(Subscriber<List<GoodsModel>> subscriber, DeleteCartRequest request) {
        Observable observable = HttpMethods.getInstance().getmApiService().delCart(request)
                .map(new HttpResultFunc<List<GoodsModel>>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    //修改购物车商品数量
    private void updateCart(Subscriber<List<GoodsModel>> subscriber,AddCartRequest request){
        Observable observable = HttpMethods.getInstance().getmApiService().updateCart(request)
                .map(new HttpResultFunc<List<GoodsModel>>());
        HttpMethods.getInstance().toSubscribe(observable,subscriber);
    }

    //点击事件
    @OnClick({R.id.btn_select_goods, R.id.cart_all_check, R.id.checkOut})
    public void onClick(View view){
        // All three bound views share this handler. The browse button opens the goods list, the
        // checkbox applies select-all and the checkout button starts checkout.
        switch (view.getId()){
            case R.id.btn_select_goods:
                Intent mIntent=new Intent(getThis(),GoodsListActivity.class);
                startActivity(mIntent);
                break;
            case R.id.cart_all_check:
                selectedAll();
                break;
            case R.id.checkOut:
                goCheckOut();
                break;
        }
    }

}
