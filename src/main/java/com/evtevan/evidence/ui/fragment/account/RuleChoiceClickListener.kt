/*
 * Handles a click in the multi-choice rules dialog. It dismisses the dialog, rebuilds the
 * sub-account's rule list from the items left unchecked, and reports the account to the
 * CatFragment's listener.
 */
package com.evtevan.evidence.ui.fragment.account

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.evtevan.evidence.databinding.FragmentSubAccountCatBinding
import com.evtevan.user.bean.response.SubAccount

class RuleChoiceClickListener(
    val choices: Array<CharSequence>,
    val sub: SubAccount,
    val binding: FragmentSubAccountCatBinding,
    val fragment: CatFragment
): DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, position: Int) {
        di.dismiss()
        (di as AlertDialog).listView.checkedItemPositions.let { sparseBooleanArray ->
            // 未勾选的项加入规则列表
            val list = arrayListOf<String>()
            // Only positions 0 to 2 are read, so choices needs at least three entries; with item 1
            // checked, the list gets choices 0 and 2.
            for (i in 0..2) {
                if (!sparseBooleanArray.get(i)) list.add(choices[i].toString())
            }
            if (sub.rulelist == null) {
                sub.rulelist = list
            } else {
                sub.rulelist?.clear()
                sub.rulelist?.addAll(list)
            }
            // 回调此点击
            fragment.listener?.onRulesChanged(sub)
        }
    }
}
