/*
 * Shows a paged list of sale goods under a rotating image banner, and swaps to a separate "no
 * data" list when the goods list is empty. On view creation it either reuses the goods and banner
 * lists cached through SaveDataHepler, when a cached goods list exists and the last network fetch
 * is recent enough, or it requests the carousel and page 1 of goods. Pulling either swipe layout
 * resets curPage to 1 and requests both again, while reaching the end of the list increments
 * curPage and appends the next page. The two listeners mOnNext and mCarouselOnNext receive the
 * results, update the shared lists and the cache, and stop the refresh and loading indicators.
 */
package com.briroto.snacks.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.briroto.snacks.R;
import com.briroto.snacks.helpers.DimenHelper;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.net.request.CarouselRequest;
import com.briroto.snacks.net.request.PageRequest;
import com.briroto.snacks.net.response.CarouselResponse;
import com.briroto.snacks.net.response.GoodsResponse;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.BannerActivity;
import com.briroto.snacks.ui.adapter.NoDataAdapter;
import com.briroto.snacks.ui.adapter.SpecialGoodsAdapter;
import com.briroto.snacks.ui.adapter.common.CustomAdapter;
import com.briroto.snacks.widget.AutoLoadListView;
import com.briroto.snacks.widget.NetworkImageHolderView;
import com.briroto.snacks.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class FragmentTejia extends BaseFragment {

    /**
     * Package-private so FragmentTejia$$ViewBinder can assign these bound views directly.
     */
    @Bind(R.id.listView_base)
    AutoLoadListView listView_base;
    @Bind(R.id.listView_nodata)
    ListView listView_nodata;

    /**
     * Holds a reference to mlist, so changes to mlist appear after notifyDataSetChanged.
     */
    public CustomAdapter mAdapter;

    private BaseAdapter noDataAdapter;

    /**
     * Goods on screen: cleared when page 1 arrives and appended to for later pages. mSavelist is
     * replaced by the cached list read during view creation.
     */
    public List<GoodsResponse> mlist;
    public List<GoodsResponse> mSavelist;

    /**
     * Banner items; each path that calls setCarousel leaves at least one entry, using a
     * placeholder with an empty image when there is no data.
     */
    private List<CarouselResponse> mCarouseList;
    private List<CarouselResponse> mSaveCarouseList;

    ConvenientBanner viewBanner;
    private View headerView;
    @Bind(R.id.refresh_base)
    VpSwipeRefreshLayout refresh_base;
    @Bind(R.id.refresh_nodata_base)
    VpSwipeRefreshLayout refresh_nodata_base;

    private SubscriberOnNextListener<List<CarouselResponse>> mCarouselOnNext; //轮播数据
    private SubscriberOnNextListener<List<GoodsResponse>> mOnNext;  // 产品列表数据

    private boolean isRefresh = false;

    /* 分页查询请求*/
    int curPage = 1;
    /**
     * Page size sent with every goods request; curPage is 1-based and is reset to 1 by both
     * pull-to-refresh handlers.
     */
    int perPage = 10;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_tejia;
    }

    public static FragmentTejia newInstance() {
        Bundle args = new Bundle();
        FragmentTejia fragment = new FragmentTejia();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewInitViews() {
        mlist = new ArrayList<GoodsResponse>();
        mSavelist = new ArrayList<GoodsResponse>();
        mCarouseList = new ArrayList<CarouselResponse>();
        // The header is inflated without a parent, so the banner gets explicit list-item layout
        // params: full width and a height of 200dp converted to pixels.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_header_cb, null);
        viewBanner = (ConvenientBanner) headerView.findViewById(R.id.viewBanner);
        viewBanner.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, new DimenHelper().dip2px(getContext(), 200)));
        listView_base.addHeaderView(headerView);
        listView_nodata.addHeaderView(headerView);
        // The adapter must be created after mlist exists, because it is given that same list
        // object.
        mAdapter = new SpecialGoodsAdapter(getActivity(), R.layout.item_tejia, mlist);

        listView_base.setAdapter(mAdapter);//列表视图适配器


        // Adapter for the empty-state list, showing a fixed message and icon.
        noDataAdapter = new NoDataAdapter(getActivity(), "暂无数据", R.drawable.no_comments);
        listView_nodata.setAdapter(noDataAdapter);//空自适应


        // A non-empty result replaces the banner list and is cached under "carouseList". A null or
        // empty result shows one placeholder page and leaves the cache untouched.
        mCarouselOnNext = new SubscriberOnNextListener<List<CarouselResponse>>() {//轮播数据
            @Override
            public void onNext(List<CarouselResponse> response) {
                refresh_base.setRefreshing(false);
                if (response != null && response.size() > 0) {
                    mCarouseList.clear();
                    mCarouseList.addAll(response);
                    SaveDataHepler.getInstance().setList(response, 2, "carouseList");
                    setCarousel(mCarouseList);
                } else {
                    mCarouseList.clear();
                    CarouselResponse mResponse = new CarouselResponse();
                    mResponse.setImage("");
                    mCarouseList.add(mResponse);
                    setCarousel(mCarouseList);
                }
            }

            @Override
            public void onError() {
                refresh_base.setRefreshing(false);
            }
        };

        // On page 1 the list is cleared first, so a refresh replaces the contents; later pages
        // append. For example, with 20 items shown and curPage 3, ten new items make 30. The whole
        // accumulated list is cached under "tejiaList". A null result changes nothing, but the
        // visibility switch below still runs.
        mOnNext = new SubscriberOnNextListener<List<GoodsResponse>>() {//显示数据
            @Override
            public void onNext(List<GoodsResponse> responses) {
                refresh_base.setRefreshing(false);
                listView_base.setLoading(false);
                refresh_nodata_base.setRefreshing(false);
                if (responses != null) {
                    if (curPage == 1) {
                        mlist.clear();
                    }
                    mlist.addAll(responses);
                    SaveDataHepler.getInstance().setList(mlist, 1, "tejiaList");
                }
                mAdapter.notifyDataSetChanged();
                // Only one swipe layout and its list are visible at a time, chosen by whether the
                // adapter has any items.
                if (mAdapter.getCount() == 0) {
                    refresh_base.setVisibility(View.GONE);
                    refresh_nodata_base.setVisibility(View.VISIBLE);

                    listView_nodata.setVisibility(View.VISIBLE);
                    listView_base.setVisibility(View.GONE);
                } else {
                    refresh_base.setVisibility(View.VISIBLE);
                    refresh_nodata_base.setVisibility(View.GONE);

                    listView_base.setVisibility(View.VISIBLE);
                    listView_nodata.setVisibility(View.GONE);
                }
            }

            // Undoing the increment means the next load-more asks for the same page again. For
            // example, a failed request for page 3 sets curPage back to 2, and the next scroll
            // requests 3. curPage never drops below 1.
            @Override
            public void onError() {
                if (curPage > 1) {
                    curPage--;
                }
                refresh_base.setRefreshing(false);
                listView_base.setLoading(false);
                refresh_nodata_base.setRefreshing(false);
            }
        };

        /*判断是否刷新*/
        mSavelist = SaveDataHepler.getInstance().getList("tejiaList");
        mSaveCarouseList = SaveDataHepler.getInstance().getList("carouseList");
        long curtime = System.currentTimeMillis();
        // The cache is used only if it holds goods and the time since the stored fetch time is
        // within EventConstant.REFRESH_TIME. The stored time is static, so it is shared across
        // fragment instances.
        if (mSavelist != null && mSavelist.size() > 0 && (curtime - EventConstant.TEJIA_REFRESH_LASTIME) <= EventConstant.REFRESH_TIME) {
            mlist.clear();
            mlist.addAll(mSavelist);
            mCarouseList.clear();
            mCarouseList.addAll(mSaveCarouseList);
            // Keeps the banner at one page even when nothing is cached for it.
            if (mCarouseList == null || mCarouseList.size() == 0) {
                CarouselResponse mResponse = new CarouselResponse();
                mResponse.setImage("");
                mCarouseList.add(mResponse);
            }
            setCarousel(mCarouseList);
            mAdapter.notifyDataSetChanged();
        } else {
            // The fetch time is recorded only on this path; pull refreshes and load-more do not
            // update it.
            EventConstant.TEJIA_REFRESH_LASTIME = curtime;
            /*请求轮播*/
            CarouselRequest mCarouselRequest = new CarouselRequest();
            mCarouselRequest.setType("tejia");
            getCarousel(new NoProgressSubcriber<>(getActivity(), mCarouselOnNext), mCarouselRequest);
            /*请求数据*/
            getSaleGoodsFromServer();
        }

        // Reloads both the banner and the first page of goods.
        refresh_base.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                /*请求轮播*/
                CarouselRequest mCarouselRequest = new CarouselRequest();
                mCarouselRequest.setType("tejia");
                getCarousel(new NoProgressSubcriber<>(getActivity(), mCarouselOnNext), mCarouselRequest);
                /*请求数据*/
                curPage = 1;
                getSaleGoodsFromServer();
            }
        });

        listView_base.setLoadMoreListener(new AutoLoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // While a request is outstanding, further scroll triggers are ignored, so curPage
                // is not incremented twice. Both mOnNext callbacks clear the loading flag.
                if (!listView_base.isLoading()) {
                    listView_base.setLoading(true);
                    curPage++;
                    getSaleGoodsFromServer();
                }
            }
        });

        // The empty-state layout refreshes in the same way, so the user can leave the no-data view
        // by pulling.
        refresh_nodata_base.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                /*请求轮播*/
                CarouselRequest mCarouselRequest = new CarouselRequest();
                mCarouselRequest.setType("tejia");
                getCarousel(new NoProgressSubcriber<>(getActivity(), mCarouselOnNext), mCarouselRequest);
                /*请求数据*/
                curPage = 1;
                getSaleGoodsFromServer();
            }
        });
    }

    @Override
    public void onResume() {
        // The banner turns its pages every 5000 ms only while the fragment is resumed.
        super.onResume();
        //开始自动翻页
        viewBanner.startTurning(5000);

    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        viewBanner.stopTurning();
    }

    /*分页请求对应数据*/
    private void getSaleGoodsFromServer() {
        // Sends whatever curPage holds when the call is made, so callers set or increment curPage
        // first.
        PageRequest request = new PageRequest();
        request.setPage(curPage);
        request.setCount(perPage);
        getSaleGoods(new NoProgressSubcriber<>(getActivity(), mOnNext), request);
    }

    @Override
    protected void updateChildUI(BaseEvent event) {

        // Both cases reload login info from SaveDataHepler into mResponse. On login success this
        // happens only when the event carries a hash map.
        switch (event.getMsgType()) {
            case EventConstant.MESSAGE_LOGIN_SUCCEESS:
                if (event.getHashMap() != null) {
                    mResponse = SaveDataHepler.getInstance().getLoginInfo("login");
                }
                break;
            case EventConstant.BROADCAST_MESSAGE_LOGOUT:
                mResponse = SaveDataHepler.getInstance().getLoginInfo("login");
                break;
            default:
                break;
        }
    }

    /*接口请求产品列表数据*/
    private void getSaleGoods(Subscriber<List<GoodsResponse>> subscriber, PageRequest request) {
        // The raw Observable is mapped by HttpResultFunc into the goods list, and
        // HttpMethods.toSubscribe attaches the subscriber.
        Observable observable =
                HttpMethods.getInstance()
                        .getmApiService()
                        .getSaleGoods(request)
                        .map(new HttpResultFunc<List<GoodsResponse>>());

        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /*接口请求轮播数据*/
    public void getCarousel(Subscriber<List<CarouselResponse>> subscriber, CarouselRequest request) {
        // Same request pipeline as getSaleGoods, but for banner data.
        Observable observable =
                HttpMethods.getInstance()
                        .getmApiService()
                        .getCarousel(request)
                        .map(new HttpResultFunc<List<CarouselResponse>>());

        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    private void setCarousel(List<CarouselResponse> response) {
        // The click listener captures this list, so a click at position n opens BannerActivity
        // with the id of item n as "rollId". Because callers pass mCarouseList itself, later
        // clears and refills of that list change what a click resolves to.
        final List<CarouselResponse> mList = response;
        viewBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, response)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(getActivity(), BannerActivity.class);
                        intent.putExtra("rollId", mList.get(position).getId());
                        startActivity(intent);
                    }
                });
    }

}
