/*
 * Shows the geography options from a result in a selectable dialog whose choice goes to
 * ShowMapListListener; an empty or missing result becomes a toast instead.
 */
package com.evtevan.evidence.ui.fragment.container

import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.GeographyCode
import com.evtevan.evidence.ui.dialog.OptionsDialog
import com.evtevan.evidence.viewmodel.EvidenceViewModel
import top.dratevex.common.bean.ResultInfo

internal class GeographyHandler(
    private val model: EvidenceViewModel,
    private val fragment: DetailsFragment
) : (ResultInfo<GeographyCode>) -> Unit {

    override fun invoke(resultInfo: ResultInfo<GeographyCode>) {
        resultInfo.data?.let { data ->
            val list = data.list.map {
                OptionsDialog.SelectOption(it.value, it.value)
            }
            // An empty list shows the generic unknown-error text rather than an empty dialog.
            if (list.size < 1) {
                fragment.showToast(fragment.getString(R.string.unknown_error))
            } else {
                val context = fragment.requireContext()
                // build() 内部完成弹窗的布局、高度、点击和背景设置
                OptionsDialog.Builder(context).also {
                    // The builder's options are replaced before build(), and the adapter is
                    // notified so the list shows them.
                    with(it) { options.clear(); options.addAll(list); adapter.notifyDataSetChanged() }
                }.also {
                    it.selectListener = ShowMapListListener(fragment)
                }.build().show()
            }
        } ?: let {
            fragment.showToast(resultInfo.message)
        }
        // Runs after either branch, so loading closes in every case.
        fragment.dismissLoading()
    }
}
