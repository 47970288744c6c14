/*
 * Shows one product's detail screen. The "id" extra starts a goods-detail request, whose result
 * fills the name, prices, image banner and top review, and it also loads a WebView description
 * page for the same id. A quantity box, kept in step with mNum by its plus and minus buttons,
 * feeds the add-to-cart and buy-now handlers. They check the quantity and, for goods whose is_sale
 * is "2", the limit_num cap, then send an add-cart request or open the order preview. The
 * inherited response field holds login info; while it is null, the cart icon, more-reviews and
 * buy-now taps open the login screen instead. Cart-count requests refresh the title bar badge on
 * create, after a successful add, and on login or cart-update events.
 */
package com.briroto.snacks.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.helpers.SystemHelper;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.net.request.AddCartRequest;
import com.briroto.snacks.net.request.GoodsRequest;
import com.briroto.snacks.net.response.AddCartResponse;
import com.briroto.snacks.net.response.GoodsDetalResponse;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.net.response.SuccessResponse;
import com.briroto.snacks.subscribers.ProgressSubscriber;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.widget.CustomScrollView;
import com.briroto.snacks.widget.CustomTextView;
import com.briroto.snacks.widget.GoodsDetailNetImageHolderView;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

/**
 * ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
 * 商品详情页面
 * ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
 */
public class GoodsDetailActivity extends BaseActivity {

    /*商品名*/
    @Bind(R.id.goods_name)
    CustomTextView goodsName;
    /*评论容器*/
    @Bind(R.id.lin_comment)
    LinearLayout linComment;
    /**
     * Image carousel filled by uodateUI from the roll images; it pages automatically only between
     * onResume and onPause.
     */
    @Bind(R.id.viewBanner)
    ConvenientBanner viewBanner;

    @Bind(R.id.tv_shop_price)
    TextView tvShopPrice;
    /**
     * Shows the cost price, struck through once a non-empty cost price arrives.
     */
    @Bind(R.id.tv_market_price)
    TextView tvMarketPrice;

    @Bind(R.id.numSub)
    RelativeLayout numSub;
    /**
     * Quantity box; the add and buy handlers parse and send its text, not mNum.
     */
    @Bind(R.id.edt)
    EditText edt;
    @Bind(R.id.numAdd)
    RelativeLayout numAdd;

    @Bind(R.id.add_cart_button)
    TextView addCartButton;
    @Bind(R.id.add_buy_button)
    TextView addBuyButton;

    /**
     * The cart and buy actions each bind both this outer layout and the inner text view to
     * identical handling, so either tap target does the same thing.
     */
    @Bind(R.id.rel_add_cart_button)
    RelativeLayout rel_add_cart_button;
    @Bind(R.id.rel_add_buy_button)
    RelativeLayout rel_add_buy_button;
    @Bind(R.id.custom_scroll)
    CustomScrollView custom_scroll;

