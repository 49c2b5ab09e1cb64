package top.dratevex.common.bean.saf

import android.net.Uri

/**
 * flags is not stored. uris starts empty unless a list is passed, and SafContract appends to it.
 */
class SafResult(
    flags: Int = -1,
    uriList: MutableList<Uri> = mutableListOf(),
    val type: Type = Type.SYSTEM
) {
    val uris:MutableList<Uri> = uriList

    // Where the result comes from; SafContract gives SYSTEM (the system picker).
    enum class Type { SYSTEM, CUSTOM, CAMERA }

}
