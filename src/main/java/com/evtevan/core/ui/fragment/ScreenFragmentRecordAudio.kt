package com.evtevan.core.ui.fragment

import android.Manifest
import com.evtevan.evidence.core.R
import top.dratevex.common.bean.Permission
import top.dratevex.common.utils.CommonUtils

suspend fun ScreenFragment.requestRecordAudioPermission() {
    val recordAudioList = mutableListOf<Permission>()
    // The permission is added only when getPermission returns non-null, so
    // requestPermissionsIfNeeded may receive an empty list.
    CommonUtils.getPermission(requireContext(), Manifest.permission.RECORD_AUDIO)?.let {
        it.icon = R.drawable.baseline_mic_24
        recordAudioList.add(it)
    }
    requestPermissionsIfNeeded(recordAudioList)
}
