/*
 * Carries a diagnostics callback, an int code and a payload into a Runnable, so that run() can
 * hand all three to one of two static ProfileInstaller helpers chosen by the mode.
 */
package androidx.profileinstaller;

public final class OooO00o implements Runnable {
    // Selects which call run() makes.
    public final int o0000o0;
    public final ProfileInstaller.DiagnosticsCallback o0000o0O;
    /**
     * Handed on unchanged as the int argument of either helper; run() never inspects it.
     */
    public final int o0000o0o;
    public final Object o0000o;

    /**
     * The mode comes last here but is stored first; code and payload keep their order when passed
     * on.
     */
    public OooO00o(
            ProfileInstaller.DiagnosticsCallback callback,
            int code,
            Object payload,
            int mode) {
        this.o0000o0 = mode;
        this.o0000o0O = callback;
        this.o0000o0o = code;
        this.o0000o = payload;
    }

    @Override
    public final void run() {
        switch (o0000o0) {
            case 0: {
                Object obj = this.o0000o;
                ProfileInstaller.OooO00o(o0000o0O, o0000o0o, obj);
                return;
            }
            // Any mode other than 0 sends the same three values to the second helper.
            default: {
                Object obj = this.o0000o;
                ProfileInstaller.OooO0O0(o0000o0O, o0000o0o, obj);
                return;
            }
        }
    }
}
