// Stand-in for android.support.v4.app.FragmentPagerAdapter (support-v4): each page is a Fragment added to the
// ViewPager (its container) through the framework FragmentManager; pages that leave are detached, not removed.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    final FragmentManager mFragmentManager;
    private android.app.FragmentTransaction mCurTransaction;

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    android.app.FragmentTransaction transaction() {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.mFragmentManager.beginTransaction();
        }
        return mCurTransaction;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The tag takes the position itself, unlike the support library, which builds it from
        // getItemId(position), so an overridden getItemId changes nothing here.
        String name = "android:switcher:" + container.getId() + ":" + position;
        FragmentHost host = (FragmentHost) mFragmentManager.mFragmentManager.findFragmentByTag(name);
        if (host != null) {
            transaction().attach(host);
            return host.fragment;
        }
        Fragment fragment = getItem(position);
        transaction().add(container.getId(), fragment.mHost, name);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        transaction().detach(((Fragment) object).mHost);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
