package jp.torretro.model.domain.stopwatch

import java.io.Serializable

/**
 * ストップウォッチ情報
 */
data class StopwatchEntity(
    /**
     * 科目情報
     */
    val learningSubjectEntity: LearningSubjectEntity,
    /**
     * 開始日時
     */
    val startTime: Long = 0,
    /**
     * 経過時間
     */
    val elapsedTime: Long = 0,
    /**
     * 停止日時
     */
    val stopTime: Long = 0,
    /**
     * ストップウォッチ状態
     */
    val state: State = State.INIT


) : Serializable {
    /**
     * ストップウォッチ状態
     */
    enum class State {
        /**
         * 初期状態
         */
        INIT,

        /**
         * 開始状態
         */
        START,

        /**
         * ストップ状態
         */
        STOP,

        /**
         * リセット状態
         */
        RESET,
    }
}
