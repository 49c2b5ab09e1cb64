/*
 * Wraps fragment.clickRecord as a () -> Unit callback.
 */
package com.evtevan.core.ui.fragment

class ScreenClickAction(private val fragment: ScreenFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.clickRecord()
    }
}
