package jp.torretro.domain

import app.launch.LaunchTestSupport
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.portal.bridge.SingletonComponentImpl
import jp.torretro.domain.auth.AuthoriseLoginUseCase
import jp.torretro.domain.auth.CheckUserStatusUseCase
import jp.torretro.domain.auth.ExtendAccessTokensUseCase
import jp.torretro.domain.auth.LoginBySnsUseCase
import jp.torretro.domain.auth.LoginUseCase
import jp.torretro.domain.auth.LoginWithAccessTokenUseCase
import jp.torretro.domain.auth.LogoutUseCase
import jp.torretro.domain.auth.RegisterDeviceTokenUseCase
import jp.torretro.domain.auth.UnRegisterDeviceTokenUseCase
import jp.torretro.domain.base.AuthCheckResult
import jp.torretro.domain.base.UseCase.PortalResult
import jp.torretro.domain.notification.FetchBadgeStatusUseCase
import jp.torretro.domain.notification.UpdateNotificationSettingsUseCase
import jp.torretro.domain.notification.UpdateReadNotificationUseCase
import jp.torretro.domain.profile.FetchHomeMenuUseCase
import jp.torretro.domain.profile.FetchPartnerMenuUseCase
import jp.torretro.domain.profile.FetchUserProfileUseCase
import jp.torretro.domain.profile.GetHomeDataUseCase
import jp.torretro.domain.settings.FetchNotificationSettingsUseCase
import jp.torretro.domain.stopwatch.FetchLearningSubjectsUseCase
import jp.torretro.domain.stopwatch.FetchSubjectLearningReportUseCase
import jp.torretro.domain.stopwatch.PostCommentLearningSubjectUseCase
import jp.torretro.domain.verification.CheckAppVersionUseCase
import jp.torretro.domain.verification.CheckEmergencyMessageUseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.base.ErrorType
import jp.torretro.model.domain.base.PortalError
import jp.torretro.model.domain.profile.HashUserId
import jp.torretro.model.domain.stopwatch.CommentSubjectLearningReportEntity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.PortalRepositoryBase
import retrofit2.HttpException
import retrofit2.Response
import stubs.server.PortalServer

/** The data layer's jobs against the server stand-in, through the DI root's repositories and Retrofit services. */
@RunWith(RobolectricTestRunner::class)
class ServerJobsTest {
    companion object {
        /**
         * setUp runs before each test, while the server is stopped only once, after the whole
         * class.
         */
        @AfterClass @JvmStatic
        fun stop() = LaunchTestSupport.stopServer()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var component: SingletonComponentImpl
    private lateinit var srv: PortalServer

    @Before
    fun setUp() {
        LaunchTestSupport.setUp().let { (server, root) -> srv = server; component = root }
    }

    /**
     * The token is issued by the server for the named user and stored in the login repository. It
     * is also returned for use cases that take the token as an argument.
     */
    private fun signIn(user: String): String = srv.issueToken(user).also { component.loginRepository.setAccessToken(it) }

    @Test
    fun webLoginStoresTheTokenAndOpensASession() = runBlocking {
        // Redirects are not followed, so the Location header of the login page's response is the
        // completion URL itself.
        val page = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(component.loginRepository.loginUrl + "?user=student1").build()).execute()
        val completion = page.header("Location")!!
        // Handing the completion URL to LoginUseCase classifies it as a successful login and
        // stores the token on the repository.
        assertEquals(LoginUseCase.LoginResult.LoggedInSuccessfully, LoginUseCase(component.loginRepository)(completion))
        val session = LoginWithAccessTokenUseCase(component.loginRepository)(srv.baseUrl() + "web/home")
        // The session URL built from the stored token has to go through the server's session path.
        assertTrue((session as LoginWithAccessTokenUseCase.UseCaseResult.Success).data.contains("/kaisatsu/session/"))
    }

    @Test
    fun snsLoginAcceptsAKnownIdTokenOnly() = runBlocking {
        val login = LoginBySnsUseCase(component.loginRepository)
        assertTrue(login(LoginBySnsUseCase.SnsType.Google("stub-id-token:teacher1")) is LoginBySnsUseCase.LoginBySnsResult.Success)
        val error = login(LoginBySnsUseCase.SnsType.Microsoft("stub-id-token:nobody")) as PortalResult.Error
        // For an unknown user the server's rejection arrives as a KaisatsuApiError carrying HTTP
        // code 400.
        assertEquals(400, (error.errorEntity as PortalError.KaisatsuApiError).errorCode)
    }

