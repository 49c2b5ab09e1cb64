/*
 * Shows the home screen's list of evidence functions and rebuilds it whenever the activity-shared
 * MainViewModel emits state. loadContent wires the adapter and click listener, registers the
 * observer, then calls initFunc. Each emission ignores its own value and re-reads the stored
 * FunctionInfo under the "mainFunc" key, falling back to a built-in list. It then maps every
 * function it finds to a MenuConfig in a fixed order and hides the loading views. refreshData,
 * which the base class calls after a double tap, shows the progress bar and calls initFunc again.
 */
package com.evtevan.evidence.ui.fragment.main

import android.view.View
import androidx.lifecycle.ViewModelProvider

import com.evtevan.evidence.R
import com.evtevan.evidence.bean.config.MenuConfig
import com.evtevan.evidence.bean.response.FunctionData
import com.evtevan.evidence.bean.response.FunctionInfo
import com.evtevan.evidence.databinding.FragmentHomeBinding
import com.evtevan.evidence.ui.adapter.FuncAdapter
import com.evtevan.evidence.viewmodel.MainViewModel

import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.setupLinearList
import top.dratevex.common.helper.showView
import top.dratevex.common.utils.MMKVUtils

/**
 * 首页
 */
class HomeFragment : BaseMainFragment<FragmentHomeBinding>() {
    /**
     * Scoped to the host activity, so the same MainViewModel instance is shared with other
     * fragments of that activity. It is created lazily on first use, which must come after the
     * fragment is attached or requireActivity throws.
     */
    val mViewModel by lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }
    /**
     * Assigned in loadContent; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mFuncAdapter: FuncAdapter

    override fun loadContent() {
        mFuncAdapter = FuncAdapter()
        binding.rvFunc.setupLinearList(mFuncAdapter, requireContext())
        mFuncAdapter.setOnItemClickListener(MainFragmentListener(this))
        // Bound to the view lifecycle so the observer is dropped when the view is destroyed. It is
        // registered before initFunc so that call's result reaches it.
        mViewModel.stateLiveData.observe(viewLifecycleOwner) {
            val context = requireContext()
            //已保存的列表
            var info = MMKVUtils.getParcelable<FunctionInfo>(FunctionInfo::class.java, "mainFunc")


            //没有保存的列表时使用默认列表
            if (info == null) {
                // Fallback when nothing is stored: five entries with ids 1 to 5, in the same order
                // as the first five lookups below, all marked "open" and sharing one timestamp in
                // seconds. The list lives only in memory and is not saved back here.
                val defaultData = mutableListOf<FunctionData>()
                val time = System.currentTimeMillis() / 1000
                defaultData.add(
                    FunctionData(
                        "1",
                        context.getString(R.string.func_photograph),
                        context.getString(R.string.func_photograph_desc),
                        "open",
                        0,
                        time
                    )
                )
                defaultData.add(
                    FunctionData(
                        "2",
                        context.getString(R.string.func_webpage),
                        context.getString(R.string.func_webpage_desc),
                        "open",
                        0,
                        time
                    )
                )
                defaultData.add(
                    FunctionData(
                        "3",
                        context.getString(R.string.func_audio_recording),
                        context.getString(R.string.func_audio_recording_desc),
                        "open",
                        0,
                        time
                    )
                )
                // Only this entry and the next pass a ninth argument, "open".
                defaultData.add(
                    FunctionData(
                        "4",
                        context.getString(R.string.func_video_recording),
                        context.getString(R.string.func_video_recording_desc),
                        "open",
                        0,
                        time,
                        "open"
                    )
                )
                defaultData.add(
                    FunctionData(
                        "5",
                        context.getString(R.string.func_screen_recording),
                        context.getString(R.string.func_screen_recording_desc),
                        "open",
                        0,
                        time,
                        "open"
                    )
                )
                // Uses a second clock read, so its timestamp can be one second later than the
                // entries' own, for example 1001 against 1000.
                info = FunctionInfo(System.currentTimeMillis() / 1000, defaultData)
            }
            // Filled in a fixed order: photograph, webpage, audio, video, screen recording,
            // security. A function missing from info is skipped, so the list can hold fewer than
            // six items or none.
            val dataList = mutableListOf<MenuConfig>()
            // Each lookup uses an escaped key. When getFunc returns null the entry is left out;
            // otherwise its vipLevel, requiresLogin() and isDialog() go into the MenuConfig next
            // to the local title, icon, background and description.
            info.getFunc("\u62cd\u7167\u53d6\u8bc1")?.let {
                dataList.add(
                    MenuConfig(
                        context.getString(R.string.func_photograph),
                        R.drawable.func_photo_icon,
                        R.drawable.func_photo_bg,
                        context.getString(R.string.func_photograph_desc),
                        200,
                        it.vipLevel,
                        it.requiresLogin(),
                        it.isDialog()
                    )
                )
            }
            info.getFunc("\u7f51\u9875\u53d6\u8bc1")?.let {
                dataList.add(
                    MenuConfig(
                        context.getString(R.string.func_webpage),
                        R.drawable.func_webpage_icon,
                        R.drawable.func_webpage_bg,
                        context.getString(R.string.func_webpage_desc),
                        300,
                        it.vipLevel,
                        it.requiresLogin(),
                        it.isDialog()
                    )
                )
            }
            info.getFunc("\u5f55\u97f3\u53d6\u8bc1")?.let {
                dataList.add(
                    MenuConfig(
                        context.getString(R.string.func_audio_recording),
                        R.drawable.func_audio_icon,
                        R.drawable.func_audio_bg,
                        context.getString(R.string.func_audio_recording_desc),
                        400,
                        it.vipLevel,
                        it.requiresLogin(),
                        it.isDialog()
                    )
                )
            }
            info.getFunc("\u5f55\u50cf\u53d6\u8bc1")?.let {
                dataList.add(
                    MenuConfig(
                        context.getString(R.string.func_video_recording),
                        R.drawable.func_video_icon,
                        R.drawable.func_video_bg,
                        context.getString(R.string.func_video_recording_desc),
                        500,
                        it.vipLevel,
                        it.requiresLogin(),
                        it.isDialog()
                    )
                )
            }
            info.getFunc("\u5f55\u5c4f\u53d6\u8bc1")?.let {
                dataList.add(
                    MenuConfig(
                        context.getString(R.string.func_screen_recording),
                        R.drawable.func_screen_icon,
                        R.drawable.func_screen_bg,
                        context.getString(R.string.func_screen_recording_desc),
                        600,
                        it.vipLevel,
                        it.requiresLogin(),
                        it.isDialog()
                    )
                )
            }
            // Sixth lookup; the five fallback entries above are built from the first five titles
            // only.
            info.getFunc("\u4fdd\u5168\u8bc1\u636e")?.let {
                dataList.add(
                    MenuConfig(
                        context.getString(R.string.func_security),
                        R.drawable.func_security_icon,
                        R.drawable.func_security_bg,
                        context.getString(R.string.func_security_desc),
                        700,
                        it.vipLevel,
                        it.requiresLogin(),
                        it.isDialog()
                    )
                )
            }
            // Hiding the progress bar here is what lets refreshData run again, since its guard
            // checks that bar's visibility.
            mFuncAdapter.submitList(dataList)
            binding.progressBar.hideView()
            binding.maskView.hideView()
            // tvEmpty is shown only when every lookup returned null.
            if (dataList.isEmpty()) binding.tvEmpty.showView() else binding.tvEmpty.hideView()
        }
        // Starts the first load; the observer above handles the result.
        mViewModel.initFunc()
    }

    override fun refreshData() {
        // Ignores refresh requests while the progress bar is visible, that is, until the observer
        // hides it after the next emission.
        if (binding.progressBar.visibility == View.VISIBLE) return
        binding.progressBar.showView()
        mViewModel.initFunc()
    }

    companion object {
    }
}
