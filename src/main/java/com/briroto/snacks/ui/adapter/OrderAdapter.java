/*
 * Binds each order to a row with a header, one inflated sub-view per goods entry, and action
 * buttons whose visibility depends on the numeric order status. Every button and the row root get
 * a ButtonClickListner bound to that order. Clicks either open OrderDetailActivity with the order
 * attached or, for cancel and confirm-receipt, show a confirmation dialog. Confirming calls
 * editStatus, which sends the new status with the stored login's user id and token. On success,
 * the shared mOnNext shows a toast and posts a list-refresh event over EventBus so the screen
 * holding the list can reload.
 */
package com.briroto.snacks.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.GlideHelper;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.model.GoodsModel;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.net.request.OrderStatusRequset;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.net.response.OrderResponse;
import com.briroto.snacks.net.response.SuccessResponse;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.OrderDetailActivity;
import com.briroto.snacks.ui.adapter.common.BaseViewHolder;
import com.briroto.snacks.ui.adapter.common.CustomAdapter;
import com.briroto.snacks.widget.UserDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class OrderAdapter extends CustomAdapter<OrderResponse> {

    public OrderAdapter(Context context, int layoutResId, List<OrderResponse> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void setConvert(final BaseViewHolder helper, final OrderResponse item) {
        // A null order id or create time becomes an empty string rather than being passed on. A
        // present id gets a text prefix, so id "1001" shows as that prefix followed by "1001".
        helper.setTextView(R.id.order_id, item.getOrder_id() != null ? "订单号 " + item.getOrder_id() : "");
        helper.setTextView(R.id.order_time, item.getCreate_time() != null ? item.getCreate_time() : "");
        LinearLayout lin_order_goods = (LinearLayout) helper.getView(R.id.lin_order_goods);

        // The goods container may still hold children from an earlier bind of this row view.
        // Clearing it first stops one order's goods from piling up under another's.
        lin_order_goods.removeAllViews();
        Button button_see = (Button) helper.getView(R.id.button_see);
        Button button_cancle = (Button) helper.getView(R.id.button_cancle);
        Button button_confrim = (Button) helper.getView(R.id.button_confrim);
        Button button_diss = (Button) helper.getView(R.id.button_diss);
        Button button_pay = (Button) helper.getView(R.id.button_pay);
        // All five buttons start hidden, so only the ones the status switch turns on are visible.
        // Status 2, or any number without a case, leaves the row with no buttons.
        button_see.setVisibility(View.GONE);
        button_cancle.setVisibility(View.GONE);
        button_confrim.setVisibility(View.GONE);
        button_diss.setVisibility(View.GONE);
        button_pay.setVisibility(View.GONE);
        LinearLayout lin_root = (LinearLayout) helper.getView(R.id.lin_root);

        // Each sub-view is inflated with a null parent, so the layout_ attributes on its root are
        // not applied. addView then gives it default layout params for the LinearLayout.
        for (int i = 0; i < item.getGoods_list().size(); i++) {
            RelativeLayout item_order = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_order_goods, null);

            ImageView order_Icon1 = (ImageView) item_order.findViewById(R.id.order_Icon1);
            TextView order_Name = (TextView) item_order.findViewById(R.id.order_Name);
            TextView order_number = (TextView) item_order.findViewById(R.id.order_number);
            TextView order_price = (TextView) item_order.findViewById(R.id.order_price);
            GoodsModel goods = item.getGoods_list().get(i);
            GlideHelper.getInstance().DisplayRoundCorners(order_Icon1, goods.getGood_logo(), 0);
            order_Name.setText(goods.getGoods_name() != null ? goods.getGoods_name() : "");
            // Quantity is shown with an upper-case X prefix, so quantity "3" displays as "X3".
            order_number.setText(goods.getQuantity() != null ? "X" + goods.getQuantity() : "");
            order_price.setText(goods.getSell_price() != null ? goods.getSell_price() : "");
            lin_order_goods.addView(item_order);
        }

        //订单状态
        if (item.getOrder_status() != null && !"".equals(item.getOrder_status())) {
            // The guard above only skips null and empty values. Any other status must parse as an
            // integer, since Integer.parseInt throws NumberFormatException otherwise.
            switch (Integer.parseInt(item.getOrder_status())) {
                // Status 1 shows cancel and pay.
                case 1:
                    button_cancle.setVisibility(View.VISIBLE);//取消订单
                    button_pay.setVisibility(View.VISIBLE);//支付
                    break;
                // Status 3 shows confirm-receipt and view.
                case 3:
                    button_confrim.setVisibility(View.VISIBLE);//确认收货
                    button_see.setVisibility(View.VISIBLE);//查看
                    break;
                // Status 4 shows review and view.
                case 4:
                    button_diss.setVisibility(View.VISIBLE);//评价
                    button_see.setVisibility(View.VISIBLE);//查看
                    break;
                // Status 5 hides everything again, which matches the state already set before the
                // switch.
                case 5:
                    button_see.setVisibility(View.GONE);
                    button_cancle.setVisibility(View.GONE);
                    button_confrim.setVisibility(View.GONE);
                    button_diss.setVisibility(View.GONE);
                    button_pay.setVisibility(View.GONE);
                    break;

            }

        }
        // Each view gets its own listener instance holding the same order. onClick tells the
        // buttons apart by view id.
        button_see.setOnClickListener(new ButtonClickListner(item));
        button_cancle.setOnClickListener(new ButtonClickListner(item));
        button_confrim.setOnClickListener(new ButtonClickListner(item));
        button_diss.setOnClickListener(new ButtonClickListner(item));
        button_pay.setOnClickListener(new ButtonClickListner(item));
        lin_root.setOnClickListener(new ButtonClickListner(item));
    }

    /**
     * Holds the order of the row it was attached to, so a click acts on that order even though one
     * adapter serves many rows.
     */
    private class ButtonClickListner implements View.OnClickListener {
        final OrderResponse response;

        public ButtonClickListner(OrderResponse response) {
            this.response = response;
        }

        @Override
        public void onClick(View v) {
            // Review and pay open the detail screen just as view and a row tap do. Only cancel and
            // confirm-receipt change status from the list, passing "2" and "4" respectively.
            switch (v.getId()) {
                case R.id.lin_root://查看订单详情
                    goOrderDeatilActivity(response);
                    break;
                case R.id.button_see://查看订单详情
                    goOrderDeatilActivity(response);
                    break;
                case R.id.button_cancle://取消订单
                    ShowDialog("确定取消订单吗?", "2", response);
                    break;
                case R.id.button_confrim://确认收货
                    ShowDialog("是否确认收货??", "4", response);
                    break;
                case R.id.button_diss://评价
                    goOrderDeatilActivity(response);
                    break;
                case R.id.button_pay://支付
                    goOrderDeatilActivity(response);
                    break;
            }
        }
    }

    //修改订单状态(2=取消订单,4=确认收货)
    private void editStatus(String order_status, OrderResponse response) {
        // Login data is read under the key "login" when the user confirms, not when the row is
        // bound. No request is sent if the order has no id.
        LoginResponse mResponse = SaveDataHepler.getInstance().getLoginInfo("login");
        if (response.getId() != null) {
            OrderStatusRequset request = new OrderStatusRequset();
            request.setUser_id(mResponse.getUser_id());
            request.setToken(mResponse.getToken());
            request.setOrder_status(order_status);
            request.setAppoint_id(response.getId());
            // The request goes through the API service's editStatus call and is mapped by
            // HttpResultFunc. It is then subscribed with a no-progress subscriber that reports to
            // mOnNext.
            Observable ob = HttpMethods.getInstance().getmApiService().editStatus(request).map(new HttpResultFunc<SuccessResponse>());
            HttpMethods.getInstance().toSubscribe(ob, new NoProgressSubcriber<SuccessResponse>(getContext(), mOnNext));
        }
    }

    /**
     * One callback is shared by every row of this adapter. Its onError body is empty, so a failed
     * request produces no toast and no refresh event.
     */
    private SubscriberOnNextListener<SuccessResponse> mOnNext = new SubscriberOnNextListener<SuccessResponse>() {

        @Override
        public void onNext(SuccessResponse getSuccessResponse) {
            Toast.makeText(getContext(), "操作成功", Toast.LENGTH_SHORT).show();
            // The refresh event carries MESSAGE_ORDER_LIST_REFRESH. Whatever subscribes to it is
            // expected to reload the orders.
            EventBus.getDefault().post(new BaseEvent<>(EventConstant.MESSAGE_ORDER_LIST_REFRESH));
        }

        @Override
        public void onError() {

        }
    };

    private void goOrderDeatilActivity(OrderResponse response) {
        Intent mIntent = new Intent(getContext(), OrderDetailActivity.class);
        // The whole order is attached under the key "OrderResponse". A receiver has to read it
        // with that same key.
        mIntent.putExtra("OrderResponse", response);
        getContext().startActivity(mIntent);
    }

    /**
     * Builds the dialog from the inherited context field, while the rest of this adapter uses
     * getContext(). The status is applied only when the positive button is pressed; the negative
     * button just dismisses.
     */
    private void ShowDialog(String title, final String status, final OrderResponse response) {
        UserDialog.Builder builder = new UserDialog.Builder(context);
        builder.setTitle(title);

        builder.setPositiveButton(R.string.confirm,
                (dialog, which) -> {
                    editStatus(status, response);
                    dialog.dismiss();
                });
        builder.setNegativeButton(R.string.cancel,
                (dialog, which) -> dialog.dismiss());

        builder.create().show();
    }
}
