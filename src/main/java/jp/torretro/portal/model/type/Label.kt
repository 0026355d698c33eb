/*
 * Names the analytics label keys as constants, each holding the string used as its label name,
 * grouped by screen the same way as the event list.
 */
package jp.torretro.portal.model.type

/**
 * ラベル種別列挙型
 *
 */
enum class Label(val labelName: String) {

    // 全画面共通
    COMMON("label"),

    //全面ダイアログ
    LOGIN_START_BUTTON("ログイン開始ボタン"),
    NOTIFICATION_PERMISSION_BUTTON("通知許可開始ボタン"),
    NOTIFICATION_PERMISSION_COMPLETE_BUTTON("通知許可完了ボタン"),

    // ホーム画面（ホームタブ）
    INFO_ICON("お知らせアイコン"),//ViewEvent
    REMAIN_SECONDS("残締切秒数"),//ViewEvent
    DISPLAY_INDEX("表示順序"),//ViewEvent

    // WebView（全画面共通）
    VIDEO_ID("video_distribution_id"),//ViewEvent
    WEBTEST_ID("webtest_distribution_id"),//ViewEvent
    QUESTIONNAIRE_ID("questionnaire_distribution_id"),//ViewEvent

    //スウォッチ
    STOPWATCH_LEARNING_SUBJECT_NAME("教科"),
    STOPWATCH_MEASUREMENT_TIME("計測時間"),
    STOPWATCH_COMMENT_EXISTENCE("コメントの有無"),
    STOPWATCH_ACTIVE("isStopWatchActive"),
    STOPWATCH_APP_REVIEW_CALL_REGISTRATION_COUNT("登録回数"),

    //マルチアカウント
    MULTI_ACCOUNT_SWITCHING_ACCOUNT_ACTIVE("有効"),
    MULTI_ACCOUNT_NUM_OF_ACCOUNT("アカウント数"),
    MULTI_ACCOUNT_IS_CURRENT("アクティブ"),
    MULTI_ACCOUNT_APP_REVIEW_CALL_SWITCHING_COUNT("切替回数"),

    /**
     * This logout label sits outside any group heading.
     */
    LOGOUT_BUTTON("ログアウト"),
}
