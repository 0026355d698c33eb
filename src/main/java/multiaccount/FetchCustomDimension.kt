/*
 * On a fetched dimension, sets the school and user ids as Crashlytics custom keys so that later
 * crash reports include them. Any other result sets nothing.
 */
package multiaccount

import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.torretro.domain.profile.FetchCustomDimensionUseCase

// 学校IDとユーザーIDをカスタムキーとして設定する
internal suspend fun MultiAccountViewModel.fetchCustomDimension() {
    when (val result = fetchCustomDimensionUseCase(Unit)) {
        is FetchCustomDimensionUseCase.CustomDimensionResult.FetchedDimension -> {
            val crashlytics = FirebaseCrashlytics.getInstance()
            // Calling again overwrites both keys with the latest values.
            crashlytics.setCustomKey("SchoolId", result.dimension.schoolId)
            crashlytics.setCustomKey("UserId", result.dimension.userId)
        }
    }
}
