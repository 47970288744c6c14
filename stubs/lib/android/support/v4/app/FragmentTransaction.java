// Stand-in for android.support.v4.app.FragmentTransaction (support-v4): wraps an android.app.FragmentTransaction
// and acts on the framework fragment (FragmentHost) behind each support Fragment.
package android.support.v4.app;

/**
 * Offers only add, replace, hide, show and the commits; the support class also removes, detaches,
 * tags and keeps a back stack.
 */
public class FragmentTransaction {
    private final android.app.FragmentTransaction mTransaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        mTransaction = transaction;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        mTransaction.add(containerViewId, fragment.mHost);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        mTransaction.replace(containerViewId, fragment.mHost);
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mTransaction.hide(fragment.mHost);
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mTransaction.show(fragment.mHost);
        return this;
    }

    public int commit() {
        return mTransaction.commit();
    }

    public int commitAllowingStateLoss() {
        return mTransaction.commitAllowingStateLoss();
    }
}
