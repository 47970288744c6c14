// Stand-in for android.support.v4.view.ViewPager (support-v4): the framework's internal ViewPager
// (com.android.internal.widget.ViewPager) does the paging; this adds the support API's
// addOnPageChangeListener next to the single setOnPageChangeListener listener.
// ViewPager.OnPageChangeListener is the inherited com.android.internal.widget.ViewPager.OnPageChangeListener.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends each page event to the listener set here, then to each added one; unlike the support
 * ViewPager, added listeners cannot be taken off, as there is no removeOnPageChangeListener.
 */
public class ViewPager extends com.android.internal.widget.ViewPager {
    private OnPageChangeListener mOnPageChangeListener;
    private final List<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
                // A null added listener throws here, while the support ViewPager skips null
                // entries.
                for (OnPageChangeListener listener : mOnPageChangeListeners) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(position);
                }
                for (OnPageChangeListener listener : mOnPageChangeListeners) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
                for (OnPageChangeListener listener : mOnPageChangeListeners) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }
}
