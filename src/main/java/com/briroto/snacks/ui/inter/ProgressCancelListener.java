/*
 * Callback contract for reacting when a progress display is cancelled.
 */
package com.briroto.snacks.ui.inter;

public interface ProgressCancelListener {
    void onCancelProgress();
}
