/*
 * Runnable that holds a Context and, when run, hands it to one of two AppCompatDelegate static
 * helpers chosen by the tag.
 */
package androidx.appcompat.app;

import android.content.Context;

public final class OooO00o implements Runnable {
    // Selects which delegate call run() makes.
    public final int o0000o0;
    public final Context o0000o0O;

    public OooO00o(Context context, int i) {
        this.o0000o0 = i;
        this.o0000o0O = context;
    }
    @Override // java.lang.Runnable
    public final void run() {
        // Tag 0 selects OooO00o and any other value selects OooO0O0. The Context is not checked
        // before the call.
        switch (this.o0000o0) {
            case 0:
                AppCompatDelegate.OooO00o(this.o0000o0O);
                break;
            default:
                AppCompatDelegate.OooO0O0(this.o0000o0O);
                break;
        }
    }
}
