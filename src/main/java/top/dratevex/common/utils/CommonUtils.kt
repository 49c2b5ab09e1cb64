/*
 * Groups stateless helpers for input validation, display metrics, device identification, random
 * strings, theme colors and Custom Tabs, plus one cached lookup. The only shared state is the
 * permission list: getPermission fills it from a JSON asset on its first successful call, under a
 * lock on the IO dispatcher, and later calls search the cached list. getThemeColor feeds
 * openCustomTab, which tints the toolbar with the theme's colorPrimary.
 */
package top.dratevex.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import androidx.annotation.AttrRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.google.android.material.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import java.security.SecureRandom
import java.util.regex.Pattern
import kotlin.text.Regex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.dratevex.common.bean.Permission
import top.dratevex.common.helper.log
import top.dratevex.common.utils.encryption.Md5Utils

object CommonUtils {
    fun isPhoneNumber(str: String): Boolean {
        // The number must be a 1 followed by exactly ten digits, so 11 characters; matches()
        // requires the whole string to fit.
        val pattern = "1[0-9]{10}"
        val p = Pattern.compile(pattern)
        val m = p.matcher(str)
        return m.matches()
    }

    fun isEmail(str: String): Boolean {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(str).matches()
    }

    fun getDeniedPermissions(context: Context, list: List<Permission>): ArrayList<String>{
        val permissionList = ArrayList<String>()
        list.forEach {
            if (ContextCompat.checkSelfPermission(context, it.key) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(it.key)
            }
        }

        return permissionList
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        // The density comes from the system resources, not from a Context, so app-level overrides
        // are not applied.
        val density = Resources.getSystem().displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.625 gives 26.25 + 0.5, which
        // truncates to 26.
        return (dp * density + 0.5f).toInt()
    }

    fun getDeviceId(context: Context): String {
        val sb = StringBuilder()

        sb.append("Model:").append(Build.MODEL).append(";").append("Version:").append(Build.VERSION.RELEASE).append(";")
            .append("Manufacturer:").append(Build.MANUFACTURER).append(";").append("AndroidID:")
            .append(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)).append(";")

        // The model, release, manufacturer and Android ID are joined into one string before
        // hashing, so the result changes if any of them changes.
        return Md5Utils.md5Hex(sb.toString())
    }

    private val cachedPermissions = ArrayList<Permission>()
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun getPermission(context: Context, key: String): Permission? = withContext(Dispatchers.IO) {
        // The lock makes concurrent first calls load the file only once; if loading fails or
        // yields an empty list, the cache stays empty and the next call tries again.
        synchronized(cachedPermissions) {
        if (cachedPermissions.isEmpty()) {
            // Read from a local file, or from the app's assets for an asset:// path
            val path = "asset://permissions.json"
            val contents: String? = if (TextUtils.isEmpty(path)) {
                null
            } else if (!path.startsWith("asset:/")) {
                FileUtils.readFileText(File(path))
            } else {
                try {
                    val assetName = Regex("asset://").replaceFirst(Regex("asset:///").replaceFirst(path, ""), "")
                    context.assets.open(assetName).use { inputStream ->
                        FileUtils.readStream(inputStream)
                    }
                } catch (e: IOException) {
                    log(e)
                    null
                }
            }

            if (contents != null) {
                val permissions: List<Permission>? = Gson().fromJson(
                    contents,
                    object : TypeToken<List<Permission>>() {}.type
                )
                if (permissions != null && permissions.isNotEmpty())
                    cachedPermissions.addAll(permissions)
            }
        }

        // Returns the first cached entry whose key matches, or null when none match.
        if (cachedPermissions.isNotEmpty()) {
            cachedPermissions.forEach {
                if (key == it.key)
                    return@withContext it
            }
        }
        }
        return@withContext null
    }

    fun getScreenSize(context: Context): Pair<Int, Int> {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        val screenWidth = displayMetrics.widthPixels
        // The pair is ordered width first, then height, in physical pixels.
        return Pair(screenWidth, screenHeight)
    }

    fun generateRandomString(length: Int): String {
        val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        // A length of zero or less throws IllegalArgumentException; otherwise each character is
        // drawn from the 62 letters and digits.
        require(length > 0) { "Length must be positive" }
        return (1..length)
            .map { chars[SecureRandom().nextInt(chars.size)] }
            .joinToString("")
    }

    fun getThemeColor(context: Context, @AttrRes attrRes: Int): Int {
        val ta = context.theme.obtainStyledAttributes(intArrayOf(attrRes))
        // Falls back to transparent when the attribute does not resolve to a color; the TypedArray
        // is recycled right after reading.
        val color = ta.getColor(0, Color.TRANSPARENT)
        ta.recycle()
        return color
    }

    fun toHexPadded(value: Int): String {
        val hex = Integer.toHexString(value)
        if (hex.length < 2) {
            // Pads to at least two characters: 10 gives "a" then "0a", while 255 gives "ff".
            return "0$hex"
        }
        return hex
    }

    fun isStrongPassword(minLength: Int, password: String): Boolean {
        val hasUppercase = password.any { it.isUpperCase() }
        val hasLowercase = password.any { it.isLowerCase() }
        val hasDigit = password.any { it.isDigit() }
        val hasSpecialChar = password.any { it in "!@#\$%^&*()-_=+[]{}|;:',.<>?/`~" }

        val meetCategories = listOf(hasUppercase, hasLowercase, hasDigit, hasSpecialChar).count { it }

        // A password passes when it is long enough and covers at least two of the four character
        // classes: with minLength 8, "abc12345" passes with lowercase and digits, while "abcdefgh"
        // fails with one class.
        return password.length >= minLength && meetCategories >= 2
    }

    fun openCustomTab(context: Context, url: String) {
        val color: Int = CommonUtils.getThemeColor(context, R.attr.colorPrimary)

        val colorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(color)
            .build()

        val customTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(colorSchemeParams)
            .build()

        customTabsIntent.launchUrl(context, Uri.parse(url))
    }

}
