// Stand-in for android.support.v4.app.FragmentActivity (support-v4): a plain android.app.Activity whose
// support FragmentManager works on the framework's FragmentManager. findViewById is the plain (non-generic)
// one of the API level the support library was made for.
package android.support.v4.app;

import android.app.Activity;
import android.view.View;

public class FragmentActivity extends Activity {

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
