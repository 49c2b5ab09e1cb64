/*
 * Parcelable set of four URL strings; only baseUrl is reassignable, and the no-argument
 * constructor leaves all four empty.
 */
package com.evtevan.user.entry

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UserConfig(var baseUrl: String, val serviceUrl: String, val privacyUrl: String, val realnameUrl: String) :
    Parcelable {
    constructor() : this("", "", "", "")
}
