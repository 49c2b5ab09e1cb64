/*
 * Drives a screen-recording screen: it binds to ScreenService, listens for recording broadcasts,
 * and starts the system screen-capture consent flow. It then shows the elapsed time in the view,
 * in a floating window and in a notification, and plays the finished file back in a preview.
 * Clicks, activity results, dialog buttons and slider events are passed to small listener classes,
 * each built with this fragment and an integer code. loadContent and registerLaunchers must run
 * before anything that touches the lateinit fields, such as service, videoPlayer, floatingRecord
 * or launcher. onDestroyView undoes what loadContent set up and deletes the recorded file.
 */
package com.evtevan.core.ui.fragment

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.InsetDrawable
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.MenuRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.LabelFormatter
import com.evtevan.core.helper.MMKVHelper
import com.evtevan.core.helper.player.VideoPlayer
import com.evtevan.core.helper.record.ScreenRecord
import com.evtevan.core.helper.screen.FloatingRecord
import com.evtevan.core.helper.screen.NotificationRecord
import com.evtevan.core.server.ScreenService
import com.evtevan.core.utils.FileUtils
import com.evtevan.core.viewmodel.EvidenceViewModel
import com.evtevan.evidence.core.R
import com.evtevan.evidence.core.databinding.FragmentScreenBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import top.dratevex.common.R as CommonR
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.bean.Permission
import top.dratevex.common.helper.SafeLogWriter
import top.dratevex.common.helper.formatFloat
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.isFileMissing
import top.dratevex.common.helper.showView
import top.dratevex.common.ui.dialog.PermissionsDialog
import top.dratevex.common.utils.PathUtils

import java.util.Locale

/**
 * Acts as its own MenuProvider for the toolbar menu, so onCreateMenu and onMenuItemSelected below
 * serve the activity's action bar while this view exists.
 */
class ScreenFragment: BaseViewBindingFragment<FragmentScreenBinding>(), MenuProvider {

    companion object {
    }
    /**
     * Scoped to the activity, so every fragment of that activity shares one EvidenceViewModel;
     * being lazy, it is created on first access, which needs the fragment attached.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity())[EvidenceViewModel::class.java]
    }
    /**
     * The three launchers are assigned in registerLaunchers; launching one before that throws
     * because the fields are lateinit.
     */
    lateinit var floatLauncher: ActivityResultLauncher<Intent>
    lateinit var projectionManager: MediaProjectionManager
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Set together with audioManager in setAudioFocus and cleared together, because abandoning
     * focus needs the same request object that was granted.
     */
    var audioFocusRequest: AudioFocusRequest? = null

    lateinit var receiver: ScreenBroadcastReceiver
    lateinit var connection: ScreenServiceConnection
    /**
     * Read through recording.get() and abortRecording; it must be assigned before handleBack,
     * updateRecordingTime or clickRecord run, or Kotlin throws on the uninitialized property.
     */
    lateinit var service: ScreenService
    /**
     * The most recently opened settings sheet; toggleFloatingWindow dismisses it when it sends the
     * user to the overlay-permission screen.
     */
    var menuSheet: ScreenMenuFragment? = null
    var audioManager: AudioManager? = null
    lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Its videoPath is the file that showPreview plays and onDestroyView deletes.
     */
    var screenRecord: ScreenRecord? = null
    lateinit var notificationRecord: NotificationRecord
    lateinit var floatingRecord: FloatingRecord
    lateinit var videoPlayer: VideoPlayer
    /**
     * Holds the empty provider added by hidePreview so the next call can remove it first, which
     * keeps providers from piling up across repeated previews.
     */
    private var previewMenuProvider: MenuProvider? = null
    /**
     * The recording check comes first, so back does nothing while recording even if the preview is
     * visible. Otherwise a playing preview is paused, a visible preview gets a discard prompt, and
     * each of these returns 0; only with none of these states does it return -1.
     */
    override fun handleBack(): Int {

        if (service.recording.get()) {
            return 0
        }

        if (videoPlayer.isPlaying()) {
            pausePlayback()
            return 0
        }

        return if (binding.layoutPreview.visibility == View.VISIBLE) {
            // Only the negative button carries an action (ScreenDialogClickListener code 1); the
            // positive button has a null listener, so it just closes the dialog and keeps the
            // preview.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(CommonR.string.common_dialog_title))
                .setMessage(getString(R.string.delete_tip))
                .setNegativeButton(
                    getString(R.string.dialog_negative),
                    ScreenDialogClickListener(this, 1)
                )
                .setPositiveButton(getString(R.string.dialog_positive), null)
                .show()
            0
        } else -1
    }

