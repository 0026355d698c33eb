package app.portal.bridge

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import appstate.AppStateHelper
import com.google.common.collect.ImmutableMap
import app.di2.ScopedProvider
import di.ViewModelMap
import app.event.EventHub
import jp.torretro.domain.account.ChangeCurrentAccountDataUseCase
import jp.torretro.domain.account.DeleteAccountUseCase
import jp.torretro.domain.account.FetchAppReviewAccountConfirmationAvailableUseCase
import jp.torretro.domain.account.FetchExceedAccountConfirmationUseCase
import jp.torretro.domain.account.FetchMultiAccountEnabledFlagUseCase
import jp.torretro.domain.account.FetchMultiAccountPrDialogEnabledFlagUseCase
import jp.torretro.domain.account.GetAccountLimitUseCase
import jp.torretro.domain.account.GetAccountListUseCase
import jp.torretro.domain.account.GetCurrentAccountUseCase
import jp.torretro.domain.account.SaveAccountListUseCase
import jp.torretro.domain.account.SaveAccountUseCase
import jp.torretro.domain.account.SelectAccountUseCase
import jp.torretro.domain.account.SetAccountConfirmationCountUseCase
import jp.torretro.domain.auth.AuthoriseLoginUseCase
import jp.torretro.domain.auth.CheckUserStatusUseCase
import jp.torretro.domain.auth.ExtendAccessTokensUseCase
import jp.torretro.domain.auth.FetchAndActivateRemoteConfigUseCase
import jp.torretro.domain.auth.FetchFcmTokenFlowUseCase
import jp.torretro.domain.auth.LoginBySnsUseCase
import jp.torretro.domain.auth.LoginUseCase
import jp.torretro.domain.auth.LoginWithAccessTokenUseCase
import jp.torretro.domain.auth.LogoutUseCase
import jp.torretro.domain.auth.RegisterDeviceTokenUseCase
import jp.torretro.domain.auth.RemoveCookieUseCase
import jp.torretro.domain.auth.UnRegisterDeviceTokenUseCase
import jp.torretro.domain.notification.FetchBadgeStatusUseCase
import jp.torretro.domain.notification.FetchNotificationsUseCase
import jp.torretro.domain.notification.UpdateNotificationSettingsUseCase
import jp.torretro.domain.notification.UpdateReadNotificationUseCase
import jp.torretro.domain.profile.DeleteUserProfileUseCase
import jp.torretro.domain.profile.FetchCustomDimensionUseCase
import jp.torretro.domain.profile.FetchHomeMenuUseCase
import jp.torretro.domain.profile.FetchNotificationInfoUseCase
import jp.torretro.domain.profile.FetchPartnerMenuUseCase
import jp.torretro.domain.profile.FetchRemoteConfigUseCase
import jp.torretro.domain.profile.FetchUserProfileUseCase
import jp.torretro.domain.profile.GetHomeDataUseCase
import jp.torretro.domain.profile.SaveProfileEntityUseCase
import jp.torretro.domain.settings.FetchNotificationSettingsUseCase
import jp.torretro.domain.settings.FetchQuestionnaireUseCase
import jp.torretro.domain.settings.FetchTrainingTargetEnabledFlagUseCase
import jp.torretro.domain.stopwatch.ControlStopwatchMeasurementUseCase
import jp.torretro.domain.stopwatch.FetchAppReviewStudyRecordAvailableUseCase
import jp.torretro.domain.stopwatch.FetchExceedStudyRecordRegistrationUseCase
import jp.torretro.domain.stopwatch.FetchLearningSubjectsUseCase
import jp.torretro.domain.stopwatch.FetchStopwatchEnableFlagUseCase
import jp.torretro.domain.stopwatch.FetchSubjectLearningReportUseCase
import jp.torretro.domain.stopwatch.PostCommentLearningSubjectUseCase
import jp.torretro.domain.stopwatch.SetLearningSubjectUseCase
import jp.torretro.domain.stopwatch.SetStudyRecordRegistrationCountUseCase
import jp.torretro.domain.verification.CheckAppVersionUseCase
import jp.torretro.domain.verification.CheckDomainUseCase
import jp.torretro.domain.verification.CheckEmergencyMessageUseCase
import jp.torretro.domain.verification.CheckSanityUseCase
import jp.torretro.domain.verification.CheckWebViewUpdateRequiredUseCase
import jp.torretro.domain.verification.GetVersionsUseCase
import jp.torretro.model.di.CoroutineDispatcher_ProvideIODispatcherFactory
import app.messaging.LaunchIntentResolver
import app.tracking.ConnectivityHolder
import app.tracking.DeviceType
import app.tracking.ErrorMessageMapper

