/*
 * Stateless static helpers that set ImageDecoder allocator and memory size options and mark a View
 * as an accessibility heading, each changing its argument in place.
 */
package androidx.core.view.accessibility;

import android.graphics.ImageDecoder;
import android.view.View;

public abstract class OooO00o {
    public static void OooOO0O(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(3);
    }

    public static void OooOOOO(View view) {
        view.setAccessibilityHeading(true);
    }

    public static void OooOo(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(1);
    }

    public static void OooOoo(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }
}
