/*
 * Renders two account-selection composables from fixed UI states inside a ComponentActivity that
 * Robolectric hosts, and checks that taps reach their callbacks. AccountListContent takes a pick
 * callback and an add callback. AccountSelectionList takes a single callback that receives the
 * account to switch to. Visible texts are found either by the school names set in the test data or
 * by string resources read from the same context, so label checks follow the app's resources.
 */
package multiaccount

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.auth.StatusesEntity
import jp.torretro.model.domain.profile.HashUserId
import jp.torretro.model.domain.profile.UserId
import jp.torretro.portal.R
import app.accountswitch.ui.AccountSelectionList
import app.accountswitch.ui.NotificationAccountSwitchingViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account list at launch: a row per account, a tap picks it, the last row adds one. */
@RunWith(RobolectricTestRunner::class)
class AccountListScreenTest {
    /**
     * The empty rule has no activity of its own; nodes exist only after setContent runs in the
     * launched scenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The app's manifest has no plain ComponentActivity to host the content. */
    @Before
    fun registerHost() {
        // ActivityScenario.launch needs ComponentActivity registered with the shadow package
        // manager first.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }

    /**
     * The id fills the user id, the hash, the user name and the token, so each account is
     * distinct. Only id 1 is marked current.
     */
    private fun account(id: Int, school: String, name: String) = AccountEntity(
        UserId(id), HashUserId("hash$id"), StatusesEntity(true, "u$id", "TEACHER", school, name, "", "password"),
        accessToken = "t$id", isActive = true, isCurrent = id == 1,
    )

    @Test
    fun listsTheAccountsAndOffersToAddOne() {
        // picked records the user ids that reach the pick callback, and added counts taps on the
        // add row.
        val picked = mutableListOf<Int>()
        var added = 0
        val state = MultiAccountViewModel.MultiAccountUiState(
            accountList = listOf(account(1, "みなと中学校", "山田 花子"), account(2, "さくら高等学校", "佐藤 恵")),
        )
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            // The callbacks are positional: the first receives the tapped account, the second runs
            // for the add row.
            it.setContent { AccountListContent(state, { a -> picked += a.userId.id }, { added++ }) }
        }
        // The heading is looked up through the resource, so the check holds whatever the string's
        // text is.
        compose.onNodeWithText(context.getString(R.string.select_member)).assertIsDisplayed()
        compose.onNodeWithText("みなと中学校").assertIsDisplayed()
        compose.onNodeWithText("さくら高等学校").performClick()
        // Tapping the second school's name picks account 2 alone; the current account 1 is not
        // reported.
        assertEquals(listOf(2), picked)
        compose.onNodeWithText(context.getString(R.string.multiaccount_screen_add_account)).performClick()
        // One tap on the add row runs the add callback exactly once.
        assertEquals(1, added)
    }

    @Test
    fun theNotificationSwitchScreenShowsTheAccountAndSwitchesOnItsButton() {
        val picked = mutableListOf<Int>()
        val state = NotificationAccountSwitchingViewModel.UiState(
            currentAccount = account(1, "みなと中学校", "山田 花子"),
            switchingAccount = account(2, "さくら高等学校", "佐藤 恵"),
        )
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            // The trailing lambda receives the account to switch to.
            it.setContent { AccountSelectionList(state) { a -> picked += a.userId.id } }
        }
        compose.onNodeWithText("さくら高等学校").assertIsDisplayed()
        // The button is found by the text of this resource, and tapping it hands over the
        // switching account, id 2.
        compose.onNodeWithText(context.getString(R.string.message_account_switching_error)).performClick()
        assertEquals(listOf(2), picked)
    }
}
