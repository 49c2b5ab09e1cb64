/*
 * Activity-result contract that opens UserActivity with an integer screen or action code from the
 * companion constants. The code travels in the "type" extra. The result is always discarded, so
 * launching it only causes navigation.
 */
package com.evtevan.user.entry

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.Keep
import com.evtevan.user.ui.activity.UserActivity

@Keep
class UserContracts : ActivityResultContract<Int, Void?>() {

    companion object {
        /**
         * 登录界面
         */
        const val LOGIN = 1

        /**
         * 重置密码界面
         */
        const val PASSWD_RESET = 2

        /**
         * 修改手机号
         */
        const val CHANGE_MOBILE = 3

        /**
         * 退出登录
         */
        const val LOGOUT = -1

        /**
         * 删除账号
         */
        const val DELETE_ACCOUNT = 20

        /**
         * 编辑账号资料
         */
        const val UPDATE_ACCOUNT = 30

        /**
         * 编辑头像
         */
        const val UPDATE_AVATAR = 31

        /**
         * 实名制认证
         */
        const val AUTHENTICATION = 40

        /**
         * 查询实名认证
         */
        const val AUTHENTICATION_UN = 41

    }

    /**
     * The input is not checked against the constants; any Int is forwarded unchanged, e.g.
     * launching with LOGIN stores type=1.
     */
    override fun createIntent(context: Context, input: Int): Intent {
        return Intent(context, UserActivity::class.java).apply {
            putExtra("type", input)
        }
    }

    /**
     * Both resultCode and the returned intent are ignored, so the launcher callback always
     * receives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Void? {
        return null
    }

}
