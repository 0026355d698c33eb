package multiaccount

import jp.torretro.domain.profile.FetchCustomDimensionUseCase

// 学校IDとユーザーIDをカスタムキーとして設定する
internal suspend fun MultiAccountViewModel.fetchCustomDimension() {
    // Only a fetched dimension sets the keys; other results do nothing.
    when (val result = fetchCustomDimensionUseCase(Unit)) {
        is FetchCustomDimensionUseCase.CustomDimensionResult.FetchedDimension -> {
            val crashlytics = A5.i_2.a()
            crashlytics.c("SchoolId", result.dimension.schoolId)
            crashlytics.c("UserId", result.dimension.userId)
        }
    }
}
