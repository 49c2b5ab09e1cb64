/*
 * Handles a child-view click in a TipInfo list by showing a loading indicator and asking the
 * evidence view model to look up the task's coordinates.
 */
package com.evtevan.evidence.ui.fragment.container;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.evtevan.evidence.bean.data.TipInfo;
import com.evtevan.evidence.database.entity.EvidenceTask;
import com.evtevan.evidence.database.entity.LocationData;

import top.dratevex.common.R;

/**
 * On a child click, queries the task's location if it has one.
 */
public final class LocationClickListener implements BaseQuickAdapter.OnItemChildClickListener<TipInfo> {
    public final EvidenceTask task;
    public final DetailsFragment fragment;

    public LocationClickListener(EvidenceTask task, DetailsFragment fragment) {
        this.task = task;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<TipInfo, ?> adapter, View view, int position) {
        // The clicked view and position are ignored, so every child click acts on the same task.
        LocationData location = task.getLocation();
        // A task without a location does nothing, and no loading indicator appears.
        if (location != null) {
            // The indicator is shown before the request starts, and this method never hides it.
            fragment.showLoading(fragment.getString(R.string.common_loading));
            fragment.getMEvidenceViewModel().geography(location.getLatitude(), location.getLongitude());
        }
    }
}
