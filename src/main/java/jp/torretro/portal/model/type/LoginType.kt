package jp.torretro.portal.model.type

import jp.torretro.portal.R

/**
 * ログイン遷移種別列挙型
 *
 */
enum class LoginType(val actionId: Int) {

    // LaunchFragmentからWalkThroughFragmentへの遷移
    LAUNCH_TO_WALKTHROUGH(R.id.action_launchFragment_to_walkThroughFragment),

    // LaunchFragmentからLoginFragmentへの遷移
    LAUNCH_TO_LOGIN(R.id.action_launchFragment_to_loginFragment),

    // WalkThroughFragmentからLoginFragmentへの遷移
    WALKTHROUGH_TO_LOGIN(R.id.action_walkThroughFragment_to_loginFragment)
}
