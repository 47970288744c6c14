// Stand-in for android.support.v4.view.PagerAdapter (support-v4): the framework's internal PagerAdapter
// (com.android.internal.widget.PagerAdapter, which still has the old instantiateItem(View,int) /
// destroyItem(View,int,Object) forms) does the work.
package android.support.v4.view;

public abstract class PagerAdapter extends com.android.internal.widget.PagerAdapter {
}
