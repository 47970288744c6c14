/*
 * Shows one category's goods in a two-column list that loads more pages on scroll, working with
 * views owned by the host activity: a swipe-refresh layout, an AppBarLayout and two title bars. An
 * event sets the category and page. getGoodsListFromServer then shows the cached first page at
 * once when loading page 1 and still asks the server, and mOnNext merges the reply into mList.
 * Load-more increments page and sets the loading flag; the callbacks clear that flag and the
 * spinner, and onError steps page back. The AppBarLayout offset decides which title bar shows and
 * whether pull-to-refresh is enabled.
 */
package com.briroto.snacks.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.DesignViewHepler;
import com.briroto.snacks.helpers.GoodSort;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.net.request.GoodsRequest;
import com.briroto.snacks.net.response.ClassifyResponse;
import com.briroto.snacks.net.response.GoodsResponse;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.GoodsDetailActivity;
import com.briroto.snacks.ui.adapter.GoodsOtherAdapter;
import com.briroto.snacks.ui.adapter.NoDataAdapter;
import com.briroto.snacks.widget.AutoLoadRecylerView;
import com.briroto.snacks.widget.TitleBar;
import com.briroto.snacks.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 折叠其他商品
 */
public class FragmentGoodsOther extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    //列表
    @Bind(R.id.recycler_view)
    AutoLoadRecylerView recyclerView;
    @Bind(R.id.listView_nodatas)
    ListView listView_nodata;
    AppBarLayout appBarLayout;
    TitleBar baseTitleBarOther;
    private VpSwipeRefreshLayout refresh;
    private List<GoodsResponse> mList;
    private List<GoodsResponse> mSavelist;
    private GoodsOtherAdapter mAdpter;
    private SubscriberOnNextListener mOnNext;
    private GoodsRequest request;
    private NoDataAdapter noDataAdapter;
    private TitleBar mbaseTitleBar;
    private int page = 1;
    /**
     * Read from the "type" argument. newInstance supplies an empty Bundle, so this stays null
     * unless a caller adds that key; a non-empty value keeps both title bars hidden.
     */
    String type;

    ClassifyResponse mClassifyResponse;

    public static FragmentGoodsOther newInstance() {

        Bundle args = new Bundle();

        FragmentGoodsOther fragment = new FragmentGoodsOther();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_goods_other;
    }

    @Override
    protected void onCreateViewInitViews() {
        mList = new ArrayList<GoodsResponse>();
        // These views live in the host activity, not this fragment's layout, so findViewById
        // returns null when the activity lacks those ids; the callbacks below check for that.
        appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appBarLayout);
        refresh = (VpSwipeRefreshLayout) getActivity().findViewById(R.id.refresh);
        mbaseTitleBar = (TitleBar) getActivity().findViewById(R.id.base_titleBar_index);
        baseTitleBarOther = (TitleBar) getActivity().findViewById(R.id.base_titleBar_other_index);
        mAdpter = new GoodsOtherAdapter(getActivity(), mList);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(mAdpter);
        noDataAdapter = new NoDataAdapter(getActivity(), "暂时没有数据哦", R.drawable.no_comments);
        listView_nodata.setAdapter(noDataAdapter);
        mOnNext = new SubscriberOnNextListener<List<GoodsResponse>>() {
            @Override
            public void onNext(List<GoodsResponse> response) {
                // The spinner and the loading flag are cleared before the data check, so even a
                // dropped reply lets the next scroll start another load.
                if (refresh != null && recyclerView != null) {
                    refresh.setRefreshing(false);
                    recyclerView.setLoading(false);
                }
                // An empty reply replaces the list only on page 1; on later pages it is ignored,
                // so reaching the end keeps the loaded items.
                if (response != null && (response.size() > 0 || page == 1)) {
                    if (page == 1)
                        mList.clear();

                    mList.addAll(response);

                    if (mClassifyResponse != null && mClassifyResponse.getId() != null) {
                        // Stored under the category id, a tab and the page number; only the page 1
                        // entry is read back by getGoodsListFromServer.
                        SaveDataHepler.getInstance().setList(response, 3, mClassifyResponse.getId() + "\t" + page);
                    }

                    mAdpter.notifyDataSetChanged();
                    if (page == 1) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                            }

                        });

                    }
                }

                isNoData();

            }

            @Override
            public void onError() {
                // Undoes the increment from onLoadMore so the failed page is requested again. With
                // page 2 shown, a scroll moves page to 3, a failure returns it to 2, and the next
                // scroll asks for 3 again.
                if (page > 1)
                    page--;
                if (refresh != null && recyclerView != null) {
                    refresh.setRefreshing(false);
                    recyclerView.setLoading(false);
                }
            }
        };

        //加载更多 Adapter item 的回调
        recyclerView.setLoadMoreListener(new AutoLoadRecylerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The loading flag stops repeated scroll callbacks from skipping pages while a
                // request is in flight; it is set before the request and cleared by mOnNext or
                // onError.
                if (!recyclerView.isLoading()) {
                    page++;
                    recyclerView.setLoading(true);
                    getGoodsListFromServer();

                }
            }
        });

        // Registered on the activity's AppBarLayout, which outlives this view, so onDestroyView
        // removes it again; otherwise callbacks would reach a destroyed view and pile up when the
        // view is recreated.
        if (appBarLayout != null)
            appBarLayout.addOnOffsetChangedListener(this);

        mAdpter.setOnRecyclerViewListener(new GoodsOtherAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                if (mList != null && mList.size() > 0) {
                    GoodsResponse goodsResponse = mList.get(position);
                    Intent intent = new Intent(FragmentGoodsOther.this.getContext(), GoodsDetailActivity.class);
                    if (goodsResponse != null && goodsResponse.getId() != null)
                        intent.putExtra("id", goodsResponse.getId());
                    FragmentGoodsOther.this.getContext().startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        if (getArguments() != null) {
            type = getArguments().getString("type");
            if (type!= null && !type.isEmpty()) {
                mbaseTitleBar.setVisibility(View.GONE);
                baseTitleBarOther.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (appBarLayout != null)
            appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void updateChildUI(BaseEvent event) {
        switch (event.getMsgType()) {
            case EventConstant.MESSAGE_GET_GOODS:
                mClassifyResponse = (ClassifyResponse) event.getHashMap().get("ClassifyResponse");
                // A non-numeric key throws NumberFormatException. A page above 1 skips the cache,
                // and the server reply is appended.
                page = Integer.parseInt(event.getKey());
                getGoodsListFromServer();
                break;
        }
    }

    private void isNoData() {
        if (mAdpter.getItemCount() == 0) {
            if (listView_nodata != null && recyclerView != null) {
                listView_nodata.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        } else {
            if (listView_nodata != null && recyclerView != null) {
                listView_nodata.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }


    }

    //获取后台列表
    private void getGoodsListFromServer() {
        if (mClassifyResponse != null && mClassifyResponse.getId() != null) {
            long curtime = System.currentTimeMillis();
            mSavelist = SaveDataHepler.getInstance().getList(mClassifyResponse.getId() + "\t1");
            // Unlike FragmentGoods there is no age limit on the cached first page, because the
            // server is asked anyway and its page 1 reply clears and replaces these items.
            if (mSavelist != null && mSavelist.size() > 0 && (page == 1)) {
                mList.clear();
                mList.addAll(mSavelist);
                Collections.sort(mList, new GoodSort());
                mAdpter.notifyDataSetChanged();

            }
            // Visibility is updated before the request, so a cached page replaces the no-data view
            // without waiting for the network.
            isNoData();
            getGoods(new NoProgressSubcriber<List<GoodsResponse>>(getActivity(), mOnNext));
        }

    }

    //获取商品列表
    public void getGoods(Subscriber<List<GoodsResponse>> subscriber) {
        // mClassifyResponse must be non-null here, which getGoodsListFromServer checks before
        // calling. Each call builds a new request for ten items of the current page.
        request = new GoodsRequest();
        request.setC_id(mClassifyResponse.getId());
        request.setName("");
        request.setIs_home("1");
        request.setPage(page);
        request.setCount(10);
        Log.d("goods_debug", page + ":page");
        Observable observable = HttpMethods.getInstance().getmApiService().getGoods(request)
                .map(new HttpResultFunc<List<GoodsResponse>>());

        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // All four activity views must be present; otherwise the offset is ignored.
        if (refresh != null && recyclerView != null && baseTitleBarOther != null&&mbaseTitleBar!=null) {
            // When the bar counts as closed, the secondary title bar shows unless a type was
            // given, and pull-to-refresh is disabled while collapsed.
            if (DesignViewHepler.isAppBarLayoutClose(appBarLayout, verticalOffset)) {
                if (type!= null && !type.isEmpty()) {
                    mbaseTitleBar.setVisibility(View.GONE);
                    baseTitleBarOther.setVisibility(View.GONE);
                } else {
                    baseTitleBarOther.setVisibility(View.VISIBLE);
                    mbaseTitleBar.setVisibility(View.GONE);
                }

                refresh.setEnabled(false);
            }
            // This check is separate from the closed one, so an offset that is neither closed nor
            // open leaves the title bars and refresh setting unchanged. When open, the main title
            // bar returns unless a type was given, and refresh is re-enabled.
            if (DesignViewHepler.isAppBarLayoutOpen(verticalOffset)) {
                if (type!= null && !type.isEmpty()) {
                    mbaseTitleBar.setVisibility(View.GONE);
                    baseTitleBarOther.setVisibility(View.GONE);
                } else {
                    baseTitleBarOther.setVisibility(View.GONE);
                    mbaseTitleBar.setVisibility(View.VISIBLE);

                }
                refresh.setEnabled(true);
            }
        }

    }
}
