/*
 * Holds a timestamped list of FunctionData entries and finds one of them by name.
 */
package com.evtevan.evidence.bean.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FunctionInfo(
    val updatetime: Long,
    val list: List<FunctionData>
) : Parcelable {
    /**
     * Scans the list in order and returns the first entry whose name matches, or null if none
     * does.
     */
    fun getFunc(name: String): FunctionData? {
        for (data in list) {
            if (name == data.name) {
                return data
            }
        }
        return null
    }
}
