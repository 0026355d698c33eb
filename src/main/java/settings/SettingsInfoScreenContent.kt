/*
 * Draws the app info screen in Compose. SettingsInfoScreen collects the view model's UiState and
 * passes it to SettingsInfoContent, which builds one scrolling list: a header with the logo, name
 * and installed version, a description, a licenses section that expands on tap, one row per (title
 * string id, value) pair from the state, and a gap one row tall at the end. While the state's list
 * is empty, only the fixed parts show. Java callers see these functions on the class
 * SettingsInfoScreenKt.
 */
@file:JvmName("SettingsInfoScreenKt")

package settings

import android.widget.TextView
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.ColorPalette
import jp.torretro.portal.R

/** App info: header, description, the licenses section, the info rows and a footer gap. */
@Composable
fun SettingsInfoScreen(settingsInfoViewModel: SettingsInfoViewModel) {
    // collectAsState starts from the flow's current value, which is an empty list until the view
    // model's observe has loaded the rows. Each new UiState recomposes the content.
    val state by settingsInfoViewModel.uiState.collectAsState()
    SettingsInfoContent(state)
}

@Composable
fun SettingsInfoContent(state: SettingsInfoViewModel.UiState) {
    // The fixed parts and the per-pair rows share one lazy list, so the whole page scrolls as one.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item { AppInfoHeader() }
        item {
            Text(
                text = stringResource(R.string.app_info_description),
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.settings_row_padding_horizontal), vertical = 16.dp),
                style = MaterialTheme.typography.body2.copy(color = ColorPalette.secondary),
            )
        }
        item { ExpandableSection() }
        // Each pair gets one row plus a divider, in list order. The view model's order (API,
        // WebView, OS, then each account's user id) sets the order on screen.
        items(state.items) { pair ->
            SettingsInfoRow(pair)
            Divider()
        }
        item { Spacer(modifier = Modifier.height(dimensionResource(R.dimen.settings_row_height))) }
    }
}

/** Logo, app name and "Version x.y.z" (the installed version). */
@Composable
fun AppInfoHeader() {
    val context = LocalContext.current
    // Keyed on the context, so the package lookup runs once rather than on every recomposition. A
    // failed lookup or a null versionName both become an empty string.
    val versionName = remember(context) {
        runCatching {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull().orEmpty()
    }
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.padding(top = dimensionResource(R.dimen.app_info_top_padding)))
        Image(
            painter = painterResource(R.drawable.app_icon),
            contentDescription = null,
            modifier = Modifier.size(72.dp),
        )
        Text(
            text = stringResource(R.string.app_info_name),
            modifier = Modifier.padding(top = dimensionResource(R.dimen.app_info_title_padding_top)),
            style = MaterialTheme.typography.h6,
        )
        // app_info_version is a format string filled with versionName: for example, "1.2.3" gives
        // "Version 1.2.3", and an empty name leaves the version blank.
        Text(
            text = stringResource(R.string.app_info_version, versionName),
            modifier = Modifier.padding(top = dimensionResource(R.dimen.app_info_version_padding_top)),
            style = MaterialTheme.typography.body2.copy(color = ColorPalette.secondary),
        )
    }
}

/** One info row: its title (a string id) and its value. */
@Composable
fun SettingsInfoRow(pair: Pair<Int, String>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.settings_row_height))
            .padding(horizontal = dimensionResource(R.dimen.settings_row_padding_horizontal)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = stringResource(pair.first), style = MaterialTheme.typography.body1)
        // weight(1f) gives the value all the width left after the title, and TextAlign.End pushes
        // it to the right edge. maxLines = 1 keeps the row at its fixed height, so long values are
        // cut off.
        Text(
            text = pair.second,
            modifier = Modifier.weight(1f).padding(start = 16.dp),
            style = MaterialTheme.typography.body1.copy(
                color = ColorPalette.surface,
                textAlign = androidx.compose.ui.text.style.TextAlign.End,
            ),
            maxLines = 1,
        )
    }
}

/**
 * The licenses section: tapping its title turns the arrow and shows (or hides) the licenses text.
 */
@Composable
fun ExpandableSection() {
    // rememberSaveable keeps the open or closed state across configuration changes. The section
    // starts closed.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // The arrow turns between 0° (pointing down, closed) and 180° (pointing up, open) over the
    // duration set in the integer resource.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(integerResource(R.integer.expand_arrow_animation_duration)),
        label = "expand_arrow",
    )
    Column(modifier = Modifier.fillMaxWidth()) {
        Divider()
        // clickable comes before padding, so the tap area covers the full row, padding included.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.settings_row_height))
                .clickable { expanded = !expanded }
                .padding(horizontal = dimensionResource(R.dimen.settings_row_padding_horizontal)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.app_info_licenses_title),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.body1,
            )
            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.settings_expand_icon_size)).rotate(rotation),
            )
        }
        // The licenses text is composed only while the section is open. Closing it removes the
        // TextView from the layout.
        if (expanded) {
            val licenses = stringResource(R.string.app_info_licenses_text)
            // The factory creates the TextView once, and update sets its text on each
            // recomposition.
            AndroidView(
                factory = { context -> TextView(context) },
                update = { it.text = licenses },
                modifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(R.dimen.settings_row_padding_horizontal), vertical = 8.dp),
            )
        }
        // Together with the divider at the top, this frames the section whether it is open or
        // closed.
        Divider()
    }
}