/**
 * One instance serves one SavedStateHandle. Every provider below reads component and
 * savedStateHandle back through this object. Constructor properties are assigned before the
 * provider fields, so a provider's get() always sees both set.
 */
class ViewModelFactoryImpl(
    val component: SingletonComponentImpl,
    applicationComponent: ApplicationComponent,
    val savedStateHandle: SavedStateHandle,
) : ViewModelComponentBase() {

    /**
     * The third argument is the provider id that picks the branch in SwitchingProvider.get(). Ids
     * run 0 to 17 with no gaps, and each field must keep the id its branch expects. Swapping two
     * ids silently swaps which view model a key yields.
     */
    val presentationViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 0)

    val loginViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 1)

    val homeViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 2)

    val stopwatchEnableViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 3)

    val notificationViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 4)

    val emergencyViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 5)

    val webViewUpdateViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 6)

    val accountViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 7)

    val accountSettingsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 8)

    val accountListViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 9)

    val versionViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 10)

    val questionnaireViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 11)

    val notificationSettingsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 12)

    val commentViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 13)

    val completeViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 14)

    val learningSubjectViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 15)

    val measurementViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 16)

    /**
     * Id 17 is the last branch. A new provider needs id 18, a new branch in get(), a new map
     * entry, and a larger expected size.
     */
    val authViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 17)

    /**
     * Built anew on every call. The providers inside are the shared fields, so every map returned
     * by this instance hands out the same provider objects.
     */
    override fun getViewModelMap(): ViewModelMap<ScopedProvider<ViewModel>> {
        // Keys are the view model class names the map is looked up by
        return ViewModelMap(
            ImmutableMap.builderWithExpectedSize<String, ScopedProvider<ViewModel>>(18).apply {
                // Guava's build() throws IllegalArgumentException on a duplicate key, so two
                // entries can never share a key string. Keys must match the lookup string exactly,
                // as written, including case.
                put("jp.torretro.portal.presentation.d", presentationViewModelProvider)
                put("r8.w", loginViewModelProvider)
                put("jp.torretro.portal.presentation.home.j", homeViewModelProvider)
                put("t8.k0", stopwatchEnableViewModelProvider)
                put("u8.D", notificationViewModelProvider)
                put("v8.x", emergencyViewModelProvider)
                put("w8.y", webViewUpdateViewModelProvider)
                put("jp.torretro.portal.presentation.f", accountViewModelProvider)
                put("x8.q", accountSettingsViewModelProvider)
                put("q8.o", accountListViewModelProvider)
                put("y8.s", versionViewModelProvider)
                put("z8.t", questionnaireViewModelProvider)
                put("A8.n", notificationSettingsViewModelProvider)
                put("jp.torretro.portal.presentation.stopwatch.comment.i", commentViewModelProvider)
                put("jp.torretro.portal.presentation.stopwatch.complete.a", completeViewModelProvider)
                put("jp.torretro.portal.presentation.stopwatch.learningsubject.g", learningSubjectViewModelProvider)
                put("jp.torretro.portal.presentation.stopwatch.measurement.g", measurementViewModelProvider)
                put("H8.r", authViewModelProvider)
            }.build(),
        )
    }

    /**
     * Empty, so a lookup that misses the map above finds no fallback provider here.
     */
    override fun getDefaultViewModelMap(): ImmutableMap<String, ScopedProvider<ViewModel>> {
        return ImmutableMap.of()
    }

    /**
     * Only id 0 has a named constant. The other branches match bare literals that must agree with
     * the ids given in the fields above.
     */
    object SwitchIds {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Builds a new object on every get() call; nothing is cached here. A use case or EventHub
     * created inside a branch is never shared between two results. Only values obtained through
     * component's providers can be.
     */
    class SwitchingProvider<T>(
        val component: SingletonComponentImpl,
        val viewModelFactory: ViewModelFactoryImpl,
        val providerId: Int,
    ) : ScopedProvider<T> {
        /**
         * Silences the inaccessible-type diagnostic raised by the constructor calls in the
         * branches below.
         */
        @Suppress("INACCESSIBLE_TYPE")
        override fun get(): T {
            // An id outside 0..17 reaches the else branch and throws AssertionError carrying that
            // id. The `as T` casts are unchecked because T is erased. A wrong T surfaces as
            // ClassCastException where the caller uses the result, not here.
            return when (providerId) {
                // Each branch that takes an EventHub gets a fresh one, so two view models never
                // share one through this factory.
                SwitchIds.DEFAULT_INDEX -> jp.torretro.portal.presentation.d(component.analyticsTrackerProvider.get(), component.uiEventChannelProvider.get(), EventHub()) as T
                1 -> r8.w(provideApiClient(viewModelFactory), LoginWithAccessTokenUseCase(component.loginRepository), CheckDomainUseCase(component.homeRepository, component.profileRepository), provideNetworkMonitor(viewModelFactory), component.uiEventChannelProvider.get(), EventHub()) as T
                // provideIODispatcher() is called per construction. The shown code proves nothing
                // about whether the dispatcher it returns is shared.
                2 -> jp.torretro.portal.presentation.home.j(component.analyticsTrackerProvider.get(), GetHomeDataUseCase(component.homeRepository), LoginWithAccessTokenUseCase(component.loginRepository), provideApiClient(viewModelFactory), CheckDomainUseCase(component.homeRepository, component.profileRepository), provideFetchUserProfileUseCase(viewModelFactory), FetchNotificationInfoUseCase(component.launchRepository), FetchMultiAccountPrDialogEnabledFlagUseCase(component.multiAccountRepository), provideGetCurrentAccountUseCase(viewModelFactory), provideGetAccountListUseCase(viewModelFactory), DeviceType(component.contextProvider.context as Context), component.uiEventChannelProvider.get(), EventHub(), CoroutineDispatcher_ProvideIODispatcherFactory.provideIODispatcher()) as T
                3 -> t8.k0(FetchStopwatchEnableFlagUseCase(component.stopwatchRepository), component.analyticsTrackerProvider.get(), component.uiEventChannelProvider.get()) as T
                4 -> infopager.D(component.analyticsTrackerProvider.get(), provideApiClient(viewModelFactory), FetchBadgeStatusUseCase(component.infoRepository), FetchNotificationsUseCase(component.infoRepository, CoroutineDispatcher_ProvideIODispatcherFactory.provideIODispatcher()), provideFetchUserProfileUseCase(viewModelFactory), UpdateReadNotificationUseCase(component.infoRepository), provideGetAccountListUseCase(viewModelFactory), SaveAccountListUseCase(component.multiAccountRepository), provideNetworkMonitor(viewModelFactory), component.uiEventChannelProvider.get(), CoroutineDispatcher_ProvideIODispatcherFactory.provideIODispatcher()) as T
                5 -> v8.x(CheckEmergencyMessageUseCase(component.launchRepository), CheckAppVersionUseCase(component.launchRepository), AuthoriseLoginUseCase(component.launchRepository), FetchAndActivateRemoteConfigUseCase(component.launchRepository), provideFetchUserProfileUseCase(viewModelFactory), FetchRemoteConfigUseCase(component.launchRepository), LoginUseCase(component.loginRepository), provideGetAccountListUseCase(viewModelFactory), RemoveCookieUseCase(component.loginRepository), component.analyticsTrackerProvider.get(), DeviceType(component.contextProvider.context as Context), component.uiEventChannelProvider.get(), EventHub(), CoroutineDispatcher_ProvideIODispatcherFactory.provideIODispatcher()) as T
                // savedStateHandle belongs to the factory, so the results of ids 6, 7 and 9 share
                // one handle when built by the same instance. Data written there by one is visible
                // to the others.
                6 -> w8.y(CheckWebViewUpdateRequiredUseCase(component.loginRepository), LoginUseCase(component.loginRepository), LoginBySnsUseCase(component.loginRepository), RemoveCookieUseCase(component.loginRepository), EventHub(), component.uiEventChannelProvider.get(), viewModelFactory.savedStateHandle) as T
                // The branch with the most dependencies after id 8. Argument order must follow the
                // constructor exactly. Several parameters share a type, such as the repeated use
                // cases, so a swap may still compile.
                7 -> jp.torretro.portal.presentation.f(CheckUserStatusUseCase(component.launchRepository), provideFetchUserProfileUseCase(viewModelFactory), ExtendAccessTokensUseCase(component.launchRepository), DeleteUserProfileUseCase(component.profileRepository), SaveProfileEntityUseCase(component.profileRepository), ControlStopwatchMeasurementUseCase(component.stopwatchRepository), SetStudyRecordRegistrationCountUseCase(component.stopwatchRepository), provideGetAccountListUseCase(viewModelFactory), provideSaveAccountUseCase(viewModelFactory), CheckSanityUseCase(component.loginRepository, component.profileRepository), component.sessionProvider.get(), component.analyticsTrackerProvider.get(), component.uiEventChannelProvider.get(), EventHub(), viewModelFactory.savedStateHandle) as T
                // contextProvider.context is cast twice here, once for AppStateHelper and once for
                // DeviceType. Each cast throws ClassCastException if the value is not a Context.
                8 -> x8.q(RegisterDeviceTokenUseCase(component.launchRepository), UnRegisterDeviceTokenUseCase(component.launchRepository), FetchFcmTokenFlowUseCase(component.launchRepository, CoroutineDispatcher_ProvideIODispatcherFactory.provideIODispatcher()), FetchCustomDimensionUseCase(component.launchRepository), LogoutUseCase(component.loginRepository), provideGetAccountListUseCase(viewModelFactory), provideSaveAccountUseCase(viewModelFactory), SelectAccountUseCase(component.multiAccountRepository, component.stopwatchRepository), provideGetCurrentAccountUseCase(viewModelFactory), GetAccountLimitUseCase(component.multiAccountRepository), ChangeCurrentAccountDataUseCase(component.multiAccountRepository, component.loginRepository, component.stopwatchRepository), DeleteAccountUseCase(component.multiAccountRepository), FetchHomeMenuUseCase(component.homeRepository), FetchPartnerMenuUseCase(component.homeRepository), SetAccountConfirmationCountUseCase(component.multiAccountRepository), FetchExceedAccountConfirmationUseCase(component.multiAccountRepository), FetchAppReviewAccountConfirmationAvailableUseCase(component.multiAccountRepository), RemoveCookieUseCase(component.loginRepository), AppStateHelper(component.contextProvider.context as Context), DeviceType(component.contextProvider.context as Context), component.analyticsTrackerProvider.get(), component.uiEventChannelProvider.get(), EventHub()) as T
                9 -> q8.o(component.uiEventChannelProvider.get(), EventHub(), component.analyticsTrackerProvider.get(), provideGetCurrentAccountUseCase(viewModelFactory), provideGetAccountListUseCase(viewModelFactory), viewModelFactory.savedStateHandle) as T
                10 -> y8.s(provideGetAccountListUseCase(viewModelFactory), component.packageManagerProvider.get(), GetVersionsUseCase(component.launchRepository)) as T
                11 -> z8.t(component.uiEventChannelProvider.get(), FetchQuestionnaireUseCase(component.settingsRepository), provideFetchUserProfileUseCase(viewModelFactory), EventHub(), AuthoriseLoginUseCase(component.launchRepository), provideSaveAccountUseCase(viewModelFactory), GetAccountLimitUseCase(component.multiAccountRepository), provideGetCurrentAccountUseCase(viewModelFactory), FetchMultiAccountEnabledFlagUseCase(component.multiAccountRepository), FetchTrainingTargetEnabledFlagUseCase(component.settingsRepository), component.analyticsTrackerProvider.get()) as T
                12 -> A8.n(FetchNotificationSettingsUseCase(component.settingsRepository), UpdateNotificationSettingsUseCase(component.settingsRepository), provideGetCurrentAccountUseCase(viewModelFactory), provideSaveAccountUseCase(viewModelFactory), EventHub(), component.uiEventChannelProvider.get(), component.analyticsTrackerProvider.get()) as T
                13 -> jp.torretro.portal.presentation.stopwatch.comment.i(FetchSubjectLearningReportUseCase(component.stopwatchRepository), ControlStopwatchMeasurementUseCase(component.stopwatchRepository), PostCommentLearningSubjectUseCase(component.stopwatchRepository), provideNetworkMonitor(viewModelFactory), component.analyticsTrackerProvider.get(), EventHub(), component.uiEventChannelProvider.get()) as T
                14 -> jp.torretro.portal.presentation.stopwatch.complete.a(FetchAppReviewStudyRecordAvailableUseCase(component.stopwatchRepository), FetchExceedStudyRecordRegistrationUseCase(component.stopwatchRepository), SetStudyRecordRegistrationCountUseCase(component.stopwatchRepository), component.analyticsTrackerProvider.get(), component.uiEventChannelProvider.get()) as T
                15 -> jp.torretro.portal.presentation.stopwatch.learningsubject.g(FetchLearningSubjectsUseCase(component.stopwatchRepository), provideNetworkMonitor(viewModelFactory), component.analyticsTrackerProvider.get(), component.uiEventChannelProvider.get()) as T
                16 -> jp.torretro.portal.presentation.stopwatch.measurement.g(FetchSubjectLearningReportUseCase(component.stopwatchRepository), ControlStopwatchMeasurementUseCase(component.stopwatchRepository), SetLearningSubjectUseCase(component.stopwatchRepository), component.analyticsTrackerProvider.get(), component.uiEventChannelProvider.get()) as T
                17 -> H8.r(component.uiEventChannelProvider.get(), component.analyticsTrackerProvider.get(), EventHub(), LoginUseCase(component.loginRepository), FetchMultiAccountEnabledFlagUseCase(component.multiAccountRepository)) as T
                else -> throw AssertionError(providerId)
            }
        }
    }

    /**
     * Helpers shared by several branches. Each call creates a new object from component's
     * repositories, so two branches, or two calls in one branch, never receive the same instance.
     */
    companion object {
        /**
         * Reads context and profileRepository through the given factory's component rather than a
         * captured one. A helper called with another factory uses that factory's component.
         */
        fun provideApiClient(viewModelFactory: ViewModelFactoryImpl): LaunchIntentResolver = LaunchIntentResolver(viewModelFactory.component.contextProvider.context as Context, viewModelFactory.component.profileRepository)

        fun provideFetchUserProfileUseCase(viewModelFactory: ViewModelFactoryImpl): FetchUserProfileUseCase = FetchUserProfileUseCase(viewModelFactory.component.profileRepository)

        fun provideGetCurrentAccountUseCase(viewModelFactory: ViewModelFactoryImpl): GetCurrentAccountUseCase = GetCurrentAccountUseCase(viewModelFactory.component.multiAccountRepository)

        fun provideGetAccountListUseCase(viewModelFactory: ViewModelFactoryImpl): GetAccountListUseCase = GetAccountListUseCase(viewModelFactory.component.multiAccountRepository)

        fun provideSaveAccountUseCase(viewModelFactory: ViewModelFactoryImpl): SaveAccountUseCase = SaveAccountUseCase(viewModelFactory.component.multiAccountRepository, viewModelFactory.component.stopwatchRepository)

        /**
         * Both Context casts read the same contextProvider. If getSystemService returns null, the
         * cast to the non-null ConnectivityManager throws, so a missing connectivity service fails
         * here at construction, not later.
         */
        fun provideNetworkMonitor(viewModelFactory: ViewModelFactoryImpl): ErrorMessageMapper = ErrorMessageMapper(viewModelFactory.component.contextProvider.context as Context, ConnectivityHolder((viewModelFactory.component.contextProvider.context as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager))
    }
}
