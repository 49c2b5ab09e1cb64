/*
 * Loads whatever is typed in the URL field when the keyboard reports Done or an Enter key goes
 * down, then hides the keyboard.
 */
package com.evtevan.core.ui.fragment

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.evtevan.evidence.core.databinding.FragmentWebpageBinding
import top.dratevex.common.utils.KeyboardUtils

class UrlEditorActionListener(private val binding: FragmentWebpageBinding, private val fragment: WebpageFragment): TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER &&
                    event.action == KeyEvent.ACTION_DOWN)) {
            // 执行URL跳转
            fragment.loadUrl(binding.tvUrl.text.toString())
            KeyboardUtils.hideKeyboard(binding.tvUrl) // 隐藏键盘
            // Returning true consumes the action, while other actions and Enter key-up events
            // return false so default handling still runs.
            return true
        }
        return false
    }
}
