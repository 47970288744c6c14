/*
 * A generic RecyclerView adapter that inflates one row layout per item, passes each bound row and
 * its data item to a subclass through setConvert, and reports row clicks to an optional
 * MyItemClickListener. onCreateViewHolder picks a row or footer holder from the view type.
 * onBindViewHolder fills rows from list or sets the footer text from load_more_status. The
 * constructor keeps the caller's list reference, and the data-changing methods differ mainly in
 * whether they call notifyDataSetChanged.
 */
package com.briroto.snacks.ui.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briroto.snacks.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 刷新 适配器
 *
 */

public abstract class RefreshBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read at click time rather than captured when holders are created, so a listener set after
     * rows exist still receives clicks.
     */
    public MyItemClickListener listener;
    //变量
    private static final int TYPE_ITEM = 0;//普通Item View
    private static final int TYPE_FOOTER = 1;//底部FootView
    private static final int TYPE_CONTENT = 3;//内容Item View

    //上拉加载更多
    public static final int PULLUP_LOAD_MORE = 0;
    //正在加载中
    public static final int LOADING_MORE = 1;
    //上拉加载更多状态-默认为0
    private int load_more_status = 0;
    //上下文
    public Context context;
    // 属性
    private List<T> list = new ArrayList<T>();
    private int resourceId;
    private LayoutInflater mInflater;


    //构造函数
    public RefreshBaseAdapter(Context context, int resourceId, List<T> list) {
        this.context = context;
        this.list = list;
        this.resourceId = resourceId;
        this.mInflater = LayoutInflater.from(context);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // View types 0 and 3 both inflate resourceId, and any other type gets the refresh_footer
        // layout; RecyclerView's default getItemViewType returns 0.
        if (viewType == TYPE_ITEM || viewType == TYPE_CONTENT) {

            View view = mInflater.inflate(resourceId, parent, false);
            final RefrashBaseViewHolder itemViewHolder = new RefrashBaseViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the holder at click time, and onBindViewHolder
                    // refreshes it on every bind, so a recycled row reports its current position.
                    if (listener != null)
                        listener.onItemClick(v, itemViewHolder.getmPosition());
                }
            });
            holder = itemViewHolder;
        } else {

            View foot_view = mInflater.inflate(R.layout.refresh_footer, parent, false);
            holder = new FootViewHolder(foot_view);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RefrashBaseViewHolder) {

            RefrashBaseViewHolder itemViewHolder = (RefrashBaseViewHolder) holder;
            itemViewHolder.setmPosition(position);
            setConvert(itemViewHolder, list.get(position));
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;

            // A status other than the two constants leaves the footer text as it was.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    footViewHolder.getFoot_view_item_tv().setText("上拉加载更多...");

                    break;
                case LOADING_MORE:
                    footViewHolder.getFoot_view_item_tv().setText("正在加载更多数据...");

                    break;
            }
        }

    }

    public abstract void setConvert(RefrashBaseViewHolder viewHolder, T item);

    @Override
    public int getItemCount() {
        // Counts only data items, so list must be non-null; no extra slot is added for a footer.
        return list.size();
    }

    public T getItem(int i) {
        return list.get(i);
    }

    //更新数据
    public void setData(List<T> datas) {
        // Swaps the list without notifying, so the RecyclerView shows the new data only after a
        // later notify call; changeData does both.
        this.list = datas;
    }

    //更新数据
    public void changeData(List<T> lists) {
        this.list = lists;
        notifyDataSetChanged();
    }


    //更新数据
    public void addData(List<T> lists) {
        // A null argument leaves the list unchanged but still triggers a redraw. Otherwise the
        // items are appended to the current list, which may be the same list object the caller
        // passed to the constructor or a setter.
        if (lists == null) {
            notifyDataSetChanged();
        } else {
            list.addAll(lists);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int position);
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
