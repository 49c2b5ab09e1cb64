// Stands in for MPAndroidChart's ComponentBase and Description (com.github.mikephil.charting v3.1, JitPack only).
package com.github.mikephil.charting.components

import android.graphics.Color

abstract class ComponentBase {
    var isEnabled = true
    var textSize = 10f
    var textColor = Color.GRAY
}

class Description : ComponentBase()
