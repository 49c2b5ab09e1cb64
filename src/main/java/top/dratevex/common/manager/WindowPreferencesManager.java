/*
 * Declares a class whose constructor takes a Context and keeps nothing from it.
 */
package top.dratevex.common.manager;

import android.annotation.SuppressLint;
import android.content.Context;

public class WindowPreferencesManager {

    @SuppressLint("WrongConstant")
    public WindowPreferencesManager(Context context) {
    }
}
