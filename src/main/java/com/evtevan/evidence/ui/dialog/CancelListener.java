/*
 * Receives a dialog's cancel callback and returns without acting, whatever type holds.
 */
package com.evtevan.evidence.ui.dialog;

import android.content.DialogInterface;

/**
 * Dialog cancel listener; no variant does anything on cancel.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int type;

    public CancelListener(int type) {
        this.type = type;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Both branches only break, so the cancel goes ahead exactly as the dialog performs it,
        // with no added steps.
        switch (type) {
            case 0:
                break;
            default:
                break;
        }
    }

    private void handleDismiss(DialogInterface dialog) {

    }
}