    @Test
    fun profileAndRestriction() = runBlocking {
        signIn("teacher1")
        val profile = FetchUserProfileUseCase(component.profileRepository)(FetchUserProfileUseCase.RequestData("phone"))
        // teacher1's profile reports typeId 1.
        assertEquals(1, (profile as FetchUserProfileUseCase.ProfileResult.FetchedProfile).profileEntity.typeId)
        // The token for student2 is passed straight to the use case without being stored, and the
        // server answers FORBIDDEN for that user.
        val restricted = CheckUserStatusUseCase(component.launchRepository)(srv.issueToken("student2")) as PortalResult.Error
        assertEquals(ErrorType.FORBIDDEN, (restricted.errorEntity as PortalError.ServerError).errorType)
    }

    @Test
    fun homeAndPartnerMenusAreCachedPerUser() = runBlocking {
        signIn("student1")
        val user = HashUserId("b2e4d6f8092a4c6e8b2e")
        val home = FetchHomeMenuUseCase(component.homeRepository)(FetchHomeMenuUseCase.RequestData(user, "phone"))
            as FetchHomeMenuUseCase.UseCaseResult.Success
        val partners = FetchPartnerMenuUseCase(component.homeRepository)(FetchPartnerMenuUseCase.RequestData(user, "phone"))
            as FetchPartnerMenuUseCase.UseCaseResult.Success
        assertTrue(home.homeEntities.isNotEmpty() && partners.homeEntities.isNotEmpty())
        val cached = GetHomeDataUseCase(component.homeRepository)(user)
        // The cache holds both fetches together. Assuming the two fetches share no entries, 3 home
        // and 2 partner entries give 5 cached ones.
        assertEquals(home.homeEntities.size + partners.homeEntities.size, cached.size)
        // Comparing with the sorted copy checks that the cache already returns entries in
        // orderPosition order.
        assertEquals(cached.sortedBy { it.orderPosition }, cached)
        // a teacher's two partners keep their order: a position each
        signIn("teacher1")
        val teacherPartners = FetchPartnerMenuUseCase(component.homeRepository)(
            FetchPartnerMenuUseCase.RequestData(HashUserId("a1f3c9e07b2d4e6f8a1f"), "phone")) as FetchPartnerMenuUseCase.UseCaseResult.Success
        // Two distinct positions mean no two partner entries share an orderPosition.
        assertEquals(2, teacherPartners.homeEntities.map { it.orderPosition }.distinct().size)
    }

    @Test
    fun anErrorBodyThatIsNoErrorEntityIsADecodingError() {
        val emptyBody = HttpException(Response.error<Any>(403, "".toResponseBody()))
        // toPortalError is an extension declared inside ErrorMapper, so it needs that scope
        // through with() as well as a PortalRepositoryBase receiver.
        val error = with(PortalRepositoryBase.ErrorMapper) { (component.homeRepository as PortalRepositoryBase).toPortalError(emptyBody) }
        // An empty 403 body cannot be decoded into an error entity, so the mapping gives the JSON
        // decoding error instead of a FORBIDDEN server error.
        assertEquals(PortalError.GeneralError.jsonDecodingError(), error)
    }

    @Test
    fun informationPagesReadMarksAndBadges() = runBlocking {
        val token = signIn("teacher1")
        val first = (component.infoRepository.loadDelivery(0) as DataResult.Success).data
        // The offset that the first page returns is what asks for the following page.
        val second = (component.infoRepository.loadDelivery(first.offset) as DataResult.Success).data
        // the next page adds to the list
        assertEquals(20, first.information.size)
        assertTrue(second.information.size > 20 && second.information.distinctBy { it.id } == second.information)
        val badges = FetchBadgeStatusUseCase(component.infoRepository)
        suspend fun deliveryUnread() = (badges(FetchBadgeStatusUseCase.RequestData(token, "")) as FetchBadgeStatusUseCase.BadgeStatusResult.FetchedBadgeStatus)
            .badgeInfoList.first { it.key == "delivery" }.unreadFlag
        assertTrue(deliveryUnread())
        val read = UpdateReadNotificationUseCase(component.infoRepository)
        // Every unread item in the accumulated list is marked read; an unread item without a
        // category would fail at the !!.
        second.information.filter { !it.isRead }.forEach {
            assertEquals(PortalResult.Success, read(UpdateReadNotificationUseCase.RequestData(it.id, it.category!!)))
        }
        // Once every unread delivery item is marked read, the delivery badge turns off.
        assertEquals(false, deliveryUnread())
    }

