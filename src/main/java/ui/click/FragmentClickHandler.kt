/*
 * Serves popup menu clicks, list item clicks and chip-group changes for several screens, picking
 * the branch by kind and casting primary and secondary to the types that branch needs. Menu clicks
 * write the picked resolution or frame rate into the screen parameter from MMKVHelper and store it
 * under "record_param". Item clicks pass a chosen option to a dialog listener, load a website,
 * copy text to the clipboard or open an action menu for an order. Pairing a kind with objects of
 * other types throws ClassCastException at the first cast.
 */
package ui.click

import android.content.Context
import android.graphics.Rect
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.chip.ChipGroup
import com.evtevan.core.bean.WebSite
import com.evtevan.core.helper.MMKVHelper
import com.evtevan.core.ui.adapter.WebsiteAdapter
import com.evtevan.core.ui.fragment.ScreenFragment
import com.evtevan.core.ui.fragment.ScreenMenuFragment
import com.evtevan.core.ui.fragment.WebpageFragment
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.TipInfo
import com.evtevan.evidence.bean.response.Order
import com.evtevan.evidence.bean.type.OrderState
import com.evtevan.evidence.core.databinding.FragmentScreenBinding
import com.evtevan.evidence.core.databinding.FragmentScreenSettingBinding
import com.evtevan.evidence.databinding.FragmentFeedbackBinding
import com.evtevan.evidence.databinding.LayoutRecyclerBinding
import com.evtevan.evidence.ui.adapter.InfoAdapter
import com.evtevan.evidence.ui.dialog.OptionsDialog
import com.evtevan.evidence.ui.fragment.container.DetailsFragment
import com.evtevan.evidence.ui.fragment.container.ShowMapListListener
import com.evtevan.evidence.ui.fragment.container.FeedbackFragment
import com.evtevan.evidence.ui.fragment.container.HistoryConsumptionFragment
import com.evtevan.evidence.ui.fragment.container.HistoryRechargeFragment
import com.evtevan.evidence.ui.fragment.container.HistoryMenuClickListener
import top.dratevex.common.base.BaseFragment
import top.dratevex.common.ui.dialog.SelectDialog
import top.dratevex.common.utils.ClipboardUtils
import top.dratevex.common.utils.MMKVUtils

/**
 * Kind is read by onMenuItemClick (1, otherwise the frame-rate branch) and onClick (0, 3, 4, 5, 7,
 * otherwise recharge history); onCheckedChanged ignores it and always expects the feedback binding
 * and fragment.
 */
