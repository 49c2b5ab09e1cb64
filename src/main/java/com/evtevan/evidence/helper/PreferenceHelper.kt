/*
 * Reads from a private preferences file whether the user agreement was accepted, returning false
 * until that flag has been stored.
 */
package com.evtevan.evidence.helper

import android.content.Context

object PreferenceHelper {
    fun isAgreementAccepted(context: Context): Boolean =
        context.getSharedPreferences("sharedPreference", Context.MODE_PRIVATE)
            .getBoolean("agreement_protocol", false)
}
