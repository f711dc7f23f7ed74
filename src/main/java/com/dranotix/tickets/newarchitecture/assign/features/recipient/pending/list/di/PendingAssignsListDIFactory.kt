/*
 * Gets the list ViewModel from the activity's ViewModelProvider. A new PendingAssignsViewModel is
 * built on every construction of this factory, but the provider returns the instance already
 * stored for the activity, if there is one.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel

class PendingAssignsListDIFactory(
    activity: ComponentActivity,
    getPendingAssignsUseCase: GetPendingAssigns
) {
    val viewModel: PendingAssignsViewModel =
        ViewModelProvider(
            activity,
            PendingAssignsViewModel.Factory(PendingAssignsViewModel(getPendingAssignsUseCase))
        )[PendingAssignsViewModel::class.java]
}
