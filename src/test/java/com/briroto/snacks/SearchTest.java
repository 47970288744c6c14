/*
 * Drives the search screens under Robolectric against the shop server. Typing a keyword, picking a
 * class and picking a remembered word each start a SearchResultActivity whose intent carries the
 * word as "keyWord". Each test opens a screen, acts on its views and takes the intent it started
 * with started(). Where the results matter, it opens that intent and waits for the server's goods.
 * Results a results screen finishes with are handed back by hand through receiveResult before the
 * history is checked.
 */
package com.briroto.snacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.briroto.snacks.ui.activity.SearchAllActivity;
import com.briroto.snacks.ui.activity.SearchClassifyActivity;
import com.briroto.snacks.ui.activity.SearchHistoryActivity;
import com.briroto.snacks.ui.activity.SearchResultActivity;
import com.briroto.snacks.widget.AutoLoadGridView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

public class SearchTest extends ShopTest {

    @Test
    public void aKeywordSearchSortsPagesAndStaysInTheHistory() throws Exception {
        SearchAllActivity all = open(SearchAllActivity.class, null);
        ViewGroup tags = (ViewGroup) all.findViewById(R.id.TagContainerLayout_history);
        // The results screen is only started here. The helper returns its intent, which later
        // opens the screen and, in receiveResult, names the request being answered.
        Intent search = search(all, "薯片");
        SearchResultActivity result = open(SearchResultActivity.class, search);
        AutoLoadGridView goods = (AutoLoadGridView) result.findViewById(R.id.listView_base);
        // The goods come from the server off the main thread, so this polls; the answer holds two
        // goods for this keyword.
        waitFor(() -> goods.getAdapter().getCount() == 2);
        assertEquals("品客酸奶洋葱味薯片 110g", text(row(goods, 0), R.id.goods_name)); // price, high to low
        tap(result, R.id.tv_quantity);
        waitFor(() -> text(row(goods, 0), R.id.goods_name).startsWith("乐事")); // sales, high to low
        // A second tap on the sales header changes the order again: with these two goods 品客 is on
        // top once more.
        tap(result, R.id.tv_quantity);
        waitFor(() -> text(row(goods, 0), R.id.goods_name).startsWith("品客"));
        tap(result, R.id.tv_price);
        waitFor(() -> text(row(goods, 0), R.id.goods_name).startsWith("乐事")); // price, low to high
        // Swipes until the grid can scroll no further, checks that this asked for another page and
        // waits for it; the count staying at 2 shows the next page added nothing.
        pageToTheEnd(goods, goods::isLoading);
        assertEquals(2, goods.getAdapter().getCount());

        result.onBackPressed();
        // Robolectric does not hand a finished screen's result to the screen below it, so this
        // passes it on; after it the first history tag is 薯片.
        Shadows.shadowOf(all).receiveResult(search, Activity.RESULT_OK, Shadows.shadowOf(result).getResultIntent());
        tap(tags.getChildAt(0));
        assertEquals("薯片", started(all, SearchResultActivity.class).getStringExtra("keyWord"));
        tap(all, R.id.btn_clear_history);
        // Once cleared, the container's first child is a text view with the empty-history message.
        assertEquals("暂无历史记录", ((TextView) tags.getChildAt(0)).getText().toString());

        SearchResultActivity none = open(SearchResultActivity.class, search(all, "果冻"));
        waitFor(() -> none.findViewById(R.id.listView_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theClassesSearchByClass() throws Exception {
        SearchAllActivity all = open(SearchAllActivity.class, null);
        AdapterView<?> first = (AdapterView<?>) all.findViewById(R.id.goods_gridview);
        // The first screen's class grid fills from the server; three classes are expected.
        waitFor(() -> first.getChildCount() == 3);
        first.performItemClick(first.getChildAt(0), 0, 0);
        assertEquals(3, results(started(all, SearchResultActivity.class), "膨化食品"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchClassifyActivity.class);
        SearchClassifyActivity classes = open(SearchClassifyActivity.class, intent);
        AdapterView<?> list = (AdapterView<?>) classes.findViewById(R.id.listView_base);
        waitFor(() -> list.getChildCount() == 3);
        // Each row of the class list holds its own grid; in row 1's grid, position 1 is 软糖, with
        // two goods.
        AdapterView<?> sweets = (AdapterView<?>) list.getChildAt(1).findViewById(R.id.goods_gridview);
        sweets.performItemClick(sweets.getChildAt(1), 1, 0);
        assertEquals(2, results(started(classes, SearchResultActivity.class), "软糖"));
        // Tapping the query field on the class screen takes no text: it opens the history screen.
        tap(classes, R.id.editText_query);
        started(classes, SearchHistoryActivity.class);
    }

    @Test
    public void theHistoryKeepsTheNewestTwentyWordsOnceEachUntilCleared() throws Exception {
        SearchHistoryActivity history = open(SearchHistoryActivity.class, null);
        AdapterView<?> words = (AdapterView<?>) history.findViewById(R.id.listView_base);
        search(history, "词1");
        search(history, "词2");
        Intent search = search(history, "词1");
        Shadows.shadowOf(history).receiveResult(search, Activity.RESULT_OK, new Intent());
        assertEquals(2, words.getAdapter().getCount());
        assertEquals("词1", text(row(words, 0), R.id.tv_search_name));
        for (int i = 3; i <= 20; i++) {
            search(history, "词" + i);
        }
        search(history, "词2"); // the oldest, with twenty kept: back on top, none dropped
        search(history, "词21"); // a new word: the oldest (词1) dropped
        Shadows.shadowOf(history).receiveResult(search, Activity.RESULT_OK, new Intent());
        // Trace: after 词1, 词2, 词1 the list is 词1, 词2 (a repeated word is kept once, on top). 词3 to
        // 词20 make twenty: 词20 … 词3, 词1, 词2. 词2 moves up with nothing dropped. 词21 would make
        // twenty-one, so the oldest, 词1, goes, leaving 词21, 词2, 词20 … 词3.
        assertEquals(20, words.getAdapter().getCount());
        assertEquals("词21", text(row(words, 0), R.id.tv_search_name));
        assertEquals("词2", text(row(words, 1), R.id.tv_search_name));
        assertEquals("词3", text(row(words, 19), R.id.tv_search_name));
        // A null view is enough: the click is told only the position, 1, which holds 词2.
        words.performItemClick(null, 1, 0);
        assertEquals("词2", started(history, SearchResultActivity.class).getStringExtra("keyWord"));

        tap(history, R.id.btn_clear_history);
        assertEquals(View.VISIBLE, history.findViewById(R.id.listView_nodata).getVisibility());
        // A new history screen also finds the list empty, so clearing lasts beyond the open
        // screen.
        SearchHistoryActivity again = open(SearchHistoryActivity.class, null);
        assertEquals(View.VISIBLE, again.findViewById(R.id.listView_nodata).getVisibility());
    }

    // types the word and presses the keyboard's search key, a moment after the last search: the results screen it opens
    private static Intent search(Activity screen, String word) throws Exception {
        Thread.sleep(5);
        EditText query = (EditText) screen.findViewById(R.id.editText_query);
        query.setText(word);
        // Sends the keyboard's search action to the field's editor listener, as pressing the key
        // would.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = started(screen, SearchResultActivity.class);
        assertEquals(word, next.getStringExtra("keyWord"));
        return next;
    }

    /**
     * Opens the results for that search, checks that its title bar shows the title, and returns
     * the goods count as soon as any have arrived, so a later page is not counted.
     */
    private static int results(Intent search, String title) throws Exception {
        SearchResultActivity result = open(SearchResultActivity.class, search);
        assertEquals(title, text(result, R.id.center_text));
        AdapterView<?> goods = (AdapterView<?>) result.findViewById(R.id.listView_base);
        waitFor(() -> goods.getAdapter().getCount() > 0);
        return goods.getAdapter().getCount();
    }
}
