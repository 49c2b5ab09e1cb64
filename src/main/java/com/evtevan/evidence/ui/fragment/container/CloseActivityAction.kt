/*
 * A no-argument callback that DeleteListHandler hands to deleteLocalFile; requireActivity throws
 * if the fragment is no longer attached.
 */
package com.evtevan.evidence.ui.fragment.container

/** 当前页面结束时的操作逻辑 */
internal class CloseActivityAction(
    private val fragment: DetailsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
