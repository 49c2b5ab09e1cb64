/*
 * Replaces a URLSpan's behaviour: a click passes the span's url to an HtmlClickListener, and
 * drawing applies the chosen underline and colour on a transparent background.
 */
package top.dratevex.common.utils

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import top.dratevex.common.listener.HtmlClickListener

/**
 * 连接的点击span
 */
class LinkClickableSpan(val span: URLSpan, val listener: HtmlClickListener, val underlined: Boolean, val color: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        span.url?.let { listener.onLinkClick(it) }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = underlined // 是否显示下划线
        ds.bgColor = Color.TRANSPARENT  // 背景透明
        // A color of 0 keeps the paint's existing text colour.
        if (color != 0) ds.color = color
    }
}
