/*
 * Static forwarders that each make exactly one framework call on the object passed in. They cover
 * creating WindowInsets.Builder and setting its insets, saving CoordinatorLayout styleable
 * attribute data, disabling status bar contrast enforcement, and ShortcutInfo.Builder setters.
 * Every framework method called here first appears in API level 29, so callers must check the
 * running version before using any of them.
 */
package androidx.activity;

import android.app.Person;
import android.content.Context;
import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class OooOOO {

    public static void OooOOO(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    /**
     * The builder starts with a copy of the given insets' values, so later setters change only the
     * parts they touch. OooO0o0 below instead starts from an empty builder.
     */
    public static WindowInsets.Builder OooO0o(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static WindowInsets.Builder OooO0o0() {
        return new WindowInsets.Builder();
    }

    public static void OooOOOO(WindowInsets.Builder builder, DisplayCutout cutout) {
        builder.setDisplayCutout(cutout);
    }

    public static void OooOo0o(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void OooOoOO(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void OooOoo(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void OooOooO(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    /**
     * Passes 0 as defStyleAttr and the given value as defStyleRes. OooOo below does the reverse,
     * so the two differ only in which style source is recorded for the attribute inspector.
     */
    public static void OooOOo(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attrSet, TypedArray array, int defStyleRes) {
        layout.saveAttributeDataForStyleable(context, attrs, attrSet, array, 0, defStyleRes);
    }

    public static void OooOo(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attrSet, TypedArray array, int defStyleAttr) {
        layout.saveAttributeDataForStyleable(context, attrs, attrSet, array, defStyleAttr, 0);
    }

    /**
     * Turns off the system's automatic translucent scrim behind the status bar, so a transparent
     * or light status bar color is shown exactly as set.
     */
    public static void OooOO0o(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void OooO(ShortcutInfo.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }

    public static void OooOO0(ShortcutInfo.Builder builder, boolean longLived) {
        builder.setLongLived(longLived);
    }

    public static void OooOO0O(ShortcutInfo.Builder builder, Person[] persons) {
        builder.setPersons(persons);
    }
}
