/*
 * Renders the settings screen as one scrolling list, driven by the ui state of
 * SettingsMenuViewModel. settingsMenu collects that state and hands it to SettingsCard, which lays
 * out an account header, the filtered settingsList entries, an optional add-account action and a
 * logout row. Every tap becomes a SettingsType that is sent back to the view model's
 * onClickSettingsItem along with the current Android context. SettingsItemRow decides for each
 * entry whether it is a section header or a clickable row, and all the clickable rows share
 * SettingsItemComposable.
 */
package app.settings.menu

import app.theme.ColorPalette
import app.theme.FontSizes
import app.theme.SpacingDimens
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.profile.UserType
import jp.torretro.portal.R
import jp.torretro.portal.model.type.SettingsType

@Composable
fun settingsMenu(
    settingsMenuViewModel: SettingsMenuViewModel,
) {
    // collectAsState subscribes to the view model's state and recomposes this screen on each new
    // emission; `by` unwraps the State so uiState is the plain value.
    val uiState by settingsMenuViewModel.uiState.collectAsState()
    // The context must be read here in composable scope, because composition locals can't be read
    // inside the click lambda; the lambda captures it instead.
    val context = LocalContext.current

    SettingsCard(
        isMultiAccountEnabled = uiState.isMultiAccountEnabled,
        isTrainingTargetEnabled = uiState.isTrainingTargetEnabled,
        uiState = uiState,
        onClick = { type ->
            settingsMenuViewModel.onClickSettingsItem(context, type)
        },
    )
}

@Composable
fun SettingsCard(
    isMultiAccountEnabled: Boolean,
    isTrainingTargetEnabled: Boolean,
    uiState: SettingsMenuViewModel.SettingsMenuUiState,
    onClick: ((SettingsType) -> Unit)? = null,
) {
    // The divider colour backs the whole list, so any space no row covers shows in that colour.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.divider),
    ) {
        // The header is always the first item, even when accountEntity is null; its texts are then
        // empty.
        item {
            AccountHeader(uiState.accountEntity)
        }
        // Rows follow the order of settingsList; section headers come from the same list, so that
        // order decides which rows fall under which header. The training target row needs the
        // remote feature flag.
        items(uiState.settingsList.filter { isTrainingTargetEnabled || it != SettingsType.TRAINING_TARGET_SETTINGS }) { type ->
            SettingsItemRow(
                type = type,
                onClick = { onClick?.invoke(it) },
            )
        }
        // ADD_ACCOUNT is not taken from settingsList, and it appears only when the flag is on,
        // between the list rows and logout.
        if (isMultiAccountEnabled) {
            item {
                ActionRow(
                    type = SettingsType.ADD_ACCOUNT,
                    onClick = { onClick?.invoke(it) },
                )
            }
        }
        // Logout is always the last entry, whatever settingsList contains.
        item {
            LogoutRow(
                type = SettingsType.LOGOUT,
                onClick = { onClick?.invoke(it) },
            )
        }
    }
}

// Section titles get a header; every other entry is a clickable row.
@Composable
fun SettingsItemRow(
    type: SettingsType,
    onClick: (SettingsType) -> Unit,
) {
    when (type) {
        // Only these two types render as headers; any other type, including a new section type not
        // added here, becomes a clickable row.
        SettingsType.ACCOUNT_SETTINGS,
        SettingsType.SUPPORT_CONTENTS -> SettingsSectionHeader(
            type = type,
        )
        else -> SettingsItemComposable(
            type = type,
            onClick = { onClick(type) },
        )
    }
}

@Composable
fun SettingsSectionHeader(
    type: SettingsType,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.itemBackground),
        verticalArrangement = Arrangement.Bottom,
    ) {
        Row {
            // The fixed height plus wrapContentHeight(Bottom) pins the title to the bottom of a
            // tall box, so it sits just above the first row of its section, lifted by one gutter.
            Text(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.settings_section_header_height))
                    .wrapContentHeight(Alignment.Bottom)
                    .padding(start = SpacingDimens.edgePadding, bottom = SpacingDimens.gutter),
                text = stringResource(type.title),
                style = MaterialTheme.typography.button.copy(
                    fontSize = FontSizes.sectionTitle,
                    textAlign = TextAlign.Start,
                ),
            )
        }
    }
}

