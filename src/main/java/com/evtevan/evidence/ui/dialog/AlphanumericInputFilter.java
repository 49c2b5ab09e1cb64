package com.evtevan.evidence.ui.dialog;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects any input that contains a character other than a letter or digit.
 */
public final class AlphanumericInputFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i))) {
                // Returning an empty string drops the whole inserted chunk, so a paste holding
                // even one symbol inserts nothing.
                return "";
            }
        }
        // Returning null keeps the input unchanged.
        return null;
    }


}
