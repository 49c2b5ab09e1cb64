/*
 * Swallows the down press of the back key for dialogs that are not cancelable, so back cannot
 * close them.
 */
package com.evtevan.evidence.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes the back key press unless the dialog is cancelable.
 */
public final class NonCancelableKeyListener implements DialogInterface.OnKeyListener {
    public final boolean cancelable;
    public NonCancelableKeyListener(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // When cancelable is true this always returns false and leaves back to the dialog;
        // otherwise only ACTION_DOWN of KEYCODE_BACK returns true.
        return !cancelable && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
