package com.briroto.snacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.request.AddAressRequest;
import com.briroto.snacks.net.response.AddressResponse;
import com.briroto.snacks.net.response.LoginResponse;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Opens screens as Android would and destroys them after each test, so none stays registered with EventBus. */
public abstract class OpenedScreens extends ShopTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void destroyOpened() {
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The row the list shows at that position. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Adds an address through the app's ApiService, as the address form does. */
    protected static String address(LoginResponse login, String consignee, String isDefault) {
        AddAressRequest request = new AddAressRequest();
        request.setUser_id(login.getUser_id());
        request.setToken(login.getToken());
        request.setConsignee(consignee);
        request.setMobile("13800138000");
        request.setSchool("东湖大学");
        request.setAddress("一号楼101室");
        request.setIs_default(isDefault);
        return HttpMethods.getInstance().getmApiService().AddAddress(request)
                .map(new HttpResultFunc<List<AddressResponse>>()).toBlocking().first().get(0).getId();
    }
}
