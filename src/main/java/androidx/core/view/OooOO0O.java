/*
 * Wraps one of two deferred calls as a Runnable: the target object and mode code bound at
 * construction decide which static helper run() calls with that target.
 */
package androidx.core.view;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class OooOO0O implements Runnable {
    // Selects which call run() makes.
    public final int o0000o0;
    /**
     * run() casts this to View for mode 0 and to Function0 for any other mode, so a mismatched
     * pair throws ClassCastException.
     */
    public final Object o0000o0O;

    public OooOO0O(Object target, int mode) {
        this.o0000o0 = mode;
        this.o0000o0O = target;
    }

    @Override
    public final void run() {
        switch (o0000o0) {
            case 0:
                SoftwareKeyboardControllerCompat.Impl20.OooO00o((View) o0000o0O);
                return;
            // Every mode other than 0 lands here, not only 1.
            default:
                ViewKt.OooO00o((Function0) o0000o0O);
                return;
        }
    }
}
