package jp.torretro.portal.model.type

import jp.torretro.portal.R

/**
 * WalkThroughのパラメータ列挙型
 *
 */
enum class WalkThroughType(val screen: Screen, val image: Int, val message: Int, val notice: Int? = null) {

    // 導入
    WELCOME(Screen.WALKTHROUGH_1, R.drawable.walkthrough_welcome, R.string.walkthrough_welcome),

    // 通知許可
    NOTIFICATION(Screen.WALKTHROUGH_2, R.drawable.walkthrough_notification, R.string.walkthrough_notification),

    // ログイン保持許可
    MAINTAINING_SESSIONS(Screen.WALKTHROUGH_3, R.drawable.walkthrough_maintaining_sessions, R.string.walkthrough_maintaining_sessions, R.string.walkthrough_note),

    //複数アカウント紹介
    MULTI_ACCOUNT(Screen.WALKTHROUGH_4, R.drawable.walkthrough_multi_account, R.string.walkthrough_multi_account,R.string.walkthrough_note_multi_account),

    // ログイン事前準備
    LEAD_TO_LOGIN(Screen.WALKTHROUGH_5, R.drawable.walkthrough_lead_to_login, R.string.walkthrough_lead_to_login,R.string.walkthrough_note_for_lead_to_login)
}
