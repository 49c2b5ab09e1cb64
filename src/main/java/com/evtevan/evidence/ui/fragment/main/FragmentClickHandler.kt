/*
 * Handles one of two unrelated clicks, chosen by `kind`, with `target` and `extra` cast to
 * different types in each case. Kind 0 takes a `CustodyCloudFragment` and its binding. Any other
 * kind takes a `UserData` and a `PersonalFragment`. Passing the wrong types for a kind throws a
 * `ClassCastException` at click time.
 */
package com.evtevan.evidence.ui.fragment.main

import android.view.View
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.FragmentCustodyCloudBinding
import com.evtevan.evidence.ui.activity.ContainerActivity
import com.evtevan.user.bean.response.UserData
import top.dratevex.common.helper.showView

class FragmentClickHandler(private val kind: Int, private val target: Any, private val extra: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
            // enter selection mode
            val custody = target as CustodyCloudFragment
            val binding = extra as FragmentCustodyCloudBinding
            // The search is cleared before selection mode starts. `notifyDataSetChanged` then
            // redraws every row so that each one reflects `selectMode`.
            custody.clearSearch()
            val ad = custody.mEvidenceAdapter
            ad.selectMode = true
            ad.notifyDataSetChanged()
            // The operate button is made invisible, not gone, so it keeps its layout space while
            // the delete bar is shown.
            binding.btnOperate?.visibility = View.INVISIBLE
            binding.layoutDelete.showView()
        }
            else -> {
            val user = target as UserData
            val personalFragment = extra as PersonalFragment
            // A user with no auth record, or one that is not a sub-account, sees a tip and goes no
            // further. Only sub-accounts reach the container screen opened with code 20.
            if (user.auth == null) {
                personalFragment.showToast(personalFragment.getString(R.string.add_account_auth_tip))
                return
            }
            if (!user.auth!!.isSubAccount) {
                personalFragment.showToast(personalFragment.getString(R.string.add_account_permission_tip))
                return
            }
            if (user.auth?.isSubAccount == true) {
                personalFragment.startActivity(ContainerActivity.createIntent(personalFragment.requireContext(), 20))
            } else {
                personalFragment.showToast(personalFragment.getString(R.string.sub_account_tip))
            }
        }
        }
    }
}
