/*
 * Stateless static wrappers that set per-type insets and visibility on a WindowInsets.Builder and
 * switch single system bar appearance bits on a WindowInsetsController.
 */
package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class Oooo000 {
    public static void OooO(WindowInsets.Builder builder, int type, boolean visible) {
        builder.setVisible(type, visible);
    }

    public static void OooO0oo(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    /**
     * Appearance 0 under mask 8 clears that one bit, undoing the (8, 8) call.
     */
    public static void OooOO0O(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 8);
    }

    /**
     * These values are the ones reported by getInsetsIgnoringVisibility, which hold whether or not
     * bars of those types are shown.
     */
    public static void OooOo0O(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsetsIgnoringVisibility(typeMask, insets);
    }

    public static void OooOo0o(WindowInsetsController controller) {
        // Only bit 16 changes; bit 8 and any others stay as they were.
        controller.setSystemBarsAppearance(16, 16);
    }

    public static void OooOoO0(WindowInsetsController controller) {
        // Clears bit 16 alone, the reverse of the (16, 16) call.
        controller.setSystemBarsAppearance(0, 16);
    }

    public static void OooOoOO(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 0);
    }
}
