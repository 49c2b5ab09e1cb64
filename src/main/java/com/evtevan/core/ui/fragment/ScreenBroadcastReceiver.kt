/*
 * Reacts to the system low-storage broadcast and the app's recording-status broadcast by updating
 * ScreenFragment: record button icon, mic and model menu items, floating window, notification,
 * options menu and audio focus. The integer "recordParam" extra picks the branch. The start (200)
 * and stop (-2) branches mirror each other, and 500 and 600 bring EvidenceActivity forward. It
 * reads the fragment's service, binding, activity and view lifecycle owner directly, so broadcasts
 * must only arrive while the fragment is attached and its view exists.
 */
package com.evtevan.core.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evtevan.core.ui.activity.EvidenceActivity
import com.evtevan.evidence.core.R
import com.evtevan.evidence.core.databinding.FragmentScreenBinding

class ScreenBroadcastReceiver(private val fragment: ScreenFragment) : BroadcastReceiver() {

    /**
     * One instance is kept so that removeMenuProvider can find the object added earlier before it
     * is added again.
     */
    private val menuProvider = UpdateMenuProvider()

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, or one without an action, is ignored.
        val action = intent?.action ?: return
        when (action) {
            Intent.ACTION_DEVICE_STORAGE_LOW -> {
                // 存储空间不足，中断录制
                if (fragment.service.recording.get()) {
                    fragment.service.abortRecording()
                }
            }

            "com.evtevan.ACTION_RECORDING" -> {
                // A missing extra yields 0, which matches no branch, so the broadcast is ignored.
                val param: Int = intent?.getIntExtra("recordParam", 0) ?: 0
                when (param) {
                    // recording started
                    200 -> {
                        fragment.floatingRecord.let {
                            if (it.isShowing) {
                                it.floatingView?.setRecord(true)
                            }
                        }
                        // Fails early if the notification record is not set up yet
                        fragment.notificationRecord
                        (fragment.binding as FragmentScreenBinding).apply {
                            btnRecord.setImageResource(R.drawable.core_menu_record_end)
                            menuMic.isEnabled = false
                            menuModel.isEnabled = false
                        }
                        // Rebuilds the options menu so that it reflects the new recording state.
                        fragment.requireActivity().invalidateOptionsMenu()
                        // Each 200 or -2 event re-registers the single provider, which is removed
                        // when the view lifecycle is destroyed.
                        fragment.requireActivity().removeMenuProvider(menuProvider)
                        fragment.requireActivity().addMenuProvider(
                            menuProvider,
                            fragment.viewLifecycleOwner
                        )
                        fragment.setAudioFocus(true)
                    }
                    // elapsed recording time update
                    100 -> {
                        var t: Long = 0
                        fragment.screenRecord?.let {
                            // nanoTime minus elapsedMillis is divided by 1,000,000 to get
                            // milliseconds, so elapsedMillis must hold a System.nanoTime start
                            // value. For example, a difference of 3,500,000,000 ns gives 3500.
                            // When screenRecord is null, 0 is reported.
                            t = (System.nanoTime() - it.elapsedMillis) / 1000000
                        }
                        fragment.updateRecordingTime(t)
                    }
                    // recording stopped
                    -2 -> {
                        fragment.floatingRecord.let {
                            if (it.isShowing) {
                                it.floatingView?.setRecord(false)
                            }
                        }

                        // The notification is shown again only if isShown is still set, which the
                        // settings toggle and the -200 branch control.
                        fragment.notificationRecord.let {
                            if (it.isShown) {
                                it.showNotification()
                            }
                        }

                        (fragment.binding as FragmentScreenBinding).apply {
                            btnRecord.setImageResource(R.drawable.core_menu_record_start)
                            menuMic.isEnabled = true
                            menuModel.isEnabled = true
                        }
                        fragment.setAudioFocus(false)
                        // ScreenPlayerListener dismisses this loading indicator when playback is
                        // prepared or fails.
                        fragment.showLoading()
                        fragment.requireActivity().invalidateOptionsMenu()
                        fragment.requireActivity().removeMenuProvider(menuProvider)
                        fragment.requireActivity().addMenuProvider(
                            menuProvider,
                            fragment.viewLifecycleOwner
                        )
                    }

                    // open the preview of the finished recording
                    500 -> {
                        fragment.apply {
                            floatingRecord.removeFloatingView()
                            // Cancels the same notification id 100 that the -200 branch and the
                            // settings listener cancel.
                            notificationRecord.notificationManager.cancel(100)
                            val intent = Intent(requireActivity(), EvidenceActivity::class.java)
                            // REORDER_TO_FRONT brings an existing EvidenceActivity in the task
                            // forward rather than stacking a new one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            startActivity(intent)
                            (binding as FragmentScreenBinding).apply {
                                btnRecord.setImageResource(R.drawable.core_menu_record_start)
                                menuMic.isEnabled = true
                                menuModel.isEnabled = true
                            }
                            showPreview()
                        }
                    }

                    // start a new recording
                    600 -> {
                        val intent = Intent(fragment.requireActivity(), EvidenceActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        fragment.startActivity(intent)
                        // Starts recording only after EvidenceActivity has been brought forward.
                        fragment.clickRecord()
                    }

                    // notification dismissed
                    -200 -> {
                        // Clearing isShown stops later stop events from showing the notification
                        // again.
                        fragment.notificationRecord.isShown = false
                        fragment.notificationRecord.notificationManager.cancel(100)
                    }
                }
            }
        }
    }
}
