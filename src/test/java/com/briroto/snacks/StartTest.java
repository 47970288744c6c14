/*
 * Walks the app's first start under Robolectric. The welcome screen starts the guide, the guide's
 * go button starts the menu, and the menu's tabs show the server's goods, specials and user page.
 * Each step opens the intent the previous screen started.
 */
package com.briroto.snacks;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.briroto.snacks.ui.activity.GuidanceActivity;
import com.briroto.snacks.ui.activity.MenuActivity;
import com.briroto.snacks.ui.activity.WelComeActivity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends ShopTest {

    @Test
    public void startsThroughTheGuideToTheHomeTabWithTheServersGoods() throws Exception {
        WelComeActivity welcome = open(WelComeActivity.class, null);
        GuidanceActivity guidance = open(GuidanceActivity.class, started(welcome, GuidanceActivity.class));
        ViewPager pager = (ViewPager) guidance.findViewById(R.id.guidePages);
        pager.setCurrentItem(2);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(guidance, R.id.btn_go);
        Intent menu = started(guidance, MenuActivity.class);
        assertTrue(guidance.isFinishing());

        MenuActivity home = open(MenuActivity.class, menu);
        RecyclerView goods = view(home, R.id.recycler_view);
        waitFor(() -> goods.getAdapter().getItemCount() > 0);

        tap(home, R.id.layout_category);
        ListView specials = view(home, R.id.listView_base);
        // The adapter counts the list's header views too, so this waits for a row beyond them.
        waitFor(() -> specials.getAdapter().getCount() > specials.getHeaderViewsCount());
        tap(home, R.id.layout_user);
        View nickname = view(home, R.id.textView_nickname);
        waitFor(nickname::isShown);

        // The first back only warns with a toast; a second back right after finishes the menu.
        home.onBackPressed();
        assertEquals("再按一次退出应用", toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aLaterStartGoesStraightToTheMenu() throws Exception {
        // No guide screen is opened in this test, so opening the welcome screen once is enough for
        // the next start to go straight to the menu.
        started(open(WelComeActivity.class, null), GuidanceActivity.class);
        started(open(WelComeActivity.class, null), MenuActivity.class);
    }
}
