/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, and switches to an
 * empty-state list when nothing comes back. Refresh and load-more only adjust curPage and call
 * sendRequest. sendRequest builds a request from the stored login info and subscribes mOnNext
 * through a NoProgressSubcriber. mOnNext then replaces the list on page 1 or appends to it on
 * later pages, and stops the spinners. Tapping a row opens MessageDetailActivity, and returning
 * from it reloads page 1 and posts MESSAGE_ME_REFRESH on the default EventBus.
 */
package com.briroto.snacks.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.briroto.snacks.net.response.MessageCenterResponse;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.ui.adapter.MessageCenterListAdapter;
import com.briroto.snacks.ui.adapter.NoDataAdapter;
import com.briroto.snacks.ui.adapter.common.CustomAdapter;
import com.briroto.snacks.widget.AutoLoadListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

/**
 * 消息中心列表
 */
public class PersonalMessageCenterActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * curPage is 1-based and is the page sent with the next request, and perPage is the item count
     * requested per page.
     */
    int curPage = 1;
    int perPage = 10;
    private List<MessageCenterResponse> mCouponList;
    public List<MessageCenterResponse> mlist;
    @Bind(R.id.listView_base)
    public AutoLoadListView listViewBase;
    @Bind(R.id.listView_nodata)
    public ListView listViewNodata;
    @Bind(R.id.refresh_base)
    public SwipeRefreshLayout refreshBase;
    @Bind(R.id.refresh_nodata_base)
    SwipeRefreshLayout refresh_nodata_base;
    public CustomAdapter mAdapter;
    private BaseAdapter noDataAdapter;
    private boolean isRefresh = false;
    private SubscriberOnNextListener mOnNext;
    private String type;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_refresh_autoload;
    }

    @Override
    protected void onCreateInitView() {
        base_titleBar.setTitle("消息中心");
        // The login info must be read before the first sendRequest call below, which reads the
        // token and user id from it.
        response = SaveDataHepler.getInstance().getLoginInfo("login");
        mlist = new ArrayList<>();
        mAdapter = new MessageCenterListAdapter(getThis(), R.layout.item_message, mlist);
        listViewBase.setAdapter(mAdapter);
        noDataAdapter = new NoDataAdapter(getThis(), "暂无数据", R.drawable.no_comments);
        listViewNodata.setAdapter(noDataAdapter);
        //顶部刷新
        refreshBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                sendRequest();
            }
        });

        //顶部刷新
        refresh_nodata_base.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                sendRequest();
            }
        });
        //底部自动加载更多
        listViewBase.setLoadMoreListener(new AutoLoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The isLoading guard stops repeated scroll-to-bottom callbacks from requesting
                // the next page twice. Loading is cleared again in both onNext and onError.
                if (!listViewBase.isLoading()) {
                    listViewBase.setLoading(true);
                    curPage++;
                    sendRequest();
                }
            }
        });
        // mOnNext must be assigned before the sendRequest call at the end of this method, because
        // sendRequest wraps it in the subscriber.
        mOnNext = new SubscriberOnNextListener<List<MessageCenterResponse>>() {
            @Override
            public void onNext(List<MessageCenterResponse> response) {
                if (response != null) {
                    // Page 1 replaces the list and later pages append to it. For example, page 1
                    // brings 10 items, load-more asks for page 2, and another 10 items make 20.
                    if (curPage == 1) {
                        mlist.clear();
                    }
                    mlist.addAll(response);
                    mAdapter.notifyDataSetChanged();
                    // When the adapter reports zero items, the paged list is hidden and the
                    // no-data list is shown. Its own swipe layout lets the user pull to retry from
                    // page 1.
                    if (mAdapter.getCount() == 0) {

                        listViewNodata.setVisibility(View.VISIBLE);
                        refreshBase.setVisibility(View.GONE);

                    } else {
                        refreshBase.setVisibility(View.VISIBLE);
                        listViewNodata.setVisibility(View.GONE);
                    }
                    refreshBase.setRefreshing(false);
                    listViewBase.setLoading(false);
                    refresh_nodata_base.setRefreshing(false);
                }
            }

            @Override
            public void onError() {
                // Undoing the load-more increment makes the failed page get requested again. If
                // page 3 fails, curPage drops back to 2 and the next load-more asks for 3 again,
                // while page 1 is never decremented.
                if (curPage > 1) {
                    curPage--;
                }
                refreshBase.setRefreshing(false);
                listViewBase.setLoading(false);
                refresh_nodata_base.setRefreshing(false);
            }

        };
        sendRequest();
        listViewBase.setOnItemClickListener(this);

    }

    private void sendRequest() {
        AddCartRequest request = new AddCartRequest();
        // A null token or user id is sent as "0" instead of being left unset.
        request.setToken(response.getToken() != null ? response.getToken() : "0");
        request.setUser_id(response.getUser_id() != null ? response.getUser_id() : "0");
        request.setPage(curPage);
        request.setCount(perPage);
        getMassgeCenterList(new NoProgressSubcriber<List<MessageCenterResponse>>(getThis(), mOnNext), request);
    }

    /**
     * 消息中心列表
     */
    private void getMassgeCenterList(Subscriber<List<MessageCenterResponse>> subscriber, AddCartRequest request) {
        // The service's user_message result passes through HttpResultFunc before toSubscribe
        // attaches the given subscriber.
        Observable observable = HttpMethods.getInstance().getmApiService()
                .user_message(request)
                .map(new HttpResultFunc<List<MessageCenterResponse>>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    @Override
    protected void updateChildUI(BaseEvent event) {
        switch (event.getMsgType()) {
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                // Reloading the login info after a third-party login makes later requests carry
                // the new token and user id. The list itself is not reloaded here.
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                break;
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          final MessageCenterResponse response = (MessageCenterResponse) mAdapter.getItem(position);
        if (response!=null){
            Intent mIntent=new Intent(getThis(),MessageDetailActivity.class);
            mIntent.putExtra("message",response);
            // Request code 9 ties this launch to the check in onActivityResult below.
            startActivityForResult(mIntent,9);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the detail screen, whatever its resultCode, reloads from page 1 and
        // tells other listeners to refresh through the event bus.
        if (requestCode==9){
            curPage=1;
            sendRequest();
            EventBus.getDefault().post(new BaseEvent(EventConstant.MESSAGE_ME_REFRESH));
        }
    }
}
