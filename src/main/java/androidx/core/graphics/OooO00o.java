/*
 * Reads single float components of a platform Color through getComponent, at indices 0, 2 and 3.
 */
package androidx.core.graphics;

import android.graphics.Color;

public abstract class OooO00o {
    public static float OooOoo0(Color color) {
        // For three-component models such as RGB, index 3 is the alpha slot, because Color stores
        // alpha after the color components.
        return color.getComponent(3);
    }

    public static float OooOoO0(Color color) {
        return color.getComponent(2);
    }

    public static float OooO0O0(Color color) {
        return color.getComponent(0);
    }
}
