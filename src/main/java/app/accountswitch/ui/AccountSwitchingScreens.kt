/*
 * Draws the account-switching screen in Compose. NotificationAccountSwitching collects the view
 * model's state and hands it to AccountSelectionList. AccountSelectionList measures the available
 * width, derives a shrink factor and picks the landscape or portrait layout from the current
 * configuration. Both layouts stack the logo, the account details and one button. Tapping the
 * button sends the account back through onAccountSelected, which flags the hosting activity's
 * intent and asks MultiAccountViewModel to switch. When the state holds no switchingAccount,
 * nothing is drawn inside the ConstraintLayout.
 */
package app.accountswitch.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.ColorPalette
import app.theme.SpacingDimens
import jp.torretro.portal.R
import jp.torretro.model.domain.account.AccountEntity
import jp.torretro.model.domain.profile.UserType
import multiaccount.MultiAccountViewModel

/**
 * The size factor scales the spacer height and the app-name font size; the image keeps its
 * intrinsic size.
 */
@Composable
fun AppLogo(size: Float = 1f) {
    Image(
        painter = painterResource(id = R.drawable.app_icon),
        contentDescription = "logo",
        modifier = Modifier
    )
    Spacer(modifier = Modifier.height(SpacingDimens.iconSpacing * size))
    Text(
        text = stringResource(R.string.app_name),
        modifier = Modifier,
        style = MaterialTheme.typography.body1.copy(
            fontSize = MaterialTheme.typography.body1.fontSize * size,
            fontWeight = FontWeight.Bold
        )
    )
}

/**
 * The icon is fixed at 48dp whatever the size. The size factor scales both spacers and both font
 * sizes.
 */
@Composable
fun AccountInfo(accountEntity: AccountEntity, size: Float = 1f) {
    Image(
        painter = painterResource(id = R.drawable.account_icon),
        contentDescription = "アカウント",
        modifier = Modifier.size(48.dp)
    )
    Spacer(modifier = Modifier.height(SpacingDimens.iconSpacing * size))
    Text(
        text = accountEntity.statusesEntity.schoolName,
        modifier = Modifier,
        style = MaterialTheme.typography.body2.copy(
            fontSize = MaterialTheme.typography.body2.fontSize * size
        )
    )
    Spacer(modifier = Modifier.height(SpacingDimens.textSpacing * size))
    val userDisplayName = accountEntity.statusesEntity.userDisplayName
    // The role text is looked up only when the user type has a role resource. With no role, the
    // line still ends in a space, so "X" shows as "X ".
    val resId = UserType.valueOfName(accountEntity.statusesEntity.accountType).role
    val role = if (resId == null) null else stringResource(resId)
    Text(
        text = "$userDisplayName ${role ?: ""}",
        modifier = Modifier,
        style = MaterialTheme.typography.body1.copy(
            fontSize = MaterialTheme.typography.body1.fontSize * size,
            textAlign = TextAlign.Start
        )
    )
}

/**
 * The button label is a fixed string resource and does not read accountEntity; the entity is only
 * handed to onClick. Both elevations are zero, so the button stays flat when pressed.
 */
@Composable
fun AccountCard(
    modifier: Modifier,
    accountEntity: AccountEntity,
    size: Float,
    onClick: ((AccountEntity) -> Unit)? = null
) {
    // With a null onClick the button still renders and accepts taps, but a tap does nothing.
    Button(
        onClick = { if (onClick != null) onClick(accountEntity) },
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.buttonBackground),
        shape = RoundedCornerShape(8),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp)
    ) {
        // The label is limited to one line and its font is scaled by size, so narrow screens
        // shrink it rather than wrap it.
        Text(
            text = stringResource(R.string.message_account_switching_error),
            maxLines = 1,
            style = MaterialTheme.typography.button.copy(
                color = ColorPalette.buttonText,
                fontSize = MaterialTheme.typography.button.fontSize * size
            )
        )
    }
}

