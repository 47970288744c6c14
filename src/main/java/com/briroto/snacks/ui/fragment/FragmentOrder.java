/*
 * Shows a paged list of orders filtered by the status passed in the "params" argument, with
 * pull-to-refresh and load-more. Every load goes through getOrderListFromServer, which sends the
 * shared curPage and perPage. Its result lands in the mOnNext callbacks, which fill mList and
 * switch between the order list and a no-data list. Refresh gestures and the order-list refresh
 * event reset curPage to 1 so the next result replaces the list, while load-more raises it so the
 * result is appended.
 */
package com.briroto.snacks.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.briroto.snacks.R;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.net.request.OrderListRequest;
import com.briroto.snacks.net.response.OrderResponse;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.adapter.NoDataAdapter;
import com.briroto.snacks.ui.adapter.OrderAdapter;
import com.briroto.snacks.widget.AutoLoadListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 订单页面
 */
public class FragmentOrder extends BaseFragment {
    @Bind(R.id.listView_base)
    AutoLoadListView listView_base;
    @Bind(R.id.listView_nodata)
    ListView listView_nodata;
    @Bind(R.id.refresh_base)
    SwipeRefreshLayout refresh_base;
    @Bind(R.id.refresh_nodata_base)
    SwipeRefreshLayout refresh_nodata_base;
    private BaseAdapter noDataAdapter;
    /**
     * Sent as the order status filter and read from the "params" argument in onCreate, so with
     * newInstance's empty Bundle it stays null unless the caller adds that key.
     */
    private String order_status;
    /**
     * 1-based page number shared by every load path; mOnNext reads it when a result arrives to
     * decide between replacing and appending.
     */
    int curPage = 1;
    int perPage = 10;
    private SubscriberOnNextListener mOnNext;
    private OrderAdapter mAdapter;
    /**
     * Backing list handed to mAdapter; onNext edits it in place and then notifies the adapter.
     */
    private List<OrderResponse> mList;
    @Override
    protected int initLayoutId() {
        return R.layout.fragment_tejia;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment needs its arguments set before
        // onCreate, as newInstance does.
        order_status = getArguments().getString("params");
    }

    public static FragmentOrder newInstance() {
        Bundle args = new Bundle();
        FragmentOrder fragment = new FragmentOrder();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewInitViews() {
        mList = new ArrayList<>();
        mAdapter = new OrderAdapter(getActivity(), R.layout.item_order, mList);
        listView_base.setAdapter(mAdapter);
        noDataAdapter = new NoDataAdapter(getActivity(), "暂无数据", R.drawable.no_comments);
        listView_nodata.setAdapter(noDataAdapter);
        mOnNext = new SubscriberOnNextListener<List<OrderResponse>>() {
            @Override
            public void onNext(List<OrderResponse> response) {
                listView_base.setLoading(false);
                refresh_base.setRefreshing(false);
                if (response != null) {
                    // Page 1 means a refresh or first load, so old rows are dropped; with perPage
                    // 10, page 2 appends rows 11 to 20 after the first ten.
                    if (curPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(response);
                    mAdapter.notifyDataSetChanged();
                    // An empty adapter shows the no-data list inside its own refresh layout, so
                    // pull-to-refresh still works on the empty screen.
                    if (mAdapter.getCount() == 0) {
                        listView_nodata.setVisibility(View.VISIBLE);
                        refresh_base.setVisibility(View.GONE);
                        refresh_nodata_base.setVisibility(View.VISIBLE);
                    } else {
                        listView_nodata.setVisibility(View.GONE);
                        refresh_base.setVisibility(View.VISIBLE);
                        refresh_nodata_base.setVisibility(View.GONE);
                    }
                    refresh_base.setRefreshing(false);
                    refresh_nodata_base.setRefreshing(false);
                }
            }

            @Override
            public void onError() {
                // Undoes the increment from onLoadMore so the failed page is asked for again: a
                // failure at page 3 leaves curPage at 2, and the next load-more requests 3 again.
                // Page 1 is never decremented.
                if (curPage > 1) {
                    curPage--;
                }
                listView_base.setLoading(false);
                refresh_base.setRefreshing(false);
                refresh_nodata_base.setRefreshing(false);
            }
        };
        // Must come after mOnNext is assigned, since the subscriber built inside receives mOnNext
        // as it is at the moment of the call.
        getOrderListFromServer();
        listView_base.setLoadMoreListener(new AutoLoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skips the scroll while a load is pending, so the same page is not requested
                // twice.
                if (!listView_base.isLoading()) {
                    curPage++;
                    getOrderListFromServer();
                }
            }
        });
        refresh_base.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                getOrderListFromServer();
            }
        });
        refresh_nodata_base.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                getOrderListFromServer();
            }
        });
    }

    @Override
    protected void updateChildUI(BaseEvent event) {
        switch (event.getMsgType()) {
            case EventConstant.MESSAGE_ORDER_LIST_REFRESH:
                curPage = 1;
                getOrderListFromServer();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from mResponse's user id and token, the status filter and the current
     * page, then subscribes with mOnNext handed to a NoProgressSubcriber.
     */
    private void getOrderListFromServer() {
        OrderListRequest request = new OrderListRequest();
        request.setUser_id(mResponse.getUser_id());
        request.setToken(mResponse.getToken());
        request.setOrder_status(order_status);
        request.setPage(curPage);
        request.setCount(perPage);
        Observable observable = HttpMethods.getInstance().getmApiService().getOrderList(request)
                .map(new HttpResultFunc<List<OrderResponse>>());
        HttpMethods.getInstance().toSubscribe(observable, new NoProgressSubcriber<List<OrderResponse>>(getActivity(), mOnNext));
    }
}
