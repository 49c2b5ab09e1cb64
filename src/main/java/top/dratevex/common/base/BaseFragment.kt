/*
 * Base fragment that holds back a subclass's loadContent until an optional list of runtime
 * permissions is granted. onCreate registers two result launchers, one for the multiple-permission
 * request and one for the app settings screen, and both feed one callback that branches on the
 * result type. After the view is created, a coroutine asks loadPermissionList. A null list loads
 * at once. Otherwise any still-denied permissions are requested, and a denial shows a
 * non-cancelable dialog whose buttons finish the activity or open settings. Returning from
 * settings rechecks the pending list, and the loaded flag stops the permission paths from loading
 * twice.
 */
package top.dratevex.common.base

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import top.dratevex.common.R
import top.dratevex.common.bean.Permission
import top.dratevex.common.ui.dialog.PermissionsDialog
import top.dratevex.common.utils.CommonUtils
import top.dratevex.common.utils.LoadingUtils
import top.dratevex.common.utils.ToastUtils

abstract class BaseFragment : Fragment() {
    private var rootView: View? = null
    private lateinit var mPermissionsContract: ActivityResultLauncher<Array<String>>
    private var loadingDialog: AlertDialog? = null
    private var loaded = false
    private var settingsLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Final so that launcher registration always happens here: registerForActivityResult must be
     * called before the fragment reaches the started state.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
        registerLaunchers()
    }

    @SuppressLint("InflateParams")
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A subclass that returns null from createView gets the fallback inflation; the view is
        // kept in rootView, which onViewCreated checks before starting the permission flow.
        rootView = createView(inflater, container) ?: inflater.inflate(0, container, false)
        return rootView!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any PermissionsDialog still showing and clears Glide's memory cache when the
        // fragment is destroyed.
        PermissionsDialog.dismiss()
        Glide.get(requireContext()).clearMemory() // 清理内存资源
    }

    // 替代 onActivityResult:使用 registerForActivityResult 处理权限回调和返回的结果
    @CallSuper
    open fun registerLaunchers() {
        // Both launchers use the same callback class with different type arguments (a
        // permission-to-granted map or an ActivityResult), and onActivityResult tells them apart
        // by runtime type.
        this.mPermissionsContract = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), FragmentPermissionCallback(this))
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FragmentPermissionCallback(this))
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (rootView != null) {
            // Runs in lifecycleScope so the suspend loadPermissionList can take time without
            // blocking, and the coroutine is cancelled along with the fragment's lifecycle.
            lifecycleScope.launch {
                val permissions = loadPermissionList()
                if (permissions != null) {
                    requestPermissionsIfNeeded(permissions)
                } else {
                    // Setting loaded first makes any later loadIfNeeded call, such as one from a
                    // permission callback, return without loading again.
                    loaded = true
                    loadContent()
                }
            }
        }
    }

    /**
     * Null means no permission gate. A non-null list goes through requestPermissionsIfNeeded,
     * which loads only once none of the permissions is still denied.
     */
    protected open suspend fun loadPermissionList(): List<Permission>? {
        return null
    }

    /**
     * Hook called just before the system request is launched; it receives the full list that was
     * passed in, not only the denied entries.
     */
    open fun onPermissionsRequesting(permissions: List<Permission>) {
    }

    /**
     * Hook called when at least one permission in the result was denied, right before the
     * permission dialog is shown.
     */
    internal open fun onPermissionsDenied() {
    }

    open fun handleBack(): Int {
        return -1
    }

    protected open fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return null
    }

    protected abstract fun loadContent()

    /**
     * Guard used by every permission path, so loadContent runs at most once through them; loaded
     * is never reset.
     */
    internal open fun loadIfNeeded() {
        if (loaded) return
        loaded = true
        loadContent()
    }

    /**
     * Does nothing when the fragment is detached (context is null) or when message is null.
     */
    fun showToast(message: String?) {
        val context = this.context
        if (context != null && message != null)
            ToastUtils.showToast(context, message)
    }

    /**
     * A null or empty msg falls back to the default permission text. Because the dialog is not
     * cancelable, the user must press one of the two buttons, both handled by
     * FragmentDialogClickListener.
     */
    internal open fun showPermissionDialog(msg: String?) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.common_dialog_title))
            .setMessage(if (TextUtils.isEmpty(msg)) getString(R.string.common_dialog_message_permission) else msg)
            .setCancelable(false)
            .setNegativeButton(getString(R.string.common_exit), FragmentDialogClickListener(this))
            .setPositiveButton(getString(R.string.common_authorization), FragmentDialogClickListener(this))
            .show()
    }

    internal fun openAppSettings() {
        val appSettingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI points the details screen at this app; its result returns through
        // settingsLauncher to the ActivityResult branch of the callback.
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        appSettingsIntent.data = uri
        settingsLauncher?.launch(appSettingsIntent)
    }

    /**
     * Holds the last list passed to requestPermissionsIfNeeded so that returning from settings can
     * check it again.
     */
    internal val pendingPermissions = mutableListOf<Permission>()

    internal fun requestPermissionsIfNeeded(permissions: List<Permission>) {
        pendingPermissions.clear()
        pendingPermissions.addAll(permissions)
        // Only permissions that are still denied are sent to the system; if there are none,
        // content loads right away.
        val permissionsToRequest = CommonUtils.getDeniedPermissions(requireContext(), permissions).toTypedArray()
        if (permissionsToRequest.isNotEmpty()) {
            onPermissionsRequesting(permissions)
            // 替代 requestPermissions
            mPermissionsContract.launch(permissionsToRequest)
        } else {
            loadIfNeeded()
        }
    }

    private class FragmentPermissionCallback<T>(private val fragment: BaseFragment) : ActivityResultCallback<T> {
        override fun onActivityResult(result: T) {
            // The Map branch answers the permission request and the ActivityResult branch answers
            // the return from app settings; results of any other type are ignored.
            when (result) {
                is Map<*, *> -> {
                    // 处理权限结果
                    val deniedPermissions = result.filter { (_, granted) -> granted == false }.keys.toList()
                    // Any false value counts as a denial. For example, {A=true, B=false} shows the
                    // dialog, while only a map whose values are all true goes on to load.
                    if (deniedPermissions.isNotEmpty()) {
                        fragment.onPermissionsDenied()
                        fragment.showPermissionDialog(null)
                    } else {
                        // 所有权限已授予
                        fragment.loadIfNeeded()
                    }
                }

                is ActivityResult -> {
                    // 处理设置页返回的结果，重新检查权限
                    if (CommonUtils.getDeniedPermissions(fragment.requireContext(), fragment.pendingPermissions).isEmpty())
                        // The settings screen returns no grant data, so the pending permissions
                        // are checked again. Content loads if none is denied; otherwise the
                        // request starts over.
                        fragment.loadIfNeeded()
                    else
                        fragment.requestPermissionsIfNeeded(fragment.pendingPermissions)
                }
            }
        }
    }

    class FragmentDialogClickListener(private val fragment: BaseFragment) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // The negative button finishes the host activity and the positive button opens app
            // settings; any other button does nothing.
            when (which) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    dialog?.dismiss()
                    fragment.requireActivity().finish()
                }

                DialogInterface.BUTTON_POSITIVE -> {
                    dialog?.dismiss()
                    fragment.openAppSettings()
                }
            }
        }
    }

    /**
     * The dialog is built only once and then reused, so later calls just update its title and show
     * it again. With no context and no dialog yet, the call does nothing.
     */
    fun showLoading(msg: String = getString(R.string.common_loading)) {
        if (loadingDialog == null && context != null) // 对于弹窗这种没有加载过的,还得是context
            loadingDialog = LoadingUtils.showLoadingDialog(requireContext(), msg, false)
        loadingDialog?.apply {
            setTitle(msg)
            show()
        }
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
        // Clearing the field makes the next showLoading build a new dialog.
        loadingDialog = null
    }
}
