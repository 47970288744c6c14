/*
 * Shows one category's goods in a grid and switches to a no-data list when the grid is empty.
 * updateChildUI takes the category and page from a MESSAGE_GET_GOODS event. It then either refills
 * the grid from the recently cached first page or requests the page from the server. The reply
 * reaches mOnNext, which merges it into mList, caches it by category and page, notifies the
 * adapter and updates visibility. onCreateViewInitViews must run before any event arrives, since
 * both paths use the adapter and callback it creates.
 */
package com.briroto.snacks.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.briroto.snacks.R;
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
import com.briroto.snacks.ui.adapter.GoodsAdapter;
import com.briroto.snacks.ui.adapter.NoDataAdapter;
import com.briroto.snacks.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 商品展示页面
 */
public class FragmentGoods extends BaseFragment implements AdapterView.OnItemClickListener {

    //列表
    @Bind(R.id.recyclerView_goods)
    NoScrollGridView recyclerViewGoods;

    //没有数据
    @Bind(R.id.listView_nodatas)
    ListView listView_nodata;

    /**
     * Backs the grid; every change to it is followed by mAdpter.notifyDataSetChanged().
     */
    private List<GoodsResponse> mList;
    private List<GoodsResponse> mSavelist;
    private GoodsAdapter mAdpter;
    private SubscriberOnNextListener mOnNext;
    private GoodsRequest request;
    private NoDataAdapter noDataAdapter;
    /**
     * Page being loaded, taken from the event key; on page 1 the list is replaced rather than
     * appended to.
     */
    private int page = 1;

    ClassifyResponse mClassifyResponse;

    public static FragmentGoods newInstance() {

        Bundle args = new Bundle();

        FragmentGoods fragment = new FragmentGoods();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void onCreateViewInitViews() {
        mList = new ArrayList<GoodsResponse>();
        mAdpter = new GoodsAdapter(getActivity(),R.layout.item_goods, mList);
        recyclerViewGoods.setAdapter(mAdpter);
        noDataAdapter = new NoDataAdapter(getActivity(), "暂时没有数据哦", R.drawable.no_comments);
        listView_nodata.setAdapter(noDataAdapter);
        mOnNext = new SubscriberOnNextListener<List<GoodsResponse>>() {
            @Override
            public void onNext(List<GoodsResponse> response) {
                // A null response is dropped, and an empty one is accepted only on page 1, where
                // it clears the list. For example, an empty page 1 empties the grid and shows the
                // no-data view, while an empty page 3 leaves the current items in place.
                if (response != null && (response.size() > 0 || page == 1)) {
                    if (page == 1)
                        mList.clear();

                    mList.addAll(response);

                    if (mClassifyResponse != null && mClassifyResponse.getId() != null) {
                        // Caches this page under the category id, a tab and the page number, which
                        // is the key updateChildUI reads back for page 1.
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

                // Runs after every reply, including a dropped null one, so the visible view
                // follows the adapter's count.
                isNoData();


            }

            @Override
            public void onError() {

            }


        };

        recyclerViewGoods.setOnItemClickListener(this);
    }

    @Override
    protected void updateChildUI(BaseEvent event) {
        switch (event.getMsgType()) {
            case EventConstant.MESSAGE_GET_GOODS:
                mClassifyResponse = (ClassifyResponse) event.getHashMap().get("ClassifyResponse");
                // The event key must be a decimal number; Integer.parseInt throws
                // NumberFormatException otherwise.
                page = Integer.parseInt(event.getKey());
                if (mClassifyResponse != null && mClassifyResponse.getId() != null) {
                    long curtime = System.currentTimeMillis();
                    // Only the cached first page is looked up, so later pages always go to the
                    // server.
                    mSavelist = SaveDataHepler.getInstance().getList(mClassifyResponse.getId() + "\t1");
                    // The cache is used only when it is non-empty, the page is 1 or less, and no
                    // more than REFRESH_TIME has passed since HOME_REFRESH_LASTIME. The cached
                    // items are sorted with GoodSort before display.
                    if (mSavelist != null && mSavelist.size() > 0 && (curtime - EventConstant.HOME_REFRESH_LASTIME <= EventConstant.REFRESH_TIME) && page <= 1) {
                        mList.clear();
                        mList.addAll(mSavelist);
                        Collections.sort(mList, new GoodSort());
                        mAdpter.notifyDataSetChanged();
                        isNoData();
                        if (page == 1) {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });

                        }
                    } else {
                        // The shared timestamp is reset only when a request is sent, so the cache
                        // window counts from the last network load, not from the last cache hit.
                        EventConstant.HOME_REFRESH_LASTIME = curtime;
                        request = new GoodsRequest();
                        request.setC_id(mClassifyResponse.getId());
                        request.setName("");
                        request.setIs_home("1");
                        request.setPage(page);
                        // Requests ten goods of this category per page, with an empty name.
                        request.setCount(10);
                        getGoods(new NoProgressSubcriber<List<GoodsResponse>>(getActivity(), mOnNext), request);
                    }


                }

                break;

        }
    }

    public void getGoods(Subscriber<List<GoodsResponse>> subscriber, GoodsRequest request) {
        Observable observable = HttpMethods.getInstance().getmApiService().getGoods(request)
                .map(new HttpResultFunc<List<GoodsResponse>>());

        // HttpResultFunc is mapped over the API result before toSubscribe delivers it to the
        // subscriber, here a NoProgressSubcriber wrapping mOnNext.
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        // The id extra is added only when the item and its id are non-null; the detail screen
        // starts either way.
        if (mAdpter.getItem(position) != null && mAdpter.getItem(position).getId() != null)
            intent.putExtra("id", mAdpter.getItem(position).getId());
        startActivity(intent);
    }

    private void isNoData() {
        // Only listView_nodata is null-checked, so this must run while recyclerViewGoods is bound.
        if (mAdpter.getCount() == 0) {
            if (listView_nodata != null) {
                listView_nodata.setVisibility(View.VISIBLE);
                recyclerViewGoods.setVisibility(View.GONE);
            }

        } else {
            if (listView_nodata != null) {
                listView_nodata.setVisibility(View.GONE);
                recyclerViewGoods.setVisibility(View.VISIBLE);
            }
        }


    }
}
