package app.settings.menu

import android.webkit.URLUtil
import jp.torretro.domain.account.GetCurrentAccountUseCase
import jp.torretro.domain.settings.FetchQuestionnaireUseCase
import jp.torretro.model.domain.profile.LoginFromType
import jp.torretro.model.domain.profile.UserType
import jp.torretro.portal.model.type.SettingsType
import kotlinx.coroutines.flow.update

internal class FetchSettingsMenuBlock(
    private val viewModel: SettingsMenuViewModel
) {
    suspend operator fun invoke() {
        val result = viewModel.getCurrentAccountUseCase(Unit) as? GetCurrentAccountUseCase.UseCaseResult.Success
        // Without a current account (an error, or the profile was deleted) the menu is emptied;
        // without a locally stored profile the UI state is left unchanged.
        val account = result?.data ?: run {
            viewModel.uiState.update { it.copy(settingsList = emptyList(), accountEntity = null) }
            return
        }
        val profile = viewModel.fetchUserProfileUseCase.localProfileEntity ?: return
            val userType = UserType.valueOfId(profile.typeId)
            // Students who only use the MM or SS service get no guide entry
            val isGuideValid: Boolean = if (
                userType == UserType.STUDENT
                && profile.usageTypeBasic == 0
                && profile.usageTypeMm or profile.usageTypeSs == 1
            ) {
                false
            } else {
                // Otherwise the guide entry is added only when the profile's guide string is a
                // well-formed URL.
                URLUtil.isValidUrl(profile.guide)
            }

            // Entries are stored in the UI state in the order they are added here.
            val settingsList = mutableListOf<SettingsType>().apply {
                add(SettingsType.ACCOUNT_SETTINGS)
                val loginFrom = LoginFromType.valueOfType(
                    account.statusesEntity.loginFrom
                )
                if (loginFrom == LoginFromType.CLASSI) {
                    add(SettingsType.LOGIN_SETTINGS)
                }
                add(SettingsType.NOTIFICATION_SETTINGS)
                add(SettingsType.APP_NOTIFICATION_SETTINGS)
                if (userType == UserType.STUDENT) {
                    add(SettingsType.TRAINING_TARGET_SETTINGS)
                }
                add(SettingsType.SUPPORT_CONTENTS)
                if (isGuideValid) add(SettingsType.GUIDE)
                add(SettingsType.FAQ)
                add(SettingsType.ABOUT_NOTIFICATION)
                // Teachers get their own terms entry, and every other user type gets the general
                // terms.
                when (userType) {
                    UserType.TEACHER -> add(SettingsType.TERMS_TEACHER)
                    else -> add(SettingsType.TERMS)
                }
                add(SettingsType.APP_INFO)
                // The questionnaire for this user type is offered while remote config holds a
                // valid URL for it.
                if (viewModel.fetchQuestionnaireUseCase(userType) is FetchQuestionnaireUseCase.QuestionnaireResult.ValidUrl) {
                    add(SettingsType.QUESTIONNAIRE)
                }
            }

            viewModel.uiState.update {
                it.copy(
                    settingsList = settingsList,
                    accountEntity = account
                )
            }
    }
}