@Composable
fun SettingsItemComposable(
    type: SettingsType,
    textColor: Color = ColorPalette.secondary,
    showArrow: Boolean = false,
    onClick: ((SettingsType) -> Unit)? = null,
) {
    // With a null onClick the row still takes taps but nothing happens.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.itemBackground)
            .clickable { onClick?.invoke(type) },
        verticalArrangement = Arrangement.Center,
    ) {
        // showArrow only switches the text between centred with no start padding and start-aligned
        // with edge padding; LogoutRow and ActionRow pass true, list rows keep false.
        Row(
            modifier = Modifier
                .align(if (showArrow) Alignment.CenterHorizontally else Alignment.Start),
        ) {
            Text(
                text = stringResource(type.title),
                modifier = Modifier
                    .height(dimensionResource(R.dimen.settings_row_height))
                    .wrapContentHeight(Alignment.CenterVertically)
                    .padding(start = if (showArrow) 0.dp else SpacingDimens.edgePadding),
                style = MaterialTheme.typography.body1.copy(
                    color = textColor,
                    textAlign = TextAlign.Start,
                ),
            )
        }
    }
    // The Divider comes after the row's Column, so every row, logout and add-account included,
    // gets a divider below it.
    Divider()
}

@Composable
fun LogoutRow(
    type: SettingsType,
    onClick: (SettingsType) -> Unit,
) {
    Spacer(
        modifier = Modifier
            .height(SpacingDimens.sectionSpacing - SpacingDimens.gutter * 2)
            .fillMaxWidth()
            .background(ColorPalette.divider),
    )
    Divider()
    SettingsItemComposable(
        type = type,
        textColor = ColorPalette.error,
        showArrow = true,
        onClick = { onClick(type) },
    )
    // A row-high blank strip in the divider colour follows logout, leaving space at the end of the
    // list.
    Spacer(
        modifier = Modifier
            .height(dimensionResource(R.dimen.settings_row_height))
            .fillMaxWidth()
            .background(ColorPalette.divider),
    )
}

@Composable
fun ActionRow(
    type: SettingsType,
    onClick: (SettingsType) -> Unit,
) {
    Spacer(
        modifier = Modifier
            .height(SpacingDimens.sectionSpacing)
            .fillMaxWidth()
            .background(ColorPalette.divider),
    )
    Divider()
    SettingsItemComposable(
        type = type,
        textColor = ColorPalette.base,
        showArrow = true,
        onClick = { onClick(type) },
    )
    // This caption sits under the add-account row and its divider, indented by edge padding and
    // spaced by one gutter.
    Text(
        modifier = Modifier.padding(start = SpacingDimens.edgePadding, top = SpacingDimens.gutter),
        text = stringResource(R.string.delete_account_description),
        style = MaterialTheme.typography.caption.copy(
            color = ColorPalette.surface,
            textAlign = TextAlign.Start,
        ),
    )
}

@Composable
fun AccountHeader(accountEntity: AccountEntity?) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The padding gives this otherwise empty Spacer a height of headerSpacing above the school
        // name.
        Spacer(modifier = Modifier.padding(top = SpacingDimens.headerSpacing))
        Text(
            modifier = Modifier.padding(start = SpacingDimens.edgePadding),
            text = accountEntity?.statusesEntity?.schoolName.orEmpty(),
            style = MaterialTheme.typography.body2,
        )
        // Display name and role are joined with a space; the role comes from accountType through
        // UserType.valueOfName(...).role as a string resource, and if either part is missing the
        // text keeps a stray leading or trailing space.
        Text(
            modifier = Modifier.padding(start = SpacingDimens.edgePadding, top = SpacingDimens.gutter),
            text = "${accountEntity?.statusesEntity?.userDisplayName.orEmpty()} ${accountEntity?.statusesEntity?.accountType?.let { UserType.valueOfName(it).role }?.let { stringResource(it) }.orEmpty()}",
            style = MaterialTheme.typography.body1.copy(
                textAlign = TextAlign.Start,
            ),
        )
        // The user id is formatted through R.string.formatter_user_id, and the text is empty when
        // accountEntity is null.
        Text(
            modifier = Modifier.padding(start = SpacingDimens.edgePadding, top = SpacingDimens.gutter),
            text = accountEntity?.let { stringResource(R.string.formatter_user_id, it.statusesEntity.userName) }.orEmpty(),
            style = MaterialTheme.typography.caption.copy(
                color = ColorPalette.surface,
                textAlign = TextAlign.Start,
            ),
        )
    }
}
