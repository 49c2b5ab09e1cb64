/*
 * Shows a recharge screen with the user's balance, a three-column grid of fixed amounts loaded
 * through the activity's FeeViewModel, and an optional field for a custom amount. loadContent sets
 * up the toolbar and the balance, then the listeners and the grid. It then registers the list
 * observer before it queries, so the result fills the grid and decides which layouts show.
 * selectedRecharge is a public field that holds the current choice; typing a valid amount here
 * sets it to the custom entry and clears the grid selection.
 */
package com.evtevan.evidence.ui.fragment.container

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.RechargeData
import com.evtevan.evidence.databinding.FragmentRechargeBinding
import com.evtevan.evidence.ui.adapter.MoneyAdapter
import com.evtevan.evidence.viewmodel.FeeViewModel
import com.evtevan.user.entry.UserSdk
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.addAfterTextChangedListener
import top.dratevex.common.helper.log
import top.dratevex.common.helper.notifyItemsChanged
import top.dratevex.common.helper.setupGridList
import java.util.Locale

class RechargeFragment : BaseViewBindingFragment<FragmentRechargeBinding>() {

    /**
     * Set only from a list entry with a negative price. While it is null, the custom layout stays
     * hidden and typed amounts leave selectedRecharge unchanged.
     */
    private var customRecharge: RechargeData? = null
    var selectedRecharge: RechargeData? = null

    override fun loadContent() {
        with(binding) {
            (requireActivity() as? AppCompatActivity)?.run {
                setSupportActionBar(toolBar)
                toolBar.title = this@RechargeFragment.getString(R.string.recharge)
                toolBar.setNavigationOnClickListener {
                    requireActivity().finish()
                }
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }

            // The button and text listeners are attached only when a user is logged in.
            val user = UserSdk.getLoggedUser()
            if (user != null) {
                tvCurrentBalance.text = getString(
                    R.string.current_balance,
                    String.format(Locale.getDefault(), "%.2f", user.money)
                )
                btnRechargeNow.setOnClickListener(RechargeFragmentClickListener(this@RechargeFragment, 1))

                etMoney.addAfterTextChangedListener {
                    try {
                        // Empty or non-numeric text throws and is logged below, so the previous
                        // selection and total stay as they were.
                        val money = etMoney.text.toString().toFloat()
                        // Safe to read here because mMoneyAdapter is assigned further down, before
                        // the user can type anything.
                        val lastSelected = mMoneyAdapter.selectedPosition
                        if (lastSelected != RecyclerView.NO_POSITION) {
                            mMoneyAdapter.selectedPosition = RecyclerView.NO_POSITION
                            mMoneyAdapter.notifyItemsChanged(lastSelected, RecyclerView.NO_POSITION)
                        }
                        customRecharge?.money = money
                        // Custom amounts carry no reduction: typing 25 stores 25 in both fields.
                        customRecharge?.discount = money
                        selectedRecharge = customRecharge
                        updateTotalBalance(money)
                    } catch (e: Exception) {
                        log(e)
                    }
                }
            } else {
                requireActivity().finish()
            }

            mMoneyAdapter = MoneyAdapter()
            rvMoney.setupGridList(
                mMoneyAdapter,
                GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
            )
            mMoneyAdapter.setOnItemClickListener(FragmentEventListener(this@RechargeFragment, 0))
            // Starts with a zero total, so the recharge button begins disabled.
            updateTotalBalance(0f)

            mViewModel.list.observe(viewLifecycleOwner) {
                // A null response hides the loading view and shows the empty text.
                val list = it?.data ?: return@observe updateContentVisibility(true)
                // An entry with a negative price becomes the custom template and never reaches the
                // grid. Entries with a price of zero are dropped entirely.
                val recharges = list.filter { f ->
                    if (f.price < 0) {
                        customRecharge = RechargeData(f.id, f.name, f.price, f.price)
                    }
                    f.price > 0
                }.map { f ->
                    val now = System.currentTimeMillis() / 1000
                    // Both bounds must be positive and must strictly enclose now. For example,
                    // with a discount of 0.9 and a price of 100, the second value becomes 90.
                    // Outside the window it equals the price.
                    if (f.startTime > 0 && f.endTime > 0 && now > f.startTime && now < f.endTime) {
                        RechargeData(f.id, f.name, f.price, f.discounts * f.price)
                    } else {
                        RechargeData(f.id, f.name, f.price, f.price)
                    }
                }
                mMoneyAdapter.submitList(recharges)
                layoutCustom.isVisible = customRecharge != null
                updateContentVisibility(recharges.isEmpty())
            }
            mViewModel.queryList(mutableListOf("充值"))
        }
    }

    /**
     * Runs when data or a null result arrives. It shows either the empty text or the fee layout,
     * never both.
     */
    private fun updateContentVisibility(isEmpty: Boolean) {
        binding.loading.isGone = true
        binding.tvEmpty.isVisible = isEmpty
        binding.layoutFee.isVisible = !isEmpty
    }

    lateinit var mMoneyAdapter: MoneyAdapter
    /**
     * The button is enabled only for a positive amount. The amount is shown with two decimals in
     * the default locale.
     */
    fun updateTotalBalance(money: Float) {
        binding.btnRechargeNow.isEnabled = money > 0
        binding.tvTotalBalance.text =
            getString(R.string.total_balance, String.format(Locale.getDefault(), "%.2f", money))
    }

    private val mViewModel by lazy {
        // Scoped to the activity rather than this fragment, so the instance outlives the
        // fragment's view.
        ViewModelProvider(requireActivity()).get(FeeViewModel::class.java) // 需要共享实例
    }

    companion object
}
