/*
 * Displays an institution from the Mechanism argument in a bottom sheet that onStart forces to the
 * expanded state. It shows the name and introduction, an open button only when a website exists,
 * and a settings button. MechanismViewModel's selectStatus is observed for the result of a save:
 * any open alertDialog is closed, and a toast reports success or the returned message.
 */
package com.evtevan.evidence.ui.fragment

import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.Mechanism
import com.evtevan.evidence.databinding.FragmentCatMechanismBinding
import com.evtevan.evidence.ui.dialog.ActionClickListener
import com.evtevan.evidence.viewmodel.MechanismViewModel
import top.dratevex.common.base.BaseViewBindingSheetFragment
import top.dratevex.common.helper.bindExtraKey
import top.dratevex.common.helper.showView
import top.dratevex.common.utils.CommonUtils

class CatMechanismFragment : BaseViewBindingSheetFragment<FragmentCatMechanismBinding>() {

    companion object {
        const val EXTRA_KEY = "data"
    }

    /**
     * Created on first access and scoped to this fragment.
     */
    val mViewModel by lazy { ViewModelProvider(this)[MechanismViewModel::class.java] }
    private val mMechanismData by bindExtraKey<Mechanism>(EXTRA_KEY)

    override fun onViewReady() {
        if (getMechanism() == null) {
            dismissSheet()
            return
        }

        binding.apply {
            tvName.text = getMechanism()?.name
            tvIntroduce.text = getMechanism()?.introduce
            getMechanism()?.website?.let {
                btnOpen.showView()
                btnOpen.setOnClickListener(ActionClickListener(this@CatMechanismFragment, 1, it, this))
            }

            btnSetting.setOnClickListener(SheetClickListener(this@CatMechanismFragment, 2))
        }

        mViewModel.selectStatus.observe(viewLifecycleOwner) {
            // The dialog is dismissed and cleared before the toast, so a later action starts
            // without a stale reference.
            alertDialog?.dismiss()
            alertDialog = null
            if (it.code == 1) {
                showToast(getString(R.string.save_success))
            } else {
                showToast(it.message)
            }
        }
    }

    override fun getSheetHeights(): Array<Int> {
        // The second entry is 0.8 of the screen size's second value, truncated, e.g. 2400 gives
        // 1920.
        return arrayOf(
            -1,
            (CommonUtils.getScreenSize(requireContext()).second.toFloat() * 0.8F).toInt()
        )
    }

    fun getMechanism(): Mechanism? {
        return mMechanismData
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart so the dialog's sheet view exists, and if it is not found the
        // state is left unchanged.
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
