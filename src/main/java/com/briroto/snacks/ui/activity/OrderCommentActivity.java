/*
 * Collects a text review and a star rating for each goods item in one order, plus a delivery time
 * and a delivery-service rating, and sends them as a comment request. onCreateInitView reads the
 * OrderResponse extra, fills the header and goods list, and builds the time dropdown. The adapter
 * writes typed text into each GoodsModel and stores each row's stars in hashStar, keyed by row
 * position. On submit, SubmitEvaluate validates those same sources, then onClick builds the
 * request from them. Success shows a toast, posts an order-list refresh event, returns RESULT_OK
 * and finishes.
 */
package com.briroto.snacks.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.CommentEntity;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.model.GoodsModel;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.request.OrderCommentRequest;
import com.briroto.snacks.net.response.OrderResponse;
import com.briroto.snacks.net.response.SuccessResponse;
import com.briroto.snacks.subscribers.ProgressSubscriber;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.ui.adapter.TimeAdapter;
import com.briroto.snacks.ui.adapter.common.BaseViewHolder;
import com.briroto.snacks.ui.adapter.common.CustomByPositionAdapter;
import com.briroto.snacks.widget.NoScrollListView;
import com.briroto.snacks.widget.SpinerTimePopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 *
 * 添加评价对订单的评价
 */
public class OrderCommentActivity extends BaseActivity implements TimeAdapter.IOnItemSelectListener {
	@Bind(R.id.textView_order)
	TextView textViewOrder;
	@Bind(R.id.textView_order_id)
	TextView textViewOrderId;
	@Bind(R.id.order_price)
	TextView orderPrice;
	@Bind(R.id.tv_address)
	TextView tv_address;
	@Bind(R.id.tv_time)
	TextView tv_time;
	@Bind(R.id.dc_level)
	RatingBar dc_level;
	@Bind(R.id.goods_listview)
	NoScrollListView goodsListview;
	@Bind(R.id.btn_sumbit)
	Button btnSumbit;
	/**
	 * mList is the same list object the adapter renders, so adding to it and notifying the adapter
	 * updates the rows.
	 */
	private OrderAddCommentAdapter mAdapter;
	private List<GoodsModel> mList;
	private OrderResponse mResponse;
	private SubscriberOnNextListener mOnNext;
	private TimeAdapter mTimeAdapter;
	private List<String> mTimeList;
	private SpinerTimePopWindow mSpinerPopWindow;
	private String evaluate_content;
	private float evaluate_star;
	private final HashMap<Integer, String> hashMapContent = new HashMap<>();
	/**
	 * Maps a row position to its star rating. Positions equal indexes into getGoods_list() because
	 * mList is filled from that list in order. An entry appears only once its row has been bound.
	 */
	private final HashMap<Integer, Float> hashStar = new HashMap<>();

	private  HashMap<Integer,Boolean> check=new HashMap<>();
	@Override
	protected int initLayoutId() {
		return R.layout.activity_add_comment;
	}


	@Override
	protected void onCreateInitView() {
		base_titleBar.setTitle("添加评价");

		mList = new ArrayList<>();
		mAdapter = new OrderAddCommentAdapter(getThis(), R.layout.item_comment, mList);
		goodsListview.setAdapter(mAdapter);
		// Without this extra, mResponse stays null, so SubmitEvaluate returns false and nothing is
		// ever submitted.
		if (getIntent() != null && getIntent().getSerializableExtra("OrderResponse") != null) {
			mResponse = (OrderResponse) getIntent().getSerializableExtra("OrderResponse");
			textViewOrderId.setText(mResponse.getOrder_id() != null ? mResponse.getOrder_id() : "");
			tv_address.setText(mResponse.getAddress() != null ? mResponse.getAddress() : "");
			if (mResponse.getGoods_list()!=null){
				// mList holds the same GoodsModel objects as mResponse's list, so the input the
				// adapter sets on them is read back through mResponse at submit time.
				mList.addAll(mResponse.getGoods_list());
				mAdapter.notifyDataSetChanged();
			}

		}

		// Submit parses these labels: the minute entries rely on their first two characters being
		// digits, and the hour entry is recognised by "小时".
		mTimeList = new ArrayList<>();
		mTimeList.add("10分钟");
		mTimeList.add("20分钟");
		mTimeList.add("30分钟");
		mTimeList.add("40分钟");
		mTimeList.add("50分钟");
		mTimeList.add("60分钟");
		mTimeList.add("2小时");
		mTimeAdapter = new TimeAdapter(getThis(), R.layout.item_school, mTimeList);
		mSpinerPopWindow = new SpinerTimePopWindow(this);
		mSpinerPopWindow.setAdatper(mTimeAdapter);
		mSpinerPopWindow.setItemListener(this);

		// Passed to the ProgressSubscriber at submit time. Only a non-null response triggers the
		// success path.
		mOnNext = new SubscriberOnNextListener<SuccessResponse>() {
			@Override
			public void onNext(SuccessResponse response) {
				if (response != null) {
					Toast.makeText(getThis(), "评价成功", Toast.LENGTH_SHORT).show();
					EventBus.getDefault().post(new BaseEvent<>(EventConstant.MESSAGE_ORDER_LIST_REFRESH));
					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();
				}
			}

			@Override
			public void onError() {

			}
		};
	}

