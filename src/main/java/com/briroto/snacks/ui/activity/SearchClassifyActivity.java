/*
 * Shows the full category list from the server in a pull-to-refresh list, and switches to a
 * no-data list when the reply is empty. The first load runs at creation, and either refresh layout
 * reloads through getClassfity. Its callbacks stop both refresh spinners on success or error.
 * Tapping the query box opens SearchHistoryActivity instead of searching here.
 */
package com.briroto.snacks.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.net.request.SearchResponse;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.ui.adapter.NoDataAdapter;
import com.briroto.snacks.ui.adapter.SearchClassifyAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SearchClassifyActivity extends BaseActivity {

    @Bind(R.id.left_image)
    ImageView leftImage;
    @Bind(R.id.editText_query)
    EditText editTextQuery;
    @Bind(R.id.topBar)
    RelativeLayout topBar;
    @Bind(R.id.listView_base)
    ListView listView_base;
    @Bind(R.id.refresh_base)
    SwipeRefreshLayout refresh_base;
    @Bind(R.id.listView_nodata)
    ListView listView_nodata;
    @Bind(R.id.refresh_nodata_base)
    SwipeRefreshLayout refresh_nodata_base;
    /**
     * Backing list of the adapter; onNext replaces its contents in place, so the adapter keeps the
     * same list.
     */
    private List<SearchResponse> mList;
    private SearchClassifyAdapter mAdapter;
    private NoDataAdapter noDataAdapter;
    private SubscriberOnNextListener mOnNext;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreateInitView() {
        base_titleBar.setVisibility(View.GONE);
        mList = new ArrayList<>();
        mAdapter = new SearchClassifyAdapter(getThis(),R.layout.item_search_result,mList);
        listView_base.setAdapter(mAdapter);
        noDataAdapter = new NoDataAdapter(getThis(),"这里暂时没有数据哦!",R.drawable.no_comments);
        listView_nodata.setAdapter(noDataAdapter);

        mOnNext = new SubscriberOnNextListener<List<SearchResponse>>() {
            @Override
            public void onNext(List<SearchResponse> response) {
                // Both spinners are stopped because either refresh layout may have started the
                // request.
                refresh_nodata_base.setRefreshing(false);
                refresh_base.setRefreshing(false);
                // A null reply keeps the previous items, and the visibility check below then runs
                // on those.
                if (response != null){
                    mList.clear();
                    mList.addAll(response);
                }
                mAdapter.notifyDataSetChanged();
                // An empty adapter hides the whole refresh_base layout and shows the no-data list
                // instead.
                if (mAdapter.getCount() == 0){
                    refresh_base.setVisibility(View.GONE);
                    listView_nodata.setVisibility(View.VISIBLE);
                }else{
                    listView_nodata.setVisibility(View.GONE);
                    refresh_base.setVisibility(View.VISIBLE);
                }
            }

            // On error only the spinners stop; the list and its visibility stay as they were.
            @Override
            public void onError() {
                refresh_nodata_base.setRefreshing(false);
                refresh_base.setRefreshing(false);
            }
        };

        refresh_base.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getClassfity();
            }
        });

        refresh_nodata_base.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getClassfity();
            }
        });

        // The initial load runs after mOnNext and both refresh listeners are set, since the
        // subscriber wraps mOnNext.
        getClassfity();
    }

    @Override
    protected void updateChildUI(BaseEvent event) {
        switch (event.getMsgType()){
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                // A third-party login success reloads the stored login info into the base class's
                // response field.
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                break;
        }
    }

    private void getClassfity(){
        // The classifyList reply is unwrapped by HttpResultFunc into the category list and handed
        // to mOnNext through a NoProgressSubcriber.
        Observable observable = HttpMethods.getInstance().getmApiService().classifyList().map(new HttpResultFunc<List<SearchResponse>>());
        HttpMethods.getInstance().toSubscribe(observable,new NoProgressSubcriber(getThis(),mOnNext));
    }

    @OnClick({R.id.left_images,R.id.editText_query})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.left_images:
                finish();
                break;

            // The query box acts as a button here: tapping it opens SearchHistoryActivity.
            case R.id.editText_query:
                Intent mIntent = new Intent(getThis(),SearchHistoryActivity.class);
                startActivity(mIntent);
                break;
        }
    }
}
