package com.evtevan.core.helper.screen

import android.annotation.SuppressLint
import android.content.Context
import android.view.WindowManager
import com.evtevan.core.helper.MMKVHelper
import com.evtevan.core.widget.ScreenFloatingView

@SuppressLint("ClickableViewAccessibility")
class FloatingRecord(
    private val context: Context,
    val callback: () -> Unit
) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var isShowing = false
    private var floatingView: ScreenFloatingView? = null

    private val screenSize: Array<Int>

    init {
        MMKVHelper.run {
            // Falls back to 1280x1920 when MMKV holds no saved "screen_width" or "screen_height".
            screenSize = arrayOf(getInt("screen_width", 1280), getInt("screen_height", 1920))
        }
    }

    fun removeFloatingView() {
        // WindowManager.removeView throws for a view it never added, so removal waits on
        // isShowing; the fields reset either way.
        if (isShowing) floatingView?.let { windowManager.removeView(it) }
        floatingView = null
        isShowing = false
    }
}
