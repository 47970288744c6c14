/*
 * Robolectric tests of the home screen's category tabs, banner, specials list and coupon image,
 * plus the path from the cart to the goods list. Each test opens a real activity through the
 * inherited open helper and polls with waitFor until the server's answers reach the lists. The
 * specials helper opens a fresh MenuActivity on every call, and the cache test relies on that to
 * rebuild the specials list under different cache timestamps. shown binds a new view holder so it
 * can read any position of a RecyclerView.
 */
package com.briroto.snacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.response.GoodsResponse;
import com.briroto.snacks.ui.activity.BannerActivity;
import com.briroto.snacks.ui.activity.GoodsListActivity;
import com.briroto.snacks.ui.activity.LoginActivity;
import com.briroto.snacks.ui.activity.MenuActivity;
import com.briroto.snacks.ui.activity.ReceiveCouponActivity;
import com.briroto.snacks.ui.activity.ShopCartActivity;
import com.briroto.snacks.ui.adapter.SpecialGoodsAdapter;
import com.briroto.snacks.ui.adapter.common.RefrashBaseViewHolder;
import com.briroto.snacks.ui.adapter.common.RefreshBaseAdapter;
import com.briroto.snacks.widget.AutoLoadListView;
import com.briroto.snacks.widget.AutoLoadRecylerView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class HomeTest extends ShopTest {

    @Test
    public void homePagesACategoryToTheEndShowsItsCacheAtOnceAndRefreshes() throws Exception {
        // Because this test is logged in, the coupon image at its end leads to
        // ReceiveCouponActivity; aBannerClickOpensItsPageAndGoods taps the same image without a
        // login and gets LoginActivity.
        loggedIn("13909090001");
        MenuActivity home = open(MenuActivity.class, null);
        RadioGroup tabs = (RadioGroup) home.findViewById(R.id.radio_group);
        AutoLoadRecylerView goods = view(home, R.id.recycler_view);
        waitFor(() -> goods.getAdapter().getItemCount() == 3);
        assertEquals("糖果巧克力", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("乐事原味薯片 70g", shown(goods, 0));
        // Three goods fill the only page, so paging to the end loads nothing more and the count
        // stays 3.
        pageToTheEnd(goods, goods::isLoading);
        assertEquals(3, goods.getAdapter().getItemCount());

        // Visiting tab 1 and returning to tab 0 makes tab 0 show its cache first; the cache sorts
        // differently from the server, which lets the next assertion tell the two apart.
        tabs.getChildAt(1).performClick();
        waitFor(() -> shown(goods, 0).equals("德芙丝滑牛奶巧克力 43g"));
        tabs.getChildAt(0).performClick();
        assertEquals("上好佳鲜虾条 40g", shown(goods, 0)); // the cache, by sales, before the server answers
        waitFor(() -> shown(goods, 0).equals("乐事原味薯片 70g"));

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) home.findViewById(R.id.refresh);
        // A swipe down starts a refresh that must end on its own once the reload arrives, leaving
        // the same three goods.
        swipe(refresh, 20, 400);
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(3, goods.getAdapter().getItemCount());
        tap(home, R.id.imageView_receive_coupon);
        started(home, ReceiveCouponActivity.class);
    }

    @Test
    public void aBannerClickOpensItsPageAndGoods() throws Exception {
        MenuActivity home = open(MenuActivity.class, null);
        clickTheFirstPage(home.findViewById(R.id.viewBanner));
        Intent next = started(home, BannerActivity.class);
        // The first banner page carries rollId "1", and BannerActivity uses it both for its goods
        // list and for the web page path checked below.
        assertEquals("1", next.getStringExtra("rollId"));
        BannerActivity page = open(BannerActivity.class, next);
        AdapterView<?> goods = (AdapterView<?>) page.findViewById(R.id.listView_base);
        waitFor(() -> goods.getAdapter().getCount() == 3);
        assertEquals("乐事原味薯片 70g", text(row(goods, 0), R.id.goods_name));
        WebView web = (WebView) page.findViewById(R.id.webView);
        // Robolectric records the URL the WebView was asked to load instead of rendering it.
        assertEquals(HttpMethods.BASE_URL + "roll/roll_web/1", Shadows.shadowOf(web).getLastLoadedUrl());

        // No loggedIn call was made in this test, so the coupon image sends the user to
        // LoginActivity instead.
        tap(home, R.id.imageView_receive_coupon);
        started(home, LoginActivity.class);
    }

    @Test
    public void theCartSendsToTheGoodsList() throws Exception {
        loggedIn("13909090002");
        ShopCartActivity cart = open(ShopCartActivity.class, null);
        tap(cart, R.id.btn_select_goods);
        // The intent the cart starts is replayed into a real GoodsListActivity so that its own
        // list load can be watched.
        GoodsListActivity list = open(GoodsListActivity.class, started(cart, GoodsListActivity.class));
        RecyclerView goods = view(list, R.id.recycler_view);
        waitFor(() -> goods.getAdapter().getItemCount() == 3);
        assertEquals("商品列表", text(list, R.id.center_text));
        // Opened from the cart, the goods list shows its own title and hides the index title bar.
        assertEquals(View.GONE, list.findViewById(R.id.base_titleBar_index).getVisibility());
    }

    @Test
    public void specialsPageToTheEndAndUseTheCacheWhileFresh() throws Exception {
        AutoLoadListView specials = specials();
        waitFor(() -> specials.getAdapter().getCount() == 4); // the banner header and three goods
        View first = row(specials, 1);
        assertEquals("德芙丝滑牛奶巧克力 43g", text(first, R.id.tv_goods_name));
        int sold = ((ProgressBar) first.findViewById(R.id.progress_btn)).getProgress();
        // For this special the sold bar must lie strictly between 0 and 100.
        assertTrue(sold > 0 && sold < 100);
        pageToTheEnd(specials, specials::isLoading);
        assertEquals(4, specials.getAdapter().getCount());
        clickTheFirstPage(specials.findViewById(R.id.viewBanner));
        // The specials header holds its own banner, and its first page carries rollId "4"; the
        // started intent is read from the application.
        assertEquals("4", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("rollId"));

        // the code times its cache by the wall clock: just after the last call, then REFRESH_TIME later
        EventConstant.TEJIA_REFRESH_LASTIME = System.currentTimeMillis();
        // A fresh specials screen opened right after the last load counts 4 at once, because it is
        // served from the cache without waiting.
        assertEquals(4, specials().getAdapter().getCount());
        // Moving the last load back one millisecond more than REFRESH_TIME makes the cache stale,
        // so the next screen shows only the banner header (count 1) until the server's three goods
        // arrive.
        EventConstant.TEJIA_REFRESH_LASTIME -= EventConstant.REFRESH_TIME + 1;
        AutoLoadListView later = specials();
        assertEquals(1, later.getAdapter().getCount());
        waitFor(() -> later.getAdapter().getCount() == 4);
    }

    @Test
    public void theTabsDrawWithTheirIconsAndThenRest() throws Exception {
        MenuActivity home = open(MenuActivity.class, null);
        TextView tab = (TextView) home.findViewById(R.id.layout_user);
        // The bitmap takes the tab's laid-out size, and the tab draws into it twice, so any redraw
        // requested by the first draw would show up as isDirty.
        Canvas canvas = new Canvas(Bitmap.createBitmap(tab.getWidth(), tab.getHeight(), Bitmap.Config.ARGB_8888));
        tab.draw(canvas);
        tab.draw(canvas);
        assertFalse(tab.isDirty()); // a draw asks for no next one
        // Index 1 of getCompoundDrawables is the top drawable, so the icon sits above the tab's
        // text.
        assertNotNull(tab.getCompoundDrawables()[1]);
    }

    @Test
    public void aSpecialWithNoStockAndAnEmptyPageLeaveTheListsWhole() throws Exception {
        AutoLoadListView specials = specials();
        // The JSON gives a name and a sold count but no stock; the adapter must still build the
        // row, with a progress of 0.
        GoodsResponse goods = new Gson().fromJson("{\"name\": \"新品\", \"sell_num\": \"3\"}", GoodsResponse.class);
        View row = new SpecialGoodsAdapter(specials.getContext(), R.layout.item_tejia, Collections.singletonList(goods)).getView(0, null, specials);
        assertEquals(0, ((ProgressBar) row.findViewById(R.id.progress_btn)).getProgress());

        // setConvert is empty because only the item count is checked; the data list is a mutable
        // ArrayList copy so addData can change it.
        RefreshBaseAdapter<GoodsResponse> list = new RefreshBaseAdapter<GoodsResponse>(specials.getContext(), R.layout.item_tejia, new ArrayList<>(Collections.singletonList(goods))) {
            @Override
            public void setConvert(RefrashBaseViewHolder viewHolder, GoodsResponse item) {
            }
        };
        // Adding a null page must leave the one existing item in place.
        list.addData(null);
        assertEquals(1, list.getItemCount());
    }

    /**
     * Opens a new MenuActivity, switches to the specials fragment with the layout_category button,
     * and runs the pending fragment transactions so the list view exists before it is looked up.
     */
    private static AutoLoadListView specials() {
        MenuActivity home = open(MenuActivity.class, null);
        home.findViewById(R.id.layout_category).performClick();
        home.getFragmentManager().executePendingTransactions();
        return (AutoLoadListView) home.findViewById(R.id.listView_base);
    }

    private static void clickTheFirstPage(View banner) throws Exception {
        // The banner's first child holds a container whose first child holds the pages; pages
        // appear only after the banner data loads, hence the wait.
        ViewGroup pages = (ViewGroup) ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0);
        waitFor(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
    }

    // the goods name the list shows at that position
    private static String shown(RecyclerView list, int position) {
        // A new holder of view type 0 is bound to the position, so any item can be read whether or
        // not it is on screen; this requires view type 0 to suit every item.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return text(holder.itemView, R.id.goods_name);
    }
}
