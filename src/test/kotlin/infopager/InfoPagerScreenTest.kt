/*
 * Renders InfoPagerScreen from a fixed InfoPagerUiState inside a ComponentActivity that
 * Robolectric hosts, then drives it through the compose test rule. Before each test the host
 * activity is registered. Each test builds header and item rows with the two helpers, sets the
 * content through an ActivityScenario and finds nodes by their text. Clicks reach the test through
 * the onItemClicked callback, which records item ids.
 */
package infopager

import androidx.compose.ui.test.assertIsDisplayed
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import jp.torretro.model.domain.notification.InformationListItemEntity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The information screen drawn from a UI state: tabs, date headers, items, the empty text. */
@RunWith(RobolectricTestRunner::class)
class InfoPagerScreenTest {
    /**
     * An empty compose rule owns no activity. It finds nodes only after the scenario below has
     * called setContent.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The app's manifest has no plain ComponentActivity to host the content. */
    @Before
    fun registerHost() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // ActivityScenario.launch resolves the activity through the package manager, so the
        // activity must be registered before launch. addActivityIfNotPresent leaves an existing
        // entry untouched.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }

    /**
     * The id goes into two constructor positions and ends the URL, so a clicked row maps back to
     * one id.
     */
    private fun item(id: Int, title: String, date: String) =
        InformationListItemEntity(false, id, 1, title, date, "教務部", id, 1, "", "http://localhost/web/info/$id")

    /**
     * A date header row reuses the item entity with id -1 and the marker title "INFO_DATE". Its
     * date text, for example "2024/06/03", is what the screen shows as the heading.
     */
    private fun header(date: String) = InformationListItemEntity(false, -1, 0, "INFO_DATE", date, "", 0, -1, "", "")

    @Test
    fun showsTabsHeadersAndItemsAndAnEmptyTab() {
        val clicked = mutableListOf<Int>()
        // Only "delivery" has rows. "reaction" and "announcement" are empty, so opening the
        // Reaction tab has to show the empty text.
        val state = InfoViewModel.InfoPagerUiState(
            infoList = mapOf(
                "delivery" to listOf(header("2024/06/03"), item(1, "遠足のしおり", "2024-06-03T07:45:00+09:00")),
                "reaction" to emptyList(),
                "announcement" to emptyList(),
            ),
            isBadgeVisible = mapOf("delivery" to true, "reaction" to false, "announcement" to false),
        )
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                // rememberCoroutineScope is a composable call, so it has to run inside the
                // setContent lambda. onLoadMore does nothing here, so paging plays no part in this
                // test.
                InfoPagerScreen(state, androidx.compose.runtime.rememberCoroutineScope(), onItemClicked = { item -> clicked += item.id }, onLoadMore = {})
            }
        }
        // Tab labels are capitalised English words, while the state map uses lowercase keys.
        compose.onNodeWithText("Delivery").assertIsDisplayed()
        compose.onNodeWithText("2024/06/03").assertIsDisplayed()
        compose.onNodeWithText("遠足のしおり").performClick()
        // A single tap on the title yields exactly one id, 1.
        assertEquals(listOf(1), clicked)
        compose.onNodeWithText("Reaction").performClick()
        // The pager moves to the new tab asynchronously, so the test waits for idle before it
        // looks for the empty text.
        compose.waitForIdle()
        compose.onNodeWithText("There is no information.").assertIsDisplayed()
    }
}
