/*
 * Subclasses the Material tab layout without adding behaviour; each constructor forwards its
 * arguments unchanged to the superclass.
 */
package top.dratevex.common.widget.material

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class ExtTabLayout : TabLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
