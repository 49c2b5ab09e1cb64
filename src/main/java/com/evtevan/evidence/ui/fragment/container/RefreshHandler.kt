/*
 * Ignores the string result: loading is dismissed on the calling thread, then the task is reloaded
 * from the database on the IO dispatcher inside the fragment's lifecycle scope, which cancels the
 * work when that scope ends.
 */
package com.evtevan.evidence.ui.fragment.container

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo

internal class RefreshHandler(
    private val fragment: DetailsFragment
) : (ResultInfo<String>) -> Unit {

    override fun invoke(resultInfo: ResultInfo<String>) {
        fragment.dismissLoading()
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.refreshTaskFromDb()
        }
    }
}
