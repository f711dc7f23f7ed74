/*
 * Builds the assign feature's object graph by hand and keeps the results in a process-wide
 * singleton that screens read back later. Each init method takes an activity and a PSDKBridge and
 * turns the bridge's Retrofit instance into service implementations. It wraps those in network,
 * repository and use-case layers, then registers a ViewModel in the activity's ViewModelStore.
 * Call order matters: initPendingAssignsCommon must run before the list and banner inits, and
 * navHostController must be assigned before initAssignDetails. One PostExecutionThreadImpl is
 * shared by every use case built here that takes one.
 */
package com.dranotix.tickets.newarchitecture.assign.core.di

import android.util.Patterns

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController

import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThreadImpl
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.core.navigation.AssignDetailsNavigatorImpl
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.CountrySelectorRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeOptionsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale.DeviceCountry
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.di.PendingAssignsBannerDIFactory
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.di.PendingAssignsDIFactory
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.AssignDetailsRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.AcceptAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.GetAssignDetails
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation.AssignDetailsNavigator
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.AssignDetailsNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.AssignDetailsService
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.di.PendingAssignsListDIFactory
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.AssignSenderCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManagerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AbortAssignUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AreAllTicketsAssigned
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanDeleteOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep1UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep3UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.DeleteAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAllTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAssigneesUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAvailableAndConfirmedTicketsForAssignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetCurrentStepUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetRecentContactsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeDependants
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ResetOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SaveNewContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SetAssignInProgressUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.StoreEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManagerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderService
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManagerImpl

/**
 * Reading a lateinit field before its init method has assigned it throws
 * UninitializedPropertyAccessException. Nothing here resets these fields, so each keeps the last
 * graph built until another init call overwrites it.
 */
object AssignInjector {

    /**
     * Read only once, inside initAssignDetails, so it has to be set before that call. If it is
     * still null then, the null is passed on to the details navigator as is.
     */
    var navHostController: NavHostController? = null
    lateinit var pendingAssignsListViewModel: PendingAssignsViewModel
    lateinit var pendingAssignsBannerViewModel: PendingAssignsBannerViewModel
    /**
     * Shared by both the pending list and the banner ViewModels, so both query pending assigns
     * through the same use-case instance.
     */
    lateinit var pendingAssignsUseCase: GetPendingAssigns
    /**
     * Created once with the object and handed to every use case below that takes a post-execution
     * thread, so they all deliver results through this one instance.
     */
    private val postExecutionThread = PostExecutionThreadImpl()
    lateinit var assignDetailsViewModel: AssignDetailsViewModel
    lateinit var assignDetailsNavigator: AssignDetailsNavigator

    lateinit var assignSenderViewModel: AssignSenderViewModel
    /**
     * Assigned only by initTicketsPreview, which needs neither the bridge nor an activity.
     */
    lateinit var senderTransferHelper: TransferRequestManager
    lateinit var senderNavigationManager: AssignSenderNavigationManager
    /**
     * Held apart from the bridges passed to the init methods. Those methods use their parameter,
     * not this field, so setting it does not change any graph built here.
     */
    private var psdkBridge: PSDKBridge? = null

    /**
     * Must be called before initPendingAssignsList or initPendingAssignsBanner, which read
     * pendingAssignsUseCase. Calling it again replaces the use case only for ViewModels built
     * afterwards.
     */
    fun initPendingAssignsCommon(psdkBridge: PSDKBridge) {
        pendingAssignsUseCase = PendingAssignsDIFactory(
            psdkBridge.retrofit
        ).getPendingAssignsUseCase
    }

    /**
     * The factory gets the activity together with the shared use case, and its result replaces any
     * earlier pendingAssignsListViewModel.
     */
    fun initPendingAssignsList(activity: ComponentActivity) {
        pendingAssignsListViewModel = PendingAssignsListDIFactory(
            activity,
            pendingAssignsUseCase
        ).viewModel
    }

