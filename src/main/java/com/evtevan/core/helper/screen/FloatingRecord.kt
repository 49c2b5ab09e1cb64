/*
 * Shows a floating button over other apps through the WindowManager and runs callback when it is
 * tapped. create adds a ScreenFloatingView with overlay layout params and sets isShowing, and
 * removeFloatingView removes it and clears both fields, so the two calls are meant to alternate.
 * The stored screen size is read once, at construction, from MMKVHelper.
 */
package com.evtevan.core.helper.screen

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import com.evtevan.core.helper.MMKVHelper
import com.evtevan.core.widget.ScreenFloatingView

@SuppressLint("ClickableViewAccessibility")
class FloatingRecord(
    private val context: Context,
    val callback: () -> Unit
) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    var isShowing = false
    var floatingView: ScreenFloatingView? = null

    /**
     * Width and height from MMKVHelper, falling back to 1280 and 1920 when nothing is stored;
     * later changes to the stored values are not picked up.
     */
    private val screenSize: Array<Int>

    init {
        MMKVHelper.run {
            screenSize = arrayOf(getInt("screen_width", 1280), getInt("screen_height", 1920))
        }
    }

    /**
     * Shows the floating record button at the right edge, half way down; a tap runs callback.
     */
    fun create() {
        // A second create while showing would otherwise add a second view.
        if (isShowing) return
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.START
            // With the default size, x is 1280 and y is 960.
            x = screenSize[0]
            y = screenSize[1] / 2
        }
        val view = ScreenFloatingView(context)
        view.setLayoutParams(params)
        view.setListener(FloatingRecordClickListener(this))
        windowManager.addView(view, params)
        floatingView = view
        isShowing = true
    }

    fun removeFloatingView() {
        // removeView runs only while showing, but the fields are reset either way.
        if (isShowing) floatingView?.let { windowManager.removeView(it) }
        floatingView = null
        isShowing = false
    }
}
