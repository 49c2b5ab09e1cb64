/*
 * Marker interface with no members, implemented by LifecycleManager below.
 */
package top.dratevex.common.manager.lifecycle

interface AddLifecycle
