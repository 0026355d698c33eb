/*
 * Drives one long run of the started app through its web screen: as a teacher, a file chooser,
 * full screen, a store link and a malformed link, a download and the offline view with retry;
 * then, as a student, a link to a blocked domain. Each step acts on the screen the steps before it
 * left, so steps can't be reordered or dropped freely.
 */
package start

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A web screen from the program's start: a file chooser (a pick, a cancel and a photo), a video in full screen, a store
 * link, a download, a failed load and retry, a blocked domain.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebJourneyTest : AppHost() {
    /**
     * JUnit runs this after the test whether it passes or fails, so the app the test started is
     * stopped before the next test.
     */
    @After fun stop() = stopApp()

    @Test
    fun storeLinkDownloadOfflineRetryAndRestrictedDomain() {
        startAndLogIn("teacher1")
        steps("tap:#3", "tap:OK", "load")
        assertShows("the menu's page", "web: http://localhost:18080/web/groups")

        step("choose")
        assertShows("a page's file request opens the chooser", "the chooser offers: android.media.action.IMAGE_CAPTURE, android.intent.action.GET_CONTENT")
        step("picked:content://media/external/images/media/7")
        assertShows("the page gets the picked file", "the page received: content://media/external/images/media/7")
        steps("choose", "picked:")
        assertShows("a cancelled choice", "the page received: nothing (the choice was cancelled)")
        steps("choose", "photo")
        assertShows("a photo from the camera", "the page received: content://media/external/images/media/")
        step("fullscreen")
        assertShows("a video in full screen hides the tool bar", "(the tool bar is hidden)")
        step("exitfullscreen")
        // screenWhen is given the condition that the hidden-bar note is gone, and the check fails
        // if the screen it returns still holds that note.
        assertFalse("leaving full screen brings the tool bar back", screenWhen { "(the tool bar is hidden)" !in it }.contains("(the tool bar is hidden)"))

        step("web:https://play.google.com/store/apps/details?id=jp.example.app")
        assertShows("a store link goes to the store app", "started: android.intent.action.VIEW https://play.google.com/store/apps/details?id=jp.example.app")
        step("web:intent://x#Intent;X.k=v;end")
        // The expected text is the same page as before the links, so this passes only if the
        // malformed intent link leaves the web view where it was.
        assertShows("a malformed app link is not followed", "web: http://localhost:18080/web/groups")

        step("download:http://localhost:18080/files/plan.pdf")
        assertShows("a download is enqueued", "download: http://localhost:18080/files/plan.pdf (enqueued)")
        step("downloaded")
        assertShows("its completion offers to open it", "| Download complete\n  | plan_")
        step("tap:Open")
        assertShows("open offers the apps that view it", "started: android.intent.action.CHOOSER")

        step("offline")
        assertShows("a failed load shows the offline view", "The server could not be reached.")
        steps("tap:Retry", "load")
        assertShows("retry logs in again and loads the page", "web: http://localhost:18080/web/groups")

        // Restarts and adds a student1 account through the web identifier page, then repeats the
        // teacher's menu steps, so the next link is checked under a student's account.
        steps("restart", "tap:Add account", "web:http://localhost:18080/kaisatsu/identifier?user=student1", "tap:Cancel", "tap:#3", "tap:OK", "load")
        step("web:https://blocked.example/page")
        assertShows("a student's link outside the allowed domains is blocked", "Access restricted")
    }
}
