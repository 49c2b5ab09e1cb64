/*
 * Decides, per variant, whether a dialog swallows the back key. Returning true from onKey stops
 * the dialog from handling that key itself.
 */
package com.evtevan.evidence.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dialog key listener; every variant except 1 consumes the back key press.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int type;
    public BackKeyListener(int type) {
        this.type = type;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (type) {
            case 1:
                // Variant 1 never consumes a key, so the dialog handles back as usual.
                return false;
            case 2:
                // Only the down press of back is consumed; the up event and all other keys return
                // false.
                return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK;
            default:
                return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK;
        }
    }
}
