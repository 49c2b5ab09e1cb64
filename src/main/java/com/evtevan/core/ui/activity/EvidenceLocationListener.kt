/*
 * Passes each location fix to the activity's view model, and logs when the provider is turned off
 * or on.
 */
package com.evtevan.core.ui.activity

import android.location.Location
import android.location.LocationListener
import top.dratevex.common.helper.log

class EvidenceLocationListener(private val activity: EvidenceActivity) : LocationListener {
    override fun onLocationChanged(location: Location) {
        activity.mViewModel.updateLocation(location)
    }

    //GPS 被关闭
    override fun onProviderDisabled(provider: String) {
        super.onProviderDisabled(provider)
        log("GPS Disabled")
    }

    //GPS 被开启
    override fun onProviderEnabled(provider: String) {
        super.onProviderEnabled(provider)
        log("GPS Enabled")
    }
}
