/*
 * Static helpers around the platform ShortcutInfo.Builder. One creates a builder from a Context
 * and an id, and most of the others forward a single value to the matching setter on a builder
 * passed in. The setters return nothing and just mutate that builder, so a caller creates it first
 * and may then apply them in any order.
 */
package androidx.core.content.pm;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.os.PersistableBundle;

import java.util.Set;

public abstract class OooO00o {
    /**
     * Each call returns a new builder, and the setter helpers below act only on the builder they
     * receive.
     */
    public static ShortcutInfo.Builder OooO0Oo(Context context, String str) {
        return new ShortcutInfo.Builder(context, str);
    }

    public static void OooOOOo(ShortcutInfo.Builder builder, ComponentName componentName) {
        builder.setActivity(componentName);
    }

    public static void OooOo00(ShortcutInfo.Builder builder, Set set) {
        builder.setCategories(set);
    }

    public static void OooOoO0(ShortcutInfo.Builder builder, CharSequence charSequence) {
        builder.setDisabledMessage(charSequence);
    }

    public static void OooOOo(ShortcutInfo.Builder builder, PersistableBundle persistableBundle) {
        builder.setExtras(persistableBundle);
    }

    public static void OooOOo0(ShortcutInfo.Builder builder, Icon icon) {
        builder.setIcon(icon);
    }

    public static void OooOOoo(ShortcutInfo.Builder builder, CharSequence charSequence) {
        builder.setLongLabel(charSequence);
    }

    /**
     * Passed straight to setRank, which the platform documents as expecting a non-negative value.
     */
    public static void OooOOOO(ShortcutInfo.Builder builder, int i) {
        builder.setRank(i);
    }

    /**
     * Empty body: calling it has no effect.
     */
    public static void OooOOO() {
    }
}
