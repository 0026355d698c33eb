/*
 * Walks the student's settings: the account header, one notification setting switched on and read
 * back from the server, the system notification settings, web pages opened from settings, app
 * info, and logout with both Cancel and OK. Every check matches a fragment of the screen
 * description after a step.
 */
package start

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The settings from the program's start: each item, a notification setting saved, app info, logout. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsJourneyTest : AppHost() {
    /**
     * Stops the app after the test, so a later test starts it afresh.
     */
    @After fun stop() = stopApp()

    @Test
    fun settingsItemsNotificationToggleAppInfoAndLogout() {
        startAndLogIn("student1")
        // Home's promotion appears on returning from the notifications; its Turn on opens the
        // settings.
        steps("tap:#2", "back", "tap:Turn on")
        assertShows("the settings show the account", "destination: SettingsMenuFragment\n  | Account (bold)\n  | みなと中学校\n  | 佐藤 太郎\n  | ID: student1")

        step("tap:Notification settings")
        // Matches the end of one setting's line in the description; its last word is on or off.
        assertShows("a setting that is off", "302.0), off]")
        // The fourth numbered element on the screen is that setting's switch.
        step("tap:#4")
        assertShows("toggled on", "302.0), on]")
        // Leaving and reopening loads the settings again, so "on" here shows that the server kept
        // the change.
        steps("back", "tap:Notification settings")
        assertShows("the server kept it", "302.0), on]")

        steps("back", "tap:App notification settings")
        assertShows("the system's notification settings of the app", "started: android.settings.APP_NOTIFICATION_SETTINGS")
        steps("tap:Study goals")
        assertShows("the training target page after the token login", "destination: SettingsWebViewFragment\n  web: http://localhost:18080/kaisatsu/session/")
        steps("back", "tap:Guide", "load")
        // Guide has to open the student's guide page, which is the page of the user's type.
        val guide = assertShows("the guide page of the user's type", "web: http://localhost:18080/web/guide/student")
        // External sites are off for this student: the bar has back, refresh and undo, no confirm.
        assertFalse("no confirm while the action is disabled", guide.contains("[#4:"))
        steps("back", "scroll", "tap:App info")
        assertShows("app info shows the version", "Version 4.0.18")
        steps("back", "tap:Terms", "load")
        assertShows("the terms page", "web: http://localhost:18080/web/terms/student")
        steps("back", "tap:Log out", "tap:Cancel")
        // Cancel leaves the settings open, with the account header still above FAQ.
        assertShows("Cancel stays on the settings", "destination: SettingsMenuFragment\n  | Account (bold)\n  | FAQ")
        steps("tap:Log out", "tap:OK")
        // The student is the only account, so logout leads to login.
        assertShows("logging out the only account opens login", "destination: LoginFragment")
    }
}
