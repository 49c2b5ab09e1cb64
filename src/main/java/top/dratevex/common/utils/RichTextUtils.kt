/*
 * Parses an HTML string into styled text for a MaterialTextView. When a listener is given, each
 * link's URLSpan is replaced by a LinkClickableSpan with the same range and flags. Clicks then
 * reach the listener, and links are drawn with the chosen underline and colour.
 */
package top.dratevex.common.utils

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import com.google.android.material.textview.MaterialTextView
import top.dratevex.common.listener.HtmlClickListener

/**
 * 富文本的工具类
 */
object RichTextUtils {


    /**
     * 处理富文本
     *
     * @param content     文本内容
     * @param clickListener 回调的超链接
     * @param underlined  是否带下划线
     * @param color       文本颜色
     */
    fun MaterialTextView.setHtmlContent(content: String, clickListener: HtmlClickListener?, underlined: Boolean, color: Int) {
        // LinkMovementMethod is what lets clickable spans in the text react to taps.
        movementMethod = LinkMovementMethod.getInstance()
        val sequence = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        val spannableStringBuilder = SpannableStringBuilder(sequence)
        // With a null listener the parsed URLSpans stay in place unchanged.
        clickListener?.let { listener ->
            val urlSpans = spannableStringBuilder.getSpans(0, sequence.length, URLSpan::class.java)
            for (urlSpan in urlSpans) {
                urlSpan?.let {
                    val start = spannableStringBuilder.getSpanStart(urlSpan)
                    val end = spannableStringBuilder.getSpanEnd(urlSpan)
                    val flags = spannableStringBuilder.getSpanFlags(urlSpan)
                    spannableStringBuilder.removeSpan(urlSpan)
                    spannableStringBuilder.setSpan(LinkClickableSpan(urlSpan, listener, underlined, color), start, end, flags)
                }
            }
        }
        text = spannableStringBuilder
    }


}
