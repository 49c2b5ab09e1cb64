/*
 * Subclasses the Material bottom navigation view without adding behaviour; each of its four
 * constructors passes its arguments unchanged to the matching superclass constructor, so it works
 * from XML inflation or from code.
 */
package top.dratevex.common.widget.material

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

class ExtBottomNavigationView : BottomNavigationView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyle,
        defStyleRes
    )
}
