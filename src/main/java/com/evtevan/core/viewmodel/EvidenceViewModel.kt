package com.evtevan.core.viewmodel

import android.location.Location
import kotlin.math.abs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class EvidenceViewModel : ViewModel() {
    var startTime: Long = 0

    var endTime: Long = 0

    var latitude : Double = 0.0

    var longitude : Double = 0.0

    /**
     * Holds Any, so observers must check the type of each posted value themselves.
     */
    val locationData = MutableLiveData<Any>()

    fun updateLocation(location: Location?) {
        location?.run {
            // A fix with absolute latitude or longitude below 0.001 is ignored and the last stored
            // pair is kept. A null location changes nothing.
            if(abs(this.latitude) < 0.001 || abs(this.longitude) < 0.001) {
                return
            }
            this@EvidenceViewModel.latitude = location.latitude
            this@EvidenceViewModel.longitude = location.longitude
        }
    }

}
