package com.briroto.snacks;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.briroto.snacks.ui.activity.GuidanceActivity;
import com.briroto.snacks.ui.activity.MenuActivity;
import com.briroto.snacks.ui.activity.WelComeActivity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends ShopTest {

    @Test
    public void startsThroughTheGuideToTheHomeTabWithTheServersGoods() throws Exception {
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        Intent guide = nextStarted(welcome);
        assertEquals(GuidanceActivity.class.getName(), guide.getComponent().getClassName());

        GuidanceActivity guidance = Robolectric.buildActivity(GuidanceActivity.class, guide).setup().get();
        ViewPager pager = (ViewPager) guidance.findViewById(R.id.guidePages);
        pager.setCurrentItem(2);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ((Button) guidance.findViewById(R.id.btn_go)).performClick();
        Intent menu = nextStarted(guidance);
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        assertTrue(guidance.isFinishing());

        final MenuActivity home = Robolectric.buildActivity(MenuActivity.class, menu).setup().visible().get();
        waitFor(() -> {
            RecyclerView goods = (RecyclerView) home.findViewById(R.id.recycler_view);
            return goods != null && goods.getAdapter().getItemCount() > 0;
        });

        home.findViewById(R.id.layout_category).performClick();
        waitFor(() -> {
            ListView specials = (ListView) home.findViewById(R.id.listView_base);
            return specials != null && specials.getAdapter().getCount() > specials.getHeaderViewsCount();
        });
        home.findViewById(R.id.layout_user).performClick();
        waitFor(() -> home.findViewById(R.id.textView_nickname) != null
                && home.findViewById(R.id.textView_nickname).isShown());

        home.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aLaterStartGoesStraightToTheMenu() throws Exception {
        WelComeActivity first = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        nextStarted(first);
        WelComeActivity later = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        Intent next = nextStarted(later);
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
    }

    static Intent nextStarted(android.app.Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