	@Override
	protected void updateChildUI(BaseEvent event) {
		// After a third-party login, the inherited response is reloaded so that submit sends the
		// current token and user_id.
		switch (event.getMsgType()) {
			case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
				response = SaveDataHepler.getInstance().getLoginInfo("login");
				break;
		}

	}

	/**
	 * Stops at the first failed check, showing a toast. Each goods item is checked in order first,
	 * then the delivery time, then the delivery rating. It returns false without a toast when
	 * there is no order or no goods list.
	 */
	private boolean SubmitEvaluate() {
		if (mResponse != null && mResponse.getGoods_list() != null) {
			for (int i = 0; i < mResponse.getGoods_list().size(); i++) {
				Log.d("debugtag", mResponse.getGoods_list().get(i).getInput() + "+++input");
				// hashStar has no entry at position i if that row was never bound.
				if (TextUtils.isEmpty(mResponse.getGoods_list().get(i).getInput())||hashStar.get(i)==null){//评论内容为空或者没有评分
					Toast.makeText(getThis(), "内容不能为空", Toast.LENGTH_SHORT).show();
					return false;
				}
				evaluate_content = mResponse.getGoods_list().get(i).getInput().trim();
				evaluate_star = hashStar.get(i);//取出当前位置的数据

				if (TextUtils.isEmpty(evaluate_content)) {
					Toast.makeText(getThis(), "评价的内容不能为空", Toast.LENGTH_SHORT).show();
					return false;
				}
				// A row left at 0.0 stars is rejected even though a hashStar entry exists for it.
				if (evaluate_star == 0.0f) {
					Toast.makeText(getThis(), "商品评价分数不能为0", Toast.LENGTH_SHORT).show();
					return false;
				}
			}

			if (TextUtils.isEmpty(tv_time.getText())) {
				Toast.makeText(getThis(), "送达时间不能为空", Toast.LENGTH_SHORT).show();
				return false;
			}
			// The cast truncates, so a rating of 0.5 becomes 0 and is rejected, while 1.0 passes.
			if ((int) dc_level.getRating() == 0) {
				Toast.makeText(getThis(), "配送服务评分不能为0", Toast.LENGTH_SHORT).show();
				return false;
			}


			return true;
		}
		return false;
	}

