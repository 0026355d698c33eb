/*
 * Builds the view models of one view-model scope by dispatching on an integer id. Each of the 18
 * SwitchingProvider fields carries a fixed id. getHiltViewModelMap() pairs each class name in
 * VIEW_MODEL_KEYS with the provider at the same index, so a lookup by class ends in
 * SwitchingProvider.get(), whose when-branch for that id calls the view model's constructor. The
 * branches build new use cases from repositories held by the singleton component. The companion's
 * provide helpers do the same for use cases that many branches share. The provider ids, the order
 * of the providers list and the order of VIEW_MODEL_KEYS must stay aligned index by index.
 */
package app.portal.bridge

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.internal.LazyClassKeyMap
import dagger.internal.MapBuilder
import javax.inject.Provider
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
import app.accountswitch.ui.NotificationAccountSwitchingViewModel
import app.home.callbacks.HomeWebViewModel
import app.launch.LaunchViewModel
import app.messaging.LaunchIntentResolver
import app.portal.CommonWebViewViewModel
import app.settings.menu.SettingsMenuViewModel
import app.settings.notification.NotificationSettingsViewModel
import app.ui.login.LoginViewModel
import app.walkthrough.WalkThroughViewModel
import infopager.InfoViewModel
import jp.torretro.portal.presentation.MainViewModel
import jp.torretro.portal.presentation.ToolbarViewModel
import jp.torretro.portal.presentation.home.HomeViewModel
import jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputViewModel
import jp.torretro.portal.presentation.stopwatch.complete.StopwatchCompleteViewModel
import jp.torretro.portal.presentation.stopwatch.learningsubject.StopwatchLearningSubjectViewModel
import jp.torretro.portal.presentation.stopwatch.measurement.StopwatchMeasurementViewModel
import settings.SettingsInfoViewModel
import multiaccount.MultiAccountViewModel
import app.tracking.DeviceType
import app.tracking.ErrorMessageMapper

/**
 * The view model component: one instance serves one view model and its SavedStateHandle. Every
 * provider below reads component and savedStateHandle back through this object. Constructor
 * properties are assigned before the provider fields, so a provider's get() always sees both set.
 */
