/*
 * Builds the pending-assigns banner view model from the given use case and scopes it to the
 * activity through a ViewModelProvider, so the instance is ready as soon as the factory is
 * constructed.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns

class PendingAssignsBannerDIFactory(
    activity: ComponentActivity,
    getPendingAssignsUseCase: GetPendingAssigns
) {

    /**
     * The provider asks the factory only when the activity's store has no
     * PendingAssignsBannerViewModel yet, so after a configuration change the stored instance is
     * returned instead of the newly built one.
     */
    val viewModel: PendingAssignsBannerViewModel =
        ViewModelProvider(
            activity,
            PendingAssignsBannerViewModel.Factory(
                PendingAssignsBannerViewModel(
                    getPendingAssignsUseCase
                )
            )
        )[PendingAssignsBannerViewModel::class.java]
}
