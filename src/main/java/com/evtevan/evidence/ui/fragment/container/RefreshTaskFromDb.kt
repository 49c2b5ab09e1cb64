/*
 * Reloads the task with id mDbId from the database into mTask and, if a row is found, passes it to
 * showInfoDetails in a new IO coroutine started from the main thread.
 */
package com.evtevan.evidence.ui.fragment.container

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.evtevan.evidence.viewmodel.repository.DataBaseRepository

internal suspend fun DetailsFragment.refreshTaskFromDb() {
    DataBaseRepository.getDatabase().getEvidenceDao().query(mDbId)?.let { t ->
        mTask = t
        withContext(Dispatchers.Main) {
            lifecycleScope.launch(Dispatchers.IO) {
                showInfoDetails(t)
            }
        }
    }
}
