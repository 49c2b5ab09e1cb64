/*
 * Lets the keyboard's done action submit a form. caseId 0 and 1 both call LoginFragment.login, and
 * any other value calls ResetPasswdFragment.submit. Other IME actions do nothing. The fragment is
 * cast to the type its case expects, so a mismatch throws ClassCastException.
 */
package com.evtevan.user.ui.fragment

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import top.dratevex.common.base.BaseViewBindingFragment

class LoginEditorActionListener(private val fragment: BaseViewBindingFragment<*>, private val caseId: Int) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (caseId) {
            0 -> {
                with(fragment as LoginFragment) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        login()
                    }
                }
            }

            1 -> {
                with(fragment as LoginFragment) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        login()
                    }
                }
            }

            else -> {
                with(fragment as ResetPasswdFragment) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        submit()
                    }
                }
            }
        }
        // Returning false leaves the action unconsumed, so the platform's default handling still
        // runs after login or submit.
        return false
    }

}
