/*
 * Theme setup for activities built on MaterialActivity: the theme key, transparent system bars and
 * the style overlays all come from ThemeHelper and the stored theme_color value.
 */
package top.dratevex.common.base

import android.content.res.Resources
import android.graphics.Color
import rikka.material.app.MaterialActivity
import top.dratevex.common.helper.ThemeHelper
import top.dratevex.common.utils.MMKVUtils

abstract class BaseMaterialActivity : MaterialActivity() {
    final override fun computeUserThemeKey(): String {
        // The key joins the colour name with the user theme resource id, e.g. "SYSTEM" + id, so a
        // change to either gives a new key.
        val theme = if (ThemeHelper.isSystemTheme())
            "SYSTEM"
        else
            MMKVUtils.getString("theme_color", "MATERIAL_DEFAULT")
        return theme + ThemeHelper.getUserTheme(this)
    }

    final override fun onApplyTranslucentSystemBars() {
        super.onApplyTranslucentSystemBars()
        // 启用沉浸式全屏
        window.statusBarColor = Color.TRANSPARENT // 设置状态栏为透明
        window.navigationBarColor = Color.TRANSPARENT // 设置导航栏为透明
    }

    final override fun onApplyUserThemeResource(theme: Resources.Theme, isDecorView: Boolean) {
        // The base theme is applied first only for non-system themes, and the user theme is then
        // forced on top.
        if (!ThemeHelper.isSystemTheme())
            theme.applyStyle(ThemeHelper.getBaseTheme(), true)
        theme.applyStyle(ThemeHelper.getUserTheme(this), /* force = */ true)
    }
}
