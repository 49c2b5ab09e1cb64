/*
 * Helpers for building PrecomputedText parameters from a paint, and for setting how a window lays
 * out around a display cutout.
 */
package app.text2;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class TextLayoutUtils {

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void enableShortEdgesCutout(WindowManager.LayoutParams params) {
        // SHORT_EDGES lets the window extend into the cutout area on the screen's short edges, in
        // both portrait and landscape.
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void enableAlwaysCutout(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = 3;
    }
}
