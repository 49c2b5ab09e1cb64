/*
 * A Runnable bound to a ComponentActivity. Kind 0 runs the back-pressed dispatcher helper, and any
 * other kind runs ComponentActivity.OooO0o0; both receive the activity.
 */
package androidx.activity;

public final class OooOO0O implements Runnable {

    public final int o0000o0;

    public final ComponentActivity o0000o0O;

    public OooOO0O(ComponentActivity activity, int kind) {
        this.o0000o0 = kind;
        this.o0000o0O = activity;
    }

    @Override
    public final void run() {
        switch (o0000o0) {
            case 0 -> ComponentActivity$onBackPressedDispatcher$2.OooO0O0(o0000o0O);
            default -> ComponentActivity.OooO0o0(o0000o0O);
        }
    }
}
