/*
 * Wraps a one-argument function as a lifecycle Observer that passes each changed value straight to
 * it.
 */
package com.evtevan.evidence.ui.fragment.container

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<Unit> = function
    override fun onChanged(value: Any?) = function(value)
    override fun equals(other: Any?): Boolean {
        // Equality goes by the wrapped function, so two adapters around one lambda count as the
        // same observer.
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }
    override fun hashCode() = function.hashCode()
}
