/*
 * Shows the signed-in user's coupons in a paged list, or, when started with a non-empty "type"
 * extra, acts as a picker over a coupon list passed in the intent. onCreateInitView sets up the
 * adapters, one shared response listener, and the refresh and load-more listeners. sendRequest
 * builds a request from the cached login info and curPage, and getUserCouponList posts it. The
 * listener merges each page into mlist and switches between the list and the empty view. In picker
 * mode, tapping a coupon returns it to the caller through setResult.
 */
package com.briroto.snacks.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.net.request.AddCartRequest;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.net.response.UserCouponResponse;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.ui.adapter.NoDataAdapter;
import com.briroto.snacks.ui.adapter.UserCouponAdapter;
import com.briroto.snacks.ui.adapter.common.CustomAdapter;
import com.briroto.snacks.widget.AutoLoadListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 优惠券列表
 */
public class UserCouponActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.refresh_base)
    public SwipeRefreshLayout refreshBase;
    @Bind(R.id.listView_base)
    public AutoLoadListView listViewBase;
    @Bind(R.id.refresh_nodata_base)
    SwipeRefreshLayout refresh_nodata_base;
    @Bind(R.id.listView_nodata)
    public ListView listViewNodata;
    /**
     * mlist is the same list instance handed to UserCouponAdapter, so every change to it needs
     * notifyDataSetChanged.
     */
    public CustomAdapter mAdapter;
    public List<UserCouponResponse> mlist;
    /**
     * Read at creation and read again after a login-success event; sendRequest dereferences it for
     * the token and user id.
     */
    public LoginResponse response;
    private SubscriberOnNextListener mOnNext;
    private BaseAdapter noDataAdapter;
    /**
     * Set only when the intent carries a "type" extra; a non-empty value selects picker mode.
     */
    private String type;
    private List<UserCouponResponse> mCouponList;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_refresh_autoload;
    }

    /**
     * curPage is 1-based: page 1 replaces the list, and higher pages append. For example, a
     * load-more from page 1 raises it to 2, and if that request fails, onError lowers it back to
     * 1.
     */
    int curPage = 1;
    int perPage = 10;

    @Override
    protected void onCreateInitView() {
        base_titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        base_titleBar.setTitle("优惠券");
        response = SaveDataHepler.getInstance().getLoginInfo("login");

        mlist = new ArrayList<>();
        mAdapter = new UserCouponAdapter(getThis(), R.layout.item_user_coupon, mlist);
        listViewBase.setAdapter(mAdapter);
        noDataAdapter = new NoDataAdapter(getThis(), "暂无数据", R.drawable.no_comments);
        listViewNodata.setAdapter(noDataAdapter);
        mOnNext = new SubscriberOnNextListener<List<UserCouponResponse>>() {
            @Override
            public void onNext(List<UserCouponResponse> response) {
                // Any response, even null, stops both refresh spinners and the load-more state so
                // the next gesture can start a new request.
                refreshBase.setRefreshing(false);
                refresh_nodata_base.setRefreshing(false);
                listViewBase.setLoading(false);
                if (response != null) {
                    // Page 1 means a first load or a refresh, so old rows are dropped before the
                    // new ones are added.
                    if (curPage == 1) {
                        mlist.clear();
                    }
                    mlist.addAll(response);
                    mAdapter.notifyDataSetChanged();
                    // The count is taken after the merge, so an empty later page still keeps the
                    // list visible when earlier pages have rows.
                    if (mAdapter.getCount() == 0) {
                        listViewNodata.setVisibility(View.VISIBLE);
                        refreshBase.setVisibility(View.GONE);
                    } else {
                        listViewNodata.setVisibility(View.GONE);
                        refreshBase.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onError() {
                // Undoes the increment from onLoadMore so the same page is requested again next
                // time; page 1 stays at 1.
                if (curPage > 1) {
                    curPage--;
                }
                refreshBase.setRefreshing(false);
                refresh_nodata_base.setRefreshing(false);
                listViewBase.setLoading(false);
            }
        };
        if (getIntent() != null && getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        // In picker mode, rows come only from the "couponList" extra and both swipe layouts are
        // disabled. Loading is set to true, so the load-more listener, which checks isLoading
        // first, sends no request.
        if (type != null && !"".equals(type)) {
            if (getIntent().getSerializableExtra("couponList") != null) {
                mCouponList = (List<UserCouponResponse>) getIntent().getSerializableExtra("couponList");
                mlist.addAll(mCouponList);
                mAdapter.notifyDataSetChanged();
            }
            listViewBase.setOnItemClickListener(this);
            refreshBase.setEnabled(false);
            refresh_nodata_base.setEnabled(false);
            listViewBase.setLoading(true);

        } else {
            // Normal mode loads page 1 from the server right away.
            sendRequest();
            refreshBase.setEnabled(true);
            refresh_nodata_base.setEnabled(true);
            listViewBase.setEnabled(true);
        }
        refreshBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // checkIsSendRequest clears the spinners only when type is null; the request below
                // is sent either way.
                checkIsSendRequest();
                curPage = 1;
                sendRequest();
            }
        });
        refresh_nodata_base.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                checkIsSendRequest();
                curPage = 1;
                sendRequest();
            }
        });
        listViewBase.setLoadMoreListener(new AutoLoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                checkIsSendRequest();
                // Blocks a second page request while one is still in flight; onNext or onError
                // clears the flag.
                if (!listViewBase.isLoading()) {
                    listViewBase.setLoading(true);
                    curPage++;
                    sendRequest();
                }
            }
        });

    }

    private void sendRequest() {
        // An AddCartRequest carries the paging fields; a missing token or user id is sent as "0".
        AddCartRequest request = new AddCartRequest();
        request.setToken(response.getToken() != null ? response.getToken() : "0");
        request.setUser_id(response.getUser_id() != null ? response.getUser_id() : "0");
        request.setPage(curPage);
        request.setCount(perPage);
        // NoProgressSubcriber forwards each result to the shared mOnNext listener.
        getUserCouponList(new NoProgressSubcriber(getThis(), mOnNext), request);
    }

    private void checkIsSendRequest() {
        if (type == null) {
            refreshBase.setRefreshing(false);
            refresh_nodata_base.setRefreshing(false);
            listViewBase.setLoading(false);
        }
    }

    @Override
    protected void updateChildUI(BaseEvent event) {
        // Reloads the login info after a third-party login so later requests carry the new token
        // and user id.
        switch (event.getMsgType()) {
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                break;
        }
    }

    /**
     * 优惠券列表
     */
    public void getUserCouponList(Subscriber<List<UserCouponResponse>> subscriber, AddCartRequest request) {
        // HttpResultFunc turns the API result into the coupon list before toSubscribe hands it to
        // the subscriber.
        Observable observable = HttpMethods.getInstance().getmApiService().couponList(request)
                .map(new HttpResultFunc<List<UserCouponResponse>>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reachable only in picker mode, because the item click listener is registered only there.
        if (mAdapter.getItem(position) != null) {
            UserCouponResponse response = (UserCouponResponse) mAdapter.getItem(position);
            // A status "2" row shows a toast and keeps the picker open. Any other status,
            // including null, is returned with RESULT_OK under the "UserCouponResponse" extra.
            if (response.getStatus() != null && response.getStatus().equals("2")) {
                Toast.makeText(getThis(), "此优惠券不可用", Toast.LENGTH_SHORT).show();
            } else {
                Intent mIntent = new Intent();
                mIntent.putExtra("UserCouponResponse", response);
                setResult(RESULT_OK, mIntent);
                finish();
            }
        }
    }
}
