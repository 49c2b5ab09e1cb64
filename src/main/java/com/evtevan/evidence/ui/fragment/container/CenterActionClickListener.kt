/*
 * Routes taps on the user center screen to account flows, leaving, logout or the login record
 * page, chosen by the `action` given at construction. Account flows go through the fragment's
 * `mUserLauncher` with a `UserContracts` code.
 */
package com.evtevan.evidence.ui.fragment.container

import android.app.Activity
import android.content.Intent
import android.view.View
import com.evtevan.evidence.ui.activity.ContainerActivity
import com.evtevan.user.entry.UserContracts

/**
 * center action点击监听器
 */
class CenterActionClickListener(
    val fragment: CenterFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.mUserLauncher.launch(UserContracts.AUTHENTICATION_UN)
            1 -> fragment.requireActivity().finish()
            // Logout sets an OK result with a `logout` extra before finishing, so the calling
            // activity can read the flag.
            2 -> {
                fragment.requireActivity().run {
                    setResult(
                        Activity.RESULT_OK, Intent().apply {
                            putExtra("logout", true)
                        }
                    )
                    // finish() comes after setResult so the result is delivered.
                    finish()
                }
            }
            // The else branch catches every code above 4, not only 5.
            3 -> fragment.mUserLauncher.launch(UserContracts.PASSWD_RESET)
            // 300: login record page
            4 -> fragment.startActivity(ContainerActivity.createIntent(fragment.requireContext(), 300))
            else -> fragment.mUserLauncher.launch(UserContracts.CHANGE_MOBILE)
        }
    }
}