class ViewModelFactoryImpl(
    val component: SingletonComponentImpl,
    applicationComponent: ApplicationComponent,
    val savedStateHandle: SavedStateHandle,
) : ViewModelComponentBase() {

    /**
     * The third argument is the provider id that picks the branch in SwitchingProvider.get(). Ids
     * run 0 to 17 with no gaps, and each field must keep the id its branch expects; VIEW_MODEL_KEYS
     * names the class of each id in the same order.
     */
    val toolbarViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 0)

    /**
     * Id 1 builds CommonWebViewViewModel. Like every provider field here, it is created once per
     * factory instance, while each get() on it still constructs a new view model.
     */
    val commonWebViewViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 1)

    val homeViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 2)

    val homeWebViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 3)

    val infoViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 4)

    val launchViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 5)

    val loginViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 6)

    val mainViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 7)

    /**
     * Id 8 leads to the branch with the most constructor arguments, twenty-three, so it is the
     * branch where an argument slip is easiest.
     */
    val multiAccountViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 8)

    val notificationAccountSwitchingViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 9)

    val settingsInfoViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 10)

    val settingsMenuViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 11)

    val notificationSettingsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 12)

    val commentViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 13)

    val completeViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 14)

    val learningSubjectViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 15)

    /**
     * Ids 13 to 16 are the stopwatch view models, comment input, complete, learning subject and
     * measurement, in the same order as their keys.
     */
    val measurementViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 16)

    /**
     * Id 17 is the last branch. A new provider needs id 18, a new branch in get() and a new key in
     * VIEW_MODEL_KEYS.
     */
    val walkThroughViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(this.component, this, 17)

    /**
     * Listed in provider-id order, so providers[id] is the field built with that id, and
     * getHiltViewModelMap() relies on that index. It must stay below the fields it names, because
     * property initializers run in declaration order. Example: index 5 is launchViewModelProvider,
     * whose id 5 builds LaunchViewModel and lines up with the sixth key.
     */
    private val providers: List<Provider<ViewModel>> = listOf(
        toolbarViewModelProvider, commonWebViewViewModelProvider, homeViewModelProvider, homeWebViewModelProvider,
        infoViewModelProvider, launchViewModelProvider, loginViewModelProvider, mainViewModelProvider,
        multiAccountViewModelProvider, notificationAccountSwitchingViewModelProvider, settingsInfoViewModelProvider,
        settingsMenuViewModelProvider, notificationSettingsViewModelProvider, commentViewModelProvider,
        completeViewModelProvider, learningSubjectViewModelProvider, measurementViewModelProvider,
        walkThroughViewModelProvider,
    )

    /**
     * Built anew on every call. The providers inside are the shared fields, so every map returned
     * by this instance hands out the same provider objects. HiltViewModelFactory looks a view model
     * up by its class; LazyClassKeyMap matches the class by its name.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> {
        // The expected size is the key count, 18. The key strings are distinct, so no put replaces
        // an earlier entry.
        val builder = MapBuilder.newMapBuilder<String, Provider<ViewModel>>(VIEW_MODEL_KEYS.size)
        // Pairs key i with providers[i]. If VIEW_MODEL_KEYS held more entries than the providers
        // list, providers[id] would throw IndexOutOfBoundsException here, and extra providers
        // beyond the keys would get no entry. Example: id 13 pairs the
        // StopwatchCommentInputViewModel name with commentViewModelProvider.
        VIEW_MODEL_KEYS.forEachIndexed { id, key -> builder.put(key, providers[id]) }
        // No provider is invoked while the map is built, so no view model exists until a caller
        // calls get() on the entry it looked up.
        return LazyClassKeyMap.of(builder.build())
    }

    /**
     * Empty: no view model here is built with assisted injection.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Holds the id constant used by the first when-branch in SwitchingProvider.get(); the other
     * branches use plain literals.
     */
    object SwitchIds {
        // Must stay 0 to match toolbarViewModelProvider's id. If it were 1, id 1 would match this
        // branch first and build a ToolbarViewModel, the CommonWebViewViewModel branch could never
        // be reached, and id 0 would fall through to the else branch and throw.
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Builds a new object on every get() call; nothing is cached here. A use case or EventHub
     * created inside a branch is never shared between two results. Only values obtained through
     * component's providers can be (the tracker, the UI event channel, the session, the package
     * manager: one each for the app).
     */
    class SwitchingProvider<T>(
        val component: SingletonComponentImpl,
        val viewModelFactory: ViewModelFactoryImpl,
        val providerId: Int,
    ) : Provider<T> {
        /**
         * component is the same object as viewModelFactory.component, because every field passes
         * this.component together with this. Branches can therefore mix direct component reads
         * with companion helpers that read through viewModelFactory and still draw from one
         * component.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // An id outside 0..17 reaches the else branch and throws AssertionError carrying that
            // id. The `as T` casts are unchecked because T is erased.
            val context = component.context()
            // context is read before the id is checked, so every call, the throwing one included,
            // calls component.context() once. Ids 2, 5 and 8 pass it on as DeviceType(context);
            // provideApiClient reads context() again on its own.
            return when (providerId) {
                // The tracker and the UI event channel come from the component's providers, while
                // the EventHub is created here and belongs to this view model alone.
                SwitchIds.DEFAULT_INDEX -> ToolbarViewModel(component.analyticsTrackerProvider.get(), component.uiEventChannelProvider.get(), EventHub()) as T
                // Example for id 1: one call builds a new LaunchIntentResolver, a new
                // LoginWithAccessTokenUseCase over loginRepository, a new CheckDomainUseCase over
                // the home and profile repositories, a new ErrorMessageMapper argument through
                // provideNetworkMonitor and a new EventHub. It passes the channel from
                // uiEventChannelProvider.
                1 -> CommonWebViewViewModel(provideApiClient(viewModelFactory), LoginWithAccessTokenUseCase(component.loginRepository), CheckDomainUseCase(component.homeRepository, component.profileRepository), provideNetworkMonitor(viewModelFactory), component.uiEventChannelProvider.get(), EventHub()) as T
                // Fourteen arguments. DeviceType wraps the context read above, and the IO
                // dispatcher comes from the static provideIODispatcher() call rather than from a
                // component provider. Three of the use cases come from companion helpers.
                2 -> HomeViewModel(component.analyticsTrackerProvider.get(), GetHomeDataUseCase(component.homeRepository), LoginWithAccessTokenUseCase(component.loginRepository), provideApiClient(viewModelFactory), CheckDomainUseCase(component.homeRepository, component.profileRepository), provideFetchUserProfileUseCase(viewModelFactory), FetchNotificationInfoUseCase(component.launchRepository), FetchMultiAccountPrDialogEnabledFlagUseCase(component.multiAccountRepository), provideGetCurrentAccountUseCase(viewModelFactory), provideGetAccountListUseCase(viewModelFactory), DeviceType(context), component.uiEventChannelProvider.get(), EventHub(), CoroutineDispatcher_ProvideIODispatcherFactory.provideIODispatcher()) as T
                // Creates no EventHub. The only object built here is the stopwatch flag use case
                // over stopwatchRepository; the tracker and channel come from component providers.
                3 -> HomeWebViewModel(FetchStopwatchEnableFlagUseCase(component.stopwatchRepository), component.analyticsTrackerProvider.get(), component.uiEventChannelProvider.get()) as T
                // provideIODispatcher() is called twice here: once for FetchNotificationsUseCase
                // and once as the view model's own dispatcher argument.
                4 -> InfoViewModel(component.analyticsTrackerProvider.get(), provideApiClient(viewModelFactory), FetchBadgeStatusUseCase(component.infoRepository), FetchNotificationsUseCase(component.infoRepository, CoroutineDispatcher_ProvideIODispatcherFactory.provideIODispatcher()), provideFetchUserProfileUseCase(viewModelFactory), UpdateReadNotificationUseCase(component.infoRepository), provideGetAccountListUseCase(viewModelFactory), SaveAccountListUseCase(component.multiAccountRepository), provideNetworkMonitor(viewModelFactory), component.uiEventChannelProvider.get(), CoroutineDispatcher_ProvideIODispatcherFactory.provideIODispatcher()) as T
                // Five of the use cases share launchRepository: emergency message, app version,
                // authorise login, fetch-and-activate and fetch remote config. LoginUseCase and
                // RemoveCookieUseCase use loginRepository, and each of them is a new instance for
                // this view model.
                5 -> LaunchViewModel(CheckEmergencyMessageUseCase(component.launchRepository), CheckAppVersionUseCase(component.launchRepository), AuthoriseLoginUseCase(component.launchRepository), FetchAndActivateRemoteConfigUseCase(component.launchRepository), provideFetchUserProfileUseCase(viewModelFactory), FetchRemoteConfigUseCase(component.launchRepository), LoginUseCase(component.loginRepository), provideGetAccountListUseCase(viewModelFactory), RemoveCookieUseCase(component.loginRepository), component.analyticsTrackerProvider.get(), DeviceType(context), component.uiEventChannelProvider.get(), EventHub(), CoroutineDispatcher_ProvideIODispatcherFactory.provideIODispatcher()) as T
                // savedStateHandle belongs to the factory; each view model gets its own factory,
                // so ids 6, 7 and 9 each read their own handle.
                6 -> LoginViewModel(CheckWebViewUpdateRequiredUseCase(component.loginRepository), LoginUseCase(component.loginRepository), LoginBySnsUseCase(component.loginRepository), RemoveCookieUseCase(component.loginRepository), EventHub(), component.uiEventChannelProvider.get(), viewModelFactory.savedStateHandle) as T
                // Argument order must follow the constructor exactly. Several parameters share a
                // type, such as the repeated use cases, so a swap may still compile.
                7 -> MainViewModel(CheckUserStatusUseCase(component.launchRepository), provideFetchUserProfileUseCase(viewModelFactory), ExtendAccessTokensUseCase(component.launchRepository), DeleteUserProfileUseCase(component.profileRepository), SaveProfileEntityUseCase(component.profileRepository), ControlStopwatchMeasurementUseCase(component.stopwatchRepository), SetStudyRecordRegistrationCountUseCase(component.stopwatchRepository), provideGetAccountListUseCase(viewModelFactory), provideSaveAccountUseCase(viewModelFactory), CheckSanityUseCase(component.loginRepository, component.profileRepository), component.sessionProvider.get(), component.analyticsTrackerProvider.get(), component.uiEventChannelProvider.get(), EventHub(), viewModelFactory.savedStateHandle) as T
                // The 19th argument (an app-state helper) is read by nothing in the view model.
                8 -> MultiAccountViewModel(RegisterDeviceTokenUseCase(component.launchRepository), UnRegisterDeviceTokenUseCase(component.launchRepository), FetchFcmTokenFlowUseCase(component.launchRepository, CoroutineDispatcher_ProvideIODispatcherFactory.provideIODispatcher()), FetchCustomDimensionUseCase(component.launchRepository), LogoutUseCase(component.loginRepository), provideGetAccountListUseCase(viewModelFactory), provideSaveAccountUseCase(viewModelFactory), SelectAccountUseCase(component.multiAccountRepository, component.stopwatchRepository), provideGetCurrentAccountUseCase(viewModelFactory), GetAccountLimitUseCase(component.multiAccountRepository), ChangeCurrentAccountDataUseCase(component.multiAccountRepository, component.loginRepository, component.stopwatchRepository), DeleteAccountUseCase(component.multiAccountRepository), FetchHomeMenuUseCase(component.homeRepository), FetchPartnerMenuUseCase(component.homeRepository), SetAccountConfirmationCountUseCase(component.multiAccountRepository), FetchExceedAccountConfirmationUseCase(component.multiAccountRepository), FetchAppReviewAccountConfirmationAvailableUseCase(component.multiAccountRepository), RemoveCookieUseCase(component.loginRepository), null, DeviceType(context), component.analyticsTrackerProvider.get(), component.uiEventChannelProvider.get(), EventHub()) as T
                // Like ids 6 and 7, this reads the factory's savedStateHandle. The two account use
                // cases come from companion helpers, so they are new for this view model.
                9 -> NotificationAccountSwitchingViewModel(component.uiEventChannelProvider.get(), EventHub(), component.analyticsTrackerProvider.get(), provideGetCurrentAccountUseCase(viewModelFactory), provideGetAccountListUseCase(viewModelFactory), viewModelFactory.savedStateHandle) as T
                // The only branch that takes the package manager, which comes from the component's
                // provider. It passes no UI event channel, tracker or EventHub.
                10 -> SettingsInfoViewModel(provideGetAccountListUseCase(viewModelFactory), component.packageManagerProvider.get(), GetVersionsUseCase(component.launchRepository)) as T
                // AuthoriseLoginUseCase is built over launchRepository, the same repository id 5
                // uses for it, but as a separate instance. GetAccountLimitUseCase and the
                // enabled-flag use case both read multiAccountRepository.
                11 -> SettingsMenuViewModel(component.uiEventChannelProvider.get(), FetchQuestionnaireUseCase(component.settingsRepository), provideFetchUserProfileUseCase(viewModelFactory), EventHub(), AuthoriseLoginUseCase(component.launchRepository), provideSaveAccountUseCase(viewModelFactory), GetAccountLimitUseCase(component.multiAccountRepository), provideGetCurrentAccountUseCase(viewModelFactory), FetchMultiAccountEnabledFlagUseCase(component.multiAccountRepository), FetchTrainingTargetEnabledFlagUseCase(component.settingsRepository), component.analyticsTrackerProvider.get()) as T
                // Both settings use cases sit on settingsRepository. The current-account and
                // save-account use cases come from the companion helpers, and both end up on
                // multiAccountRepository.
                12 -> NotificationSettingsViewModel(FetchNotificationSettingsUseCase(component.settingsRepository), UpdateNotificationSettingsUseCase(component.settingsRepository), provideGetCurrentAccountUseCase(viewModelFactory), provideSaveAccountUseCase(viewModelFactory), EventHub(), component.uiEventChannelProvider.get(), component.analyticsTrackerProvider.get()) as T
                // Shares two use case types with id 16, FetchSubjectLearningReportUseCase and
                // ControlStopwatchMeasurementUseCase. Each branch builds its own over
                // stopwatchRepository, so the two view models hold no common use case object.
                13 -> StopwatchCommentInputViewModel(FetchSubjectLearningReportUseCase(component.stopwatchRepository), ControlStopwatchMeasurementUseCase(component.stopwatchRepository), PostCommentLearningSubjectUseCase(component.stopwatchRepository), provideNetworkMonitor(viewModelFactory), component.analyticsTrackerProvider.get(), EventHub(), component.uiEventChannelProvider.get()) as T
                // SetStudyRecordRegistrationCountUseCase is also built by id 7, and here too it is
                // a new instance over stopwatchRepository. No EventHub is passed.
                14 -> StopwatchCompleteViewModel(FetchAppReviewStudyRecordAvailableUseCase(component.stopwatchRepository), FetchExceedStudyRecordRegistrationUseCase(component.stopwatchRepository), SetStudyRecordRegistrationCountUseCase(component.stopwatchRepository), component.analyticsTrackerProvider.get(), component.uiEventChannelProvider.get()) as T
                // provideNetworkMonitor supplies the ErrorMessageMapper argument, as it does for
                // ids 1, 4 and 13.
                15 -> StopwatchLearningSubjectViewModel(FetchLearningSubjectsUseCase(component.stopwatchRepository), provideNetworkMonitor(viewModelFactory), component.analyticsTrackerProvider.get(), component.uiEventChannelProvider.get()) as T
                // All three use cases are new instances over stopwatchRepository. The tracker and
                // UI event channel come from the component's providers as in the other stopwatch
                // branches.
                16 -> StopwatchMeasurementViewModel(FetchSubjectLearningReportUseCase(component.stopwatchRepository), ControlStopwatchMeasurementUseCase(component.stopwatchRepository), SetLearningSubjectUseCase(component.stopwatchRepository), component.analyticsTrackerProvider.get(), component.uiEventChannelProvider.get()) as T
                // LoginUseCase and FetchMultiAccountEnabledFlagUseCase are the same types that ids
                // 5, 6 and 11 build, each created anew here over loginRepository and
                // multiAccountRepository.
                17 -> WalkThroughViewModel(component.uiEventChannelProvider.get(), component.analyticsTrackerProvider.get(), EventHub(), LoginUseCase(component.loginRepository), FetchMultiAccountEnabledFlagUseCase(component.multiAccountRepository)) as T
                else -> throw AssertionError(providerId)
            }
        }
    }

    companion object {
        /**
         * The class names of the view models the component builds, in provider-id order: the keys
         * of getHiltViewModelMap() and of ActivityComponent.getHiltInternalFactoryFactory().
         */
        @JvmField
        val VIEW_MODEL_KEYS: Array<String> = arrayOf(
            "jp.torretro.portal.presentation.ToolbarViewModel",
            "app.portal.CommonWebViewViewModel",
            "jp.torretro.portal.presentation.home.HomeViewModel",
            "app.home.callbacks.HomeWebViewModel",
            "infopager.InfoViewModel",
            "app.launch.LaunchViewModel",
            "app.ui.login.LoginViewModel",
            "jp.torretro.portal.presentation.MainViewModel",
            "multiaccount.MultiAccountViewModel",
            "app.accountswitch.ui.NotificationAccountSwitchingViewModel",
            "settings.SettingsInfoViewModel",
            "app.settings.menu.SettingsMenuViewModel",
            "app.settings.notification.NotificationSettingsViewModel",
            "jp.torretro.portal.presentation.stopwatch.comment.StopwatchCommentInputViewModel",
            "jp.torretro.portal.presentation.stopwatch.complete.StopwatchCompleteViewModel",
            "jp.torretro.portal.presentation.stopwatch.learningsubject.StopwatchLearningSubjectViewModel",
            "jp.torretro.portal.presentation.stopwatch.measurement.StopwatchMeasurementViewModel",
            "app.walkthrough.WalkThroughViewModel",
        )

        /**
         * Builds a LaunchIntentResolver from the component's context and profileRepository on each
         * call, so ids 1, 2 and 4 each get their own. It calls context() itself rather than
         * reusing the value get() read.
         */
        fun provideApiClient(viewModelFactory: ViewModelFactoryImpl): LaunchIntentResolver = LaunchIntentResolver(viewModelFactory.component.context(), viewModelFactory.component.profileRepository)

        /**
         * Used by ids 2, 4, 5, 7 and 11. Each call yields a new use case over profileRepository.
         */
        fun provideFetchUserProfileUseCase(viewModelFactory: ViewModelFactoryImpl): FetchUserProfileUseCase = FetchUserProfileUseCase(viewModelFactory.component.profileRepository)

        /**
         * Used by ids 2, 8, 9, 11 and 12. Each call yields a new use case over
         * multiAccountRepository.
         */
        fun provideGetCurrentAccountUseCase(viewModelFactory: ViewModelFactoryImpl): GetCurrentAccountUseCase = GetCurrentAccountUseCase(viewModelFactory.component.multiAccountRepository)

        /**
         * Used by ids 2, 4, 5, 7, 8, 9 and 10, the most widely shared helper. Each call yields a
         * new use case over multiAccountRepository.
         */
        fun provideGetAccountListUseCase(viewModelFactory: ViewModelFactoryImpl): GetAccountListUseCase = GetAccountListUseCase(viewModelFactory.component.multiAccountRepository)

        /**
         * Used by ids 7, 8, 11 and 12. It passes multiAccountRepository first and
         * stopwatchRepository second, both from the same component.
         */
        fun provideSaveAccountUseCase(viewModelFactory: ViewModelFactoryImpl): SaveAccountUseCase = SaveAccountUseCase(viewModelFactory.component.multiAccountRepository, viewModelFactory.component.stopwatchRepository)

        /** A new mapper over the system connectivity service. */
        internal fun provideNetworkMonitor(viewModelFactory: ViewModelFactoryImpl): ErrorMessageMapper = viewModelFactory.component.errorMessageMapper()
    }
}
