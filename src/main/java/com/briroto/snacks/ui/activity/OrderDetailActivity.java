/*
 * Shows one order passed in through the "OrderResponse" Intent extra: contact details, goods list,
 * prices, remark and payment type, plus action buttons chosen by the order's numeric status.
 * Cancel and confirm-receipt first ask for confirmation in a dialog, then editStatus sends a
 * status change request. On success, the shared mOnNext listener hides the action buttons and
 * posts a list-refresh event. Pay and comment open other screens for a result with request codes
 * 10 and 9, and onActivityResult hides the matching buttons. mOnNext is created in
 * onCreateInitView, and only when an order arrived, so editStatus depends on that setup having
 * run.
 */
package com.briroto.snacks.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.briroto.snacks.R;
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
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.ui.adapter.OrdersPreviewAdapter;
import com.briroto.snacks.widget.NoScrollListView;
import com.briroto.snacks.widget.UserDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class OrderDetailActivity extends BaseActivity  implements AdapterView.OnItemClickListener
{

	@Bind(R.id.order_status)
	TextView orderStatus;

	@Bind(R.id.lin_address)
	LinearLayout linAddress;

	@Bind(R.id.tv_address)
	TextView tvAddress;

	@Bind(R.id.layout_dispatching)
	RelativeLayout layoutDispatching;

	@Bind(R.id.telegraphic_view)
	View telegraphicView;

	@Bind(R.id.layout_telegraphic_transfer)
	RelativeLayout layoutTelegraphicTransfer;

	@Bind(R.id.layout_coupon)
	RelativeLayout layoutCoupon;

	@Bind(R.id.layout_total)
	RelativeLayout layoutTotal;

	@Bind(R.id.layout_pays)
	RelativeLayout layoutPays;

	@Bind(R.id.my_dispatching_icon)
	ImageView myDispatchingIcon;

	@Bind(R.id.my_dispatching_text)
	TextView myDispatchingText;

	@Bind(R.id.my_dispatching_tv)
	TextView myDispatchingTv;

	@Bind(R.id.my_dispatching_arrow)
	ImageView myDispatchingArrow;

	@Bind(R.id.my_telegraphic_transfer_icon)
	ImageView myTelegraphicTransferIcon;

	@Bind(R.id.my_telegraphic_transfer_text)
	TextView myTelegraphicTransferText;

	@Bind(R.id.my_telegraphic_transfer_tv)
	TextView myTelegraphicTransferTv;

	@Bind(R.id.my_telegraphic_transfer_price)
	TextView myTelegraphicTransferPrice;

	@Bind(R.id.my_telegraphic_transfer_arrow)
	CheckBox myTelegraphicTransferArrow;

	@Bind(R.id.my_coupon_icon)
	ImageView myCouponIcon;

	@Bind(R.id.my_coupon_text)
	TextView myCouponText;

	@Bind(R.id.my_coupon_select)
	TextView my_coupon_select;

	@Bind(R.id.my_coupon_arrow)
	ImageView myCouponArrow;

	@Bind(R.id.my_total_icon)
	ImageView myTotalIcon;

	@Bind(R.id.my_total_text)
	TextView myTotalText;

	@Bind(R.id.my_total_select)
	TextView my_total_select;

	@Bind(R.id.my_total_arrow)
	ImageView myTotalArrow;

	@Bind(R.id.my_pay_icon)
	ImageView myPayIcon;

	@Bind(R.id.my_pay_text)
	TextView my_pay_text;

	@Bind(R.id.my_yunfei_tv)
	TextView my_yunfei_tv;

	@Bind(R.id.my_pay_tv)
	TextView my_pay_tv;

	@Bind(R.id.lin_cancle)
	RelativeLayout linCancle;

	@Bind(R.id.lin_pay)
	RelativeLayout linPay;

	@Bind(R.id.lin_diss)
	RelativeLayout linDiss;

	@Bind(R.id.lin_confirm)
	RelativeLayout lin_confirm;

	@Bind(R.id.my_pay_arrow)
	CheckBox myPayArrow;

	@Bind(R.id.edit_address)
	ImageView editAddress;

	@Bind(R.id.uname)
	TextView uname;

	@Bind(R.id.uphone)
	TextView uphone;

	@Bind(R.id.order_remarks)
	TextView orderRemarks;

	@Bind(R.id.goods_listview)
	NoScrollListView goodsListview;

	@Bind(R.id.vote_line)
	View voteLine;
	/**
	 * Built around mList itself, so adding to mList and calling notifyDataSetChanged is how goods
	 * appear in the list.
	 */
	private OrdersPreviewAdapter mAdapter;
	/**
	 * Stays null when the Intent lacks the extra; every click path checks it before use.
	 */
	private OrderResponse mResponse;
	private List<GoodsModel> mList;
	/**
	 * One listener serves both the cancel and the confirm-receipt requests; it is only assigned
	 * when mResponse is non-null.
	 */
	private SubscriberOnNextListener mOnNext;

	@Override
	protected int initLayoutId() {
		return R.layout.activity_orderdetail;
	}

	@Override
	protected void onCreateInitView() {

		base_titleBar.setTitle("订单详情");

		mList = new ArrayList<>();

		mAdapter = new OrdersPreviewAdapter(getThis(), R.layout.preview_goods_item, mList);

		goodsListview.setAdapter(mAdapter);

		goodsListview.setOnItemClickListener(this);

		// Both the Intent and the extra are checked first, so a missing extra leaves mResponse
		// null and the screen shows only the title and an empty list.
		if (getIntent() != null && getIntent().getSerializableExtra("OrderResponse") != null) {
			mResponse = (OrderResponse) getIntent().getSerializableExtra("OrderResponse");
		}

		if (mResponse != null) {

			uname.setText(mResponse.getConsignee() != null ? mResponse.getConsignee() : "");

			uphone.setText(mResponse.getPhone() != null ? mResponse.getPhone() : "");

			tvAddress.setText(mResponse.getAddress() != null ? mResponse.getAddress() : "");

			// A null goods list leaves the list empty instead of failing in addAll.
			if (mResponse.getGoods_list() != null) {
				mList.addAll(mResponse.getGoods_list());
				mAdapter.notifyDataSetChanged();
			}

			my_coupon_select.setText(mResponse.getCoupon_price() != null ? mResponse.getCoupon_price() : "0");

			// Appending an empty string turns the final price into text whatever its type; the
			// fallbacks are "0" for the coupon and "0.0" for the total.
			my_total_select.setText(mResponse.getFinal_price() != null ? mResponse.getFinal_price()+"" : "0.0");

			mOnNext = new SubscriberOnNextListener<SuccessResponse>() {
				@Override
				public void onNext(SuccessResponse response) {

					// The same handler runs after either action, so it hides whichever action
					// buttons are showing; the comment button is not touched here.
					if (linPay.getVisibility() == View.VISIBLE || linCancle.getVisibility() == View.VISIBLE) {
						linPay.setVisibility(View.GONE);
						linCancle.setVisibility(View.GONE);
					}

					if (lin_confirm.getVisibility() == View.VISIBLE) {
						lin_confirm.setVisibility(View.GONE);
					}
					Toast.makeText(getThis(),"操作成功",Toast.LENGTH_SHORT).show();

					// Tells other screens holding the order list to reload, since the status has
					// changed on the server.
					EventBus.getDefault().post(new BaseEvent(EventConstant.MESSAGE_ORDER_LIST_REFRESH));
				}

				@Override
				public void onError() {

				}

			};

			if (mResponse.getOrder_status() != null) {
				// Status 1 shows two buttons, 3 and 4 show one each, and any other value shows
				// none of the four from here.
				switch (Integer.parseInt(mResponse.getOrder_status())) {

					case 1://未支付
						linCancle.setVisibility(View.VISIBLE);
						linPay.setVisibility(View.VISIBLE);

						break;

					case 3://待收货
						lin_confirm.setVisibility(View.VISIBLE);
						break;

					case 4://待评论
						linDiss.setVisibility(View.VISIBLE);
						break;

				}

			}

			orderRemarks.setText(mResponse.getRemark() != null ? mResponse.getRemark() : "暂无留言");

			my_pay_text.setText(mResponse.getPay_type() != null ? mResponse.getPay_type() : "");

			my_yunfei_tv.setText(mResponse.getDc_price() != null ? mResponse.getDc_price() : "0");
		}


	}

	@Override
	protected void updateChildUI(BaseEvent event) {

		// Only the third-party-login event is matched, and it does nothing.
		switch (event.getMsgType()) {

			case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:

				break;
		}


	}

	@OnClick({R.id.lin_cancle, R.id.lin_pay, R.id.lin_diss, R.id.lin_confirm})
	public void onClick(View view) {

		switch (view.getId()) {

			case R.id.lin_cancle:
				if (mResponse != null) {

					// "2" becomes the new order_status sent to the server, but only if the user
					// taps confirm.
					ShowDialog("确定取消订单吗?", "2", mResponse);
				}
				break;

			case R.id.lin_pay:

				Intent mIntent = new Intent(getThis(), CheckOutActivity.class);

				if (mResponse != null) {

					mIntent.putExtra("OrderResponse", mResponse);
				}

				// Code 10 is matched in onActivityResult to hide the pay and cancel buttons.
				startActivityForResult(mIntent, 10);

				break;

			case R.id.lin_diss:

				Intent orderIntent = new Intent(getThis(), OrderCommentActivity.class);
				if (mResponse != null) {

					orderIntent.putExtra("OrderResponse", mResponse);
				}
				// Code 9 is matched in onActivityResult to hide the comment button.
				startActivityForResult(orderIntent, 9);
				break;

			case R.id.lin_confirm:

				if (mResponse != null) {
					// "4" is the status sent when receipt is confirmed.
					ShowDialog("是否确认收货??", "4", mResponse);
				}
				break;
		}

	}

	private void editStatus(String order_status, OrderResponse response) {

		// The user id and token stored under the key "login" are attached to the request.
		LoginResponse loginResponse = SaveDataHepler.getInstance().getLoginInfo("login");

		// Without an order id no request is made and the user gets no feedback.
		if (response.getId() != null) {

			OrderStatusRequset request = new OrderStatusRequset();
			request.setUser_id(loginResponse.getUser_id());
			request.setToken(loginResponse.getToken());
			request.setOrder_status(order_status);
			request.setAppoint_id(response.getId());

			// The reply is mapped through HttpResultFunc and then subscribed to with a subscriber
			// that is given mOnNext, so success lands in the listener built in onCreateInitView.
			Observable observable = HttpMethods.getInstance().getmApiService().editStatus(request)
					.map(new HttpResultFunc<SuccessResponse>());
			HttpMethods.getInstance().toSubscribe(observable, new NoProgressSubcriber<SuccessResponse>(getThis(), mOnNext));

		}

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The item comes from the adapter, so the position matches mList; a missing goods id still
		// opens the detail screen, just without the "id" extra.
		GoodsModel goodsResponse = mAdapter.getItem(position);

		Intent intent = new Intent(getThis(), GoodsDetailActivity.class);

		if (goodsResponse != null && goodsResponse.getGoods_id() != null) {

			intent.putExtra("id", goodsResponse.getGoods_id());

		}
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// For the comment screen, any returned Intent hides the comment button, whatever the
		// resultCode is.
		if (requestCode == 9) {

			if (data != null) {
				linDiss.setVisibility(View.GONE);
			}
		}
		else if (requestCode == 10){
			// For checkout, the pay and cancel buttons are hidden only when a "result" string
			// comes back.
			if (data!=null && data.getStringExtra("result") != null){
				linPay.setVisibility(View.GONE);
				linCancle.setVisibility(View.GONE);
			}
		}

		// Posted for every request code and result, including a cancelled screen, so the order
		// list refreshes each time.
		EventBus.getDefault().post(new BaseEvent(EventConstant.MESSAGE_ORDER_LIST_REFRESH));
	}

	/**
	 * status is only used by the positive button, which forwards it to editStatus; the negative
	 * button just closes the dialog.
	 */
	private void ShowDialog(String title,String status,final OrderResponse response) {
		UserDialog.Builder builder = new UserDialog.Builder(getThis());
		builder.setTitle(title);
		builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The request is started before the dialog is dismissed; its outcome arrives later
				// through mOnNext.
				editStatus(status,response);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
