/*
 * Carries the options SafContract reads. type chooses the intent, mimeTypes and multiple apply to
 * OPEN, createName to CREATE, and uri to TREE.
 */
package top.dratevex.common.bean.saf

import android.net.Uri

class SafRequest(
    type: SafType = SafType.OPEN,
    mimeTypes: Array<String> = arrayOf("*/*"),
    multiple: Boolean = false,
    fileName: String = "",
    srcUri: Uri? = null
) {
    val type:SafType = type
    val mimeTypes:Array<String> = mimeTypes
    val multiple:Boolean = multiple
    val createName:String = fileName
    val uri:Uri? = srcUri

}
