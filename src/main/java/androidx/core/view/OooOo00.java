/*
 * Supplies a fling-velocity limit from the held ViewConfiguration, calling the getter again on
 * each get() rather than caching the value.
 */
package androidx.core.view;

import android.view.ViewConfiguration;

import androidx.core.util.Supplier;

public final class OooOo00 implements Supplier {
    // Selects the maximum (0) or minimum fling velocity.
    public final int OooO00o;
    public final ViewConfiguration OooO0O0;

    /**
     * The mode comes second here but is stored first.
     */
    public OooOo00(ViewConfiguration configuration, int mode) {
        this.OooO00o = mode;
        this.OooO0O0 = configuration;
    }

    @Override
    public final Object get() {
        switch (OooO00o) {
            case 0:
                // The int result is boxed to Integer because Supplier.get returns Object.
                return OooO0O0.getScaledMaximumFlingVelocity();
            default:
                return OooO0O0.getScaledMinimumFlingVelocity();
        }
    }
}
