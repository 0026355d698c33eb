/*
 * Reads the stored stopwatch record, builds the next record for the requested state, saves it and
 * returns it in UseCaseResult.Success. The read comes first for every state, so a failed read
 * returns PortalResult.Error and skips the action, RESET included. With no stored record, START
 * and STOP return null and save nothing.
 */
package jp.torretro.domain.stopwatch

import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.stopwatch.StopwatchEntity
import jp.torretro.model.repository.PortalStopwatchRepository

class ControlStopwatchMeasurementUseCase(private val portalStopwatchRepository: PortalStopwatchRepository) :
    UseCase<StopwatchEntity.State>() {
    companion object {
        // 86340000 -> 23時間59分
        const val LIMIT_TIME_IN_MILLI_SEC: Long = 86340000
    }

    /**
     * ストップウォッチのデータを永続化
     *
     * @param stopwatchEntity 永続化するストップウォッチのデータ
     */
    private fun saveStopwatchData(stopwatchEntity: StopwatchEntity) {
        portalStopwatchRepository.saveStopwatchData(stopwatchEntity)
    }

    override suspend fun execute(parameters: StopwatchEntity.State): PortalResult {
        return when (val stopwatchDataResult = portalStopwatchRepository.getStopwatchData()) {
            is DataResult.Success -> {
                // INIT hands back the stored record untouched and saves nothing.
                val stopwatchData: StopwatchEntity? = when (parameters) {
                    StopwatchEntity.State.INIT -> stopwatchDataResult.data
                    // Elapsed time is now minus the stored start: startTime 1,000 and now 6,000
                    // give 5,000, which is kept because it is positive and below the cap.
                    StopwatchEntity.State.START -> stopwatchDataResult.data?.run {
                        // ModelからUIへの返却用データ
                        val accumulatedContinuousTimeInMilliSec =
                            System.currentTimeMillis() - this.startTime

                        // 開始前または経過時間が0以下なら0、上限を超える場合は上限値に収める
                        val currentTime = if (
                            accumulatedContinuousTimeInMilliSec <= 0 || this.startTime == 0L
                        ) {
                            // A zero startTime means timing never began, so elapsed is 0 and
                            // startTime becomes now below. A negative difference, as when the
                            // clock reads earlier than startTime, also gives 0.
                            0L
                        } else if (accumulatedContinuousTimeInMilliSec >= LIMIT_TIME_IN_MILLI_SEC) {
                            LIMIT_TIME_IN_MILLI_SEC
                        } else {
                            accumulatedContinuousTimeInMilliSec
                        }

                        // copy keeps the other stored fields. Once startTime is set it is never
                        // moved, so repeated START calls keep measuring from the first start.
                        val stopwatchEntity = copy(
                            startTime = if (this.startTime == 0L) System.currentTimeMillis() else this.startTime,
                            elapsedTime = currentTime,
                            state = parameters,
                        )

                        // 永続化
                        saveStopwatchData(stopwatchEntity)
                        stopwatchEntity
                    }
                    // STOP keeps the stored start time and records the last measured time as the
                    // stop time; null stored data yields null.
                    StopwatchEntity.State.STOP -> stopwatchDataResult.data?.run {
                        val stopwatchEntity = copy(
                            stopTime = stopwatchDataResult.data?.elapsedTime ?: 0L,
                            state = parameters,
                        )

                        // 永続化
                        saveStopwatchData(stopwatchEntity)
                        stopwatchEntity
                    }
                    // RESET ignores the fetched record, clears storage and yields null.
                    StopwatchEntity.State.RESET -> {
                        // 永続化
                        portalStopwatchRepository.resetStopwatchData()
                        null
                    }
                }
                // Null data, from RESET or an absent record, is still reported as Success.
                UseCaseResult.Success(
                    data = stopwatchData,
                )
            }
            is DataResult.Failure -> {
                PortalResult.Error(stopwatchDataResult.errorEntity)
            }
        }
    }

    sealed class UseCaseResult : PortalResult {
        data class Success(val data: StopwatchEntity?) : UseCaseResult()
    }
}
