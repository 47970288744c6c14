/*
 * Shows the current user's most recent search keywords, at most 20, and starts searches from them.
 * Rows are SearchHistoryBean records in LitePal, keyed by the login token or by "visitor" when
 * there is no login response, and read newest first. A keyboard search saves the keyword through
 * getResultByKeyWord and opens SearchResultActivity with request code 9, and tapping a row opens
 * the same screen. When that screen returns, updateView re-reads the table and switches between
 * the history list and the empty-state list.
 */
package com.briroto.snacks.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.briroto.snacks.R;
import com.briroto.snacks.db.SearchHistoryBean;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.ui.adapter.NoDataAdapter;
import com.briroto.snacks.ui.adapter.SearchHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SearchHistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.editText_query)
    EditText editText_query;
    @Bind(R.id.btn_cancle)
    TextView btnCancle;
    @Bind(R.id.topBar)
    RelativeLayout topBar;
    @Bind(R.id.listView_base)
    ListView listViewBase;
    @Bind(R.id.refresh_base)
    SwipeRefreshLayout refreshBase;
    @Bind(R.id.listView_nodata)
    ListView listViewNodata;
    @Bind(R.id.btn_clear_history)
    Button btnClearHistory;
    @Bind(R.id.refresh_nodata_base)
    SwipeRefreshLayout refresh_nodata_base;
    /**
     * Recomputed from the login response before each query, so a login that arrives while the
     * screen is open takes effect on the next read.
     */
    private String mToken="";
    private String string_keyword;
    private SearchHistoryAdapter mAdapter;
    /**
     * The same list object is held by mAdapter, so callers clear and refill it rather than
     * reassign it.
     */
    private List<SearchHistoryBean> mSearchHistoryBeanList;
    private NoDataAdapter noDataAdapter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_search_history;
    }

    @Override
    protected void onCreateInitView() {
        base_titleBar.setVisibility(View.GONE);
        if (response != null && !"".equals(response)) {
            mToken = response.getToken();
        }else {
            mToken = "visitor";
        }

        mSearchHistoryBeanList = new ArrayList<>();
        mSearchHistoryBeanList = DataSupport.where("token = ? ", mToken).order("time desc").limit(20).find(SearchHistoryBean.class);
        // A null or empty result is replaced by a fresh list, so the adapter always gets a
        // non-null list that updateView can later clear and refill.
        if(mSearchHistoryBeanList==null||mSearchHistoryBeanList.size()==0){
            mSearchHistoryBeanList=new ArrayList<>();
        }
        mAdapter=new SearchHistoryAdapter(getThis(),R.layout.item_history,mSearchHistoryBeanList);
        listViewBase.setAdapter(mAdapter);
        // 无数据显示
        noDataAdapter = new NoDataAdapter(getThis(),"暂无历史记录",R.drawable.no_comments);
        listViewNodata.setAdapter(noDataAdapter);

        updateView();
        //软键盘绑定回车键，点击完成的事件
        editText_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                string_keyword=editText_query.getText()==null?"":editText_query.getText().toString();
                boolean processed = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    // 软键盘的搜索动作不带按键事件
                    switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                        case KeyEvent.ACTION_UP:
                            if(string_keyword!=null&&!"".equals(string_keyword)){
                                getResultByKeyWord(string_keyword);
                                Intent mIntent = new Intent(getThis(), SearchResultActivity.class);
                                mIntent.putExtra("keyWord", string_keyword);
                                mIntent.putExtra("activity","4");
                                // Request code 9 is matched in onActivityResult to refresh the
                                // list after the result screen closes.
                                startActivityForResult(mIntent,9);
                            }
                        // The key-up case falls through to here, so every search or Enter action
                        // is reported as consumed, whether or not a search started.
                        default:
                            processed = true;
                            break;
                    }
                }
                return processed;
            }
        });

        refreshBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateView();
                // The query runs synchronously, so the spinner can be stopped as soon as
                // updateView returns.
                refreshBase.setRefreshing(false);
            }
        });

        refresh_nodata_base.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateView();
                refresh_nodata_base.setRefreshing(false);
            }
        });

        listViewBase.setOnItemClickListener(this);
    }

    //保存搜索关键字到搜索历史
    private void getResultByKeyWord(String string_keyword) {

        if (response != null && !"".equals(response)) {
            mToken = response.getToken();
        }else {
            mToken = "visitor";
        }

        List<SearchHistoryBean> mlist = DataSupport.where("name = ? and token = ?",string_keyword,mToken).order("time desc").find(SearchHistoryBean.class);

        List<SearchHistoryBean> mAllList = DataSupport.where("token = ?",mToken).order("time desc").find(SearchHistoryBean.class);

        SearchHistoryBean searchBean = new SearchHistoryBean();
        searchBean.setName(string_keyword);
        searchBean.setToken(mToken);
        long curtime = System.currentTimeMillis();
        searchBean.setTime(curtime);
        // Keeps the cap at 20. When a new keyword arrives and exactly 20 rows are stored, index 19
        // is deleted first, which is the oldest under time-descending order. For example, 20 rows
        // plus a new "tea" still leaves 20 rows, with "tea" newest.
        if(mlist.size()==0&&mAllList!=null&&mAllList.size()==20){
            DataSupport.delete(SearchHistoryBean.class, Long.parseLong(mAllList.get(19).getId() + ""));
        }
        // A repeated keyword rewrites its newest matching row with the current time instead of
        // adding a duplicate, which moves it to the top of the list.
        if(mlist.size()>0){
            searchBean.update(mlist.get(0).getId());

        }else {
            searchBean.save();
        }
    }

    @Override
    protected void updateChildUI(BaseEvent event) {
        switch (event.getMsgType()){
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                // Only reloads the stored login. The list is read with the new token at the next
                // updateView.
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                break;
        }
    }

    @OnClick({R.id.btn_cancle, R.id.btn_clear_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.btn_clear_history:
                // The screen is emptied first, then only this token's rows are deleted, so other
                // tokens' history is kept.
                mSearchHistoryBeanList.clear();
                mAdapter.notifyDataSetChanged();
                DataSupport.deleteAll(SearchHistoryBean.class, "token = ?", mToken);
                listViewNodata.setVisibility(View.VISIBLE);
                refreshBase.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Both search paths use request code 9, so any return from SearchResultActivity re-reads
        // the history and shows the new order.
        if (requestCode == 9)
        {
            // 重新刷新界面
            updateView();
        }
    }

    private void updateView(){

        if (response != null && !"".equals(response)) {
            mToken = response.getToken();
        }else {
            mToken = "visitor";
        }
        List<SearchHistoryBean> mList = DataSupport.where("token = ? ", mToken).order("time desc").limit(20).find(SearchHistoryBean.class);
        if(mList==null||mList.size()==0){

            listViewNodata.setVisibility(View.VISIBLE);
            refreshBase.setVisibility(View.GONE);
        }else {
            // Clearing and refilling the shared list, rather than assigning a new one, keeps
            // mAdapter showing the current data.
            mSearchHistoryBeanList.clear();
            mSearchHistoryBeanList.addAll(mList);
            listViewNodata.setVisibility(View.GONE);
            refreshBase.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            // Unlike the keyboard path, a tap does not save the keyword again, so the row's time
            // and position stay as they were.
            SearchHistoryBean searchHistoryBean = mAdapter.getItem(position);
            if(searchHistoryBean!=null){
                Intent mIntent = new Intent(getThis(), SearchResultActivity.class);
                if(searchHistoryBean.getName()!=null){
                    mIntent.putExtra("keyWord",searchHistoryBean.getName());
                }
                mIntent.putExtra("activity","4");
                startActivityForResult(mIntent,9);
            }
        } catch (Exception e) {
            // Any exception while building or starting the intent is logged at debug level and the
            // tap is ignored.
            Log.d("SearchHistory", e.getMessage() + "++e==");
        }
    }
}