    /**
     * Depends on initPendingAssignsCommon exactly as the list init does. The list and banner inits
     * can run in either order relative to each other.
     */
    fun initPendingAssignsBanner(activity: ComponentActivity) {
        pendingAssignsBannerViewModel = PendingAssignsBannerDIFactory(
            activity,
            pendingAssignsUseCase
        ).viewModel
    }

    /**
     * Builds the details chain bottom-up: Retrofit service, network wrapper, repository, then two
     * use cases that share the repository and the post-execution thread.
     */
    fun initAssignDetails(activity: ComponentActivity, psdkBridge: PSDKBridge) {
        // Retrofit generates the implementation of the AssignDetailsService interface at runtime
        // from its annotations.
        val service = psdkBridge.retrofit.create(AssignDetailsService::class.java)
        // The bound method reference captures this psdkBridge instance. The network therefore
        // keeps calling this bridge for event descriptions, even if initPSDKBridge later stores a
        // different one.
        val network = AssignDetailsNetworkImpl(service, psdkBridge::getEventDetailsDescription)
        val repository = AssignDetailsRepositoryImpl(network)
        val getAssignDetailsUseCase = GetAssignDetails(repository, postExecutionThread)
        // Both use cases go through the same repository and therefore the same network instance.
        val acceptAssignUseCase = AcceptAssign(repository, postExecutionThread)

        // ViewModelProvider asks the factory for an instance only when the activity's store has no
        // AssignDetailsViewModel yet. On a later call with the same activity, for example after a
        // rotation, the stored instance is returned instead, so the use cases built above matter
        // only on the first call per store.
        assignDetailsViewModel = ViewModelProvider(
            activity,
            AssignDetailsViewModel.Factory(
                AssignDetailsViewModel(
                    getAssignDetailsUseCase,
                    acceptAssignUseCase,
                )
            )
        )[AssignDetailsViewModel::class.java]

        // Receives navHostController as it is at this moment, so assigning the field afterwards
        // does not reach this navigator. The bound openTicketsScreenByEvent reference ties the
        // move to the tickets screen back to this bridge.
        assignDetailsNavigator = AssignDetailsNavigatorImpl(
            activity,
            navHostController,
            psdkBridge::openTicketsScreenByEvent
        )
    }

    /**
     * Needs no activity or bridge, so it can run at any point. Each call replaces both helpers
     * with new instances.
     */
    fun initTicketsPreview() {
        senderTransferHelper = TransferRequestManagerImpl()
        senderNavigationManager = AssignSenderNavigationManagerImpl()
    }

    /**
     * Assembles the sender graph in layers: three local sources combined into a cache, a
     * Retrofit-backed network, and a repository over both. A separate country-selector repository
     * is built alongside, and both repositories are handed to getAssignSenderViewModel.
     */
    fun initAssignSender(activity: ComponentActivity, psdkBridge: PSDKBridge) {
        val ticketsSource = TicketsSource()
        // accountId and the prefs manager are both built from the current user's mailOrPhone, so
        // the contacts source and its prefs manager are tied to the same user value.
        val accountId = psdkBridge.currentUser.mailOrPhone
        val contactsPrefs =
            ContactsPrefsManagerImpl(activity, psdkBridge.currentUser.mailOrPhone)
        val contactsSource = ContactsSource(accountId, contactsPrefs)
        val assignSource = AssignSource()

        // The cache combines the ticket, assign and contact sources; the repository below reaches
        // local state only through it.
        val assignSenderCache = AssignSenderCacheImpl(ticketsSource, assignSource, contactsSource)

        val assignSenderService = psdkBridge.retrofit.create(AssignSenderService::class.java)

        val assignSenderNetwork = AssignSenderNetworkImpl(assignSenderService)
        // Every sender use case is later built on this one repository, so all of them see the same
        // cache and network instances.
        val assignSenderRepository = AssignSenderRepositoryImpl(assignSenderCache, assignSenderNetwork)

        // The device-country source gets the activity. The country repository combines it with the
        // supported-country source for the two country-code use cases built in
        // getAssignSenderViewModel.
        val deviceCountryCodeRetriever = DeviceCountry(activity)
        val supportedCountriesProvider = SupportedCountriesSource()

        val countryCodesRepository =
            CountrySelectorRepositoryImpl(deviceCountryCodeRetriever, supportedCountriesProvider)

        // Assigns whatever ViewModel the activity's store yields; see getAssignSenderViewModel for
        // how an existing instance takes precedence over a new one.
        assignSenderViewModel = getAssignSenderViewModel(
            activity, psdkBridge, assignSenderRepository, countryCodesRepository
        )
    }

