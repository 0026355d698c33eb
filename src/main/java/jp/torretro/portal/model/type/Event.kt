/*
 * Lists the analytics event kinds, each constant carrying the display string used as its event
 * name. They are grouped by screen: home, homework, WebView, downloads, stopwatch, multi-account
 * and transition logs. Inline tags mark some constants as view events or button taps.
 */
package jp.torretro.portal.model.type

/**
 * イベント種別列挙型
 *
 */
enum class Event(val eventName: String) {

    // 全画面共通
    FIRST_LAUNCH("初回起動"),

    // 全画面共通(WebViewを除く)
    BUTTON_CLICK("ボタン押下"),

    // ホーム画面（ホームタブ）
    FUNCTION_ICON_CLICK("機能アイコン押下"),
    INFO_CLICK("お知らせカセット押下"),
    NOTIFICATION_CLICK("Push通知開封"),//ViewEvent
    /**
     * Each home homework event has a _WITH_ALERT twin whose name adds a near-deadline suffix, so
     * callers pick the variant from the deadline state.
     */
    HOME_HOMEWORK_DISPLAY_WITH_ALERT("課題お知らせ_締め切り間近"),
    HOME_HOMEWORK_DISPLAY("課題お知らせ"),
    HOME_HOMEWORK_CLICK_WITH_ALERT("課題一覧表示ボタン_締め切り間近"),
    HOME_HOMEWORK_CLICK("課題一覧表示ボタン"),

    // 課題（課題タブ）
    HOMEWORK_LIST_DISPLAY_WITH_ALERT("課題お知らせ一覧_締め切り間近"),//ViewEvent
    HOMEWORK_LIST_DISPLAY("課題お知らせ一覧"),//ViewEvent
    HOMEWORK_CLICK_WITH_ALERT("課題詳細クリック_締め切り間近"),
    HOMEWORK_CLICK("課題詳細クリック"),
    HOMEWORK_EMPTYVIEW_DISPLAY("エンプティビュー"),
    HOMEWORK_COMPLETEVIEW_DISPLAY("コンプリートビュー"),

    // WebView（全画面共通）
    WEB_VIEW_PAGE_STARTED("web_view_page_started"),//ViewEvent
    WEB_VIEW_PAGE_COMMIT_VISIBLE("web_view_page_commit_visible"),//ViewEvent
    WEB_VIEW_BACK_CLICK("WebView_戻るボタンタップ_ヘッダー"),//Button
    WEB_VIEW_BACK_SWIPE("WebView_戻るスワイプ"),
    WEB_VIEW_CLOSE_CLICK("WebView_閉じるボタンタップ"),//Button
    WEB_VIEW_RELOAD_CLICK("WebView_リロードボタンタップ"),//Button
    WEB_VIEW_BROWSER_CLICK("WebView_ブラウザで開くボタンタップ"),//Button

    // 辞書タブ：（内部ローカルデータ（画像・PDFなど）ダウンロード・非同期）
    // 教材・小テスト：画像・PDFダウンロード（通知OFF）
    NOTIFICATION_DISABLED_FILE_DOWNLOAD("通知OFFファイルダウンロード"),

    //スウォッチ
    //ホーム画面
    STOPWATCH_ICON_CLICK("ストップウォッチ_アイコンタップ"),
    STOPWATCH_NOTIFICATION_CLICK("ストップウォッチ_通知タップ"),
    //教科選択画面
    STOPWATCH_LEARNING_SUBJECT_SELECT("ストップウォッチ_教科選択"),
    STOPWATCH_LEARNING_SUBJECT_RESELECT("ストップウォッチ_教科再選択"),
    //計測画面
    STOPWATCH_MEASUREMENT_START_BUTTON_CLICK("ストップウォッチ_計測開始"),
    STOPWATCH_MEASUREMENT_APP_CLOSE("ストップウォッチ_クローズ"),
    STOPWATCH_MEASUREMENT_BACK_HOME("ストップウォッチ_バックホーム"),
    STOPWATCH_MEASUREMENT_STOP_BUTTON_CLICK("ストップウォッチ_計測終了"),
    //計測終了画面
    STOPWATCH_REGISTRATION("ストップウォッチ_登録"),
    STOPWATCH_REGISTRATION_CANCEL("ストップウォッチ_登録中止"),
    STOPWATCH_RE_MEASUREMENT("ストップウォッチ_おかわり"),
    //レビュー画面
    STOPWATCH_SUMMARY("ストップウォッチ_まとめ"),
    STOPWATCH_APP_REVIEW_CALL("ストップウォッチ_レビュー表示"),

    //マルチアカウント
    //アカウント追加
    MULTI_ACCOUNT_ADD_ACCOUNT_BUTTON_CLICK("マルチアカウント_アカウント追加_タップ"),
    MULTI_ACCOUNT_ADD_ACCOUNT_COMPLETE("マルチアカウント_アカウント追加_追加完了"),
    //アカウントリスト
    MULTI_ACCOUNT_ACCOUNT_LABEL_CLICK("マルチアカウント_アカウントラベル_タップ"),
    MULTI_ACCOUNT_ACCOUNT_LIST_ITEM_CLICK("マルチアカウント_アカウント一覧アイテム_タップ"),
    //無効アカウント削除ダイアログ
    MULTI_ACCOUNT_DISABLED_ACCOUNT_LOGIN("マルチアカウント_無効アカウント_ログイン"),
    MULTI_ACCOUNT_DISABLED_ACCOUNT_DELETE("マルチアカウント_無効アカウント_削除"),
    //アカウント切替ローディング画面
    MULTI_ACCOUNT_SWITCHING_AND_GO_TO_INFO_SCREEN_BUTTON_CLICK("マルチアカウント_お知らせを見る_タップ"),
    //通知設定画面
    MULTI_ACCOUNT_SETTING_NOTIFICATION_RECEIVE_ON("マルチアカウント_通知設定_オン"),
    MULTI_ACCOUNT_SETTING_NOTIFICATION_RECEIVE_OFF("マルチアカウント_通知設定_オフ"),
    //レビュー表示
    MULTI_ACCOUNT_APP_REVIEW_CALL("マルチアカウント_レビュー表示"),


    //遷移ログ
    DISPLAY_HOME_SCREEN("ホーム画面表示"),
    LOGOUT_COMPLETE("ログアウト成功"),
}
