/*
 * Turns a ComponentActivity into a lifecycle observer. Each lifecycle event it receives goes, with
 * its owner, to one of two static ComponentActivity handlers, chosen by the kind fixed at
 * construction.
 */
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class OooO00o implements LifecycleEventObserver {

    public final int o0000o0;

    public final ComponentActivity o0000o0O;

    public OooO00o(ComponentActivity activity, int kind) {
        this.o0000o0 = kind;
        this.o0000o0O = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Kind 0 selects OooO0o. Every other value, not just 1, falls through to OooO0oO.
        switch (o0000o0) {
            case 0 -> ComponentActivity.OooO0o(o0000o0O, lifecycleOwner, event);
            default -> ComponentActivity.OooO0oO(o0000o0O, lifecycleOwner, event);
        }
    }
}
