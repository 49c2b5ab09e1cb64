package top.dratevex.common.widget.swipe

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The last child is the surface, the views under it are revealed when it is moved away.
 */
class SwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class Status { Open, Close }

    // Close while the surface rests at the padding edge.
    fun getOpenStatus(): Status {
        if (childCount == 0) return Status.Close
        val surface = getChildAt(childCount - 1)
        return if (surface.left == paddingLeft && surface.top == paddingTop) Status.Close else Status.Open
    }
}
