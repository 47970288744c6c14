/*
 * Shows a banner's detail page: it reads a rollId extra, requests that roll's detail from the API,
 * then loads the returned link into a WebView and fills a grid of goods below it. onCreateInitView
 * builds the adapter and the response listener first, then calls getBannerinfo. The result reaches
 * the listener's onNext through a ProgressSubscriber, and onNext calls setWebView and refreshes
 * the list backing the adapter.
 */
package com.briroto.snacks.ui.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.briroto.snacks.R;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.request.GoodsRequest;
import com.briroto.snacks.net.response.BannerResponse;
import com.briroto.snacks.net.response.GoodsResponse;
import com.briroto.snacks.subscribers.ProgressSubscriber;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.ui.adapter.GoodsAdapter;
import com.briroto.snacks.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 描述:
 * banner详情页
 */
public class BannerActivity extends BaseActivity {

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.listView_base)
    NoScrollGridView listViewBase;

    /**
     * Set from the rollId intent extra before getBannerinfo runs; getBannerinfo sends nothing
     * while it is null or empty.
     */
    private String rollId;
    /**
     * Backing list handed to GoodsAdapter; onNext refills this same instance instead of assigning
     * a new list.
     */
    private List<GoodsResponse> mList;
    private SubscriberOnNextListener mOnNext;
    private GoodsAdapter mAdpter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_banner;
    }

    @Override
    protected void onCreateInitView() {
        base_titleBar.setTitle("吃呗");

        mList = new ArrayList<GoodsResponse>();
        mAdpter = new GoodsAdapter(getThis(),R.layout.item_goods,mList);
        listViewBase.setAdapter(mAdpter);

        //接口回调
        mOnNext = new SubscriberOnNextListener<BannerResponse>() {
            @Override
            public void onNext(BannerResponse bannerResponse) {
                if (bannerResponse != null){

                    // A null link leaves the WebView blank, and null goods keep the previous list,
                    // though the adapter is still notified below.
                    if (bannerResponse.getLink() != null){
                        setWebView(bannerResponse.getLink());
                    }

                    if (bannerResponse.getGoods() != null){
                        mList.clear();
                        mList.addAll(bannerResponse.getGoods());
                    }

                    mAdpter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError() {

            }
        };

        //获取列表数据
        if (getIntent().getStringExtra("rollId") != null){
            rollId = getIntent().getStringExtra("rollId");
            // Without the extra no request is made and the page stays empty.
            getBannerinfo(new ProgressSubscriber<BannerResponse>(mOnNext,getThis()));
        }

    }

    @Override
    protected void updateChildUI(BaseEvent event) {

    }

    /**
     * 功能描述：banner详情
     * @param subscriber
     * @return void
     */
    void getBannerinfo(Subscriber<BannerResponse> subscriber) {
        // An empty rollId passes the null check in onCreateInitView but is stopped here, so no
        // request and no progress dialog appear.
        if (rollId != null && !"".equals(rollId)){

            GoodsRequest mRequest = new GoodsRequest();
            mRequest.setId(rollId);

            // Wraps the id in a GoodsRequest, calls rollDetail and maps the result through
            // HttpResultFunc; toSubscribe then attaches the subscriber.
            Observable observable = HttpMethods.getInstance()
                    .getmApiService()
                    .rollDetail(mRequest)
                    .map(new HttpResultFunc<BannerResponse>());

            //将观察者和被观察者建立联系
            HttpMethods.getInstance().toSubscribe(observable, subscriber);//传入一个观察者
        }
    }


    /**
     * 功能描述：加载网页
     * @param mId
     * @return void
     */
    private void setWebView(String mId) {
        //获取WebView设置
        WebSettings webSettings = webView.getSettings();

        // 让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持viewport
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);//隐藏放大缩小按钮
        webSettings.setJavaScriptEnabled(true);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 内容缩放至屏幕宽度
        webSettings.setLoadWithOverviewMode(true);

        // 在当前WebView中打开链接
        webView.setWebViewClient(new WebViewClient(){
            // The override returns whatever the base WebViewClient decides for each URL.
            @Override
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // mId holds the banner link passed from onNext; it is loaded after the settings and client
        // are set, so they apply to this page.
        webView.loadUrl(mId);

    }

}
