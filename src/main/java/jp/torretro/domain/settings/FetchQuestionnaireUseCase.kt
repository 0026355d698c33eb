/*
 * Asks the repository for the questionnaire for the given user type and reports only whether its
 * URL passes the repository's validity check. The URL itself is never returned to the caller, and
 * a repository failure becomes PortalResult.Error.
 */
package jp.torretro.domain.settings

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.profile.UserType
import jp.torretro.model.repository.PortalSettingsRepository

/**
 * アンケートURLを取得し、有効かどうかを判定するUseCase
 */
internal class FetchQuestionnaireUseCase(
    private val portalSettingsRepository: PortalSettingsRepository
) : UseCase<UserType>() {

    override suspend fun execute(parameters: UserType): PortalResult {
        return when (val result = portalSettingsRepository.questionnaire(parameters)) {
            is DataResult.Success -> {
                // With null data, the empty string goes to isValidUrl, so a missing questionnaire
                // still ends in ValidUrl or InValidUrl, never in Error.
                val url = result.data?.url ?: ""
                if (portalSettingsRepository.isValidUrl(url)) QuestionnaireResult.ValidUrl else QuestionnaireResult.InValidUrl
            }
            is DataResult.Failure -> PortalResult.Error(result.errorEntity)
        }
    }

    sealed class QuestionnaireResult : PortalResult {
        object ValidUrl : QuestionnaireResult()
        object InValidUrl : QuestionnaireResult()
    }
}
