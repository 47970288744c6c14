// Stand-in for android.support.v4.app.FragmentManager (support-v4): wraps the framework android.app.FragmentManager.
package android.support.v4.app;

/**
 * Offers only beginTransaction, unlike the support library's FragmentManager, which also finds
 * fragments and keeps a back stack.
 */
public class FragmentManager {
    final android.app.FragmentManager mFragmentManager;

    FragmentManager(android.app.FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mFragmentManager.beginTransaction());
    }
}
