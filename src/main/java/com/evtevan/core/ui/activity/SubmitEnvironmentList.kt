/*
 * Pushes the activity's current environment check results into its environment list adapter.
 */
package com.evtevan.core.ui.activity

suspend fun EvidenceActivity.submitEnvironmentList() {
    mEnvironmentAdapter.submitList(environmentInfos)
}
