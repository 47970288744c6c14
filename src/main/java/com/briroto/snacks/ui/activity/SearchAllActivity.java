/*
 * Runs the search home screen, which shows the user's recent keywords as tags and a grid of
 * top-level categories fetched from the server. The user can search by typed keyword, by history
 * tag or by category. Keywords are stored in the LitePal SearchHistoryBean table, scoped by token
 * ("visitor" without login), read newest first and capped at 20. A keyword search saves the
 * keyword through getResultByKeyWord and then opens SearchResultActivity with request code 9;
 * onActivityResult reloads the tags for that code, so the new entry shows on return. When no
 * history exists, a placeholder entry from getDefault stands in.
 */
package com.briroto.snacks.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.briroto.snacks.R;
import com.briroto.snacks.db.SearchHistoryBean;
import com.briroto.snacks.helpers.DimenHelper;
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
import com.briroto.snacks.ui.adapter.SearchGridViewAdapter;
import com.briroto.snacks.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Observable;

/**
 * 描述：搜索首页，有历史记录（最多20条）
 */
public class SearchAllActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.TagContainerLayout_history)
    TagContainerLayout TagContainerLayout_history;
    @Bind(R.id.left_images)
    ImageView leftImages;
    @Bind(R.id.editText_query)
    EditText editText_query;
    @Bind(R.id.topBar)
    RelativeLayout topBar;
    @Bind(R.id.goods_gridview)
    NoScrollGridView goodsGridview;
    @Bind(R.id.btn_clear_history)
    TextView btn_clear_history;
    @Bind(R.id.listView_nodata)
    ListView listView_nodata;
    @Bind(R.id.ic_search)
    ImageView ic_search;

    /**
     * Rows loaded from the database, in tag order. The tag click listener indexes this list by tag
     * position, so it must stay in step with mHistoryList.
     */
    private List<SearchHistoryBean> mSearchHistoryBeanList;
    private List<String> mHistoryList;
    /**
     * Token that scopes history rows: the logged-in user's token, or "visitor" when there is no
     * login info.
     */
    private String mToken = "";
    private List<SearchResponse> mClassList;
    private SearchGridViewAdapter mAdapter;
    private SubscriberOnNextListener mOnext;
    private NoDataAdapter noDataAdapter;
    private String string_keyword;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_searchall;
    }

    @Override
    protected void onCreateInitView() {
        // The base title bar is hidden; the layout's own top bar holds the back image, query box
        // and search icon.
        base_titleBar.setVisibility(View.GONE);
        // The token is resolved before any history query, so the rows read here match the ones
        // getResultByKeyWord writes, which resolves it the same way.
        if (response == null || "".equals(response)){
            mToken = "visitor";
        }else{
            mToken = response.getToken();
        }
        mSearchHistoryBeanList = new ArrayList<>();
        mHistoryList = new ArrayList<>();
        mClassList = new ArrayList<>();
        mAdapter = new SearchGridViewAdapter(getThis(),R.layout.item_search_girdview,mClassList);
        goodsGridview.setAdapter(mAdapter);
        noDataAdapter = new NoDataAdapter(getThis(),"这里暂时没有数据哦!",R.drawable.no_comments);
        listView_nodata.setAdapter(noDataAdapter);


        // Tag style: a 16dp corner radius and 14sp text, both converted to pixels before being
        // passed in.
        TagContainerLayout_history.setmType(1);
        //设置圆角
        TagContainerLayout_history.setBorderRadius(new DimenHelper().dip2px(getThis(),16));
        //设置字体大小
        TagContainerLayout_history.setmTagTextSize(sp2px(getThis(), 14));


        // Loads at most 20 of this token's entries, newest first by time; for example, 25 stored
        // rows yield the 20 most recent.
        mSearchHistoryBeanList = DataSupport.where("token = ? ", mToken).order("time desc").limit(20).find(SearchHistoryBean.class);
        if (mSearchHistoryBeanList == null || mSearchHistoryBeanList.size() == 0){
            // With no stored history a single placeholder entry is added, so the tag list shows
            // "暂无历史记录" and the tag click listener can recognise it by that name.
            mSearchHistoryBeanList.add(getDefault());
        }
        for (SearchHistoryBean searchHistoryBean : mSearchHistoryBeanList){
            mHistoryList.add(searchHistoryBean.getName());
        }
        TagContainerLayout_history.setTags(mHistoryList);


        editText_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null text is read as empty, so the empty check below covers both cases.
                string_keyword = editText_query.getText() == null ? "" : editText_query.getText().toString();
                // Handles both the soft keyboard's search action and a hardware Enter key. For
                // Enter only the key-up event searches, so one press does not search twice.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null&&event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 软键盘的搜索键不带按键事件，按抬起处理
                    switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                        case KeyEvent.ACTION_UP:
                            // An empty query is consumed without searching or saving anything.
                            if (string_keyword == null || "".equals(string_keyword)){
                                return true;
                            }
                            // The keyword is saved to history before the result screen opens, so
                            // the reload in onActivityResult for request code 9 includes it.
                            getResultByKeyWord(string_keyword);
                            Intent mIntent = new Intent(getThis(),SearchResultActivity.class);
                            mIntent.putExtra("keyWord",string_keyword);
                            mIntent.putExtra("activity","4");
                            startActivityForResult(mIntent,9);
                            break;

                        default:
                            break;
                    }
                    // Returning true consumes the action, including key-down Enter events that do
                    // not search.
                    return true;
                }
                return false;
            }
        });

        TagContainerLayout_history.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // The placeholder entry is skipped by its name, so tapping it opens nothing. Any
                // other tag opens results for that keyword with request code 9, which reloads the
                // history on return.
                if (mSearchHistoryBeanList.get(position).getName() != null && !mSearchHistoryBeanList.get(position).getName().equals("暂无历史记录")){
                    Intent mIntent = new Intent(getThis(), SearchResultActivity.class);
                    mIntent.putExtra("keyWord",mSearchHistoryBeanList.get(position).getName());
                    mIntent.putExtra("activity", "4");
                    startActivityForResult(mIntent, 9);
                }
            }

            @Override
            public void onTagLongClick(final int position, String text) {

            }
        });

        // Fills the category grid from the server reply, replacing earlier items, and swaps to the
        // no-data list when the reply is empty. On error the grid stays as it was.
        mOnext = new SubscriberOnNextListener<List<SearchResponse>>() {
            @Override
            public void onNext(List<SearchResponse> responses) {
                mClassList.clear();
                mClassList.addAll(responses);
                mAdapter.notifyDataSetChanged();
                if (mAdapter.getCount() == 0){
                    listView_nodata.setVisibility(View.VISIBLE);
                    goodsGridview.setVisibility(View.GONE);
                }else{
                    listView_nodata.setVisibility(View.GONE);
                    goodsGridview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError() {

            }
        };

        // The request is sent only after mOnext exists, since the subscriber built in getClassify
        // wraps it.
        getClassify();

        goodsGridview.setOnItemClickListener(this);
    }

    private void getClassify(){
        // The classify_first reply is unwrapped by HttpResultFunc into the category list and
        // delivered to mOnext through a NoProgressSubcriber.
        Observable observable = HttpMethods.getInstance().getmApiService().classify_first().map(new HttpResultFunc<List<SearchResponse>>());
        HttpMethods.getInstance().toSubscribe(observable,new NoProgressSubcriber(getThis(),mOnext));
    }

    @Override
    protected void updateChildUI(BaseEvent event) {
        // Only a third-party login success is handled. The stored login info is reloaded into
        // response, so later keyword saves in getResultByKeyWord pick up the new token.
        switch (event.getMsgType()) {
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                break;
        }
    }

    /**
     * Multiplies by the display's scaledDensity, so the user's font-size setting is included; for
     * example, 14sp at scaledDensity 3.0 gives 42px.
     */
    public float sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return spValue * fontScale;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the result screen started with request code 9 rebuilds the tags; the
        // result code and data are ignored.
        if (requestCode == 9){
            mSearchHistoryBeanList = DataSupport.where("token = ? ", mToken).order("time desc").limit(20).find(SearchHistoryBean.class);
            // Tags and names are rebuilt from scratch in the same order as the reloaded rows,
            // keeping tag positions aligned with mSearchHistoryBeanList.
            TagContainerLayout_history.removeAllTags();
            if (mHistoryList != null && mHistoryList.size() > 0){
                mHistoryList.clear();
            }
            if (mSearchHistoryBeanList == null || mSearchHistoryBeanList.size() == 0){
                mSearchHistoryBeanList.add(getDefault());
            }
            for (SearchHistoryBean searchHistoryBean : mSearchHistoryBeanList){
                mHistoryList.add(searchHistoryBean.getName());
            }
            TagContainerLayout_history.setTags(mHistoryList);
        }
    }

    /**
     * Placeholder entry with no token or time that this code never saves; it only marks an empty
     * history in memory.
     */
    public SearchHistoryBean getDefault(){
        SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
        searchHistoryBean.setName("暂无历史记录");
        return searchHistoryBean;
    }

   /**
    * Records a keyword in the token's history, keeping one row per keyword and at most 20 rows per
    * token. An existing keyword has its row updated with the current time, which moves it to the
    * front of the time-desc order. A new keyword is inserted. If the token already has exactly 20
    * rows, the oldest one (index 19 in time-desc order) is deleted first, so a 21st keyword evicts
    * the least recent.
    */
   private void getResultByKeyWord(String string_keyword){
       // The token is resolved again here because a login may have changed response since the
       // screen was created.
       if (response == null || "".equals(response)){
           mToken = "visitor";
       }else{
           mToken = response.getToken();
       }
       List<SearchHistoryBean> mlist = DataSupport.where("name = ? and token = ?", string_keyword, mToken).order("time desc").find(SearchHistoryBean.class);
       List<SearchHistoryBean> mAllList = DataSupport.where("token = ?",mToken).order("time desc").find(SearchHistoryBean.class);
       SearchHistoryBean searchBean = new SearchHistoryBean();
       searchBean.setName(string_keyword);
       searchBean.setToken(mToken);
       long curtime = System.currentTimeMillis();
       searchBean.setTime(curtime);
       if (mlist.size() == 0 && mAllList != null && mAllList.size() == 20){
           DataSupport.delete(SearchHistoryBean.class,Long.parseLong(mAllList.get(19).getId() + ""));
       }
       if(mlist.size() > 0){
           // update writes the new time onto the existing row's id instead of adding a duplicate
           // row.
           searchBean.update(mlist.get(0).getId());
       }else{
           searchBean.save();
       }
   }

    @OnClick({R.id.left_images,R.id.btn_clear_history,R.id.ic_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_images:
                finish();
                break;

            case R.id.btn_clear_history:
                // Deletes this token's rows from the database, then resets both in-memory lists to
                // just the placeholder so the tags and the tag click listener stay aligned.
                mSearchHistoryBeanList.clear();
                DataSupport.deleteAll(SearchHistoryBean.class, "token = ?", mToken);
                mSearchHistoryBeanList.add(getDefault());
                mHistoryList.clear();
                mHistoryList.add(getDefaultHistory());
                TagContainerLayout_history.removeAllTags();
                TagContainerLayout_history.setTags(mHistoryList);
                break;

            case R.id.ic_search:
                // Same path as the keyboard search action: ignore an empty query, save the
                // keyword, then open results with request code 9.
                string_keyword = editText_query.getText() == null ? "" : editText_query.getText().toString();
                if (string_keyword == null || "".equals(string_keyword)){
                    return;
                }
                getResultByKeyWord(string_keyword);
                Intent mIntent = new Intent(getThis(),SearchResultActivity.class);
                mIntent.putExtra("keyWord",string_keyword);
                mIntent.putExtra("activity","4");
                startActivityForResult(mIntent,9);
                break;
        }
    }

    /**
     * Must match the name getDefault sets, so the placeholder tag text and the placeholder entry
     * agree.
     */
    public String getDefaultHistory(){
        return "暂无历史记录";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid taps open results by category, passing the id as c_id and the name as keyWord, each
        // only when present. This path uses plain startActivity and saves no history, so no reload
        // follows.
        SearchResponse response = mAdapter.getItem(position);
        if (response != null){
            Intent mIntent = new Intent(getThis(),SearchResultActivity.class);
            if (response.getId() != null){
                mIntent.putExtra("c_id", response.getId());
            }
            if (response.getName() != null){
                mIntent.putExtra("keyWord",response.getName());
            }
            startActivity(mIntent);
        }
    }
}
