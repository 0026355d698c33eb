/*
 * Checks home's dialogs for the teacher. A remote-config release notice shows once and then gives
 * way to the promotion; the import notice can be switched off; partner menus either open outside
 * the app or show a not-supported message; and a second denial of notification permission leads to
 * the app's settings. Each restart is followed by a tap on the name to choose the account again.
 */
package start

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Home's dialogs from the program's start: the release notice once per user, the promotion, the import
 * notice's opt-out, a partner menu's page outside the app and one without a phone version, and the
 * notification permission denied twice.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartupDialogsJourneyTest : AppHost() {
    @After fun stop() = stopApp()

    @Test
    fun releaseNoticePromotionAndImportNotice() {
        startAndLogIn("teacher1")
        // Denies the permission at once, so the later restarts show this journey's dialogs, not
        // the permission prompt.
        step("permission:deny")
        // Sets the teacher's release notice in remote config; it is read on the next start.
        step("config:information_notice_teacher={\"release_date\":\"2026-12-01\",\"notice_id\":\"n1\",\"title\":\"New release\",\"message\":\"Version 4.0.18 is here.\",\"link\":\"http://localhost:18080/web/release\"}")
        steps("restart", "tap:山田 花子")
        assertShows("the remote config's release notice", "| New release\n  | Version 4.0.18 is here.")
        // After OK and a restart the seen notice is gone and the promotion shows instead.
        steps("tap:OK", "restart", "tap:山田 花子")
        val screen = assertShows("a seen notice gives way to the promotion", "| Multiple accounts")
        assertFalse(screen, screen.contains("New release"))
        step("tap:Cancel")

        // Do not show again, then OK, opts out of the notice and still opens the menu's page.
        steps("tap:#3", "tap:Do not show again", "tap:OK", "load")
        assertShows("the import notice leads to the page", "web: http://localhost:18080/web/groups")
        steps("back", "tap:#3")
        // Once opted out, the menu opens its page with no notice.
        assertShows("opted out, the menu opens its page at once", "destination: HomeWebViewFragment")

        steps("back", "tap:#5")
        assertShows("a partner's menu opens outside the app after the token login", "started: android.intent.action.VIEW http://localhost:18080/kaisatsu/session/")
        step("tap:#6")
        assertShows("a partner page without a phone version", "| Not supported\n  | This page is not available on smartphones.")
        step("tap:OK")

        // A second denial brings up the Permission needed dialog.
        steps("restart", "tap:山田 花子", "permission:deny")
        assertShows("notifications denied a second time ask to open the settings", "| Permission needed")
        step("tap:Open settings")
        assertShows("the app's notification settings", "started: android.settings.APP_NOTIFICATION_SETTINGS")
        // Each of the dialog's other two buttons has to close it without opening it again.
        for (button in listOf("Close", "Next")) {
            steps("restart", "tap:山田 花子", "permission:deny", "tap:$button")
            assertFalse(button, describe().joinToString("\n").contains("Permission needed"))
        }
    }
}
