/*
 * Shows an about dialog. createAlertDialog wraps the root of the binding inherited from
 * BaseMaterialDialog, and initViews fills in the app name as title, an HTML line with a clickable
 * link, a version label built from fixed values, and a fixed record-filing number.
 */
package com.evtevan.evidence.ui.dialog

import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.DialogAboutBinding
import rikka.material.app.LocaleDelegate
import top.dratevex.common.base.BaseMaterialDialog
import top.dratevex.common.utils.CommonUtils

class AboutDialog : BaseMaterialDialog<DialogAboutBinding>() {

    override fun createAlertDialog(): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root).create()
    }

    override fun initViews() {
        binding.apply {
            designAboutTitle.setText(R.string.app_name)
            // Without LinkMovementMethod, the anchor in the parsed HTML would be styled but would
            // not respond to taps.
            designAboutInfo.movementMethod = LinkMovementMethod.getInstance()
            // The pressed-link highlight is colorPrimaryDark at alpha 128 of 255, roughly half
            // opacity.
            designAboutInfo.highlightColor = ColorUtils.setAlphaComponent(
                CommonUtils.getThemeColor(requireContext(), R.attr.colorPrimaryDark), 128
            )
            // The anchor markup is inserted as a format argument into about_view_source_code.
            // Parsing in legacy mode then turns the bold and anchor tags into spans.
            designAboutInfo.text = HtmlCompat.fromHtml(
                getString(
                    R.string.about_view_source_code,
                    "<b><a href=\"https://www.sample-app.example\">示例应用</a></b>"
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            );
            // The version name and build number are literals, rendered as "name (number)" with the
            // app's default locale.
            designAboutVersion.text = String.format(
                LocaleDelegate.defaultLocale, "%s (%d)", "1.3.1.65ae27c_77", 338
            )
            designRecordKeeping.text = "湘ICP备0000000000号-1"
        }
    }

}
