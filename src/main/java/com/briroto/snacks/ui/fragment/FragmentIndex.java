/*
 * Builds the home screen: a carousel banner, a row of category radio buttons with a matching pager
 * of goods pages, and two title bars with search and cart shortcuts. onCreateViewInitViews wires
 * the listeners, then requests the carousel and the category list. When the categories arrive,
 * setRadiobutton creates one button and one FragmentGoodsOther per category and gives each button
 * its index as its view ID. Choosing a category, swiping the pager and pulling to refresh all end
 * in sendRequest, which moves the pager and posts a MESSAGE_GET_GOODS event on EventBus with the
 * chosen category and page. The cart badge is fetched from the server only while mResponse is
 * non-null: at startup and on login or cart-update events.
 */
package com.briroto.snacks.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.briroto.snacks.R;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.net.request.CarouselRequest;
import com.briroto.snacks.net.response.CarouselResponse;
import com.briroto.snacks.net.response.ClassifyResponse;
import com.briroto.snacks.net.response.SuccessResponse;
import com.briroto.snacks.subscribers.ProgressSubscriber;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.BannerActivity;
import com.briroto.snacks.ui.activity.LoginActivity;
import com.briroto.snacks.ui.activity.ReceiveCouponActivity;
import com.briroto.snacks.ui.activity.SearchAllActivity;
import com.briroto.snacks.ui.activity.ShopCartActivity;
import com.briroto.snacks.ui.adapter.CustomFragmentPaperAdapter;
import com.briroto.snacks.widget.NetworkImageHolderView;
import com.briroto.snacks.widget.TitleBar;
import com.briroto.snacks.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

public class FragmentIndex extends BaseFragment  {

