package jp.torretro.portal.model.type

import jp.torretro.portal.R

/**
 * 設定メニュー種別列挙型
 *
 */
enum class SettingsType(val title: Int) {

    // アカウント設定
    ACCOUNT_SETTINGS(R.string.title_account_settings),

    // ログイン設定
    LOGIN_SETTINGS(R.string.title_login_settings),

    // 通知設定
    NOTIFICATION_SETTINGS(R.string.title_notification_settings),

    // ストップウォッチ設定
    TRAINING_TARGET_SETTINGS(R.string.title_training_target_settings),

    // アプリの通知設定
    APP_NOTIFICATION_SETTINGS(R.string.title_app_notification_settings),

    // お使いの端末をサポート
    SUPPORT_CONTENTS(R.string.title_support_device),

    // Classi ガイド
    GUIDE(R.string.title_guide),

    // よくある質問
    FAQ(R.string.title_faq),

    // アプリの通知について
    ABOUT_NOTIFICATION(R.string.title_about_notification),

    // 利用規約（生徒／保護者用）
    TERMS(R.string.title_terms),

    // 利用規約（先生用）
    TERMS_TEACHER(R.string.title_terms_for_teacher),

    // アプリ情報
    APP_INFO(R.string.title_app_info),

    // 製品に関するアンケート
    QUESTIONNAIRE(R.string.title_questionnaire),

    // アカウントを追加
    ADD_ACCOUNT(R.string.title_add_account),

    // ログアウト
    LOGOUT(R.string.title_logout)
}