	@OnClick({R.id.btn_sumbit, R.id.tv_time})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_time:
				showSpinWindow();
				break;
			case R.id.btn_sumbit:
				if (!SubmitEvaluate()) {
					return;
				} else {
					OrderCommentRequest rquest = new OrderCommentRequest();
					rquest.setAppoint_id(mResponse.getId());
					// The float is concatenated as text, so for example 4.0 stars is sent as
					// "4.0".
					rquest.setDc_level(dc_level.getRating() + "");

					//送达时间按分钟提交:2小时为120,其余取前两位数字
					String time;
					// For example, "2小时" is sent as "120", and "30分钟" becomes substring(0,2),
					// which is "30".
					if (tv_time.getText().toString().contains("小时")){
						time="120";
					}else {
						time=tv_time.getText().toString().substring(0,2);
					}
					rquest.setReach_time(time);
					rquest.setToken(response.getToken());
					rquest.setUser_id(response.getUser_id());
					List<CommentEntity> list = new ArrayList<>();
					for (int i = 0; i < mResponse.getGoods_list().size(); i++) {
						CommentEntity entity = new CommentEntity();
						entity.setContent(mResponse.getGoods_list().get(i).getInput());
						entity.setGoods_id(mResponse.getGoods_list().get(i).getGoods_id());
						// The rating is sent as text, so for example 3.5 becomes "3.5". The
						// per-row order matches the validation loop.
						entity.setGoods_level(hashStar.get(i)+"");
						list.add(entity);
					}
					rquest.setComment(list);

					// The API call is mapped through HttpResultFunc. The ProgressSubscriber then
					// passes the SuccessResponse to mOnNext.
					Observable observable = HttpMethods.getInstance().getmApiService().addComment(rquest)
							.map(new HttpResultFunc<SuccessResponse>());
					HttpMethods.getInstance().toSubscribe(observable, new ProgressSubscriber<>(mOnNext, getThis()));


				}


				break;
		}
	}

	@Override
	public void onItemClick(int pos) {
		String item = mTimeAdapter.getItem(pos);
		// Null or empty entries leave the current delivery-time text unchanged.
		if (item != null && (!"".equals(item))) {
			tv_time.setText(item);//拿到选择的配送时间
		}
	}

	private void showSpinWindow() {
		Log.d("debugtag", "showSpinWindow");
		// The popup is sized to the time field's width and drops down directly beneath it.
		mSpinerPopWindow.setWidth(tv_time.getWidth());
		mSpinerPopWindow.showAsDropDown(tv_time);
	}


	class OrderAddCommentAdapter extends CustomByPositionAdapter<GoodsModel> {
		/**
		 * Holds the position of the row most recently tapped or focused. Because it starts at 0,
		 * the first row takes focus when it is first bound.
		 */
		private int index = 0;
		private List<GoodsModel> mlist;

		public OrderAddCommentAdapter(Context context, int layoutId, List<GoodsModel> list) {
			super(context, layoutId, list);
			this.mlist = list;
		}

		@Override
		public void setConvert(final BaseViewHolder viewHolder, GoodsModel item, final int pos) {
			viewHolder.setTextView(R.id.goods_name, item.getGoods_name() != null ? item.getGoods_name() : "");
			int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
			final EditText comment_edit = (EditText) viewHolder.getView(R.id.order_remarks);
			comment_edit.setInputType(inputType);
			final RatingBar diss_rating_bar = (RatingBar) viewHolder.getView(R.id.goods_level);

			comment_edit.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						// The position is recorded on ACTION_UP. Returning false lets the EditText
						// still handle the touch itself.
						index = pos;
					}
					return false;
				}
			});
			comment_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						index = pos;
					}
				}
			});
			comment_edit.addTextChangedListener(new MyTextWatcher(item));

			// Focus is cleared and then requested only for the row at index. This puts focus back
			// on the row being edited when rows are rebound.
			comment_edit.clearFocus();
			if (index != -1 && (index == pos)) {
				comment_edit.requestFocus();

			}

			// A saved rating is restored when this row was bound before. Otherwise hashStar is
			// seeded with the bar's current rating, so validation finds an entry for the row.
			if (hashStar.get(pos)!=null){
				diss_rating_bar.setRating(hashStar.get(pos));
			}else {
				hashStar.put(pos,diss_rating_bar.getRating());
			}
			diss_rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
				@Override
				public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
					// Only user changes are stored, so the setRating call made while restoring a
					// row does not write back to hashStar.
					if (fromUser){
						hashStar.put(pos,rating);
					}

				}
			});

		}

		class MyTextWatcher implements TextWatcher {
			private GoodsModel goodsModel;

			public MyTextWatcher(GoodsModel goodsModel) {
				this.goodsModel = goodsModel;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The text is stored on this watcher's item only when the item at the focused
				// index has the same goods name. This keeps edits attached to the row currently
				// being edited.
				if (goodsModel.getGoods_name() != null && mlist.get(index) != null &&
						mlist.get(index).getGoods_name() != null&&
						mlist.get(index).getGoods_name().equals(goodsModel.getGoods_name())) {
					goodsModel.setInput(s.toString());


				}
			}
		}

	}

}
