/*
 * Parses the typed download limit, clamps negatives to zero (no restriction), and redraws the
 * sheet.
 */
package com.evtevan.evidence.ui.fragment

import kotlin.math.max

class DownloadInputCallback(private val fragment: ShareSheetFragment) : (String) -> Unit {
    override fun invoke(number: String) {
        fragment.shareConfig.maxDownload = max(0, Integer.parseInt(number))
        fragment.refreshViews()
    }
}
