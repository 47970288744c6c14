/*
 * Template for paged list screens built on activity_refresh_base. onCreateInitView creates mlist
 * and gets both adapters from subclass factories. A swipe refresh resets to page 1 and calls load.
 * load gets a request from createRequest, sets the page and a page size of perPage (10), lets
 * initRequestParam add fields, then hands the request to the subclass's sendRequest.
 */
package com.briroto.snacks.ui.activity.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.net.request.PageRequest;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.ui.adapter.common.CustomAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivity<T> extends BaseActivity {
    @Bind(R.id.listView_base)
    public ListView listViewBase;
    @Bind(R.id.listView_nodata)
    public ListView listViewNodata;
    //自定义的adapter
    public CustomAdapter mAdapter;
    private BaseAdapter noDataAdapter;
    //请求的数据集合
    public List<T> mlist;
    /**
     * One-based page number. A refresh always resets it to 1.
     */
    int curPage = 1;  //当前页
    int perPage = 10;  //每页多少条记录
    @Bind(R.id.refresh_base)
    public SwipeRefreshLayout refreshBase;
    public LoginResponse response;
    /*分页功能*/
    private LinearLayoutManager layoutManager;
    private boolean isRefresh = false;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_refresh_base;
    }

    @Override
    protected void onCreateInitView() {
        response= SaveDataHepler.getInstance().getLoginInfo("login");
        layoutManager = new LinearLayoutManager(getThis());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mlist = new ArrayList<>();
        // mlist already exists when createAdapter runs, so the factory can use it.
        mAdapter = createAdapter();
        listViewBase.setAdapter(mAdapter);
        noDataAdapter = createNodataAdapter();
        listViewNodata.setAdapter(noDataAdapter);
        refreshBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = false;
                // The page is reset before load, so a refresh always asks for page 1 with 10
                // records.
                curPage = 1;
                load(curPage);
            }
        });
    }

    /**
     * Called for each page. Each call asks createRequest for the object that it then fills in.
     */
    private void load(int page) {
        PageRequest request = createRequest();
        request.setPage(page);
        request.setCount(perPage);
        // Runs after page and count are set, so an override can add fields or replace those
        // values.
        initRequestParam(request);
        sendRequest(request);
    }


    /**
     * 初始化请求参数
     */
    public void initRequestParam(PageRequest request) {

    }

    public abstract PageRequest createRequest();

    public abstract void sendRequest(PageRequest request);

    public abstract CustomAdapter createAdapter();

    public abstract BaseAdapter createNodataAdapter();
}
