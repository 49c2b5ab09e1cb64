/*
 * Hosts one secondary screen at a time, picked by an integer type extra, so a single activity
 * serves many pages. Callers build the Intent with createIntent, passing the type and an optional
 * string param. init reads both, creates the matching fragment and hands param to it as an
 * argument where that screen needs one. showFragment records the fragment it shows, so onBack can
 * let it consume the back press. An unknown type closes the activity at once.
 */
package com.evtevan.evidence.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.ActivityContainerBinding
import com.evtevan.evidence.ui.fragment.account.AddFragment
import com.evtevan.evidence.ui.fragment.chart.EvidenceFragment
import com.evtevan.evidence.ui.fragment.container.AboutFragment
import com.evtevan.evidence.ui.fragment.container.CenterFragment
import com.evtevan.evidence.ui.fragment.container.DetailsFragment
import com.evtevan.evidence.ui.fragment.container.FeeFragment
import com.evtevan.evidence.ui.fragment.container.FeedbackFragment
import com.evtevan.evidence.ui.fragment.container.HistoryConsumptionFragment
import com.evtevan.evidence.ui.fragment.container.HistoryInvoicesFragment
import com.evtevan.evidence.ui.fragment.container.HistoryRechargeFragment
import com.evtevan.evidence.ui.fragment.container.InvoicesFragment
import com.evtevan.evidence.ui.fragment.container.JustMechanismFragment
import com.evtevan.evidence.ui.fragment.container.LogCatFragment
import com.evtevan.evidence.ui.fragment.container.LoginDeviceFragment
import com.evtevan.evidence.ui.fragment.container.PrivacyCollectFragment
import com.evtevan.evidence.ui.fragment.container.RechargeFragment
import com.evtevan.evidence.ui.fragment.container.RecyclingFragment
import com.evtevan.evidence.ui.fragment.container.SecurityFragment
import com.evtevan.evidence.ui.fragment.container.ShareManagerFragment
import com.evtevan.evidence.ui.fragment.container.SubAccountFragment
import com.evtevan.evidence.ui.fragment.container.WebFragment
import top.dratevex.common.base.BaseViewBindingActivity
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.bindExtra
import top.dratevex.common.helper.bindExtraKey

class ContainerActivity : BaseViewBindingActivity<ActivityContainerBinding>() {

    /**
     * Holds the fragment most recently passed to showFragment, which onBack consults.
     */
    var fragment: BaseViewBindingFragment<*>? = null

    companion object {

        /**
         * type must be one of the values handled in init, or the activity finishes immediately.
         * What param means depends on type.
         */
        fun createIntent(context: Context, type: Int, param: String? = null): Intent {
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("param", param)
            return intent
        }

    }

    /**
     * The default of 0 matches no branch in init, so a missing type closes the screen.
     */
    private val mType: Int by bindExtra(0, "type")

    /**
     * Depending on mType, this carries a database id, an order, a web config or a sub-account.
     */
    private val mParam: String? by bindExtraKey("param")

    /**
     * When the current fragment's handleBack() returns 0, back is swallowed and the activity
     * stays. With no fragment, or any other result, it finishes.
     */
    override fun onBack() {
        fragment?.apply {
            if (handleBack() == 0) {
                return
            }
        }
        finish()
    }

    fun showFragment(fragment: BaseViewBindingFragment<*>) {
        this.fragment = fragment
        binding.apply {
            // replace removes whatever fragment was there before. commitAllowingStateLoss lets the
            // swap run even after state is saved, but the change can be lost if the activity is
            // restored.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commitAllowingStateLoss()
        }
    }

    override fun init() {

        // Type values are not sequential. Only types 50, 80, 200 and 21 pass mParam on to their
        // fragment.
        when (mType) {
            1 -> {
                showFragment(AboutFragment())
            }
            3 -> {
                showFragment(SecurityFragment())
            }
            30 -> {
                showFragment(RecyclingFragment())
            }
            40 -> {
                showFragment(FeeFragment())
            }
            50 -> {
                showFragment(DetailsFragment().apply {
                    // param must be a decimal string, so "42" gives dbId 42. A null param gives 0,
                    // and non-numeric text makes toLong throw.
                    val dbId = mParam?.toLong() ?: 0L
                    arguments = Bundle().apply {
                        putLong("dbId", dbId)
                    }
                })
            }
            61 -> {
                showFragment(FeedbackFragment())
            }
            80 -> {
                showFragment(InvoicesFragment().apply {
                    arguments = Bundle().apply {
                        // mParam is passed under "order" unchanged, including when it is null.
                        putString("order", mParam)
                    }
                })
            }
            300 -> {
                showFragment(LoginDeviceFragment())
            }
            600 -> {
                showFragment(EvidenceFragment())
            }
            200 -> {
                showFragment(WebFragment().apply {
                    arguments = Bundle().apply {
                        putString("config", mParam)
                    }
                })
            }
            900 -> {
                showFragment(LogCatFragment())
            }
            901 -> {
                showFragment(PrivacyCollectFragment())
            }
            20 -> {
                showFragment(SubAccountFragment())
            }
            21 -> {
                showFragment(AddFragment().apply {
                    arguments = Bundle().apply {
                        putString("subAccount", mParam)
                    }
                })
            }
            22 -> {
                showFragment(CenterFragment())
            }
            23 -> {
                showFragment(RechargeFragment())
            }
            24 -> {
                showFragment(HistoryRechargeFragment())
            }
            25 -> {
                showFragment(HistoryConsumptionFragment())
            }
            26 -> {
                showFragment(HistoryInvoicesFragment())
            }
            70 -> {
                showFragment(JustMechanismFragment())
            }
            90 -> {
                showFragment(ShareManagerFragment())
            }
            else -> {
                // Unrecognized types, including the default 0, close the screen without showing
                // anything.
                finish()
            }
        }
    }

}