    /**
     * Last quantity parsed from the box by the TextWatcher, starting at 1; an empty box makes it
     * 0, and the minus button never lowers it below 1.
     */
    private long mNum = 1;
    @Bind(R.id.comment_count)
    TextView comment_count;
    @Bind(R.id.comment_name)
    TextView commentName;
    @Bind(R.id.diss_rating_bar)
    RatingBar diss_rating_bar;
    @Bind(R.id.comment_content)
    CustomTextView comment_content;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.img_cart)
    ImageView imgCart;
    @Bind(R.id.comment_more)
    Button comment_more;
    @Bind(R.id.img_buy)
    ImageView imgBuy;
    /**
     * Goods detail from the last successful request, null until it arrives; while null,
     * add-to-cart does nothing after its quantity checks and buy-now opens the login screen.
     */
    private GoodsDetalResponse mResponse;
    /**
     * Goods id from the launching intent, reused in the web page URL and in every add-cart request
     * built from a quantity.
     */
    private String mId;
    /**
     * Callbacks for the three request kinds (goods detail, add to cart and cart count), all built
     * in onCreateInitView before any request uses them.
     */
    private SubscriberOnNextListener mOnNext;
    private SubscriberOnNextListener mAddCartOnNext;
    private SubscriberOnNextListener getCartCount;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_goodsdetail;
    }

    @Override
    protected void onCreateInitView() {
        // The right-side cart icon opens the cart with an "activity" extra of "1" when login info
        // is held; otherwise it opens login.
        base_titleBar.setVisibility(View.VISIBLE);
        base_titleBar.setRightImageResource(R.drawable.ic_cart);
        base_titleBar.setRightImageVisibility(View.VISIBLE);
        base_titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (response != null) {
                    Intent mIntent = new Intent(getThis(), ShopCartActivity.class);
                    mIntent.putExtra("activity", "1");
                    startActivity(mIntent);
                } else {
                    goLoginActivity();
                }

            }
        });


        // Stores the detail for the click handlers before drawing it; the empty error callback
        // leaves both the screen and mResponse unchanged after a failed load.
        mOnNext = new SubscriberOnNextListener<GoodsDetalResponse>() {

            @Override
            public void onError() {

            }

            @Override
            public void onNext(GoodsDetalResponse response) {
                mResponse = response;
                uodateUI(response);
            }
        };
        mAddCartOnNext = new SubscriberOnNextListener<AddCartResponse>() {

            @Override
            public void onError() {

            }

            @Override
            public void onNext(AddCartResponse response) {
                // After a successful add, the badge count is fetched again, and two bus events let
                // other screens update their cart count and contents.
                if (response != null) {
                    setGetCartCount();
                    EventBus.getDefault().post(new BaseEvent(EventConstant.MESSAGE_CART_UPDATE_COUNT));
                    EventBus.getDefault().post(new BaseEvent(EventConstant.MESSAGE_CART_REFRESH));
                    Toast.makeText(getThis(), "加入购物车成功", Toast.LENGTH_SHORT).show();
                }
            }
        };
        GoodsRequest request = new GoodsRequest();
        // Without an "id" extra, neither the detail request nor the web page starts, and mId stays
        // null.
        if (getIntent().getStringExtra("id") != null) {
            mId = getIntent().getStringExtra("id");
            request.setId(mId);
            getGoodsDetail(new ProgressSubscriber<GoodsDetalResponse>(mOnNext, getThis()), request);

            setWebView(mId);
        }


        // The title text appears only once the content has scrolled: at y 0 it is empty, and at
        // any other y it reads 详情. requestLayout makes the bar measure itself again for the new
        // text.
        custom_scroll.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y == 0) {
                    base_titleBar.setTitle("");
                    base_titleBar.requestLayout();
                } else {
                    base_titleBar.setTitle("详情");
                    base_titleBar.requestLayout();
                }
            }
        });


        getCartCount = new SubscriberOnNextListener<SuccessResponse>() {

            @Override
            public void onError() {

            }

            @Override
            public void onNext(SuccessResponse response) {
                if (response != null) {
                    String count = response.getResult();
                    // A null or empty result hides the badge; "3" shows 3 and "0" hides it,
                    // because only counts above zero are displayed.
                    if (count == null || "".equals(count)) {
                        base_titleBar.setCartCountVisibility(View.GONE);
                    } else if (Integer.parseInt(count) > 0) {
                        base_titleBar.setCartCountVisibility(View.VISIBLE);
                        base_titleBar.setCartCount(count);
                    } else {
                        base_titleBar.setCartCountVisibility(View.GONE);
                    }
                }
            }
        };
        // First badge fetch; it sends nothing when no login info is held.
        setGetCartCount();

        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps mNum in step with whatever is in the box, including text written by the
                // plus and minus buttons: typing 7 makes mNum 7, and clearing the box makes it 0.
                String str = s.toString();
                if (TextUtils.isEmpty(str)) {
                    mNum = 0;
                } else {
                    mNum = Long.parseLong(str);
                }
            }
        });
        // Puts the cursor after the initial quantity so typing appends to it.
        Editable etext = edt.getText();
        Selection.setSelection(etext, etext.length());
    }

    /**
     * Sets up the description WebView with JavaScript on and file access off, then loads BASE_URL
     * + goods/goods_detail_web/ + the goods id.
     */
    private void setWebView(String mId) {
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中有JavaScript，则webview必须设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setDisplayZoomControls(false); //不显示缩放控件
        webSettings.setJavaScriptEnabled(true);//设置支持JS
        webSettings.setAllowFileAccess(false);//设置不可以访问文件
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        // The default shouldOverrideUrlLoading returns false, so tapped links keep loading inside
        // this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);//返回false
            }
        });
        //加载需要显示的网页
        webView.loadUrl(HttpMethods.BASE_URL + "goods/goods_detail_web/" + mId);
    }

    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
