/*
 * Runnable that calls one of two static helpers with a stored object and int. Tag 0 treats the
 * object as a ResourcesCompat.FontCallback, and any other tag treats it as a SideSheetBehavior.
 */
package androidx.core.content.res;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class OooO00o implements Runnable {
    public final Object o0000o0o;
    public final int o0000o0O;
    // Selects which target run() calls.
    public final int o0000o0;

    /**
     * The tag comes last, after the int value that is forwarded to the helper, so swapping the two
     * changes both what runs and its argument.
     */
    public OooO00o(Object obj, int i, int i2) {
        this.o0000o0 = i2;
        this.o0000o0o = obj;
        this.o0000o0O = i;
    }
    @Override // java.lang.Runnable
    public final void run() {
        // The cast relies on the tag matching the object's real type; a mismatch throws
        // ClassCastException only when run.
        switch (this.o0000o0) {
            case 0:
                ResourcesCompat.FontCallback.OooO0O0((ResourcesCompat.FontCallback) this.o0000o0o, this.o0000o0O);
                break;
            default:
                SideSheetBehavior.OooO0O0((SideSheetBehavior) this.o0000o0o, this.o0000o0O);
                break;
        }
    }
}
