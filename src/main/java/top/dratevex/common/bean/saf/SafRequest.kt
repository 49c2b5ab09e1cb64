package top.dratevex.common.bean.saf

import android.net.Uri

/**
 * createName is read only for CREATE, uri only for TREE, and mime and multiple only for OPEN.
 */
class SafRequest(
    type: SafType = SafType.OPEN,
    mime: Array<String> = arrayOf("*/*"),
    multiple: Boolean = false,
    createName: String = "",
    uri: Uri? = null
) {
    val type:SafType = type
    val mimeTypes:Array<String> = mime
    val multiple:Boolean = multiple
    val createName:String = createName
    val uri:Uri? = uri

}
