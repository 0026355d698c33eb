/*
 * Exercises CommonWebViewViewModel and DownloadReceiver against a PortalServer: blocking of
 * domains for each user, the retry login with the access token, and file downloads through
 * Robolectric's DownloadManager shadow. setUp takes the server and DI component from
 * LaunchTestSupport, signs in teacher1, builds the view model and registers it in
 * WebViewModelRegistry; tearDown unregisters it. The download tests check that the start and
 * completion events end up in the registered view model's events, while the shared UiEventChannel
 * holds none. signIn can run again in the middle of a test to switch the signed-in user.
 */
package app.portal

import app.launch.LaunchTestSupport.awaitTrue
import app.launch.LaunchTestSupport
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.event.EventHub
import app.event.UiEventChannel
import app.messaging.LaunchIntentResolver
import app.portal.bridge.SingletonComponentImpl
import app.tracking.ConnectivityHolder
import app.tracking.ErrorMessageMapper
import download.receiver.DownloadReceiver
import jp.torretro.domain.auth.LoginWithAccessTokenUseCase
import jp.torretro.domain.profile.FetchUserProfileUseCase
import jp.torretro.domain.verification.CheckDomainUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.PortalServer
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/** The web screens' base: domain check, the access-token reload, and downloads, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WebScreenJobsTest {
    /**
     * Stops the server LaunchTestSupport shares, once after every test of the class.
     */
    companion object {
        @AfterClass @JvmStatic
        fun stop() = LaunchTestSupport.stopServer()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var srv: PortalServer
    private lateinit var vm: CommonWebViewViewModel
    /**
     * One channel goes both to the view model and to each DownloadReceiver, so the tests can check
     * where download events end up.
     */
    private val channel = UiEventChannel()
    private lateinit var component: SingletonComponentImpl

    /**
     * Sets the user's token, then fetches the profile so the profile repository holds that user's
     * data when the domain check reads it.
     */
    private fun signIn(user: String) {
        component.loginRepository.setAccessToken(srv.issueToken(user))
        // The use case suspends; runBlocking makes the test wait for the profile before it goes
        // on.
        runBlocking { FetchUserProfileUseCase(component.profileRepository)(FetchUserProfileUseCase.RequestData("mobile")) }
    }

    @Before
    fun setUp() {
        // LaunchTestSupport.setUp returns the server and the component as a pair.
        LaunchTestSupport.setUp().let { (server, root) -> srv = server; component = root }
        val c = component
        signIn("teacher1")
        // Built as the view-model factory builds it (id 1).
        vm = CommonWebViewViewModel(
            LaunchIntentResolver(context, c.profileRepository), LoginWithAccessTokenUseCase(c.loginRepository),
            CheckDomainUseCase(c.homeRepository, c.profileRepository),
            ErrorMessageMapper(context, ConnectivityHolder(context.getSystemService(ConnectivityManager::class.java)!!)),
            channel, EventHub(),
        )
        // Registered so download events can reach this view model; tearDown removes it so no
        // instance outlives its test.
        WebViewModelRegistry.register(vm)
    }

    @After
    fun tearDown() = WebViewModelRegistry.unregister(vm)

    @Test
    fun restrictedAndPhoneUnsupportedDomainsAreBlockedWithTheirDialog() {
        // pc-only pages have no phone version for teachers
        assertTrue(vm.isInvalidDomain("https://pc-only.portal.example/report"))
        // The blocked pc-only page leaves Unspecified as the last event, not a restriction dialog.
        assertEquals(FileDownloadEvent.Unspecified, vm.events.value.last())
        // For a teacher an unlisted external domain is not blocked.
        assertFalse(vm.isInvalidDomain("https://other.example/page"))
        // students' schools allow only the listed external domains
        signIn("student1")
        // The same URL is blocked once student1 is signed in.
        assertTrue(vm.isInvalidDomain("https://other.example/page"))
        assertEquals(FileDownloadEvent.RestrictDialog(false), vm.events.value.last())
        assertFalse(vm.isInvalidDomain("https://www.school.example/news"))
        // Two events in all, one per blocked URL; allowed URLs add none.
        assertEquals(2, vm.events.value.size)
        // without the student app installed, a portal page is loaded in the web view
        assertEquals(null, vm.getAppUrl(srv.baseUrl() + "web/groups"))
    }

    @Test
    fun retryLogsInWithTheAccessTokenAndLoadsTheReturnedPage() {
        // The login runs asynchronously, so the next step polls until the state carries a URL.
        vm.loginWithAccessToken(srv.baseUrl() + "web/groups")
        awaitTrue("login") { vm.state.value?.url != null }
        // The URL the server returns is a session page, and no error is set.
        assertTrue(vm.state.value!!.url!!.contains("/kaisatsu/session/"))
        assertEquals(null, vm.state.value!!.errorData)
    }

    @Test
    fun aDownloadIsEnqueuedAndItsStartReachesTheWebScreen() {
        val dm = context.getSystemService(DownloadManager::class.java)!!
        // Dispatchers.IO is enough here; the next test passes its own executor so it can hold the
        // IO thread.
        val receiver = DownloadReceiver(context, dm, Dispatchers.IO, channel)
        runBlocking {
            // A quoted filename in the Content-Disposition value.
            receiver.startFileDownload("attachment; filename=\"report.pdf\"", srv.baseUrl() + "web/report.pdf", "UA/Portal")
        }
        // Exactly one request was enqueued with the shadowed DownloadManager.
        assertEquals(1, shadowOf(dm).requestCount)
        val request = shadowOf(shadowOf(dm).getRequest(0))
        assertEquals(Uri.parse(srv.baseUrl() + "web/report.pdf"), request.uri)
        // requestHeaders holds name and value pairs; the user agent passed in must be among them.
        assertTrue(request.requestHeaders.any { it.first == "User-Agent" && it.second == "UA/Portal" })
        // the start event leaves the app-wide channel for the web screen in front
        awaitTrue("start event") { vm.events.value.any { it is FileDownloadEvent.FileDownloadStart } }
        // No FileDownloadEvent is left in the shared channel once the web screen has the start
        // event.
        assertTrue(channel.events.value.none { it is FileDownloadEvent })
        val name = (vm.events.value.first { it is FileDownloadEvent.FileDownloadStart } as FileDownloadEvent.FileDownloadStart).fileName
        // The name gets something between "report_" and ".pdf"; the name is also the failure
        // message, so a mismatch shows it.
        assertTrue(name, name.startsWith("report_") && name.endsWith(".pdf"))
        // The event and the DownloadManager request carry the same file name.
        assertEquals(name, request.title.toString())
        // an unquoted name ends at the header's next parameter
        runBlocking { receiver.startFileDownload("attachment; filename=plan.pdf; size=10", srv.baseUrl() + "web/plan", "UA/Portal") }
        // The unquoted name "plan.pdf" ends at the semicolon, so "size=10" is not part of it; this
        // is the second request, at index 1.
        val plan = shadowOf(shadowOf(dm).getRequest(1)).title.toString()
        assertTrue(plan, plan.startsWith("plan_") && plan.endsWith(".pdf"))
    }

    /**
     * The copy into MediaStore goes through a ParcelFileDescriptor, which Robolectric closes by
     * reflection on java.io.FileDescriptor: the test JVM needs `--add-opens java.base/java.io=ALL-UNNAMED`
     * (app/pom.xml, surefire argLine). With it, this passes.
     */
    @Test
    fun aFinishedDownloadReachesTheWebScreenWithTheFilesViewIntent() {
        val dm = context.getSystemService(DownloadManager::class.java)!!
        // A single-thread executor, so the test can block the receiver's only IO thread.
        val io = Executors.newSingleThreadExecutor()
        // The receiver's coroutines run on that one thread.
        val receiver = DownloadReceiver(context, dm, io.asCoroutineDispatcher(), channel)
        runBlocking {
            receiver.startFileDownload("attachment; filename=\"report.pdf\"", srv.baseUrl() + "web/report.pdf", "UA/Portal")
        }
        val request = shadowOf(shadowOf(dm).getRequest(0))
        awaitTrue("start event") { vm.events.value.any { it is FileDownloadEvent.FileDownloadStart } }
        val name = (vm.events.value.first { it is FileDownloadEvent.FileDownloadStart } as FileDownloadEvent.FileDownloadStart).fileName

        // DownloadManager finishes: the file is in place and the completion broadcast arrives
        val file = File(request.destination.path!!)
        // The file is written where the request says DownloadManager would put it.
        file.parentFile!!.mkdirs()
        file.writeText("%PDF-1.4 stub")
        // Marks the request successful in the shadow, the state a query for this download then
        // reports.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL)
        // While the IO thread is busy, the broadcast returns at once: the copy waits for that
        // thread instead of holding the main one.
        val busy = CountDownLatch(1)
        // Holds the only IO thread until busy is counted down.
        io.execute { busy.await() }
        // The completion broadcast for download id 0, delivered straight to the receiver on the
        // test thread.
        receiver.onReceive(context, Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        // Per the assertion's message, the file still being there shows that onReceive returned
        // before any copy ran on this thread.
        assertTrue("the private file isn't copied on the main thread", file.exists())
        // Frees the IO thread, so the queued copy can run.
        busy.countDown()
        // The completion event arrives asynchronously, after the copy.
        awaitTrue("complete event") { vm.events.value.any { it is FileDownloadEvent.FileDownloadComplete } }
        val done = vm.events.value.first { it is FileDownloadEvent.FileDownloadComplete } as FileDownloadEvent.FileDownloadComplete
        // The completion carries the same name as the start event.
        assertEquals(name, done.fileName)
        // Its intent opens the file with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, done.intent.action)
    }
}