    @Test
    fun notificationSettingsPersist() = runBlocking {
        signIn("parent1")
        val fetch = FetchNotificationSettingsUseCase(component.settingsRepository)
        val settings = (fetch(Unit) as FetchNotificationSettingsUseCase.NotificationSettingsResult.FetchedNotificationSettings).list
        // Each setting is flipped, so the refetch can only match if the server stored the update.
        val changed = settings.map { it.copy(isReceiveNotification = !it.isReceiveNotification) }
        assertEquals(PortalResult.Success, UpdateNotificationSettingsUseCase(component.settingsRepository)(changed))
        assertEquals(changed, (fetch(Unit) as FetchNotificationSettingsUseCase.NotificationSettingsResult.FetchedNotificationSettings).list)
    }

    @Test
    fun learningReportsAccumulate() = runBlocking {
        signIn("student1")
        val subject = (FetchLearningSubjectsUseCase(component.stopwatchRepository)(Unit) as FetchLearningSubjectsUseCase.UseCaseResult.Success).data.first()
        val post = PostCommentLearningSubjectUseCase(component.stopwatchRepository)
        post(CommentSubjectLearningReportEntity(subject.id, "2024-06-03", 30, "first"))
        post(CommentSubjectLearningReportEntity(subject.id, "2024-06-03", 15, "second"))
        val report = FetchSubjectLearningReportUseCase(component.stopwatchRepository)(FetchSubjectLearningReportUseCase.RequestData(subject.id, "2024-06-03"))
        val data = (report as FetchSubjectLearningReportUseCase.UseCaseResult.Success).data
        // Two posts for the same subject and date add up: 30 + 15 = 45 minutes. The comment, by
        // contrast, is replaced by the later one, "second".
        assertEquals(45, data.minutes)
        assertEquals("second", data.comment)
    }

    @Test
    fun deviceTokensRegisterAndUnregister() = runBlocking {
        signIn("teacher1")
        assertEquals(PortalResult.Success, RegisterDeviceTokenUseCase(component.launchRepository)("device-1"))
        // The server maps each registered device token to the user who signed in, here teacher1.
        assertEquals("teacher1", srv.deviceTokens()["device-1"])
        assertEquals(PortalResult.Success, UnRegisterDeviceTokenUseCase(component.launchRepository)("device-1"))
        assertTrue(srv.deviceTokens().isEmpty())
    }

    @Test
    fun tokenExtensionThenLogoutEndsTheSession() = runBlocking {
        val token = signIn("teacher1")
        // Extending with the current token and then authorising both succeed while the session is
        // live.
        assertTrue(ExtendAccessTokensUseCase(component.launchRepository)(token) is ExtendAccessTokensUseCase.UseCaseResult.Success)
        assertTrue(AuthoriseLoginUseCase(component.launchRepository)(Unit) is AuthoriseLoginUseCase.AuthResult.Success)
        assertEquals(PortalResult.Success, LogoutUseCase(component.loginRepository)(Unit))
        // After logout the same authorisation check reports UnAuthorized.
        assertTrue(AuthoriseLoginUseCase(component.launchRepository)(Unit) is AuthCheckResult.UnAuthorized)
    }

    @Test
    fun versionCheckForcesOrOffersUpdates() = runBlocking {
        val check = CheckAppVersionUseCase(component.launchRepository)
        assertEquals(PortalResult.Success, check(Unit))
        srv.setVersions("4.0.0", "4.0.20")
        assertTrue(check(Unit) is CheckAppVersionUseCase.UpdateResult.LatestUpdate)
        // versions compare by their numbers: 4.0.9 is older than the app's 4.0.18
        srv.setVersions("4.0.9", "4.0.18")
        assertEquals(PortalResult.Success, check(Unit))
        srv.setVersions("4.1.0", null)
        // A first value of "4.1.0" with a null second value gives a forced update rather than an
        // offered one.
        assertTrue(check(Unit) is CheckAppVersionUseCase.UpdateResult.ForceUpdate)
    }

    @Test
    fun emergencyMessageShowsWhenSwitchedOn() = runBlocking {
        val check = CheckEmergencyMessageUseCase(component.launchRepository)
        // The emergency switch starts off, so the check returns Nothing until the server turns it
        // on.
        assertEquals(CheckEmergencyMessageUseCase.EmergencyResult.Nothing, check(Unit))
        srv.setEmergency(true)
        assertTrue(check(Unit) is CheckEmergencyMessageUseCase.EmergencyResult.HasEmergencyMessage)
    }
}
