/*
 * Renders the account-picker screen with Jetpack Compose: a logo header, then a bordered lazy list
 * with one row per account and a final add-account row. AccountList collects the view model's
 * uiState and turns taps into view model calls. AccountListContent holds no state and only
 * forwards clicks through its optional callbacks, so it can be drawn from any uiState value. Each
 * AccountItem reads the active and unread flags of its AccountEntity to pick colours and whether
 * the unread dot shows.
 */
package multiaccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.collectAsState
import app.theme.ColorPalette
import app.theme.SpacingDimens
import jp.torretro.portal.R
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.profile.UserType

/**
 * One row for one account. An inactive account still gets the click handler and only changes
 * colour, using the disabled surface and disabled text colours.
 */
@Composable
fun AccountItem(
    entity: AccountEntity,
    isSelected: Boolean,
    onClick: (AccountEntity) -> Unit,
) {
    // The top corners are rounded by XSmall only when isSelected is true. The list passes true for
    // index 0, so only the first row's top corners are rounded and every later row stays square.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(
                RoundedCornerShape(
                    topStart = if (isSelected) SpacingDimens.XSmall else 0.dp,
                    topEnd = if (isSelected) SpacingDimens.XSmall else 0.dp,
                ),
            )
            .background(
                color = if (entity.isActive) ColorPalette.Surface else ColorPalette.SurfaceDisabled,
            )
            .clickable {
                // The click hands the row's own entity back to the caller; the row keeps no state
                // of its own.
                onClick(entity)
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.padding(start = SpacingDimens.Medium),
        ) {
            // The unread mark always takes the same 8 dp slot, so the text lines up across rows
            // whether or not the dot is visible.
            UnreadMark(entity.isUnread)
        }
        // weight(1f) gives this column all the width the mark leaves, so long text is cut with an
        // ellipsis at the end of the row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f),
        ) {
            // School name, held to one line and cut with an ellipsis when too long.
            Text(
                text = entity.statusesEntity.schoolName,
                modifier = Modifier
                    .wrapContentHeight(Alignment.CenterVertically)
                    .padding(start = SpacingDimens.XSmall, top = SpacingDimens.Medium),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2.copy(
                    color = if (entity.isActive) ColorPalette.TextPrimary else ColorPalette.TextDisabled,
                    textAlign = TextAlign.Start,
                ),
            )
            // Display name, a space, then the role label. When the account type's role is null,
            // orEmpty gives an empty label, so display name "A" with no role shows as "A " with a
            // trailing space.
            Text(
                text = "${entity.statusesEntity.userDisplayName} ${
                    UserType.valueOfName(entity.statusesEntity.accountType).role?.let {
                        stringResource(
                            it,
                        )
                    }.orEmpty()
                }",
                modifier = Modifier
                    .wrapContentHeight(Alignment.CenterVertically)
                    .padding(
                        start = SpacingDimens.Small,
                        end = SpacingDimens.Medium,
                        bottom = SpacingDimens.Medium,
                    ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1.copy(
                    color = if (entity.isActive) ColorPalette.TextPrimary else ColorPalette.TextDisabled,
                    textAlign = TextAlign.Start,
                ),
            )
        }
    }
}

/**
 * Closing row of the list. Its bottom corners are rounded to meet the list's rounded border. When
 * onClick is null the row still reacts to taps, but the tap does nothing.
 */
@Composable
fun AddAccountItem(onClick: (() -> Unit)? = null) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(
                RoundedCornerShape(
                    bottomEnd = SpacingDimens.XSmall,
                    bottomStart = SpacingDimens.XSmall,
                ),
            )
            .background(ColorPalette.Surface)
            .clickable { onClick?.invoke() },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.multiaccount_screen_add_account),
            modifier = Modifier.padding(SpacingDimens.XLarge),
            style = MaterialTheme.typography.body1.copy(color = ColorPalette.Primary),
        )
    }
}

/**
 * Static header: the logo image above the member-selection prompt, both centred.
 */
@Composable
fun LogoHeader() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_class_logo),
            contentDescription = "logo",
            modifier = Modifier.padding(top = SpacingDimens.XXXLarge),
        )
        Text(
            text = stringResource(id = R.string.select_member),
            modifier = Modifier.padding(top = SpacingDimens.Medium),
            style = MaterialTheme.typography.button,
        )
    }
}

/**
 * Collects the view model state. An account tap switches the current account, and the add button
 * posts AddAccountEffect on the view model's own events.
 */
@Composable
fun AccountList(viewModel: MultiAccountViewModel) {
    // The delegated state makes this composable recompose every time uiState emits a new value.
    val uiState by viewModel.uiState.collectAsState()

    AccountListContent(
        uiState = uiState,
        onAccountClick = {
            viewModel.changeCurrentAccount(it)
        },
        onAddAccount = {
            viewModel.sendEvent(AddAccountEffect)
        },
    )
}

/**
 * The add-account row always comes after
 * the accounts, even when the list is empty.
 */
@Composable
fun AccountListContent(
    uiState: MultiAccountViewModel.MultiAccountUiState,
    onAccountClick: ((AccountEntity) -> Unit)? = null,
    onAddAccount: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        LogoHeader()
        Spacer(modifier = Modifier.height(SpacingDimens.XXLarge))
        // The 1 dp border with XSmall corners is drawn around the whole list, including the
        // add-account row.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = SpacingDimens.Medium, end = SpacingDimens.Medium)
                .border(
                    width = 1.dp,
                    color = ColorPalette.Border,
                    shape = RoundedCornerShape(SpacingDimens.XSmall),
                ),
        ) {
            // Empty until the accounts are loaded.
            val accounts = uiState.accounts
            // Rows follow the order of uiState.accounts, and only the item at index 0 is marked
            // selected.
            itemsIndexed(accounts) { index, account ->
                AccountItem(
                    entity = account,
                    isSelected = index == 0,
                    onClick = {
                        onAccountClick?.invoke(it)
                    },
                )
                // A divider follows every account row, the last one included, so it also separates
                // the accounts from the add-account row.
                Divider(color = ColorPalette.Border)
            }
            // A single item placed after all accounts, so it is always last and is shown even when
            // accounts is empty.
            item {
                AddAccountItem(onClick = { onAddAccount?.invoke() })
            }
        }
    }
}

/** The unread mark of an account that has new information: a dot, or an empty slot. */
@Composable
private fun UnreadMark(isUnread: Boolean) {
    // The box keeps its 8 dp circle in both states and is only filled with colour when isUnread is
    // true.
    androidx.compose.foundation.layout.Box(
        modifier = Modifier
            .size(8.dp)
            .clip(CircleShape)
            .background(if (isUnread) ColorPalette.primary else androidx.compose.ui.graphics.Color.Transparent),
    )
}
