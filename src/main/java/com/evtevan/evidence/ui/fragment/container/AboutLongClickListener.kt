/*
 * Opens the container activity with page code 900 when the about screen is long-pressed.
 */
package com.evtevan.evidence.ui.fragment.container

import android.view.View
import com.evtevan.evidence.ui.activity.ContainerActivity

/**
 * about长点击监听器
 */
class AboutLongClickListener(val fragment: AboutFragment) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        fragment.startActivity(ContainerActivity.createIntent(fragment.requireContext(), 900))
        // Returning true consumes the long press.
        return true
    }
}