    @Bind(R.id.base_titleBar_index)
    TitleBar baseTitleBar;
    @Bind(R.id.base_titleBar_other_index)
    TitleBar baseTitleBarOther;
    @Bind(R.id.viewBanner)
    ConvenientBanner viewBanner;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.catergory)
    HorizontalScrollView catergory;

    private int[] mRbiDs;
    @Bind(R.id.view_paper)
    ViewPager viewPaper;
    private CustomFragmentPaperAdapter mViewPaperAdapter;
    private List<Fragment> list_fragment;
    @Bind(R.id.lin_category)
    LinearLayout lin_category;
    @Bind(R.id.imageView_receive_coupon)
    ImageView imageView_receive_coupon;

    /**
     * Read from the "type" argument. When it is non-empty, both title bars are hidden, and the
     * value is passed unchanged to every goods page.
     */
    private String type;
    /**
     * Categories from the last non-null getClassify result, in button order; sendRequest indexes
     * it by the checked button's ID.
     */
    private List<ClassifyResponse> mList;
    private SubscriberOnNextListener mOnNext;
    private SubscriberOnNextListener mClassifyOnNext;
    private SubscriberOnNextListener getCartCount;
    @Bind(R.id.refresh)
    VpSwipeRefreshLayout refresh;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    /**
     * Index of the checked category, which is also that button's view ID and its pager page;
     * pull-to-refresh reloads this category.
     */
    private int mcheckedId = 0;
    private int mCount = 0;
    /**
     * Sent as the page number of each goods request; every path in this class sets it to 1 before
     * sending.
     */
    private int page = 1;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_index_other;
    }

    public static FragmentIndex newInstance() {
        // The Bundle is empty, so onCreateViewInitViews finds no "type" and sets up the title
        // bars.
        Bundle args = new Bundle();
        FragmentIndex fragment = new FragmentIndex();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewInitViews() {

        if(getArguments() != null) {
            type = getArguments().getString("type");
            if(type != null && !type.isEmpty()){
                baseTitleBar.setVisibility(View.GONE);
                baseTitleBarOther.setVisibility(View.GONE);
            }else{
                setTitleBar();
            }
        }else{
            setTitleBar();
        }
        mList = new ArrayList<>();
        list_fragment = new ArrayList<>();

        SetOnClick(baseTitleBar);
        SetOnClick(baseTitleBarOther);

        // Shows the badge only for a count above zero: a result of "3" shows 3 on both bars, while
        // "0", an empty string or null hides it. Integer.parseInt throws NumberFormatException on
        // a result that is not a decimal integer string.
        getCartCount = new SubscriberOnNextListener<SuccessResponse>() {
            @Override
            public void onNext(SuccessResponse response) {
                if (response != null) {
                    String count = response.getResult();
                    if (count != null && !"".equals(count)) {
                        if (Integer.parseInt(count) > 0) {
                            baseTitleBar.setCartCountVisibility(View.VISIBLE);
                            baseTitleBarOther.setCartCountVisibility(View.VISIBLE);
                            baseTitleBar.setCartCount(count);
                            baseTitleBarOther.setCartCount(count);
                        }else{
                            baseTitleBar.setCartCountVisibility(View.GONE);
                            baseTitleBarOther.setCartCountVisibility(View.GONE);
                        }
                    }else{
                        baseTitleBar.setCartCountVisibility(View.GONE);
                        baseTitleBarOther.setCartCountVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError() {
                // A failed cart-count call also stops any running refresh spinner.
                refresh.setRefreshing(false);
            }
        };

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The group reports -1 when its check is cleared, and getChildAt returns null for
                // that or for any other index with no child, so no request is sent.
                if(radioGroup.getChildAt(checkedId) == null){
                    return;
                }
                // Works because setRadiobutton gives each button its index as its ID, so the
                // checked ID is also the child position, the index into mList and the pager page.
                mcheckedId = checkedId;
                // 获得被选中的RadioButton
                RadioButton mTb = (RadioButton) radioGroup.getChildAt(checkedId);
                mTb.setChecked(true);
                 // Scrolls the strip to centre the chosen button, then reloads page 1 of that
                 // category.
                 setHorizontalScroll(catergory,radioGroup,checkedId);
                 page = 1;
                 sendRequest(mcheckedId);
            }

        });

        mOnNext = new SubscriberOnNextListener<List<CarouselResponse>>() {
            @Override
            public void onNext(List<CarouselResponse> response) {
                // Kept for the click listener and shadows the category field mList; the banner
                // position indexes this carousel list.
                final List<CarouselResponse> mList = response;

                viewBanner.setPages(
                        new CBViewHolderCreator<NetworkImageHolderView>() {
                            @Override
                            public NetworkImageHolderView createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, response)
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                        //设置点击监听事件
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Opens BannerActivity and passes the clicked item's ID as
                                // "rollId".
                                if(mList != null & mList.size() > 0) {
                                    Intent intent = new Intent(getActivity(), BannerActivity.class);
                                    intent.putExtra("rollId", mList.get(position).getId());
                                    startActivity(intent);
                                }
                            }
                        });

            }

            @Override
            public void onError() {

            }
        };

        mClassifyOnNext = new SubscriberOnNextListener<List<ClassifyResponse>>() {
            @Override
            public void onNext(List<ClassifyResponse> response) {
                // A null result leaves the previous categories, buttons and pages in place.
                if (response != null) {
                    mList.clear();
                    mList.addAll(response);
                    mCount = mList.size();
                    setRadiobutton(response);
                }
            }

            @Override
            public void onError() {
            }
        };

        // Asks only for carousel items of type "home". The two loads run independently, so the
        // banner and the category row may be filled in either order.
        CarouselRequest mCarouselRequest = new CarouselRequest();
        mCarouselRequest.setType("home");

        getCarousel(new NoProgressSubcriber<List<CarouselResponse>>(getActivity(), mOnNext), mCarouselRequest);
        getClassify(new ProgressSubscriber(mClassifyOnNext, getActivity()));


        viewPaper.setOnPageChangeListener(new MyPagerOnPageChangeListener());
        viewPaper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false in every case, so the ViewPager still receives the touch. The
                // listener only turns off pull-to-refresh while the finger moves on the pager, so
                // a swipe does not start a refresh.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //允许下拉
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //不允许下拉
                        refresh.setEnabled(false);
                        break;
                    // UP falls through to CANCEL, so both events turn pull-to-refresh back on.
                    case MotionEvent.ACTION_UP:
                        //允许下拉
                    case MotionEvent.ACTION_CANCEL: //当下拉过程中，突然拖动导航栏，切换页面，会属于cance操作
                        //允许下拉
                        refresh.setEnabled(true);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // Pull-to-refresh reloads page 1 of the checked category through sendRequest.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1 ;
                sendRequest(mcheckedId);
            }
        });

        // Sends no request while mResponse is null, so a logged-out user sees no badge.
        setGetCartCount();
    }

    @Override
    public void onResume() {
        // The banner advances every 5000 ms only while the fragment is resumed; onPause stops it.
        super.onResume();

        //开始自动翻页
        viewBanner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();

        //停止翻页
        viewBanner.stopTurning();
    }

    /**
     * Gives the two bars different icon sets: a transparent bar with the _apla search and cart
     * icons, and a white bar with the plain icons and the title. Both bars get search on the left
     * and the cart on the right.
     */
    private void setTitleBar(){
        baseTitleBar.setLeftTextImageVisibility(View.VISIBLE);
        baseTitleBar.setLeftImageVisibility(View.GONE);
        baseTitleBar.setLeftTextImageResource(R.drawable.ic_search_apla);
        baseTitleBar.setTitleBackGroundColor(R.color.transparent);
        baseTitleBarOther.setTitleBackGroundColor(R.color.white);
        baseTitleBarOther.setLeftImageVisibility(View.GONE);
        baseTitleBarOther.setLeftTextImageResource(R.drawable.ic_search);
        baseTitleBar.setRightImageResource(R.drawable.ic_cart_apla);
        baseTitleBarOther.setRightImageResource(R.drawable.ic_cart);
        baseTitleBarOther.setRightImageVisibility(View.VISIBLE);
        baseTitleBar.setRightImageVisibility(View.VISIBLE);
        baseTitleBarOther.setLeftTextImageVisibility(View.VISIBLE);
        baseTitleBarOther.setTitle("吃呗");
    }

    /**
     * Both loaders take the service from getmApiService, unwrap the response with HttpResultFunc
     * and pass the chain to toSubscribe, so the subscriber's listener receives the unwrapped list.
     */
    public void getCarousel(Subscriber<List<CarouselResponse>> subscriber, CarouselRequest request) {
        Observable observable = HttpMethods.getInstance().getmApiService()
                .getCarousel(request)
                .map(new HttpResultFunc<List<CarouselResponse>>());

        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    public void getClassify(Subscriber<List<ClassifyResponse>> subscriber) {
        Observable observable = HttpMethods.getInstance().getmApiService()
                .getClassify()
                .map(new HttpResultFunc<List<ClassifyResponse>>());

        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    public void setGetCartCount() {
        // Same chain for the cart count, with mResponse as the request argument and getCartCount
        // as the listener.
        if (mResponse != null){
            Observable observable = HttpMethods.getInstance().getmApiService()
                    .getCartCount(mResponse)
                    .map(new HttpResultFunc<SuccessResponse>());
            HttpMethods.getInstance().toSubscribe(observable, new NoProgressSubcriber<>(getActivity(), getCartCount));
        }

    }

    @Override
    protected void updateChildUI(BaseEvent event) {
        switch (event.getMsgType()) {
            case EventConstant.MESSAGE_LOGIN_SUCCEESS:
                if (event.getHashMap() != null) {
                    mResponse = SaveDataHepler.getInstance().getLoginInfo("login");
                    setGetCartCount();
                }
                break;
            case EventConstant.BROADCAST_MESSAGE_LOGOUT:
                mResponse = SaveDataHepler.getInstance().getLoginInfo("login");
                baseTitleBar.setCartCountVisibility(View.GONE);
                baseTitleBarOther.setCartCountVisibility(View.GONE);
                break;
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                mResponse = SaveDataHepler.getInstance().getLoginInfo("login");
                setGetCartCount();
                break;
            case EventConstant.MESSAGE_CART_UPDATE_COUNT:
                setGetCartCount();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the category row and the page list from scratch, so a repeated category load
     * replaces them rather than appending. For three categories the buttons get IDs 0, 1 and 2,
     * and the pager gets three pages in the same order.
     */
    void setRadiobutton(List<ClassifyResponse> response) {
        radioGroup.removeAllViews();
        list_fragment.clear();
        for (int i = 0; i < response.size(); i++) {
            final RadioButton childLayout = (RadioButton) View.inflate(getActivity(), R.layout.item_radiobutoon, null);
            childLayout.setText(response.get(i).getName());
            childLayout.setId(i);

            FragmentGoodsOther fragmentGoodsOther = FragmentGoodsOther.newInstance();
            Bundle bd = new Bundle();
            bd.putString("type",type);
            fragmentGoodsOther.setArguments(bd);
            list_fragment.add(fragmentGoodsOther);
            radioGroup.addView(childLayout, i, getParam());
        }
        // A new adapter is created each time, over the cleared and refilled list_fragment.
        mViewPaperAdapter = new CustomFragmentPaperAdapter(this.getChildFragmentManager(), list_fragment);
        viewPaper.setCurrentItem(1);
        viewPaper.setAdapter(mViewPaperAdapter);
        // Checking the first button fires onCheckedChanged with ID 0, which sends the request for
        // page 1 of the first category. With no categories rb is null and nothing is sent.
        final RadioButton rb = (RadioButton)radioGroup.getChildAt(0);
        if (rb != null) {
            rb.setChecked(true);
        }
        viewPaper.setOffscreenPageLimit(1);
    }

    private RadioGroup.LayoutParams getParam() {
        // Sets a 6 dp margin on every side: on a screen with density 2.0, 6 * 2.0 gives 12 pixels.
        float density = getResources().getDisplayMetrics().density;
        RadioGroup.LayoutParams params_rb = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) (6 * density);
        params_rb.setMargins(margin, margin, margin, margin);
        return params_rb;
    }



    /**
     * Scrolls the strip so that the chosen button's left edge lands at the screen's horizontal
     * centre. Example: a screen 1080 px wide gives screenHalf 540; with scrollX 100 and the
     * button's left at 800, the button sits at 700 on screen, so the strip scrolls by 160. A
     * negative result scrolls left.
     */
    private void setHorizontalScroll(HorizontalScrollView mHorizon, RadioGroup mGroup, int checkedId){
        //获取屏幕的中点值
        Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        int screenHalf = d.getWidth()/2;
        int scrollX = mHorizon.getScrollX();
        //被选中项左上角的坐标
        RadioButton rb = (RadioButton) mGroup.getChildAt(checkedId);
        int left = rb.getLeft();
        //选中项在屏幕的坐标
        int leftScreen = left - scrollX;
        mHorizon.smoothScrollBy(leftScreen-screenHalf,0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binder's unbind once the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * Keeps the category row in step with swipes: selecting a page clicks the button at the same
     * index, which checks that button and so runs onCheckedChanged for its category.
     */
    private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        //viewpager滑动时调用的方法
        public void  onPageScrolled(int position,  float  positionOffset, int  positionOffsetPixels) {

        }

        public void  onPageScrollStateChanged(int  state) {

        }

        //当页卡被选中时调用
        @Override
        public void  onPageSelected(final int  position) {

            // 触发点击事件
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Posted so that it runs after the page-change callback returns. The button
                    // index equals the page index because setRadiobutton builds both lists
                    // together.
                    radioGroup.getChildAt(position).performClick();
                }
            });
        }
    }

    /**
     * The parameter shadows the field of the same name and must be below mList.size(). Moves the
     * pager to that page and posts MESSAGE_GET_GOODS with the category under the key
     * "ClassifyResponse" and page as a string, such as "1". Sends nothing until categories have
     * loaded.
     */
    private  void sendRequest(int  mcheckedId){
        if( mList != null && mList.size() > 0) {
            HashMap<String, Object> hashMap = new HashMap<>();
                ClassifyResponse response = mList.get(mcheckedId);
                hashMap.put("ClassifyResponse",response);
                viewPaper.setCurrentItem(mcheckedId);
                EventBus.getDefault().post(new BaseEvent(hashMap,EventConstant.MESSAGE_GET_GOODS,String.valueOf(page)));
        }
    }

    @OnClick(R.id.imageView_receive_coupon)
    public void onClick() {
        if (mResponse != null) {
            Intent mIntent = new Intent(getActivity(), ReceiveCouponActivity.class);
            startActivity(mIntent);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Applied to both title bars. The left side of either bar opens SearchAllActivity. The right
     * side opens the cart, or the login screen when mResponse is null.
     */
    private void  SetOnClick(TitleBar mTitleBar){
        mTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), SearchAllActivity.class);
                startActivity(mIntent);
            }
        });

        mTitleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResponse != null) {
                    Intent mIntent = new Intent(getActivity(), ShopCartActivity.class);
                    mIntent.putExtra("activity","2");//标记直接从这里进去购物车
                    startActivity(mIntent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
