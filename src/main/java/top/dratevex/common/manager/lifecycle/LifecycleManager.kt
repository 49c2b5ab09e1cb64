/*
 * Relays a lifecycle owner's destroy event, once this is registered as its observer, to every
 * listener in the list, in insertion order.
 */
package top.dratevex.common.manager.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleManager : DefaultLifecycleObserver, AddLifecycle {

    /**
     * Callers add listeners straight into this public list, so a listener added twice is notified
     * twice.
     */
    @JvmField
    val listeners = ArrayList<LifecycleListener>()

    override fun onStart(owner: LifecycleOwner) {
        listeners.forEach { }
    }

    override fun onStop(owner: LifecycleOwner) {
        listeners.forEach { }
    }

    override fun onPause(owner: LifecycleOwner) {
        listeners.forEach { }
    }

    override fun onResume(owner: LifecycleOwner) {
        listeners.forEach { }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        listeners.forEach {
            it.onDestroy()
        }
    }

}
