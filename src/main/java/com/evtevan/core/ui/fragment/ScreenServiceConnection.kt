/*
 * When the service binds, stores the ScreenService taken from its binder and that service's
 * screenRecord on the fragment. It then logs each non-null error message for as long as the view
 * exists.
 */
package com.evtevan.core.ui.fragment

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.evtevan.core.server.ScreenService
import top.dratevex.common.helper.SafeLogWriter

class ScreenServiceConnection(private val fragment: ScreenFragment) : ServiceConnection {
    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        // The cast expects the binder returned by ScreenService. Any other binder type throws
        // ClassCastException.
        fragment.service = (service as ScreenService.ScreenBind).screenService
        fragment.screenRecord = fragment.service.screenRecord
        // Observing with viewLifecycleOwner ends the observation when the view is destroyed. It
        // also requires the view to exist when the connection arrives.
        fragment.service.errorMessage.observe(fragment.viewLifecycleOwner) { message ->
            if (message != null) {
                SafeLogWriter.writeLog(fragment.requireContext(), message)
            }
        }
    }

    /**
     * Only screenRecord is cleared; service stays assigned to the last bound service.
     */
    override fun onServiceDisconnected(componentName: ComponentName) {
        fragment.screenRecord = null
    }
}