    override fun loadContent() {
        // Keeps the display on while this view exists; onDestroyView clears the flag again.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        projectionManager =
            requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        binding.apply {
            (requireActivity() as? AppCompatActivity)?.apply {
                setSupportActionBar(toolBar)
                toolBar.title = getString(R.string.func_screen_recording)
                toolBar.setNavigationOnClickListener(
                    ScreenFragmentClickListener(
                        this@ScreenFragment,
                        5
                    )
                )
                // Tied to viewLifecycleOwner, so the provider is removed on its own when the view
                // is destroyed.
                addMenuProvider(this@ScreenFragment, viewLifecycleOwner)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
            btnRecord.setOnClickListener(ScreenFragmentClickListener(this@ScreenFragment, 0))
            slider.addOnChangeListener(SliderChangeListener(1, this, this@ScreenFragment))
            slider.labelBehavior = LabelFormatter.LABEL_GONE
            slider.addOnSliderTouchListener(ScreenTouchListener(this@ScreenFragment))

            btnPlay.setOnClickListener(ScreenFragmentClickListener(this@ScreenFragment, 1))
            // videoPlayer exists only from here on, so pausePlayback and onPause depend on
            // loadContent having run.
            videoPlayer = VideoPlayer(videoView, ScreenPlayerListener(this@ScreenFragment, this))

            btnCapture.setOnClickListener(ScreenFragmentClickListener(this@ScreenFragment, 2))
            btnEncryption.setOnClickListener(ScreenFragmentClickListener(this@ScreenFragment, 3))
            menuMic.setOnClickListener(ScreenFragmentClickListener(this@ScreenFragment, 4))
            // Only the three known item ids change the stored size. Any other id just copies its
            // icon and title onto the button and returns without saving. For example, choosing
            // action_hd stores 720, and updateParamViews then shows "720P" and the HD label.
            menuModel.setOnClickListener {
                showPopupMenu(it, R.menu.menu_model) { item: MenuItem ->
                    val param = MMKVHelper.getScreenParam()
                    param.size = when (item.itemId) {
                        R.id.action_sd -> 480
                        R.id.action_hd -> 720
                        R.id.action_uhd -> 1080
                        else -> {
                            menuModel.setIcon(item.icon)
                            menuModel.setText(item.title)
                            return@showPopupMenu true
                        }
                    }
                    MMKVHelper.setScreenParam(param)
                    updateParamViews()
                    true
                }
            }
        }
        connection = ScreenServiceConnection(this)
        val intent = Intent(requireActivity(), ScreenService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running; onDestroyView unbinds with
        // the same connection object.
        requireActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE)
        receiver = ScreenBroadcastReceiver(this)
        val filter = IntentFilter("com.evtevan.ACTION_RECORDING")
        // Both storage broadcasts are deprecated from API 26, so only older releases add them to
        // the filter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW)
            filter.addAction(Intent.ACTION_DEVICE_STORAGE_OK)
        }
        // From API 31 the receiver is registered as not exported, so only broadcasts from this app
        // reach it; older releases use the plain registerReceiver call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.registerReceiver(
                requireContext(),
                receiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } else {
            requireContext().registerReceiver(receiver, filter)
        }
        floatingRecord = FloatingRecord(requireContext(), ScreenClickAction(this))
        notificationRecord = NotificationRecord(requireContext())
        // Fills the bitrate, frame-rate, resolution and audio labels from the stored parameters
        // once the helpers exist.
        updateParamViews()
    }

    /**
     * registerForActivityResult has to be called before the fragment is created, which is why the
     * launchers are set up here rather than in loadContent.
     */
    override fun registerLaunchers() {
        super.registerLaunchers()
        // launcher carries the screen-capture consent that startRecord requests, and its result
        // goes to ScreenActionHandler code 2.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ScreenActionHandler(this, 2)
        )

        // Receives the return from the overlay-permission settings page opened by
        // toggleFloatingWindow.
        floatLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ScreenActionHandler(this, 3)
        )

        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ScreenActionHandler(this, 4)
        )
    }

    /**
     * Not cancelable, so the user must pick exit or confirm; TextUtils.isEmpty treats both null
     * and "" as empty and falls back to the generic permission message.
     */
    override fun showPermissionDialog(message: String?) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(CommonR.string.common_dialog_title))
            .setMessage(if (TextUtils.isEmpty(message)) getString(CommonR.string.common_dialog_message_permission) else message)
            .setCancelable(false)
            .setNegativeButton(
                getString(CommonR.string.common_exit),
                DialogClickListener(0)
            )
            .setPositiveButton(
                getString(CommonR.string.common_sure),
                ScreenDialogClickListener(this, 2)
            )
            .show()
    }

    override fun onPermissionsDenied() {
        showToast(getString(R.string.permission_error))
    }

    /**
     * Builds one dialog title from permission names joined by "、" and one body from their messages
     * joined by ";". A separator is written only once a name already exists, so there is never a
     * leading separator. For example, [CAMERA, RECORD_AUDIO] gives "camera、audio" and
     * "camera_msg;audio_msg". Keys that are not listed are skipped.
     */
    override fun onPermissionsRequesting(permissions: List<Permission>) {
        val context = requireContext()
        val manager = childFragmentManager
        val permissionNames = StringBuilder()
        val permissionMessages = StringBuilder()
        for (permission in permissions) {

            when (permission.key) {
                Manifest.permission.POST_NOTIFICATIONS -> {
                    if (permissionNames.isNotEmpty()) {
                        permissionNames.append("、")
                        permissionMessages.append(";")
                    }
                    permissionNames.append(context.getString(R.string.permission_notifications))
                    permissionMessages.append(context.getString(R.string.permission_notifications_msg))
                }

                Manifest.permission.ACCESS_FINE_LOCATION -> {
                    if (permissionNames.isNotEmpty()) {
                        permissionNames.append("、")
                        permissionMessages.append(";")
                    }
                    permissionNames.append(context.getString(R.string.permission_location))
                    permissionMessages.append(context.getString(R.string.permission_location_msg))
                }

                // Coarse location reuses the fine-location strings, so asking for both puts the
                // location name and message in twice.
                Manifest.permission.ACCESS_COARSE_LOCATION -> {
                    if (permissionNames.isNotEmpty()) {
                        permissionNames.append("、")
                        permissionMessages.append(";")
                    }
                    permissionNames.append(context.getString(R.string.permission_location))
                    permissionMessages.append(context.getString(R.string.permission_location_msg))
                }

                Manifest.permission.READ_PHONE_STATE -> {
                    if (permissionNames.isNotEmpty()) {
                        permissionNames.append("、")
                        permissionMessages.append(";")
                    }
                    permissionNames.append(context.getString(R.string.permission_phone))
                    permissionMessages.append(context.getString(R.string.permission_phone_msg))
                }

                Manifest.permission.CAMERA -> {
                    if (permissionNames.isNotEmpty()) {
                        permissionNames.append("、")
                        permissionMessages.append(";")
                    }
                    permissionNames.append(context.getString(R.string.permission_camera))
                    permissionMessages.append(context.getString(R.string.permission_camera_msg))
                }

                Manifest.permission.RECORD_AUDIO -> {
                    if (permissionNames.isNotEmpty()) {
                        permissionNames.append("、")
                        permissionMessages.append(";")
                    }
                    permissionNames.append(context.getString(R.string.permission_audio))
                    permissionMessages.append(context.getString(R.string.permission_audio_msg))
                }

                else -> {
                }
            }
        }
        // When no requested permission matched a case, no dialog is shown at all.
        if (permissionNames.isEmpty()) return
        val title = context.getString(R.string.permission_tip, permissionNames.toString())
        val content = permissionMessages.toString()
        PermissionsDialog.show(manager, title, content)
    }


    override fun loadIfNeeded() {
        startRecord()
    }

    /**
     * Splits milliseconds into hours, minutes and seconds; for example, 3723500 ms gives 3723 s,
     * which shows as 01:02:03. Hours are not wrapped, so they can grow past two digits.
     */
    fun updateProgress(position: Long) {
        val totalSeconds = position / 1000
        val seconds = totalSeconds % 60
        val totalMinutes = totalSeconds / 60
        val minutes = totalMinutes % 60
        val hours = totalMinutes / 60

        binding.tvProgress.text = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    }

    fun toggleFloatingWindow(show: Boolean) {
        if (show) {
            // Without overlay permission no floating view is created here; the user goes to the
            // system page for this package and the settings sheet closes.
            if (Settings.canDrawOverlays(requireActivity())) {
                floatingRecord.create()
            } else {
                val packageName: String = requireContext().packageName
                floatLauncher.launch(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")
                    )
                )
                menuSheet?.dismissSheet()
            }
        } else {
            floatingRecord.removeFloatingView()
        }
    }

    /**
     * The cast to MenuBuilder is what allows icons in the popup to be visible. Each icon is
     * wrapped in an InsetDrawable with an 8 dp inset on its left and right, which spaces it from
     * the item text.
     */
    fun showPopupMenu(
        anchorView: View,
        @MenuRes menuResId: Int,
        listener: PopupMenu.OnMenuItemClickListener
    ) {
        // 创建 PopupMenu
        val popupMenu = PopupMenu(requireContext(), anchorView, Gravity.TOP)

        // 设置显示的位置
        // 将 PopupMenu 显示在控件上方
        popupMenu.gravity = Gravity.TOP
        popupMenu.menuInflater.inflate(menuResId, popupMenu.menu)
        val menu = popupMenu.menu
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
            val visibleItems = menu.visibleItems
            for (item in visibleItems) {
                // Converts 8 dp to pixels for the current density; for example, at density 2.0
                // this gives 16 px.
                val width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    resources.displayMetrics
                ).toInt()
                if (item.icon != null) {
                    // 添加 InsetDrawable 来控制图标和文字之间的间距
                    val insetDrawable = InsetDrawable(item.icon, width, 0, width, 0)
                    item.icon = insetDrawable
                }
            }
        }
        popupMenu.setOnMenuItemClickListener(listener)
        popupMenu.show()
    }

    /**
     * PathUtils gives the pair (total, remaining). Below 0.5 the remaining value times 1024 is
     * shown with an "M" suffix; for example, 0.3 shows as "307M". The check also writes a log line
     * and returns false so callers stop or skip recording.
     */
    fun checkStorageSpace(): Boolean {
        val space: Pair<Double, Double> = PathUtils.getStorageSpace()
        val total = space.first
        val remaining = space.second
        if (remaining < 0.5) {
            val value = (1024 * remaining).toInt()
            showToast(getString(R.string.storage_error, "${value}M"))
            SafeLogWriter.writeLog(requireContext(), "录屏空间不足：${remaining} / $total")
            return false
        }
        return true
    }

    /**
     * Also resets the button icon to the play image so the button matches the paused state.
     */
    fun pausePlayback() {
        videoPlayer.pausePlay()
        binding.btnPlay.setImageResource(R.drawable.baseline_play_circle_64)
    }

    /**
     * The permission dialog's confirm button: opens this app's settings page to grant the
     * permission; the base class checks again on return.
     */
    fun confirmExit() {
        openAppSettings()
    }

    /**
     * The recording tip dialog's button: closes the dialog and starts recording.
     */
    fun startRecordDialog(di: DialogInterface, which: Int) {
        // Dismisses the dialog before startRecord so the consent screen is not launched behind an
        // open dialog.
        di.dismiss()
        startRecord()
    }


    /**
     * ### 更新录制时间的显示。
     *
     *[elapsedMillis]参数用于指定录制的总时长（以毫秒为单位）。它接受一个Long类型的值。
     * */
    fun updateRecordingTime(elapsedMillis: Long) {
        val totalSeconds = elapsedMillis / 1000
        val seconds = totalSeconds % 60
        val totalMinutes = totalSeconds / 60
        val minutes = totalMinutes % 60
        val hours = totalMinutes / 60
        // 更新录制时间的显示
        binding.tvDuration.text =
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        // The floating window and the notification use minutes:seconds with total minutes
        // unwrapped. For example, 3725000 ms shows as 01:02:05 in the view but as 62:05 in these
        // two.
        if (floatingRecord.isShowing) {
            floatingRecord.floatingView?.setProgress(
                String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    totalMinutes,
                    seconds
                )
            )
        }
        // While recording, the notification text carries the time; otherwise the no-argument form
        // is shown. Both paths apply only when the notification is already marked shown.
        if (service.recording.get()) {
            if (notificationRecord.isShown) {
                notificationRecord.showNotification(
                    String.format(
                        Locale.getDefault(), "%02d:%02d", totalMinutes, seconds
                    )
                )
            }
        } else {
            if (notificationRecord.isShown) {
                notificationRecord.showNotification()
            }
        }
        // 每 10 秒检查一次存储空间
        if (elapsedMillis > 0 && seconds % 10 == 0L && !checkStorageSpace()) {
            // Runs whenever the seconds field is a multiple of 10 and the time is above zero, so
            // the 0 passed by hidePreview never triggers it; a failed check stops a recording that
            // is still running.
            if (service.recording.get()) service.abortRecording()
        }

    }

    fun clickRecord() {
        // The same button both stops and starts: while a recording runs it is aborted and nothing
        // else happens.
        if (service.recording.get()) {
            service.abortRecording()
            return
        }
        val param = MMKVHelper.getScreenParam()
        if (param.isMic()) {
            // 检查麦克风占用状态
            val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Ongoing audio playback, a phone call or VoIP communication mode counts as the
            // microphone being busy; recording then does not start and only a toast appears.
            if (audioManager.isMusicActive() ||
                audioManager.getMode() == AudioManager.MODE_IN_CALL ||
                (audioManager.mode == AudioManager.MODE_IN_COMMUNICATION)
            ) {
                showToast(getString(R.string.mic_occupied))
                return
            }
            // This hop ends on the main thread, after the click handler has returned. The
            // microphone permission is checked first; once granted, loadIfNeeded starts recording.
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    requestRecordAudioPermission()
                }
            }
        } else {
            // Without the microphone, no permission is requested and consent is asked for
            // directly.
            startRecord()
        }
    }


    /**
     * ## 设置音频焦点
     * 用途 动态请求或释放音频焦点。
     *
     * 执行流程
     * 1. 版本检查：仅在 Android 8.0+ 执行操作。
     * 2. 清理旧请求：
     * 如果已有音频焦点请求：
     * 调用 audioManager?.abandonAudioFocusRequest() 释放旧的音频焦点请求。
     * 清除 audioManager 和 audioFocusRequest 引用。
     * 3. 请求新焦点（若启用麦克风）：
     * 如果传入 true (isMic = true)：
     * 获取系统的 AudioManager 服务。
     * 构建一个新的音频焦点请求：
     * 使用 AudioFocusRequest.Builder 指定 AUDIOFOCUS_GAIN 焦点类型。
     * 设置监听器，当焦点状态发生变化（如其他应用获取焦点）时触发回调。
     * 调用 audioManager.requestAudioFocus 请求焦点：
     * 如果返回值不是 AUDIOFOCUS_REQUEST_GRANTED，则提示用户麦克风被占用
     * 保存音频管理器和焦点请求引用，供后续使用或释放。
     */
    fun setAudioFocus(isMic: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        // 释放旧的音频焦点请求
        if (audioFocusRequest != null) {
            audioManager?.abandonAudioFocusRequest(audioFocusRequest!!)
        }
        audioFocusRequest = null
        audioManager = null

        if (!isMic) return

        // 请求新的音频焦点
        val manager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener(ScreenAudioFocusListener(this)).build()

        // 判断结果
        if (manager.requestAudioFocus(request) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            showToast(getString(R.string.mic_occupied))
        }
        // 保存引用
        audioManager = manager
        audioFocusRequest = request
    }


    /**
     * ### 更新录屏参数的显示内容
     * 1. 获取当前的录屏参数（如比特率、帧率、音频设置和分辨率）。
     * 2. 更新UI中的文本和图标，以反映这些参数的当前值。
     * */
    fun updateParamViews() {
        binding.apply {
            val param = MMKVHelper.getScreenParam()
            tvBitrate.text = getString(R.string.bitrate_rate, param.bitRate.formatFloat(0))
            tvFps.text = getString(R.string.frame_rate, param.frameRate.toString())
            tvResolution.text = "${param.size}P"
            // Audio codes 0, 2 and 3 have their own label and icon; every other value, 1 included,
            // shows the plain microphone.
            when (param.audio) {
                0 -> {
                    menuMic.text = getString(R.string.mic_ban)
                    menuMic.setIconResource(R.drawable.baseline_menu_mic_off_24)
                }

                2 -> {
                    menuMic.text = getString(R.string.internal)
                    menuMic.setIconResource(R.drawable.baseline_menu_phone_24)
                }

                3 -> {
                    menuMic.text = getString(R.string.internal_mic)
                    menuMic.setIconResource(R.drawable.baseline_menu_mic_phone_24)
                }

                else -> {
                    menuMic.text = getString(R.string.mic)
                    menuMic.setIconResource(R.drawable.baseline_menu_mic_24)
                }
            }

            // Thresholds, not exact matches: 1080 and above is UHD, 720 to 1079 is HD, and
            // anything lower, such as 480, is SD.
            if (param.size >= 1080) {
                menuModel.text = getString(R.string.model_uhd)
                menuModel.setIconResource(R.drawable.baseline_menu_1k_24)
            } else if (param.size >= 720) {
                menuModel.text = getString(R.string.model_hd)
                menuModel.setIconResource(R.drawable.baseline_menu_hd_24)
            } else {
                menuModel.text = getString(R.string.model_sd)
                menuModel.setIconResource(R.drawable.baseline_menu_sd_24)
            }
        }
    }


    fun showPreview() {
        val path = screenRecord?.videoPath
        // When the recorded file is missing, any loading indicator is closed and the screen
        // returns to the tip layout with an error toast, rather than trying to play.
        if (isFileMissing(path)) {
            dismissLoading()
            hidePreview()
            showToast(getString(R.string.unknown_error))
            return
        }
        binding.apply {
            layoutTip.hideView()
            layoutPreview.showView()
            videoPlayer.startPlay(path!!)
        }

    }

    /**
     * Resetting the time to 0 also refreshes the floating window and notification, and it reads
     * service, so the service must be bound. The options menu is invalidated and the empty preview
     * provider replaced after the layouts swap back.
     */
    fun hidePreview() {
        updateRecordingTime(0)
        videoPlayer.stopPlay()
        binding.apply {
            layoutPreview.hideView()
            layoutTip.showView()
            requireActivity().invalidateOptionsMenu()
            previewMenuProvider?.let { requireActivity().removeMenuProvider(it) }
            requireActivity().addMenuProvider(object: MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {

                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return false
                }

            }.also { previewMenuProvider = it }, viewLifecycleOwner)
        }
    }

    fun startRecord() {
        // A failed storage check has already shown its toast, so this simply returns without
        // asking for consent.
        if (!checkStorageSpace()) {
            return
        }
        // On API 34 and above the consent intent is launched from a main-thread coroutine, so it
        // runs after the current call returns; older releases launch it directly. In both cases
        // the result comes back to the handler registered as launcher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            lifecycleScope.launch(Dispatchers.Main) {
                val captureIntent = projectionManager.createScreenCaptureIntent()
                launcher.launch(captureIntent)
            }
        } else {
            val captureIntent = projectionManager.createScreenCaptureIntent()
            launcher.launch(captureIntent)
        }
    }

    /**
     * Undoes loadContent in turn: focus released, service unbound, receiver unregistered, player
     * and floating view stopped, notification cancelled. The recorded file is then deleted, so a
     * recording that was not kept elsewhere is lost when the view goes away. super runs last,
     * after all of this cleanup.
     */
    override fun onDestroyView() {
        // 释放音频焦点
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (audioFocusRequest != null && audioManager != null) {
                audioManager?.abandonAudioFocusRequest(audioFocusRequest!!)
            }
            audioFocusRequest = null
            audioManager = null
        }
        requireActivity().unbindService(connection)
        requireContext().unregisterReceiver(receiver)
        videoPlayer.stopPlay()
        floatingRecord.removeFloatingView()
        notificationRecord.isShown = false
        notificationRecord.notificationManager.cancel(100)
        // 删除文件
        FileUtils.deleteFile(screenRecord?.videoPath)
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    override fun onCreateMenu(
        menu: Menu,
        menuInflater: MenuInflater
    ) {
        menuInflater.inflate(R.menu.screen_menu, menu)
    }

    /**
     * The sheet receives the current floating and notification states as arguments so its switches
     * start from what is actually showing; any other menu item returns false and is left to
     * others.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.setting -> {
                val show = floatingRecord.isShowing
                val isNotification = notificationRecord.isShown
                val sheet = ScreenMenuFragment()
                sheet.arguments = bundleOf("floating" to show, "notification" to isNotification)
                sheet.setListener(ScreenMenuSettingsListener(this))
                // The sheet's dialog exists only once it is shown, so it is shown at once and the
                // dismiss listener set afterwards.
                sheet.showNow(childFragmentManager, "menuParam")
                // The dismiss listener (FragmentDismissListener code 0) is attached only after
                // showNow, because before that the sheet's dialog is null and the call would do
                // nothing.
                sheet.dialog?.setOnDismissListener(
                    FragmentDismissListener(
                        this,
                        sheet, 0
                    )
                )
                menuSheet = sheet
                return true
            }
        }
        return false
    }

    /**
     * Stops the preview when the fragment leaves the foreground so it does not keep playing
     * unseen; the play icon is reset too.
     */
    override fun onPause() {
        super.onPause()
        pausePlayback()
    }
}
