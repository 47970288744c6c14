/*
 * Shows paged comments for the goods id passed in the intent, with swipe-to-refresh and load-more
 * on scroll. Every fetch goes through getCommentListFromServer, which builds a request from
 * curPage, perPage and the inherited login response. The shared mOnNext listener then replaces or
 * extends mList and switches between the comment list and the empty-state list. curPage is the
 * only paging state: refreshes reset it to 1, load-more advances it before the request, and errors
 * roll it back.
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
import com.briroto.snacks.net.response.CommentListResponse;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.ui.adapter.CommentListAdapter;
import com.briroto.snacks.ui.adapter.NoDataAdapter;
import com.briroto.snacks.widget.AutoLoadListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 商品评价
 */

public class CommentListActivity extends BaseActivity {

    /**
     * Each list sits in its own refresh layout, and onNext shows only one pair at a time, chosen
     * by whether the adapter has any items.
     */
    @Bind(R.id.listView_base)
    AutoLoadListView listView_base;
    @Bind(R.id.refresh_base)
    SwipeRefreshLayout refresh_base;
    @Bind(R.id.listView_nodata)
    ListView listView_nodata;
    @Bind(R.id.refresh_nodata_base)
    SwipeRefreshLayout refresh_nodata_base;

    private CommentListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is changed in place so that notifyDataSetChanged picks
     * up the change.
     */
    private List<CommentListResponse> mList;

    private SubscriberOnNextListener mOnNext;

    private String goods_id;

    private NoDataAdapter noDataAdapter;
    int curPage = 1;//当前获取的页码
    int perPage = 10;//每页显示的条数

    @Override
    protected int initLayoutId() {
        return R.layout.activity_refresh_autoload;
    }

    @Override
    protected void onCreateInitView() {

        base_titleBar.setTitle("商品评价");

        mList = new ArrayList<CommentListResponse>();

        // Without a goods_id, getCommentListFromServer sends nothing, so the screen keeps its
        // layout's initial state.
        if (getIntent() != null && getIntent().getStringExtra("goods_id") != null) {
            goods_id = getIntent().getStringExtra("goods_id");
        }

        mAdapter = new CommentListAdapter(getThis(), R.layout.item_comment_list, mList);
        listView_base.setAdapter(mAdapter);
        noDataAdapter = new NoDataAdapter(getThis(), "这里没有数据哦!", R.drawable.no_comments);
        listView_nodata.setAdapter(noDataAdapter);

        mOnNext = new SubscriberOnNextListener<List<CommentListResponse>>() {
            @Override
            public void onNext(List<CommentListResponse> response) {
                // The indicators stop before the null check, so a null response still ends the
                // spinners but leaves the list and the visibility unchanged.
                listView_base.setLoading(false);
                refresh_base.setRefreshing(false);
                refresh_nodata_base.setRefreshing(false);
                if (response != null) {
                    // Page 1 replaces the list and later pages append to it; for example, after a
                    // refresh curPage is 1, so old comments are cleared before the new ones are
                    // added.
                    if (curPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(response);
                    mAdapter.notifyDataSetChanged();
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
                // Undoes the increment made in onLoadMore so the failed page is requested again:
                // if page 3 fails, curPage returns to 2 and the next scroll asks for 3 again. Page
                // 1 is never lowered.
                if (curPage > 1) {
                    curPage--;
                }
                listView_base.setLoading(false);
                refresh_base.setRefreshing(false);
                refresh_nodata_base.setRefreshing(false);
            }
        };
        listView_base.setLoadMoreListener(new AutoLoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The loading flag, cleared again in onNext and onError, keeps repeated scroll
                // callbacks from advancing curPage twice for one request.
                if (!listView_base.isLoading()) {
                    listView_base.setLoading(true);
                    curPage++;
                    getCommentListFromServer();
                }
            }
        });
        refresh_base.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onNext clear the list instead of appending to it; both
                // refresh layouts do the same.
                curPage = 1;
                getCommentListFromServer();
            }
        });
        refresh_nodata_base.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                getCommentListFromServer();
            }
        });

        getCommentListFromServer();
    }


    @Override
    protected void updateChildUI(BaseEvent event) {
        switch (event.getMsgType()) {
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                // Reloads the saved login into the inherited response field after a third-party
                // login, so later requests carry the new user id and token.
                response = SaveDataHepler.getInstance().getLoginInfo("login");

                break;
        }
    }

    private void getCommentListFromServer() {
        if (goods_id != null) {
            AddCartRequest request = new AddCartRequest();
            // response must already hold login info at this point, since its user id and token are
            // read directly.
            request.setUser_id(response.getUser_id());
            request.setToken(response.getToken());
            request.setGoods_id(goods_id);
            request.setPage(curPage);
            request.setCount(perPage);

            // HttpResultFunc maps the raw result to the comment list, and the subscriber is given
            // mOnNext as the handler for that list.
            Observable observable = HttpMethods.getInstance()
                    .getmApiService()
                    .commentList(request)
                    .map(new HttpResultFunc<List<CommentListResponse>>());
            HttpMethods.getInstance().toSubscribe(observable, new NoProgressSubcriber<List<CommentListResponse>>(getThis(), mOnNext));
        }
    }

}
