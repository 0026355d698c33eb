package jp.torretro.model.domain.profile

import java.io.Serializable

/**
 * ユーザー情報を表現するデータクラス
 *
 * @property userId ユーザーの内部ID
 * @property hashUserId ユーザーID
 * @property name ユーザー名
 * @property schoolId 所属する学校のID
 * @property detailId 所属するクラスのID
 * @property usageTypeBasic 基本利用の利用ステータス
 * @property usageTypeSs 模擬試験の利用ステータス
 * @property usageTypeMm フォーム・ルーブリックの利用ステータス
 * @property typeId ユーザー種別
 * @property disableExternalSiteFlag 外部サイト利用による学校側制御
 * @property terms 利用規約URL
 * @property faq よくある質問URL
 * @property aboutNotification 通知に関するお願いURL
 * @property guide 利用者ガイドURL
 * @property restrictType 利用規約に基づく利用制限
 */
data class ProfileEntity(
    val userId: UserId,
    val hashUserId: HashUserId,
    val name: String,

    val schoolId: String,
    val detailId: String,

    val usageTypeBasic: Int,
    val usageTypeSs: Int,
    val usageTypeMm: Int,

    val typeId: Int,
    val disableExternalSiteFlag: Boolean,

    val terms: String,
    val faq: String,
    val aboutNotification: String,
    val guide: String?,

    val restrictType: Int,
) : Serializable
