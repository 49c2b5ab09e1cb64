/*
 * Collects user feedback: a category chosen from a chip group, free text, an optional contact and
 * device details are packed into FeedbackData and sent through the view model. The submit button
 * is enabled only while the text is non-empty, and loading is shown during the request. The
 * observed result either finishes the host activity or dismisses loading and reports the message.
 * selectedChipId is shared by the chip listener, the initial selection and the submit handler.
 */
package com.evtevan.evidence.ui.fragment.container

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.Chip
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.FeedbackData
import com.evtevan.evidence.databinding.FragmentFeedbackBinding
import com.evtevan.evidence.utils.Utils
import com.evtevan.evidence.viewmodel.FeedbackViewModel
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.addAfterTextChangedListener

class FeedbackFragment : BaseViewBindingFragment<FragmentFeedbackBinding>() {

    /**
     * Holds the id of the checked chip; because chip ids are label hash codes, this equals the
     * hashCode of the chosen label text.
     */
    var selectedChipId = 0
    private val mViewModel: FeedbackViewModel by lazy {
        ViewModelProvider(this).get(FeedbackViewModel::class.java)
    }

    override fun loadContent() {
        binding.run {
            (requireActivity() as? AppCompatActivity)?.run {
                setSupportActionBar(toolBar)
                toolBar.title = this@FeedbackFragment.getString(R.string.feedback)
                toolBar.setNavigationOnClickListener(FragmentFinishClickListener(this@FeedbackFragment, 1))
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }

            etContent.addAfterTextChangedListener {
                btnSubmit.isEnabled = etContent.text.toString().run {
                    !TextUtils.isEmpty(this)
                }
            }

            btnSubmit.setOnClickListener {
                // The category sent is the visible label of the chip whose id is selectedChipId,
                // looked up in chipMenu.
                chipMenu.findViewById<Chip>(selectedChipId).text.toString().run {
                    FeedbackFragment.run {
                        showLoading()
                    }
                    mViewModel.feedback(FeedbackData(this, etContent.text.toString(), Utils.getDeviceInfo(requireContext()), etConnect.text?.toString()))
                }
            }

            mViewModel.getFeedback().observe(this@FeedbackFragment.viewLifecycleOwner) {
                // A code of 1 means success and closes the whole activity; any other code leaves
                // the form as filled so the user can submit again.
                if (it.code == 1) {
                    requireActivity().finish()
                } else FeedbackFragment.run {
                    dismissLoading()
                    showToast(it.message)
                }
            }

            val list = listOf(
                getString(R.string.feedback_message),
                getString(R.string.dysfunction),
                getString(R.string.experience_matters),
                getString(R.string.functional_suggestions),
                getString(R.string.report),
                getString(R.string.other)
            )
            list.forEach { text ->
                Chip(requireContext()).apply {
                    // Ids come from label hash codes, so the initial selection can be worked out
                    // from list[0] without keeping chip references.
                    id = text.hashCode()
                    this@apply.text = text
                    isCheckable = true
                }.also {
                    chipMenu.addView(it)
                }
            }

            // Keeps one chip selected at all times.
            chipMenu.setOnCheckedStateChangeListener { _, checkedIds ->
                if (checkedIds.isEmpty()) {
                    chipMenu.check(selectedChipId)
                } else {
                    selectedChipId = checkedIds[0]
                }
            }

            // Runs after the listener is attached, so checking the first label also passes through
            // it; until this point selectedChipId is 0.
            selectedChipId = list[0].hashCode().also {
                chipMenu.check(it)
            }

        }

    }

    companion object {

    }


}
