/*
 * Shows the user's coupons as a paged list with pull-to-refresh and load-more, and switches to a
 * no-data list when the result is empty. Every load goes through getCouponListFromServer with the
 * shared curPage: either refresh resets it to 1, load-more increments it, and onError steps it
 * back. A single mOnNext callback replaces mList on page 1 and appends to it on later pages.
 */
package com.briroto.snacks.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.net.request.AddCartRequest;
import com.briroto.snacks.net.response.UserCouponResponse;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.ui.adapter.NoDataAdapter;
import com.briroto.snacks.ui.adapter.ReceiveCouponAdapter;
import com.briroto.snacks.widget.AutoLoadListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ReceiveCouponActivity extends BaseActivity {
    @Bind(R.id.listView_base)
    AutoLoadListView listView_base;
    @Bind(R.id.refresh_base)
    SwipeRefreshLayout refresh_base;
    @Bind(R.id.listView_nodata)
    ListView listView_nodata;
    @Bind(R.id.refresh_nodata_base)
    SwipeRefreshLayout refresh_nodata_base;

    private ReceiveCouponAdapter mAdapter;
    private List<UserCouponResponse> mList;
    private SubscriberOnNextListener mOnNext;
    /**
     * One-based page for the next request; perPage items are asked for per page.
     */
    int curPage = 1;
    int perPage = 10;
    private NoDataAdapter noDataAdapter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_refresh_autoload;
    }

    @Override
    protected void onCreateInitView() {
        base_titleBar.setTitle("优惠券列表");
        mList = new ArrayList<>();
        mAdapter = new ReceiveCouponAdapter(getThis(), R.layout.item_receive_coupon, mList);
        listView_base.setAdapter(mAdapter);
        noDataAdapter = new NoDataAdapter(getThis(),"这里没有数据哦!",R.drawable.no_comments);
        listView_nodata.setAdapter(noDataAdapter);
        mOnNext = new SubscriberOnNextListener<List<UserCouponResponse>>() {
            @Override
            public void onNext(List<UserCouponResponse> response) {
                // Both spinners and the load-more flag are cleared before the null check, so a
                // null response still ends any refresh or loading state.
                refresh_base.setRefreshing(false);
                refresh_nodata_base.setRefreshing(false);
                listView_base.setLoading(false);
                // 刷新界面
                if (response != null) {
                    // Page 1 replaces the list and later pages append, e.g. a 10-item page 2 after
                    // a 10-item first page gives 20 rows.
                    if(curPage==1){
                        mList.clear();
                    }
                    mList.addAll(response);
                    mAdapter.notifyDataSetChanged();
                    // An empty page 1 leaves count 0, so the no-data list is shown and the main
                    // refresh layout hidden; each layout has its own refresh listener, so either
                    // can be pulled.
                    if (mAdapter.getCount() == 0) {
                        listView_nodata.setVisibility(View.VISIBLE);
                        refresh_base.setVisibility(View.GONE);
                    } else {
                        listView_nodata.setVisibility(View.GONE);
                        refresh_base.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError() {
                // Undoes the increment from onLoadMore: if page 3 fails, curPage returns to 2 and
                // the next load-more asks for 3 again, while page 1 is never decremented.
                if (curPage > 1) {
                    curPage--;
                }
                refresh_base.setRefreshing(false);
                refresh_nodata_base.setRefreshing(false);
                listView_base.setLoading(false);
            }
        };
        listView_base.setLoadMoreListener(new AutoLoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The isLoading guard keeps repeated load-more callbacks from bumping curPage
                // twice before a reply arrives; onNext and onError clear the flag.
                if (!listView_base.isLoading()) {
                    listView_base.setLoading(true);
                    ++curPage;
                    getCouponListFromServer();
                }
            }
        });
        refresh_base.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                getCouponListFromServer();
            }
        });
        refresh_nodata_base.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                getCouponListFromServer();
            }
        });
        getCouponListFromServer();
    }

    @Override
    protected void updateChildUI(BaseEvent event) {
        switch (event.getMsgType()) {
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                // After a third-party login the stored "login" data replaces the inherited
                // response, so later requests carry the new user id and token.
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                break;
            case EventConstant.MESSAGE_GETCOUPON_SUCCEESS:
                // A newly received coupon reloads the list from page 1, replacing what is shown.
                curPage =1;
                getCouponListFromServer();
                break;
        }
    }

    /**
     * Builds an AddCartRequest from the inherited response's user id and token plus curPage and
     * perPage, maps the reply through HttpResultFunc and subscribes with a NoProgressSubcriber
     * that passes results to mOnNext; response must be set before this runs because its getters
     * are called directly.
     */
    private void getCouponListFromServer(){
        AddCartRequest request = new AddCartRequest();
        request.setUser_id(response.getUser_id());
        request.setToken(response.getToken());
        request.setPage(curPage);
        request.setCount(perPage);
        Observable observable = HttpMethods.getInstance().getmApiService().getUserCouponList(request).map(new HttpResultFunc<List<UserCouponResponse>>());
        HttpMethods.getInstance().toSubscribe(observable, new NoProgressSubcriber<List<UserCouponResponse>>(getThis(), mOnNext));
    }
}
