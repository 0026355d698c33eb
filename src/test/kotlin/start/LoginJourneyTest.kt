package start

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The walkthrough, login and the account list at launch from the program's start, as one journey
 * (Compose keeps its frame clock from the first test of a JVM, so each journey is one test): links,
 * a cancelled and a failed sign-in, Microsoft, web and Google sign-in, each account added beside the
 * others. (The WebView version check reads the device's WebView when the app starts, before a test
 * could set it: see LoginJobsTest.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginJourneyTest : AppHost() {
    @After fun stop() = stopApp()

    private fun screen() = describe().joinToString("\n")

    @Test
    fun walkthroughLoginAndAccountList() {
        startApp()
        settle()
        assertShows("walkthrough", "destination: WalkThroughFragment")
        steps("swipe", "swipe", "swipe", "swipe", "tap:Start")
        assertShows("walkthrough to login", "destination: LoginFragment")

        step("tap:App info")
        assertShows("app-info link", "destination: SettingsInfoFragment")
        steps("back", "web:https://support.portal.example/faq")
        assertShows("help link", "destination: HelpWebViewFragment\n  web: https://support.portal.example/faq")
        step("back")

        steps("signin:google=cancel", "web:portal://sign_in_with_google")
        val cancelled = screen()
        assertTrue("a cancelled sign-in shows nothing:\n$cancelled", cancelled.startsWith("destination: LoginFragment") && !cancelled.contains("Retry"))
        steps("signin:google=fail", "web:portal://sign_in_with_google")
        assertShows("a failed Google sign-in offers a retry", "Retry")

        steps("signin:google=nobody", "tap:Retry")
        assertShows("an unlinked account's error offers its hint", "このアカウントは登録されていません (code 400)\n  | 連携方法")
        step("tap:連携方法")
        assertShows("the hint's help page", "destination: HelpWebViewFragment\n  web: http://localhost:18080/web/help/sns")
        step("back")

        steps("signin:microsoft=fail", "web:portal://sign_in_with_microsoft")
        assertShows("a failed sign-in offers a retry", "Retry")
        steps("signin:microsoft=student1", "tap:Retry", "load")
        assertShows("Microsoft sign-in after the retry", "佐藤 太郎")

        steps("restart", "tap:Add account")
        assertShows("add account opens login", "destination: LoginFragment")
        step("web:http://localhost:18080/kaisatsu/identifier?user=teacher1")
        assertShows("web login of an added account", "山田 花子 Teacher")

        steps("restart", "tap:Add account", "signin:google=parent1", "web:portal://sign_in_with_google", "load")
        assertShows("Google sign-in of an added account", "佐藤 恵")

        step("restart")
        val list = assertShows("the account list at launch", "destination: MultiAccountSelectFragment")
        assertTrue(list, list.contains("佐藤 太郎") && list.contains("山田 花子") && list.contains("佐藤 恵"))
        assertFalse(list, list.contains("Retry"))
    }
}
