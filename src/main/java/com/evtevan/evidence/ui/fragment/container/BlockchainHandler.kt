/*
 * Handles a blockchain lookup result: when data is present, the fragment's certificate helper is
 * asked for the certificate using the record's access code and hash; when data is absent, the
 * result message is shown as a toast.
 */
package com.evtevan.evidence.ui.fragment.container

import com.evtevan.evidence.database.entity.Blockchain
import com.evtevan.evidence.viewmodel.EvidenceViewModel
import top.dratevex.common.bean.ResultInfo

internal class BlockchainHandler(
    private val model: EvidenceViewModel,
    private val fragment: DetailsFragment
) : (ResultInfo<Blockchain>) -> Unit {

    override fun invoke(resultInfo: ResultInfo<Blockchain>) {
        resultInfo.data?.let {
            fragment.mCertHelper.getCert(it.accessCode, it.hash)
        } ?: let {
            fragment.showToast(resultInfo.message)
        }
    }
}
