/*
 * Closes the host activity when a view is clicked, after first casting the fragment to the class
 * tied to the type code given at construction. Every branch ends in the same finish call, so the
 * branches differ only in which cast runs. A code that does not match the fragment's class throws
 * ClassCastException before anything closes.
 */
package com.evtevan.evidence.ui.fragment.container

import android.view.View

import top.dratevex.common.base.BaseViewBindingFragment

class FragmentFinishClickListener(
    val fragment: BaseViewBindingFragment<*>,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Codes 0 to 12 each name one fragment class; any other value is treated as a WebFragment.
        when (type) {
            11 -> {
                fragment as ShareManagerFragment
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                fragment.requireActivity().finish()
            }

            12 -> {
                fragment as SubAccountFragment
                fragment.requireActivity().finish()
            }

            0 -> {
                fragment as FeeFragment
                fragment.requireActivity().finish()
            }

            6 -> {
                fragment as JustMechanismFragment
                fragment.requireActivity().finish()
            }

            5 -> {
                fragment as InvoicesFragment
                fragment.requireActivity().finish()
            }

            2 -> {
                fragment as HistoryConsumptionFragment
                fragment.requireActivity().finish()
            }

            4 -> {
                fragment as HistoryRechargeFragment
                fragment.requireActivity().finish()
            }

            3 -> {
                fragment as HistoryInvoicesFragment
                fragment.requireActivity().finish()
            }

            9 -> {
                fragment as PrivacyCollectFragment
                fragment.requireActivity().finish()
            }

            7 -> {
                fragment as LogCatFragment
                fragment.requireActivity().finish()
            }

            10 -> {
                fragment as SecurityFragment
                fragment.requireActivity().finish()
            }

            1 -> {
                fragment as FeedbackFragment
                fragment.requireActivity().finish()
            }

            8 -> {
                fragment as LoginDeviceFragment
                fragment.requireActivity().finish()
            }

            else -> {
                // Negative codes and codes above 12 land here too.
                fragment as WebFragment
                fragment.requireActivity().finish()
            }
        }
    }
}
