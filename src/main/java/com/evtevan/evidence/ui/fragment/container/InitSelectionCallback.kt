/*
 * Ignores the received value, even null, and refreshes the certificate preview.
 */
package com.evtevan.evidence.ui.fragment.container

/**
 * 功能描述: 数值变化时刷新证书预览
 */
internal class InitSelectionCallback(private val fragment: DetailsFragment) : (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        fragment.refreshCertPreview()
    }
}