@Composable
fun NotificationAccountSwitching(
    notificationAccountSwitchingViewModel: NotificationAccountSwitchingViewModel,
    multiAccountViewModel: MultiAccountViewModel
) {
    // Any new state emitted by the view model recomposes the whole list through this delegated
    // value.
    val uiState by notificationAccountSwitchingViewModel.state.collectAsState()
    val context = LocalContext.current
    AccountSelectionList(
        uiState = uiState,
        onAccountSelected = { account ->
            // The info screen opens once home is shown for the account (KEY_ACTIVATE_INFO_SCREEN);
            // a missing activity only skips the extra, the switch still runs.
            context.findActivity()?.intent?.putExtra("KEY_ACTIVATE_INFO_SCREEN", true)
            multiAccountViewModel.switchAccount(account, false, true)
        }
    )
}

@Composable
fun AccountSelectionList(
    uiState: NotificationAccountSwitchingViewModel.UiState,
    onAccountSelected: ((AccountEntity) -> Unit)? = null
) {
    BoxWithConstraints {
        // Constraints are in pixels, so the width is converted to dp before it is compared with
        // the dp dimension resource.
        val maxWidthDp = with(LocalDensity.current) { constraints.maxWidth.toDp() }
        // For example, a 300dp width against a 400dp design width gives 300/400 = 0.75. Any width
        // at or above the design width keeps 1, so content is only shrunk and never enlarged.
        val designWidth = dimensionResource(2131165272)

        // Scale the content down when the available width is narrower than the design width
        val finalScale = if (maxWidthDp < designWidth) maxWidthDp / designWidth else 1f

        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val configuration = LocalConfiguration.current
            // Orientation is read from LocalConfiguration, so a rotation recomposes this block and
            // swaps one layout for the other.
            val isLandscape =
                configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            // Both branches attach to this one reference, because only one of them is ever
            // composed at a time.
            val (contentRef) = createRefs()

            uiState.switchingAccount?.let { account ->
                if (isLandscape) {
                    LandscapeAccountLayout(
                        modifier = Modifier.constrainAs(contentRef, ConstrainFillParentLandscape),
                        accountEntity = account,
                        size = finalScale,
                        onClick = onAccountSelected
                    )
                } else {
                    // The portrait branch passes no scale, so it keeps the default of 1; only the
                    // landscape layout shrinks with the width.
                    PortraitAccountLayout(
                        modifier = Modifier.constrainAs(
                            contentRef,
                            ConstrainFillParentPortrait
                        ),
                        accountEntity = account,
                        onClick = onAccountSelected
                    )
                }
            }
        }
    }
}

@Composable
fun LandscapeAccountLayout(
    modifier: Modifier,
    accountEntity: AccountEntity,
    size: Float,
    onClick: ((AccountEntity) -> Unit)? = null
) {
    // Vertical scrolling keeps the content reachable when a short landscape height cannot fit the
    // stacked column. The content stays centred when it does fit.
    Box(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(SpacingDimens.contentPadding * size)
        ) {

            AppLogo(size)

            Spacer(modifier = Modifier.height(SpacingDimens.sectionSpacing * size))

            AccountInfo(accountEntity, size)

            Spacer(modifier = Modifier.height(SpacingDimens.sectionSpacing * size))

            // Only the button height follows the scale; its width stays at the dimension resource.
            AccountCard(
                modifier = Modifier
                    .width(dimensionResource(2131165266))
                    .height(dimensionResource(2131165265) * size),
                accountEntity = accountEntity,
                size = size,
                onClick = onClick
            )
        }
    }
}

@Composable
fun PortraitAccountLayout(
    modifier: Modifier,
    accountEntity: AccountEntity,
    size: Float = 1f,
    onClick: ((AccountEntity) -> Unit)? = null
) {
    Column(
        modifier = modifier
    ) {
        // Logo and account details use their default scale of 1 here, and the header gap is not
        // scaled.
        AppLogo()

        Spacer(modifier = Modifier.height(SpacingDimens.headerSpacing))

        AccountInfo(accountEntity)

        Spacer(modifier = Modifier.height(SpacingDimens.sectionSpacing))

        AccountCard(
            modifier = Modifier
                .width(dimensionResource(2131165266))
                .height(dimensionResource(2131165265)),
            accountEntity = accountEntity,
            size = size,
            onClick = onClick
        )
    }
}

/**
 * Walks the baseContext chain, because the Compose context may be a wrapper around the activity
 * rather than the activity itself. Returns null if the chain ends at a context that is not a
 * ContextWrapper before an Activity is found.
 */
private fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
