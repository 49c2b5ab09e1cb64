/*
 * Forwards each ScreenFloatingView tap to the owning FloatingRecord's callback.
 */
package com.evtevan.core.helper.screen

import com.evtevan.core.widget.ScreenFloatingView

class FloatingRecordClickListener(
    private val record: FloatingRecord
) : ScreenFloatingView.ClickListener {

    override fun onClick() {
        record.callback.invoke()
    }

}
