/*
 * Extension helpers for text input, number formatting, null-aware emptiness checks, view
 * visibility and file existence.
 */
package top.dratevex.common.helper

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import java.io.File
import top.dratevex.common.utils.PathUtils

fun EditText.addAfterTextChangedListener(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher{
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        // Only the after-change hook is forwarded. A null Editable becomes the string "null"
        // through toString.
        override fun afterTextChanged(s: Editable?) {
            val string = s.toString()
            afterTextChanged.invoke(string)
        }

    })
}

/**
 * Uses the default locale. 3.14159f.formatFloat(2) gives "3.14", or "3,14" where the locale uses
 * a comma separator.
 */
fun Float.formatFloat(decimalPlaces: Int): String {
    val format = "%.${decimalPlaces}f"
    return String.format(format, this)
}

/**
 * Uses the default locale, so 1.5 prints as "1.50", or "1,50" where the locale uses a comma
 * separator.
 */
fun Double.formatTwoDecimals(): String {
    return String.format("%.2f", this)
}

/**
 * 检查String是否为空
 */
fun String?.isEmptyOrNull(): Boolean {
    // Null counts as empty. Otherwise TextUtils.isEmpty is true only for a zero-length string, so
    // "  " is not empty.
    if (this != null) {
        return TextUtils.isEmpty(this)
    }
    return true
}

/**
 * A null receiver does nothing. GONE also removes the view's layout space, unlike INVISIBLE.
 */
fun View?.hideView(){
    this?.visibility = View.GONE
}

fun View?.showView(){
    this?.visibility = View.VISIBLE
}

/**
 * 用于判断文件是否存在
 */
fun fileExists(path: String?):Boolean{
    // A null path gives false without touching the file system; otherwise the result is
    // File(path).exists().
    return path?.let { PathUtils::class.java.run { File(path).exists() } }  ?: false
}

fun isFileMissing(path:String?):Boolean{
    return !fileExists(path)
}
