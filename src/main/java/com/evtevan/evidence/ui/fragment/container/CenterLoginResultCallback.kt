/*
 * Reacts when a launched activity returns, with no result value. It branches on the type code
 * fixed at construction and on the current login state, then either refreshes the fragment or
 * closes its host activity.
 */
package com.evtevan.evidence.ui.fragment.container

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultCallback

import com.evtevan.user.entry.UserSdk

class CenterLoginResultCallback(val fragment: CenterFragment, val type: Int) :
    ActivityResultCallback<Void?> {
    override fun onActivityResult(o: Void?) {
        when (type) {
            0 -> if (UserSdk.isLogin()) {
                fragment.refreshUserInfo()
            } else {
                // With type 0 and no login, the host activity closes.
                fragment.requireActivity().finish()
            }

            // Once the user is logged out, hand a logout result back to the caller
            else -> if (!UserSdk.isLogin()) {
                val res = Intent()
                res.putExtra("logout", true)
                fragment.requireActivity().setResult(Activity.RESULT_OK, res)
                fragment.requireActivity().finish()
            }
        }
    }
}
