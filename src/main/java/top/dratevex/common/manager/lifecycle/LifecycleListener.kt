/*
 * Contract for objects that LifecycleManager notifies when its owner is destroyed.
 */
package top.dratevex.common.manager.lifecycle

interface LifecycleListener {
    fun onDestroy()
}
