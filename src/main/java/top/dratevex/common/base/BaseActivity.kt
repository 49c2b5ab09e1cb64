/*
 * Base screen that sets its content from getCustomView, falling back to getLayoutId, and sends
 * back presses to onBack. It registers two result launchers, then in a coroutine asks the subclass
 * for required permissions. init runs only when none are required or all are already granted;
 * otherwise the missing ones are requested through mPermissionsContract. The requested list is
 * kept in permissions and the once-only state in permissionsInitialized.
 */
package top.dratevex.common.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import top.dratevex.common.bean.Permission
import top.dratevex.common.ui.dialog.PermissionsDialog
import top.dratevex.common.utils.CommonUtils
import top.dratevex.common.utils.LoadingUtils
import top.dratevex.common.utils.ToastUtils

abstract class BaseActivity: BaseMaterialActivity() {

    lateinit var mPermissionsContract: ActivityResultLauncher<Array<String>>
    /**
     * Set to true before init is called, so the all-granted branch can start init at most once per
     * instance.
     */
    internal var permissionsInitialized = false

    var loadingDialog: AlertDialog? = null

    companion object {
        const val DEFAULT_STATE = 0
    }

    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    internal val permissions = arrayListOf<Permission>()

    fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * The dialog is built on the first call only, so the cancelable value from that call stays;
     * later calls just retitle and reshow it until dismissLoading clears it.
     */
    fun showLoading(loadingText:String, cancelable:Boolean){
        if (loadingDialog == null) {
            loadingDialog = LoadingUtils.showLoadingDialog(this, loadingText, cancelable)
        }
        loadingDialog?.setTitle(loadingText)
        loadingDialog?.show()
    }

    abstract fun getLayoutId(): Int

    open fun getCustomView(): View? {
        return null
    }

    open suspend fun getRequiredPermissions(): List<Permission>? {
        return null
    }

    open fun onPermissionsPrepared() {

    }

    abstract fun init()

    open fun onPermissionsRequired(permissions: List<Permission>) {

    }

    // Called when a permission request comes back with any permission denied.
    open fun onPermissionsDenied() {

    }

    // Back press handling; by default the activity finishes.
    open fun onBack() {
        finish()
    }

    /**
     * Final so subclasses hook in through the open methods instead. registerLaunchers must come
     * before the coroutine, because mPermissionsContract is lateinit and launch would throw if it
     * were unassigned.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getCustomView()?.let {
            setContentView(it)
        } ?: run {
            setContentView(getLayoutId())
        }

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        })
        registerLaunchers()

        lifecycleScope.launch {
            val required = getRequiredPermissions()

            if (required != null) {
                // Replaces rather than appends, so permissions holds only the latest required
                // list.
                permissions.clear()
                permissions.addAll(required)
                // 计算实际缺失权限
                val missing = CommonUtils.getDeniedPermissions(this@BaseActivity, required)
                if (missing.isNotEmpty()) {
                    // Receives the full required list, while only the missing subset is requested;
                    // with three required and one denied, the launcher gets one entry.
                    onPermissionsRequired(required)
                    mPermissionsContract.launch(missing.toTypedArray())
                } else if (!permissionsInitialized) {
                    // 已全部授予，直接放行
                    permissionsInitialized = true
                    init()
                }
            } else {
                // A null list means no permissions are needed, so init starts at once.
                permissionsInitialized = true
                init()
            }
        }
    }

    open fun registerLaunchers() {
        mPermissionsContract = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            ActivityPermissionCallback(this, DEFAULT_STATE)
        )
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityPermissionCallback(this, 1)
        )
    }

    fun showToast(message:String?){
        if (message != null) {
            ToastUtils.showToast(this, message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PermissionsDialog.dismiss()
        // 释放 Glide 等缓存
        Glide.get(this).clearMemory()
        // 提示 GC 执行（不能保证立即回收，但有提示作用）
        System.gc()
        System.runFinalization()
    }
}
