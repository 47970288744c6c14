/*
 * Robolectric tests for the address list and the add/edit form: adding with a school picked from a
 * drop-down, editing, making an address the default, deleting, validation toasts, the discard
 * prompt, and picking an address for the order preview. Addresses are seeded through the API, and
 * then the screens are driven by taps and typing. Robolectric does not pass activity results by
 * itself, so save() forwards the form's result to the list.
 */
package com.briroto.snacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briroto.snacks.net.response.AddressResponse;
import com.briroto.snacks.net.response.LoginResponse;
import com.briroto.snacks.ui.activity.AddAressActivity;
import com.briroto.snacks.ui.activity.AddressListActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddressTest extends ShopTest {

    /**
     * Overwrites all three fields, so each validation case starts only from the values given.
     */
    private static void fill(Activity form, String consignee, String mobile, String address) {
        type(form, R.id.edit_consignee, consignee);
        type(form, R.id.edit_mobile, mobile);
        type(form, R.id.edit_address, address);
    }

    /** Saves the form, and hands its result back to the list as Android would. */
    private static void save(AddAressActivity form, AddressListActivity list, Intent started) throws Exception {
        tap(form, R.id.right_layout);
        waitFor(form::isFinishing);
        assertEquals("提交成功", toast());
        // Without this forwarding, the list would never learn of the save and would not reload.
        Shadows.shadowOf(list).receiveResult(started, Shadows.shadowOf(form).getResultCode(), Shadows.shadowOf(form).getResultIntent());
    }

    @Test
    public void addsEditsMakesDefaultAndDeletesAddresses() throws Exception {
        // One address is seeded before the list opens, so the list starts with one row.
        addAddress(loggedIn("13911110001"), "王五", "0");
        AddressListActivity list = open(AddressListActivity.class, null);
        ListView rows = (ListView) list.findViewById(R.id.listView_base);
        waitFor(() -> rows.getAdapter().getCount() == 1);

        // add one, picking the school from the drop-down
        tap(list, R.id.button_add_address);
        Intent started = started(list, AddAressActivity.class);
        AddAressActivity add = open(AddAressActivity.class, started);
        TextView school = (TextView) add.findViewById(R.id.edit_school);
        // The school field is filled from the server with its first entry before anything is
        // tapped.
        waitFor(() -> "东湖大学".equals(school.getText().toString()));
        tap(school);
        PopupWindow popup = Shadows.shadowOf(add.getApplication()).getLatestPopupWindow();
        ListView schools = (ListView) popup.getContentView().findViewById(R.id.popwindow_listview);
        // Picks the entry at position 1, the second school.
        schools.performItemClick(row(schools, 1), 1, 1);
        assertEquals("南山学院", school.getText().toString());
        fill(add, "张三", "13800138000", "三号楼302室");
        save(add, list, started);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        // A row shows the school name followed directly by the detail address, with no separator.
        assertEquals("南山学院三号楼302室", text(row(rows, 1), R.id.tv_address));

        // edit it
        tap(row(rows, 1), R.id.edit_btn);
        // Editing starts the same form class, and the new intent replaces the one from the add.
        started = started(list, AddAressActivity.class);
        AddAressActivity edit = open(AddAressActivity.class, started);
        assertEquals("张三", text(edit, R.id.edit_consignee));
        type(edit, R.id.edit_consignee, "李四");
        save(edit, list, started);
        waitFor(() -> "李四".equals(text(row(rows, 1), R.id.uname)));

        // make it the default: it comes first, checked
        tap(row(rows, 1), R.id.check_address);
        // Checking an address makes it the default, moves it to the top, and unchecks the other.
        waitFor(() -> "李四".equals(text(row(rows, 0), R.id.uname)));
        assertTrue(((Checkable) row(rows, 0).findViewById(R.id.check_address)).isChecked());
        assertFalse(((Checkable) row(rows, 1).findViewById(R.id.check_address)).isChecked());

        // delete both: after the last one the list says there are none
        for (int left = 1; left >= 0; left--) {
            // Always deletes row 0; after each confirm, the count drops from 2 to 1 and then to 0.
            tap(row(rows, 0), R.id.delete_btn);
            assertEquals("确认删除该收货地址吗？", text(dialog(), R.id.dialog_title));
            confirmDialog();
            // Copied to an effectively final local, because a lambda cannot capture the changing
            // loop variable.
            int expected = left;
            waitFor(() -> rows.getAdapter().getCount() == expected);
        }
        // With no rows left, the empty view shows and the refresh view is hidden.
        assertEquals(View.VISIBLE, list.findViewById(R.id.listView_nodata).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.refresh_base).getVisibility());
    }

    @Test
    public void theFormSaysWhatIsWrongAndSendsNothing() throws Exception {
        loggedIn("13911110002");
        AddAressActivity add = open(AddAressActivity.class, null);
        TextView school = (TextView) add.findViewById(R.id.edit_school);
        waitFor(() -> school.length() > 0);
        // Each case is consignee, phone, address and the expected toast, with one field wrong. A
        // 10-digit phone fails the 11-digit minimum, a number starting 12 fails the format, and
        // "302室" has four characters, under the 5-character minimum.
        String[][] cases = {
                {"", "13800138000", "三号楼302室", "收货人不能为空"},
                {"张三", "1380013800", "三号楼302室", "联系电话不能小于11位"},
                {"张三", "12800138000", "三号楼302室", "联系电话格式不对"},
                {"张三", "13800138000", "302室", "详细地址不能小于5位"},
        };
        for (String[] c : cases) {
            fill(add, c[0], c[1], c[2]);
            tap(add, R.id.right_layout);
            assertEquals(c[3], toast());
        }
        fill(add, "张三", "13800138000", "三号楼302室");
        // Cleared after the other fields are valid, so only the school check can fail.
        school.setText("");
        tap(add, R.id.right_layout);
        assertEquals("学校不能为空", toast());
        assertFalse(add.isFinishing());

        // the title bar's back asks before throwing the typed name away
        tap(add, R.id.left_layout);
        assertEquals("确认放弃编辑吗？", text(dialog(), R.id.dialog_title));
        // The negative button keeps the form open with its text.
        tap(dialog(), R.id.dialog_negative);
        assertFalse(add.isFinishing());
        tap(add, R.id.left_layout);
        confirmDialog();
        assertTrue(add.isFinishing());
    }

    @Test
    public void pickingOneForTheOrderPreviewHandsItBack() throws Exception {
        LoginResponse login = loggedIn("13911110003");
        addAddress(login, "张三", "1");
        addAddress(login, "李四", "0");
        // With type set to OrdersPreviewActivity, the list acts as a picker and does not edit.
        AddressListActivity list = open(AddressListActivity.class, new Intent().putExtra("type", "OrdersPreviewActivity"));
        ListView rows = (ListView) list.findViewById(R.id.listView_base);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        // Tapping a row's check area finishes the list with RESULT_OK and that row's
        // AddressResponse as the extra.
        tap(row(rows, 1), R.id.lin_check);
        waitFor(list::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(list).getResultCode());
        AddressResponse picked = (AddressResponse) Shadows.shadowOf(list).getResultIntent().getSerializableExtra("AddressResponse");
        assertEquals("李四", picked.getConsignee());
    }
}