//            设置在webView中调控链接跳转
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Routes every bound tap: the quantity steppers, the more-reviews button, and the paired
     * add-to-cart and buy-now targets.
     */
    @OnClick({R.id.numSub, R.id.comment_more,
            R.id.rel_add_cart_button, R.id.add_cart_button,
            R.id.numAdd, R.id.rel_add_buy_button, R.id.add_buy_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.numAdd:
                // Example: the box shows 3 and mNum is 3; a tap makes mNum 4 and writes "4", which
                // the TextWatcher parses back to 4.
                mNum += 1;
                edt.setText("" + mNum);
                Editable etext2 = edt.getText();
                Selection.setSelection(etext2, etext2.length());
                break;
            case R.id.numSub:
                // At 1 or below the value is left unchanged, so minus never empties the box; the
                // cursor still moves to the end.
                if (mNum > 1) {
                    mNum -= 1;
                    edt.setText("" + mNum);
                }

                Editable etext = edt.getText();
                Selection.setSelection(etext, etext.length());
                break;
            //查看更多评论
            case R.id.comment_more:
                // Opens the review list only after the detail has loaded with an id; a logged-out
                // user goes to login instead.
                if (mResponse != null) {
                    if (mResponse.getId() != null) {
                        if (response != null) {
                            Intent mIntent = new Intent(getThis(), CommentListActivity.class);
                            mIntent.putExtra("goods_id", mResponse.getId());
                            startActivity(mIntent);
                        } else {
                            goLoginActivity();
                        }

                    }
                }
                break;
            case R.id.rel_add_cart_button:
                // Checks run in order: box not empty, text not exactly "0", detail loaded, then
                // the cap for goods whose is_sale is "2". Example with limit_num 5: entering 6
                // shows the limit toast, and entering 5 sends an add-cart request for 5. Other
                // is_sale values skip the cap.
                if (!TextUtils.isEmpty(edt.getText().toString())) {
                    if (!edt.getText().toString().equals("0")) {
                        if (mResponse != null) {
                            if (mResponse.getIs_sale().equals("2")) {
                                if (Integer.parseInt(edt.getText().toString()) > mResponse.getLimit_num()) {
                                    //用户输入数量大于最大数量
                                    Toast.makeText(getThis(), "数量不能超过" + mResponse.getLimit_num(), Toast.LENGTH_SHORT).show();
                                } else {
                                    // NoProgressSubcriber sends the request without a progress
                                    // dialog; the login check happens inside addCart, not here.
                                    addCart(new NoProgressSubcriber(getThis(), mAddCartOnNext), Integer.parseInt(edt.getText().toString()));
                                }

                            } else {
                                addCart(new NoProgressSubcriber(getThis(), mAddCartOnNext), Integer.parseInt(edt.getText().toString()));
                            }
                        }
                    } else {
                        Toast.makeText(getThis(), "数量必须有值并且大于0", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getThis(), "数量必须有值并且大于0", Toast.LENGTH_SHORT).show();
                }

                break;
            // Same checks and request as the outer layout target above.
            case R.id.add_cart_button:
                if (!TextUtils.isEmpty(edt.getText().toString())) {
                    if (!edt.getText().toString().equals("0")) {
                        if (mResponse != null) {
                            if (mResponse.getIs_sale().equals("2")) {
                                if (Integer.parseInt(edt.getText().toString()) > mResponse.getLimit_num()) {
                                    //用户输入数量大于最大数量
                                    Toast.makeText(getThis(), "数量不能超过" + mResponse.getLimit_num(), Toast.LENGTH_SHORT).show();
                                } else {
                                    addCart(new NoProgressSubcriber(getThis(), mAddCartOnNext), Integer.parseInt(edt.getText().toString()));
                                }

                            } else {
                                addCart(new NoProgressSubcriber(getThis(), mAddCartOnNext), Integer.parseInt(edt.getText().toString()));
                            }
                        }
                    } else {
                        Toast.makeText(getThis(), "数量必须有值并且大于0", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getThis(), "数量必须有值并且大于0", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rel_add_buy_button:
                // Buy-now needs both the detail and login info first. If either is missing the
                // login screen opens, even when only the detail is still loading.
                if (mResponse != null && response != null) {
                    if (!TextUtils.isEmpty(edt.getText().toString())) {
                        if (!edt.getText().toString().equals("0")) {
                            if (mResponse != null) {
                                if (mResponse.getIs_sale().equals("2")) {
                                    if (Integer.parseInt(edt.getText().toString()) > mResponse.getLimit_num()) {
                                        //用户输入数量大于最大数量
                                        Toast.makeText(getThis(), "数量不能超过" + mResponse.getLimit_num(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The order preview gets the goods id (or an empty string
                                        // when it is null) and the quantity as the raw box text.
                                        Intent mIntent = new Intent(getThis(), OrdersPreviewActivity.class);
                                        mIntent.putExtra("goods_id", mResponse.getId() != null ? mResponse.getId() : "");
                                        mIntent.putExtra("quantity", edt.getText().toString());
                                        startActivity(mIntent);
                                    }

                                } else {
                                    Intent mIntent = new Intent(getThis(), OrdersPreviewActivity.class);
                                    mIntent.putExtra("goods_id", mResponse.getId() != null ? mResponse.getId() : "");
                                    mIntent.putExtra("quantity", edt.getText().toString());
                                    startActivity(mIntent);
                                }
                            }
                        } else {
                            Toast.makeText(getThis(), "数量必须有值并且大于0", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getThis(), "数量必须有值并且大于0", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    goLoginActivity();
                }


                break;
            // Identical to the outer buy layout target.
            case R.id.add_buy_button:
                if (mResponse != null && response != null) {
                    if (!TextUtils.isEmpty(edt.getText().toString())) {
                        if (!edt.getText().toString().equals("0")) {
                            if (mResponse != null) {
                                if (mResponse.getIs_sale().equals("2")) {
                                    if (Integer.parseInt(edt.getText().toString()) > mResponse.getLimit_num()) {
                                        //用户输入数量大于最大数量
                                        Toast.makeText(getThis(), "数量不能超过" + mResponse.getLimit_num(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Intent mIntent = new Intent(getThis(), OrdersPreviewActivity.class);
                                        mIntent.putExtra("goods_id", mResponse.getId() != null ? mResponse.getId() : "");
                                        mIntent.putExtra("quantity", edt.getText().toString());
                                        startActivity(mIntent);
                                    }

                                } else {
                                    Intent mIntent = new Intent(getThis(), OrdersPreviewActivity.class);
                                    mIntent.putExtra("goods_id", mResponse.getId() != null ? mResponse.getId() : "");
                                    mIntent.putExtra("quantity", edt.getText().toString());
                                    startActivity(mIntent);
                                }
                            }
                        } else {
                            Toast.makeText(getThis(), "数量必须有值并且大于0", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getThis(), "数量必须有值并且大于0", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    goLoginActivity();
                }


                break;
        }
    }

    /**
     * Opens login without finishing this screen, so the user can come back to the same product.
     */
    private void goLoginActivity() {
        Intent intent = new Intent(getThis(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages turn every 5000 milliseconds only while the screen is in the foreground; onPause
        // stops it.
        viewBanner.startTurning(5000);
    }

    // 停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        viewBanner.stopTurning();
    }

    /**
     * Both login events reload the saved login info into response, so later taps stop going to
     * login, and then refresh the badge; a cart-update event only refreshes the badge.
     */
    @Override
    protected void updateChildUI(BaseEvent event) {
        switch (event.getMsgType()) {
            case EventConstant.MESSAGE_LOGIN_SUCCEESS:
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                setGetCartCount();
                break;
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                setGetCartCount();
                break;
            case EventConstant.MESSAGE_CART_UPDATE_COUNT:
                setGetCartCount();
                break;

        }
    }

    /*获取商品详情*/
    public void getGoodsDetail(Subscriber<GoodsDetalResponse> subscriber, GoodsRequest request) {
        // Builds the detail call, maps the wrapped result through HttpResultFunc, and passes it to
        // toSubscribe with the caller's subscriber, which here shows a progress dialog.
        Observable observable = HttpMethods.getInstance()
                .getmApiService()
                .getGoodsDetail(request)
                .map(new HttpResultFunc<GoodsDetalResponse>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * Does nothing when logged out; otherwise sends the login info as the request body and lets
     * getCartCount update the badge.
     */
    public void setGetCartCount() {
        if (response != null) {
            Observable observable = HttpMethods.getInstance()
                    .getmApiService()
                    .getCartCount(response)
                    .map(new HttpResultFunc<SuccessResponse>());
            HttpMethods.getInstance().toSubscribe(observable,
                    new NoProgressSubcriber(getThis(), getCartCount));
        }
    }

    private void uodateUI(GoodsDetalResponse response) {
        // Missing name or prices show as empty text instead of leaving the previous value.
        goodsName.setText(response.getName() != null ? response.getName() : "");
        tvShopPrice.setText(response.getSell_price() != null ? response.getSell_price() : "");
        tvMarketPrice.setText(response.getCost_price() != null ? response.getCost_price() : "");
        // Strike-through applies only to a non-empty cost price; setFlags replaces the paint's
        // existing flags with these two rather than adding to them.
        if (response.getCost_price() != null && !"".equals(response.getCost_price())) {
            tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);    //中划线
        }
        // The banner gets one page per roll image, with two dot images as indicators for the idle
        // and current page.
        viewBanner.setPages(new CBViewHolderCreator<GoodsDetailNetImageHolderView>() {
            @Override
            public GoodsDetailNetImageHolderView createHolder() {
                return new GoodsDetailNetImageHolderView();
            }
        }, response.getRoll_image())
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});

        // The review block hides when there is no evaluation or its star value is empty; otherwise
        // the star string is parsed into the rating, for example "4" sets 4.
        if (null == response.getEvaluate() || response.getEvaluate().getStar().equals("")) {
            linComment.setVisibility(View.GONE);
        } else {
            linComment.setVisibility(View.VISIBLE);
            // The count label reads 评价(12) for a total of 12, or 暂无评价 when the total is null.
            comment_count.setText(response.getEvaluate() != null ?
                    response.getEvaluate().getTotal() != null ?
                            "评价(" + response.getEvaluate().getTotal() + ")" : "暂无评价"
                    : "暂无评价");
            diss_rating_bar.setRating(Float.parseFloat(response.getEvaluate().getStar()));
            comment_content.setText(response.getEvaluate().getContent() != null ?
                    response.getEvaluate().getContent() : "暂无评论");
        }


    }

    /*加入购物车*/
    private void addCart(Subscriber<AddCartResponse> subscriber, int mNum) {
        // Login is read from saved data here, not from the response field; without it the login
        // screen opens and nothing is sent.
        LoginResponse loginResponse = SaveDataHepler.getInstance().getLoginInfo("login");
        if (loginResponse != null) {
            AddCartRequest request = new AddCartRequest();
            request.setGoods_id(mId);
            // The quantity goes to the server as a decimal string, so 3 becomes "3".
            request.setQuantity("" + mNum);
            request.setUser_id(loginResponse.getUser_id());
            request.setToken(loginResponse.getToken());


            addCart(subscriber, request);
        } else {
            Intent intent = new Intent(getThis(), LoginActivity.class);
            startActivity(intent);
        }
    }

    /*加入购物车*/
    private void addCart(Subscriber<AddCartResponse> subscriber, AddCartRequest request) {
        // Same request pattern as getGoodsDetail; the subscriber passed in decides whether a
        // progress dialog appears.
        Observable observable = HttpMethods.getInstance()
                .getmApiService()
                .addCart(request)
                .map(new HttpResultFunc<AddCartResponse>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    @Override
    public void finishActivity() {
        super.finishActivity();
        // Hides the soft keyboard tied to the quantity box before closing, so it does not stay up
        // after the screen finishes.
        new SystemHelper().HideKeyboard(edt);
        finish();

    }
}
