/*
 * Renders notification settings as a lazy list of switch rows driven by a view model's state flow.
 * SettingsScreen collects the state and passes it, with the view model's two change handlers, to
 * SettingsScreenContent, which lays out an account section and a settings section, each only when
 * it has data. Rows never change their own checked value: a tap reports a copied entity with the
 * flipped flag, and the switch moves only when a new state arrives.
 */
@file:JvmName("NotificationSettingsScreenKt")

package app.settings.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import jp.torretro.model.domain.settings.NotificationSettingsEntity
import jp.torretro.portal.R

/**
 * The notification settings screen: the account's "receive notifications" switch, then one switch
 * per notification setting.
 */
@Composable
fun SettingsScreen(viewModel: NotificationSettingsViewModel) {
    // collectAsState recomposes this function whenever the flow emits, so the list below reflects
    // the latest state.
    val uiState by viewModel.uiState.collectAsState()
    SettingsScreenContent(
        uiState = uiState,
        onAccountClick = viewModel::onAccountChange,
        onItemChange = viewModel::onItemChange,
    )
}

/**
 * Takes only state and callbacks, so it can run without a view model; with a null callback, a tap
 * builds the copied entity and then drops it.
 */
@Composable
fun SettingsScreenContent(
    uiState: NotificationSettingsViewModel.UiState,
    onAccountClick: ((NotificationSettingsEntity) -> Unit)? = null,
    onItemChange: ((NotificationSettingsEntity) -> Unit)? = null,
) {
    LazyColumn(modifier = Modifier.fillMaxSize().background(ColorPalette.background)) {
        // The account header and row appear only when an account is present.
        val accountEntity = uiState.accountEntity
        if (accountEntity != null) {
            item {
                SectionTitle(
                    title = stringResource(R.string.notification_settings_account_title),
                    subTitle = stringResource(R.string.notification_settings_account_description),
                )
            }
            // onAccountClick receives a copy of this synthetic entity with id 0, not accountEntity
            // itself, so the handler gets only the label and the new flag.
            item {
                // The account's own flag, shown as a setting with id 0 and no sub text.
                NotificationSettingRow(
                    entity = NotificationSettingsEntity(
                        0,
                        stringResource(R.string.notification_settings_receive_label),
                        null,
                        accountEntity.isReceiveNotification,
                    ),
                    onChange = onAccountClick,
                )
                Divider()
            }
        }
        // An empty list skips the whole section, so the header never shows alone.
        if (uiState.notificationSettingsList.isNotEmpty()) {
            item {
                SectionTitle(
                    title = stringResource(R.string.notification_settings_items_title),
                    subTitle = stringResource(R.string.notification_settings_items_description),
                )
            }
            // Keys are the setting ids, so ids must be unique within the list (LazyColumn rejects
            // a repeated key), and a row keeps its identity when the list is reordered or
            // refreshed.
            items(uiState.notificationSettingsList, key = { it.id }) { entity ->
                NotificationSettingRow(entity = entity, onChange = onItemChange)
                Divider()
            }
        }
    }
}

/** A title, with an optional description below it. */
@Composable
fun SectionTitle(title: String, subTitle: String? = null) {
    Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp)) {
        Text(text = title, style = MaterialTheme.typography.subtitle2)
        if (subTitle != null) {
            Text(
                text = subTitle,
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.caption.copy(color = ColorPalette.surface),
            )
        }
    }
}

/**
 * One setting with its switch. A disabled setting cannot be changed. A change reports a copy of the
 * entity with the new value.
 */
@Composable
fun NotificationSettingRow(
    entity: NotificationSettingsEntity,
    onChange: ((NotificationSettingsEntity) -> Unit)? = null,
) {
    // copy changes only the flag: a row showing true reports an entity with false, and stays drawn
    // as true until uiState brings the new value.
    val toggle = { checked: Boolean -> onChange?.invoke(entity.copy(isReceiveNotification = checked)) }
    // The row click and the switch both lead to toggle; when entity.enabled is false, neither
    // reacts.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.white)
            .heightIn(min = dimensionResource(R.dimen.notification_row_min_height))
            .clickable(enabled = entity.enabled) { toggle(!entity.isReceiveNotification) }
            .padding(start = dimensionResource(R.dimen.settings_row_padding_horizontal), end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all the width the switch does not use, so long text wraps
        // instead of pushing the switch off the row.
        Column(modifier = Modifier.weight(1f).padding(vertical = 8.dp)) {
            Text(text = entity.mainText, style = MaterialTheme.typography.body1)
            // A null subText draws only the main line.
            entity.subText?.let {
                Text(text = it, style = MaterialTheme.typography.caption.copy(color = ColorPalette.surface))
            }
        }
        Switch(
            checked = entity.isReceiveNotification,
            onCheckedChange = { toggle(it) },
            enabled = entity.enabled,
            colors = SwitchDefaults.colors(checkedThumbColor = ColorPalette.primary),
        )
    }
}
