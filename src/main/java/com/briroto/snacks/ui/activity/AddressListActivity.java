/*
 * Shows the logged-in user's delivery addresses and keeps them in step with the server. Loading,
 * deleting and setting a default all report to the same mOnNext, which replaces the whole list
 * with the reply and switches between the list and an empty-state view. Delete and set-default
 * requests arrive as events through updateChildUI; adding goes through AddAressActivity, and the
 * list reloads when that screen returns a saved address. When opened with a type extra, a
 * successful set-default returns the chosen address to the caller and closes.
 */
package com.briroto.snacks.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.net.request.AddAressRequest;
import com.briroto.snacks.net.request.AddCartRequest;
import com.briroto.snacks.net.response.AddressResponse;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.ui.adapter.AddressListAdapter;
import com.briroto.snacks.ui.adapter.NoDataAdapter;
import com.briroto.snacks.ui.adapter.common.CustomAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

public class AddressListActivity extends BaseActivity {
    @Bind(R.id.listView_base)
    public ListView listViewBase;
    @Bind(R.id.listView_nodata)
    public ListView listViewNodata;
    @Bind(R.id.refresh_base)
    public SwipeRefreshLayout refreshBase;
    public CustomAdapter mAdapter;
    @Bind(R.id.button_add_address)
    Button buttonAddAddress;
    /**
     * Login info read from saved data under "login"; its token and user id go into every request.
     */
    public LoginResponse response;
    public List<AddressResponse> mlist;
    private SubscriberOnNextListener mOnNext;
    private BaseAdapter noDataAdapter;
    int curPage = 1, perPage = 10;
    /**
     * Non-null only when the caller passes a type extra; together with isUpdate it makes the
     * screen return the updated address and close.
     */
    private String type;
    private AddressResponse mAddressResponse;
    private boolean isRefresh = false;
    /**
     * Set when a set-default update is sent, so the next successful reply closes the screen if a
     * type extra was given.
     */
    private Boolean isUpdate = false;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void onCreateInitView() {
        base_titleBar.setTitle("配送地址");
        if (getIntent() != null && getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        response = SaveDataHepler.getInstance().getLoginInfo("login");
        mlist = new ArrayList<>();
        mAdapter = new AddressListAdapter(getThis(), R.layout.item_address, mlist, getThis());
        listViewBase.setAdapter(mAdapter);
        noDataAdapter = new NoDataAdapter(getThis(), "暂无数据", R.drawable.no_comments);
        listViewNodata.setAdapter(noDataAdapter);
        // Pull-to-refresh reloads the whole list.
        refreshBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = false;
                curPage = 1;
                sendRequest();
            }
        });
        mOnNext = new SubscriberOnNextListener<List<AddressResponse>>() {
            @Override
            public void onError() {
                refreshBase.setRefreshing(false);
            }

            @Override
            public void onNext(List<AddressResponse> response) {
                // Each reply replaces the list rather than appending, so delete and update
                // replies, also address lists, refresh the screen directly.
                if (null != response) {
                    mlist.clear();
                    mlist.addAll(response);
                    mAdapter.notifyDataSetChanged();
                    // An empty reply swaps in the no-data list and posts MESSAGE_ADRESS_REFRESH on
                    // the default EventBus.
                    if (mAdapter.getCount() == 0) {
                        listViewNodata.setVisibility(View.VISIBLE);
                        refreshBase.setVisibility(View.GONE);
                        EventBus.getDefault().post(new BaseEvent(EventConstant.MESSAGE_ADRESS_REFRESH));
                    } else {
                        listViewNodata.setVisibility(View.GONE);
                        refreshBase.setVisibility(View.VISIBLE);
                    }
                    refreshBase.setRefreshing(false);
                    // Runs only after a set-default update when a type extra was given; the
                    // returned extra is the address carried by the event, not an item from the
                    // reply.
                    if (type != null && isUpdate) {
                        if (mAddressResponse != null) {
                            Intent intent = new Intent();
                            intent.putExtra("AddressResponse", mAddressResponse);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            }
        };
        sendRequest();
    }

    public void sendRequest() {
        AddCartRequest request = new AddCartRequest();
        // A missing token or user id falls back to "0"; the response object itself must be
        // non-null.
        request.setToken(response.getToken() != null ? response.getToken() : "0");
        request.setUser_id(response.getUser_id() != null ? response.getUser_id() : "0");
        getAddressList(new NoProgressSubcriber(getThis(), mOnNext), request);
    }

    @Override
    protected void updateChildUI(BaseEvent event) {
        switch (event.getMsgType()) {
            // The event key is the id of the address to delete; a null key is ignored.
            case EventConstant.BROADCAST_DEL_ADDRESS:
                if (null != event.getKey()) {
                    AddressResponse request = new AddressResponse();
                    request.setToken(response.getToken());
                    request.setUser_id(response.getUser_id());
                    request.setId(event.getKey());
                    delAddress(new NoProgressSubcriber(getThis(), mOnNext), request);
                }
                break;
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                break;
            case EventConstant.MESSAGE_SETDEFAULT_ADDRESS:
                // Copies every field of the event's address, including its id and is_default, into
                // an update request, and keeps the address for the type-mode result.
                if (event.getHashMap() != null) {
                    AddressResponse mResponse = (AddressResponse) event.getHashMap().get("address");
                    AddAressRequest request = new AddAressRequest();
                    request.setToken(response.getToken());
                    request.setUser_id(response.getUser_id());
                    request.setAddress(mResponse.getAddress());
                    request.setConsignee(mResponse.getConsignee());
                    request.setIs_default(mResponse.getIs_default());
                    request.setSchool(mResponse.getSchool());
                    request.setMobile(mResponse.getMobile());
                    request.setId(mResponse.getId());
                    isUpdate = true;
                    mAddressResponse = mResponse;
                    //修改地址
                    updateAddress(new NoProgressSubcriber<>(getThis(),
                            mOnNext), request);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the list request, maps the result through HttpResultFunc, and subscribes the given
     * subscriber via HttpMethods.
     */
    public void getAddressList(Subscriber<List<AddressResponse>> subscriber, AddCartRequest request) {
        Observable observable = HttpMethods.getInstance().getmApiService().getAddressList(request)
                .map(new HttpResultFunc<List<AddressResponse>>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    public void delAddress(Subscriber<List<AddressResponse>> subscriber, AddressResponse request) {
        Observable observable = HttpMethods.getInstance().getmApiService().delAddress(request)
                .map(new HttpResultFunc<List<AddressResponse>>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    @OnClick(R.id.button_add_address)
    public void onClick() {
        Intent mIntent = new Intent(getThis(), AddAressActivity.class);
        // Request code 9 is matched in onActivityResult.
        startActivityForResult(mIntent, 9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9) {
            // Reloads only when the add screen returned an address; a cancel or an empty reply
            // leaves the list as it is.
            if (data != null && data.getSerializableExtra("AddressResponse") != null) {
                sendRequest();
            }
        }
    }

    //更新地址
    private void updateAddress(Subscriber<List<AddressResponse>> subscriber, AddAressRequest request) {
        // Same pipeline as getAddressList, but against the update endpoint.
        Observable observable = HttpMethods.getInstance().getmApiService().updateAddress(request)
                .map(new HttpResultFunc<List<AddressResponse>>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
}
