/*
 * Binds a Context and a mode into a Runnable whose run() passes that context to one of two static
 * ProfileInstallerInitializer helpers.
 */
package androidx.profileinstaller;

import android.content.Context;

public final class OooO0O0_2 implements Runnable {
    // Selects which call run() makes.
    public final int o0000o0;
    public final Context o0000o0O;

    public OooO0O0_2(Context context, int mode) {
        this.o0000o0 = mode;
        this.o0000o0O = context;
    }

    @Override
    public final void run() {
        switch (o0000o0) {
            case 0:
                ProfileInstallerInitializer.OooO0OO(o0000o0O);
                return;
            // Every mode other than 0 calls this second helper.
            default:
                ProfileInstallerInitializer.OooO0O0(o0000o0O);
                return;
        }
    }
}
