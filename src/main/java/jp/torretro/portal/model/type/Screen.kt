package jp.torretro.portal.model.type

/**
 * 画面種別列挙型
 *
 */
enum class Screen(val screenName: String) {

    // ランチスクリーン
    LAUNCH_SCREEN("ランチスクリーン"),

    // ウォークスルー1（導入）
    WALKTHROUGH_1("ウォークスルー_導入"),

    // ウォークスルー2（通知許可）
    WALKTHROUGH_2("ウォークスルー_通知訴求"),

    // ウォークスルー3（ログイン保持）
    WALKTHROUGH_3("ウォークスルー_ログイン保持訴求"),

    // ウォークスルー4（マルチアカウント紹介）
    WALKTHROUGH_4("ウォークスルー_マルチアカウント"),

    // ウォークスルー5（ログイン事前準備）
    WALKTHROUGH_5("ウォークスルー_ログイン事前準備"),

    // ログイン(ファーストアカウント)
    LOGIN_FIRST_ACCOUNT("ログイン_ファーストアカウント"),

    // ログイン(アカウント追加)
    LOGIN_ACCOUNT_ADDITION("ログイン_アカウント追加"),

    // 通知許可リクエストダイアログ
    NOTIFICATION_PERMISSION_DIALOG("Push通知許可ダイアログ"),

    // ホーム画面
    HOME("ホーム"),

    // ホーム画面（WebView）
    WEBVIEW("(WebView)"),

    // お知らせ画面（受信ボックス）
    INFO_DELIVERY("お知らせ_受信ボックス"),

    // お知らせ画面（みんなの反応）
    INFO_REACTION("お知らせ_みんなの反応"),

    // お知らせ画面（Classi便り）
    INFO_ANNOUNCEMENT("お知らせ_Classi便り"),

    // 設定画面トップ
    SETTINGS_ACCOUNT_TOP("アカウント_トップ"),

    // Push通知設定ローカルページ
    PUSH_NOTIFICATION("Push通知"),

    // ストップウォッチ教科選択画面
    STOPWATCH_LEARNING_SUBJECT_SELECT("ストップウォッチ_教科選択"),

    // ストップウォッチ学習教材404画面
    STOPWATCH_LEARNING_SUBJECT_SELECT_404("ストップウォッチ_教科登録なし"),

    // ストップウォッチ計測画面
    STOPWATCH_MEASUREMENT("ストップウォッチ_計測"),

    // ストップウォッチコメント入力画面
    STOPWATCH_COMMENT("ストップウォッチ_コメント入力"),

    // ストップウォッチ記録完了画面
    STOPWATCH_COMPLETE("ストップウォッチ_記録完了"),

    //マルチアカウント
    //アカウント選択
    MULTI_ACCOUNT_SELECT("マルチアカウント_アカウント選択"),
    //アカウント確認
    MULTI_ACCOUNT_CONFIRMATION("マルチアカウント_アカウント確認"),
}
