/*
 * Collects each certificate query result for hash into updateInfoResult through collectResult.
 */
package com.evtevan.evidence.viewmodel

import androidx.lifecycle.asFlow

/**
 * 查询证据证书信息
 */
suspend fun EvidenceViewModel.queryCert(hash: String) {
    repository.queryCert(hash).asFlow().collect {
        collectResult(it, updateInfoResult)
    }
}
