/*
 * Builds the detail rows for an evidence task on the IO dispatcher, then switches to the main
 * thread to fill the fragment's views. The rows are name, type, creation time, address, account
 * and hash. A missing address is resolved from the stored coordinates and written back to the
 * database before the rows are shown. After the list is attached, its adapter gets a
 * refresh-button handler and an item click handler.
 */
package com.evtevan.evidence.ui.fragment.container

import ui.click.FragmentClickHandler
import com.chad.library.adapter4.BaseQuickAdapter
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.TipInfo
import com.evtevan.evidence.config.Configuration
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.user.entry.UserSdk
import com.evtevan.evidence.ui.adapter.InfoAdapter
import com.evtevan.evidence.utils.Utils
import com.evtevan.evidence.viewmodel.repository.DataBaseRepository
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.dratevex.common.helper.formatFloat
import top.dratevex.common.helper.formatTwoDecimals
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.loadRoundedImage
import top.dratevex.common.helper.setupLinearList
import top.dratevex.common.utils.DateTimeUtils

suspend fun DetailsFragment.showInfoDetails(item: EvidenceTask) = withContext(Dispatchers.IO) {
    // Taken before the address lookup, so the rows still build if the user leaves meanwhile.
    val ctx = requireContext()
    val typeMap = Configuration.getFuncNames(ctx)
    val infoList = mutableListOf<TipInfo>()
    infoList.add(TipInfo(getString(R.string.evidence_custom_name), item.title))
    // The label comes from mTask's task type, not the item's. Types missing from the map fall back
    // to the generic evidence label.
    infoList.add(TipInfo(getString(R.string.evidence_type), typeMap[mTask.taskType] ?: getString(R.string.evidence)))
    infoList.add(TipInfo(getString(R.string.create_time), DateTimeUtils.formatDefault(item.createTime)))
    val location = item.location
    if (location != null) {
        if (location.address != null) {
            // The stored coordinates follow the address in brackets, with longitude after E and
            // latitude after N.
            val address = location.address + "(E${location.longitude.formatTwoDecimals()} N${location.latitude.formatTwoDecimals()})"
            infoList.add(TipInfo(getString(R.string.address), address, false))
        } else {
            // No stored address yet: resolve it from the coordinates and persist it
            val address = Utils.getAddressFromLocation(ctx, location.latitude, location.longitude)
            // A null lookup leaves out the address row and saves nothing, so the lookup runs again
            // on the next open.
            if (address != null) {
                infoList.add(TipInfo(ctx.getString(R.string.address), address, false))
                location.address = address
                // Persisting the resolved address sends later opens through the stored-address
                // branch above.
                DataBaseRepository.getDatabase().getEvidenceDao().update(item)
            }
        }
    }
    // The phone number is shown only when the logged-in user wrote the item. Otherwise, or with
    // nobody logged in, the raw author value is shown.
    val saveName = UserSdk.getLoggedUser()?.let {
        if (it.userId == item.author) {
            TipInfo(ctx.getString(R.string.evidence_account), it.getPhone())
        } else {
            TipInfo(ctx.getString(R.string.evidence_account), item.author)
        }
    } ?: TipInfo(ctx.getString(R.string.evidence_account), item.author)
    infoList.add(saveName)
    infoList.add(TipInfo("HASH", item.hash))

    // Task types outside this table share the photo icon.
    val iconId = when (mTask.taskType) {
        200 -> R.drawable.func_photo_icon
        300 -> R.drawable.func_webpage_icon
        400 -> R.drawable.func_audio_icon
        500 -> R.drawable.func_video_icon
        600 -> R.drawable.func_screen_icon
        else -> R.drawable.func_photo_icon
    }

    withContext(Dispatchers.Main) {
        binding.tvName.text = item.title
        binding.tvType.text = item.size.let {
            // The size is read as megabytes. With 20480, 20480/1024 gives 20, which is above 10,
            // so it shows 20.00GB. Smaller sizes stay in MB.
            if (it / 1024 > 10.0f) String.format(Locale.getDefault(), "%.2fGB", it/1024.0f) else it.toFloat().formatFloat(2) + "MB"
        }
        binding.icon.loadRoundedImage(iconId)
        // Nothing here shows these views again, so their visible state comes from elsewhere.
        if (mTask.isUpload()) {
            binding.notUploaded.hideView()
            binding.btnUpload.hideView()
        }
        val adapter = InfoAdapter(infoList)
        binding.rvData.setupLinearList(adapter, requireContext())
        // The refresh button inside a row gets a listener that is bound to this item and this
        // fragment.
        adapter.addOnItemChildClickListener(R.id.btnRefresh, LocationClickListener(item, this@showInfoDetails))
        @Suppress("UNCHECKED_CAST")
        adapter.setOnItemClickListener(FragmentClickHandler(5, adapter, this@showInfoDetails) as BaseQuickAdapter.OnItemClickListener<TipInfo>)
        // The progress indicator is hidden only once the list and its listeners are in place.
        binding.progress.hideView()
    }
}