    /**
     * Public, so a caller can supply its own repositories. It creates every sender use case on the
     * same assignRepository instance, so any state that repository holds is common to all of them.
     * The use cases are then passed positionally to the AssignSenderViewModel constructor, whose
     * parameter order this call must follow.
     */
    fun getAssignSenderViewModel(
        activity: ComponentActivity,
        psdkBridge: PSDKBridge,
        assignRepository: AssignSenderRepository,
        countryCodesRepository: CountrySelectorRepositoryImpl
    ): AssignSenderViewModel {
        val getAllTicketsUseCase = GetAllTicketsUseCase(assignRepository)
        val selectOwnerTicketUseCase = SelectOwnerTicketUseCase(assignRepository)
        val getTicketsForOwnerDependantsUseCase = GetTicketsForOwnerDependantsUseCase(assignRepository)
        val unselectOwnerTicketUseCase = UnselectOwnerTicketUseCase(assignRepository)
        // Among the sender use cases, only the owner confirm and reset, assignee confirm and
        // assignee delete receive the shared post-execution thread; the rest take the repository
        // alone.
        val confirmOwnerTicketsUseCase = ConfirmOwnerTicketsUseCase(assignRepository, postExecutionThread)
        val resetOwnerTicketsUseCase = ResetOwnerTicketsUseCase(assignRepository, postExecutionThread)
        val selectAssigneeTicketUseCase = SelectAssigneeTicketUseCase(assignRepository)
        val unselectAssigneeTicketUseCase = UnselectAssigneeTicketUseCase(assignRepository)
        val getAssigneeTicketsUseCase = GetTicketsForAssigneeUseCase(assignRepository)
        val getAvailableAndConfirmedTicketsForAssigneeUseCase =
            GetAvailableAndConfirmedTicketsForAssignee(assignRepository)

        // Owner contact: the email if set, otherwise the phone, otherwise empty
        val ownerContact = psdkBridge.currentUser.email.takeIf { !it.isNullOrBlank() }
            ?: psdkBridge.currentUser.phone.takeIf { !it.isNullOrBlank() }
            ?: ""

        // The validator gets the owner's own contact from above plus Android's built-in email and
        // phone patterns. For example, with email "  " and phone "123", takeIf rejects the blank
        // email and ownerContact becomes "123".
        val contactValidator = ContactValidator(
            ownerContact,
            Patterns.EMAIL_ADDRESS,
            Patterns.PHONE
        )

        val getRecentContactsUseCase = GetRecentContactsUseCase(assignRepository)
        val selectContactUseCase = SelectContactUseCase(assignRepository)
        val getTicketsForAssigneeDependantsUseCase = GetTicketsForAssigneeDependants(assignRepository)
        val unselectContactUseCase = UnselectContactUseCase(assignRepository)
        val confirmAssigneeUseCase = ConfirmAssigneeUseCase(assignRepository, postExecutionThread)
        val getAssigneesUseCase = GetAssigneesUseCase(assignRepository)
        val deleteAssigneeUseCase = DeleteAssigneeUseCase(assignRepository, postExecutionThread)
        val areAllTicketsAssignedUseCase = AreAllTicketsAssigned(assignRepository)
        val canDeleteOwnerTicketsUseCase = CanDeleteOwnerTicketsUseCase(assignRepository)
        val canLaunchTransferFlowFromStep1UseCase = CanLaunchTransferFlowFromStep1UseCase(assignRepository)
        val canLaunchTransferFlowFromStep3UseCase = CanLaunchTransferFlowFromStep3UseCase(assignRepository)
        val getCurrentStepUseCase = GetCurrentStepUseCase(assignRepository)
        val saveNewContactUseCase = SaveNewContactUseCase(assignRepository)
        val getOwnerTicketUseCase = GetOwnerTicketUseCase(assignRepository)
        val getOwnerDependantsUseCase = GetOwnerDependantsUseCase(assignRepository)
        val abortAssignUseCase = AbortAssignUseCase(assignRepository)
        val getAcceptTicketsMessageUseCase = GetAcceptTicketsMessageUseCase(assignRepository)
        val getTransferSentMessageUseCase = GetTransferSentMessageUseCase(assignRepository)
        val getTicketsCancelledMessageUseCase = GetTicketsCancelledMessageUseCase(assignRepository)
        val storeEventUseCase = StoreEventUseCase(assignRepository)
        val setAssignInProgressUseCase = SetAssignInProgressUseCase(assignRepository)
        val getEventUseCase = GetEventUseCase(assignRepository)
        // The two country-code use cases are the only ones here not built on assignRepository.
        // They read from the country repository that initAssignSender passes in.
        val getCountryCodeByCurrentPhoneRegionUseCase =
            GetCountryCodeByCurrentPhoneRegionUseCase(countryCodesRepository)
        val getCountryCodeOptionsUseCase =
            GetCountryCodeOptionsUseCase(countryCodesRepository)

        // Same store lookup as in initAssignDetails: the factory is asked only when the activity
        // has no AssignSenderViewModel yet. On a repeat call for the same activity, the existing
        // ViewModel is returned with the use cases it was first built with.
        return ViewModelProvider(
            activity, AssignSenderViewModel.Factory(
                AssignSenderViewModel(
                    getAllTicketsUseCase,
                    selectOwnerTicketUseCase,
                    getTicketsForOwnerDependantsUseCase,
                    unselectOwnerTicketUseCase,
                    confirmOwnerTicketsUseCase,
                    resetOwnerTicketsUseCase,
                    selectAssigneeTicketUseCase,
                    unselectAssigneeTicketUseCase,
                    getAssigneeTicketsUseCase,
                    getAvailableAndConfirmedTicketsForAssigneeUseCase,
                    contactValidator,
                    getRecentContactsUseCase,
                    selectContactUseCase,
                    getTicketsForAssigneeDependantsUseCase,
                    unselectContactUseCase,
                    confirmAssigneeUseCase,
                    getAssigneesUseCase,
                    deleteAssigneeUseCase,
                    areAllTicketsAssignedUseCase,
                    canDeleteOwnerTicketsUseCase,
                    canLaunchTransferFlowFromStep1UseCase,
                    canLaunchTransferFlowFromStep3UseCase,
                    getCurrentStepUseCase,
                    saveNewContactUseCase,
                    getOwnerTicketUseCase,
                    getOwnerDependantsUseCase,
                    abortAssignUseCase,
                    getAcceptTicketsMessageUseCase,
                    getTransferSentMessageUseCase,
                    getTicketsCancelledMessageUseCase,
                    storeEventUseCase,
                    setAssignInProgressUseCase,
                    getEventUseCase,
                    getCountryCodeByCurrentPhoneRegionUseCase,
                    getCountryCodeOptionsUseCase
                )
            )
        )[AssignSenderViewModel::class.java]
    }

    /**
     * Returns null until initPSDKBridge has been called; nothing in this object clears the field
     * afterwards.
     */
    fun getPSDKBridge(): PSDKBridge? {
        return psdkBridge
    }

    fun initPSDKBridge(psdkBridge: PSDKBridge) {
        // The AssignInjector qualifier is needed because the parameter shadows the private
        // property. A bare assignment would target the read-only parameter and not compile.
        AssignInjector.psdkBridge = psdkBridge
    }
}