class FragmentClickHandler(
    val kind: Int,
    val primary: Any,
    val secondary: Any,
) : BaseQuickAdapter.OnItemClickListener<Any>,
    PopupMenu.OnMenuItemClickListener,
    ChipGroup.OnCheckedStateChangeListener {

    /**
     * Returns true on both branches, telling PopupMenu the click was handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val primary = primary
        val secondary = secondary
        when (kind) {
            1 -> {
                secondary as ScreenFragment
                val binding = primary as FragmentScreenBinding
                binding.menuModel.text = item.title
                val resolution: Int
                val id = item.itemId
                // Maps the item id to a resolution value: sd gives 1, hd gives 2, and any other id
                // gives 3.
                if (id == com.evtevan.evidence.core.R.id.sd) {
                    resolution = 1
                } else {
                    if (id == com.evtevan.evidence.core.R.id.hd) {
                        resolution = 2
                    } else {
                        resolution = 3
                    }
                }
                // Reads the current parameter, changes only the resolution and stores the whole
                // object back under "record_param", so its other fields are written back as read.
                val param = MMKVHelper.getScreenParam()
                param.setResolution(resolution, true)
                MMKVUtils.putParcelable("record_param", param)
                secondary.updateParamViews()
                return true
            }
            else -> {
                secondary as ScreenMenuFragment
                val binding = primary as FragmentScreenSettingBinding
                binding.btnFrame.text = secondary.getString(com.evtevan.evidence.core.R.string.frame_rate, item.title)
                val frameRate: Int
                val id = item.itemId
                // frame24 gives 24 and frame60 gives 60; any other id gives 30.
                if (id == com.evtevan.evidence.core.R.id.frame24) {
                    frameRate = 24
                } else {
                    if (id == com.evtevan.evidence.core.R.id.frame60) {
                        frameRate = 60
                    } else {
                        frameRate = 30
                    }
                }
                val param = MMKVHelper.getScreenParam()
                param.frameRate = frameRate
                MMKVUtils.putParcelable("record_param", param)
                return true
            }
        }
    }

    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        val primary = primary
        val secondary = secondary
        when (kind) {
            0 -> {
                val builder = primary as SelectDialog.Builder
                val dialog = secondary as SelectDialog
                // The selection listener is optional; when set, it gets the value of the option at
                // position, so the dialog's rows must follow the builder's options order.
                val listener = builder.clickListener
                if (listener != null) {
                    listener.onSelect(builder.options[position].value)
                }
                // The dialog closes after every click, whether or not a listener is set.
                dialog.dismiss()
            }
            3 -> {
                // A null item at the position loads nothing; otherwise the fragment loads that
                // website's url.
                primary as WebsiteAdapter
                secondary as WebpageFragment
                (primary.getItem(position) as WebSite?)?.let { webSite ->
                    secondary.loadUrl(webSite.url)
                }
            }
            4 -> {
                primary as OptionsDialog.Builder
                secondary as OptionsDialog
                // The select listener must be a ShowMapListListener when set; the click is then
                // handled on the fragment it carries, and the dialog is dismissed either way.
                val callback = primary.selectListener as ShowMapListListener?
                if (callback != null) {
                    val option = primary.options[position]
                    val fragment = callback.fragment
                    // Loading is shown before updateInfo is called with the task and the option
                    // value as a string, so a value of 2 is sent as "2".
                    fragment.showLoading()
                    val viewModel = fragment.mEvidenceViewModel
                    val value = option.value.toString()
                    viewModel.updateInfo(fragment.mTask, value)
                }
                secondary.dismiss()
            }
            5 -> {
                primary as InfoAdapter
                // Nothing happens for a null item; secondary is cast to DetailsFragment only after
                // the tip is found, then the tip's desc is copied and a toast confirms it.
                val tip = primary.getItem(position) as TipInfo?
                if (tip != null) {
                    secondary as DetailsFragment
                    val context: Context = secondary.requireContext()
                    ClipboardUtils.copyToClipboard(context, tip.desc)
                    secondary.showToast(secondary.getString(R.string.copy_tip))
                }
            }
            7 -> {
                primary as HistoryConsumptionFragment
                secondary as LayoutRecyclerBinding
                // A missing order shows the unknown_error toast and stops; otherwise the order id
                // is copied and a toast confirms it.
                val order = primary.mOrderAdapter.getItem(position) as Order?
                if (order == null) {
                    primary.showToast(primary.getString(R.string.unknown_error))
                    return
                }
                val context: Context = primary.requireContext()
                val orderNo = order.id
                ClipboardUtils.copyToClipboard(context, orderNo)
                primary.showToast(primary.getString(R.string.payment_copy_order_tip))
            }
            else -> {
                // Recharge history: orders awaiting payment or paid get an action menu, while any
                // other state just copies the order id as the consumption branch does.
                primary as HistoryRechargeFragment
                secondary as LayoutRecyclerBinding
                val order = primary.mOrderAdapter.getItem(position) as Order?
                if (order == null) {
                    primary.showToast(primary.getString(R.string.unknown_error))
                    return
                }
                if (order.orderState == OrderState.PAYMENT || order.orderState == OrderState.SUCCESSFUL) {
                    // Options appear in the order they are added, copy first; any option whose
                    // icon fails to load is left out of the menu.
                    val options = ArrayList<SelectDialog.SelectOption>()
                    val copy =
                        ContextCompat.getDrawable(primary.requireContext(), R.drawable.ic_menu_copy)
                    if (copy != null) {
                        // A Drawable draws only inside its bounds, which start empty, so each icon
                        // gets its intrinsic size before going into the menu.
                        val rect = Rect(0, 0, copy.intrinsicWidth, copy.intrinsicHeight)
                        copy.bounds = rect
                        val title = primary.getString(R.string.payment_copy_order)
                        options.add(SelectDialog.SelectOption(title, "copy", copy))
                    }
                    when (order.orderState) {
                        OrderState.PAYMENT -> {
                            // Orders paid through the "appstore" channel get no continue option
                            // but can still be closed, so a pending appstore order shows copy and
                            // close only.
                            if (order.payChannel != "appstore") {
                                val continueDrawable = ContextCompat.getDrawable(primary.requireContext(), R.drawable.ic_menu_pay)
                                if (continueDrawable != null) {
                                    continueDrawable.bounds = Rect(
                                        0,
                                        0,
                                        continueDrawable.intrinsicWidth,
                                        continueDrawable.intrinsicHeight,
                                    )
                                    val title = primary.getString(R.string.payment_continue)
                                    options.add(SelectDialog.SelectOption(title, "continue", continueDrawable))
                                }
                            }
                            val cancelDrawable =
                                ContextCompat.getDrawable(primary.requireContext(), R.drawable.ic_menu_pay_close)
                            if (cancelDrawable != null) {
                                cancelDrawable.bounds = Rect(
                                    0,
                                    0,
                                    cancelDrawable.intrinsicWidth,
                                    cancelDrawable.intrinsicHeight,
                                )
                                val title = primary.getString(R.string.payment_close)
                                options.add(SelectDialog.SelectOption(title, "close", cancelDrawable))
                            }
                        }
                        // Successful orders offer refund and the invoice: apply while none exists, else view it.
                        OrderState.SUCCESSFUL -> {
                            ContextCompat.getDrawable(primary.requireContext(), R.drawable.ic_menu_refund)?.let {
                                it.bounds = Rect(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                                options.add(SelectDialog.SelectOption(primary.getString(R.string.payment_refund), "refund", it))
                            }
                            ContextCompat.getDrawable(primary.requireContext(), R.drawable.ic_menu_invoice)?.let {
                                it.bounds = Rect(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                                // isInvoice picks the key the menu listener receives, while the
                                // label is the same invoices string in both cases.
                                val key = if (order.isInvoice) "invoices" else "invoicesCat"
                                options.add(SelectDialog.SelectOption(primary.getString(R.string.invoices), key, it))
                            }
                        }
                        else -> {
                            return
                        }
                    }
                    // A new dialog is built and shown on each click, with the option list and
                    // listener set on the builder before create.
                    val builder = SelectDialog.Builder(primary.requireContext())
                    builder.setOptions(options)
                    // The menu listener gets this fragment and order to act on the chosen key:
                    // "copy", "continue", "close", "refund", "invoices" or "invoicesCat".
                    builder.clickListener = HistoryMenuClickListener(primary, order)
                    SelectDialog.Builder.create(builder).show()
                } else {
                    // Orders in other states have no menu; the click copies the order id and
                    // toasts the same tip as consumption history.
                    val context: Context = primary.requireContext()
                    val orderNo = order.id
                    ClipboardUtils.copyToClipboard(context, orderNo)
                    primary.showToast(primary.getString(R.string.payment_copy_order_tip))
                }
            }
        }
    }

    /**
     * Keeps the fragment's stored chip id in step with the group's selection.
     */
    override fun onCheckedChanged(group: ChipGroup, checkedIds: MutableList<Int>) {
        val primary = primary
        val secondary = secondary
        primary as FragmentFeedbackBinding
        secondary as FeedbackFragment
        // An empty list means the last checked chip was unchecked; the stored chip is checked
        // again so a category stays selected, and the stored id is left unchanged.
        if (checkedIds.isEmpty()) {
            val chipId = secondary.selectedChipId
            primary.chipMenu.check(chipId)
            return
        }
        // Only the first checked id is stored, so a list of [7, 9] stores 7.
        val chipId = checkedIds[0]
        secondary.selectedChipId = chipId
    }
}
