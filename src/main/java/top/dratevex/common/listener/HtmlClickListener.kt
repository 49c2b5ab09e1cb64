/*
 * Single-method callback that receives a clicked link as a string.
 */
package top.dratevex.common.listener

interface HtmlClickListener {
    fun onLinkClick(link: String)
}
