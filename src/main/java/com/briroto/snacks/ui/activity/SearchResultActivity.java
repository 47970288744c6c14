/*
 * Shows a paged grid of goods matching a keyword or category ID taken from the launching Intent,
 * with pull-to-refresh, loading more on scroll, and sort toggles for price and sales volume.
 * onCreateInitView reads the extras, binds the adapters, wires the listeners and starts the first
 * fetch. getGoods builds a request from curPage, perPage, sort and the filter, and mOnNext merges
 * each reply into mList and switches between the goods grid and the empty-state list.
 * setGetCartCount refreshes the cart badge on create, on every pull-to-refresh and on cart-update
 * events.
 */
package com.briroto.snacks.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.briroto.snacks.R;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.net.request.GoodsRequest;
import com.briroto.snacks.net.response.GoodsResponse;
import com.briroto.snacks.net.response.SuccessResponse;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.ui.adapter.GoodsAdapter;
import com.briroto.snacks.ui.adapter.NoDataAdapter;
import com.briroto.snacks.widget.AutoLoadGridView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SearchResultActivity extends BaseActivity {

    private GoodsAdapter mAdapter;
    private NoDataAdapter noDataAdapter;

    /**
     * Backing list shared with mAdapter: pages are appended in place, and the list is cleared only
     * when page 1 arrives.
     */
    private List<GoodsResponse> mList;

    /**
     * Only whether this is non-empty matters: it decides whether the cart screen is opened with
     * "4" or "0".
     */
    private String type;

    @Bind(R.id.listView_base)
    AutoLoadGridView listViewBase;
    @Bind(R.id.refresh_base)
    SwipeRefreshLayout refreshBase;

    @Bind(R.id.listView_nodata)
    ListView listViewNodata;
    @Bind(R.id.refresh_nodata_base)
    SwipeRefreshLayout refreshNodataBase;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_quantity)
    TextView tv_quantity;

    /**
     * Receives goods pages; it must exist before getGoods runs, so it is created before the first
     * fetch.
     */
    private SubscriberOnNextListener mOnNext;

    private SubscriberOnNextListener getCartCount;

    /**
     * 1-based page number: refresh and sort taps reset it to 1, load-more increments it, and a
     * failed load rolls it back.
     */
    private int curPage = 1;
    private int perPage = 10;

    /**
     * Sent unchanged as the request's sort field; "price desc" matches the even starting state of
     * price_count.
     */
    private String sort = "price desc";

    private String keyWord = "";

    /**
     * Tap counter whose parity picks the price direction: odd means ascending, even means
     * descending, so the first tap gives "price asc".
     */
    private int price_count = 0;

    /**
     * Tap counter for sales volume with the opposite mapping: odd means "sell_num desc", even
     * means "sell_num asc".
     */
    private int quantity_count = 0;

    /**
     * When present, goods are filtered by this ID and the keyword is not sent.
     */
    private String c_id;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void onCreateInitView() {
        if (getIntent() != null && getIntent().getStringExtra("activity") != null) {
            type = getIntent().getStringExtra("activity");
        }
        //购物车
        base_titleBar.setRightImageResource(R.drawable.ic_cart);
        base_titleBar.setRightImageVisibility(View.VISIBLE);
        base_titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null inherited response opens the login screen instead of the cart.
                if (response != null) {
                    Intent mIntent = new Intent(getThis(), ShopCartActivity.class);
                    if (type != null && !"".equals(type)) {
                        mIntent.putExtra("activity", "4");
                    } else {
                        mIntent.putExtra("activity", "0");

                    }
                    startActivity(mIntent);

                } else {
                    Intent intent = new Intent(getThis(), LoginActivity.class);
                    startActivity(intent);

                }
            }
        });

        base_titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow ends the screen with RESULT_OK and an empty Intent, the same as
                // onBackPressed.
                Intent intent = new Intent();
                SearchResultActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        if (getIntent() != null && getIntent().getStringExtra("c_id") != null) {
            c_id = getIntent().getStringExtra("c_id");
        }
        if (getIntent() != null && getIntent().getStringExtra("keyWord") != null) {
            keyWord = getIntent().getStringExtra("keyWord");
            // The title shows the keyword only when one was passed in.
            base_titleBar.setTitle(keyWord);
        }

        // The adapter is set once; later updates change mList and call notifyDataSetChanged.
        mList = new ArrayList<GoodsResponse>();
        mAdapter = new GoodsAdapter(getThis(), R.layout.item_goods, mList);
        listViewBase.setAdapter(mAdapter);

        noDataAdapter = new NoDataAdapter(getThis(), "这里暂无数据哦!", R.drawable.no_comments);
        listViewNodata.setAdapter(noDataAdapter);

        getCartCount = new SubscriberOnNextListener<SuccessResponse>() {
            @Override
            public void onNext(SuccessResponse response) {
                // A null reply leaves the badge as it was. Otherwise a count such as "3" shows the
                // badge with "3", while "0" or an empty string hides it.
                if (response != null) {
                    String count = response.getResult();
                    if (count != null && !"".equals(count)) {
                        if (Integer.parseInt(count) > 0) {
                            base_titleBar.setCartCountVisibility(View.VISIBLE);
                            base_titleBar.setCartCount(count);
                        } else {
                            base_titleBar.setCartCountVisibility(View.GONE);
                        }
                    } else {
                        base_titleBar.setCartCountVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError() {

            }
        };
        setGetCartCount();

        mOnNext = new SubscriberOnNextListener<List<GoodsResponse>>() {
            @Override
            public void onNext(List<GoodsResponse> list) {
                // An empty list is accepted only on page 1, where it clears mList and leads to the
                // empty state. An empty later page, such as page 3 returning [], keeps the items
                // already shown.
                if (list != null && (list.size() > 0 || curPage == 1)) {
                    if (curPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
                // Whichever view applies is shown based on the adapter's item count after the
                // merge, so an empty first page shows the no-data list.
                if (mAdapter.getCount() == 0) {
                    listViewNodata.setVisibility(View.VISIBLE);
                    refreshBase.setVisibility(View.GONE);
                } else {
                    listViewNodata.setVisibility(View.GONE);
                    refreshBase.setVisibility(View.VISIBLE);
                }

                // Clearing the loading flag lets onLoadMore fire again, and both refresh spinners
                // stop whichever one started the fetch.
                listViewBase.setLoading(false);
                refreshBase.setRefreshing(false);
                refreshNodataBase.setRefreshing(false);
            }

            @Override
            public void onError() {
                // Rolls back a failed load-more so the next scroll asks for the same page again;
                // page 1 never drops below 1.
                if (curPage > 1) {
                    curPage--;
                }
                listViewBase.setLoading(false);
                refreshBase.setRefreshing(false);
                refreshNodataBase.setRefreshing(false);
            }
        };

        // Pulling the empty-state list reloads from page 1 and recounts the cart, the same as
        // pulling the goods grid.
        refreshNodataBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                getGoods();
                //购物车商品数量
                setGetCartCount();
            }
        });

        refreshBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                getGoods();
                //购物车商品数量
                setGetCartCount();
            }
        });

        listViewBase.setLoadMoreListener(new AutoLoadGridView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The isLoading guard stops overlapping page requests; the page number is raised
                // before the request is built.
                if (!listViewBase.isLoading()) {
                    listViewBase.setLoading(true);
                    curPage++;
                    getGoods();
                }
            }
        });

        // The first fetch comes after mOnNext and the listeners are set, so its reply has a
        // handler.
        getGoods();
    }

    /**
     * Runs only when the inherited response is non-null; the result reaches the getCartCount
     * listener through a NoProgressSubcriber.
     */
    public void setGetCartCount() {
        if (response != null) {
            Observable<SuccessResponse> observable = HttpMethods.getInstance().getmApiService().getCartCount(response).map(new HttpResultFunc<SuccessResponse>());
            HttpMethods.getInstance().toSubscribe(observable,new NoProgressSubcriber<SuccessResponse>(getThis(),getCartCount));
        }
    }

    @Override
    protected void updateChildUI(BaseEvent mEvent) {
        switch (mEvent.getMsgType()) {
            case EventConstant.MESSAGE_CART_UPDATE_COUNT:
                setGetCartCount();
                break;
        }

    }

    /**
     * Builds a request for the current page with perPage items and a fixed is_home value of "2".
     * c_id takes precedence over the keyword as the filter. The reply is mapped through
     * HttpResultFunc and delivered to mOnNext.
     */
    public void getGoods() {
        if (keyWord != null){
            GoodsRequest request = new GoodsRequest();
            request.setPage(curPage);
            request.setCount(perPage);
            request.setIs_home("2");
            if (c_id != null){
                request.setC_id(c_id);
            }else {
                request.setName(keyWord);
            }
            request.setSort(sort);
            Log.d("SearchResult", sort + ":sort");
            Observable<List<GoodsResponse>> observable = HttpMethods.getInstance().getmApiService().getGoods(request).map(new HttpResultFunc<List<GoodsResponse>>());
            HttpMethods.getInstance().toSubscribe(observable, new NoProgressSubcriber<List<GoodsResponse>>(getThis(), mOnNext));
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        SearchResultActivity.this.setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.tv_price, R.id.tv_quantity})
    public void onClick(View view) {
        Drawable drawable;
        switch (view.getId()){
            case R.id.tv_price:
                price_count++;
                if (price_count % 2 == 0){
                    drawable = getResources().getDrawable(R.drawable.ic_price_desc);
                    setDrawableRight(drawable,tv_price);
                    sort = "price desc";
                }else {
                    drawable = getResources().getDrawable(R.drawable.ic_price_asc);
                    setDrawableRight(drawable,tv_price);
                    sort = "price asc";
                }
                curPage = 1;getGoods();
                setDrawableRight(null,tv_quantity);
                break;
            case R.id.tv_quantity:
                quantity_count++;
                if (quantity_count % 2 == 0){
                    System.out.println("偶数");
                    drawable = getResources().getDrawable(R.drawable.ic_price_asc);
                    setDrawableRight(drawable,tv_quantity);
                    sort = "sell_num asc";
                }else {
                    drawable = getResources().getDrawable(R.drawable.ic_price_desc);
                    setDrawableRight(drawable,tv_quantity);
                    sort = "sell_num desc";
                    System.out.println("奇数");
                }
                curPage = 1;getGoods();
                setDrawableRight(null,tv_price);
                break;
        }
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so it is sized to its
     * minimum width and height; passing null removes the arrow.
     */
    private void setDrawableRight(Drawable drawable,TextView view){
        if (drawable != null){
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        view.setCompoundDrawables(null, null, drawable, null);
    }
}
