package jp.torretro.model.domain.profile

import java.io.Serializable

/**
 * お知らせ情報を表現するデータクラス
 *
 * @property releaseDate 配信日時
 * @property noticeId 連番
 * @property title お知らせタイトル
 * @property message 本文
 * @property link リンク
 */
data class NoticeItemEntity(
    val releaseDate: String,
    val noticeId: String,
    val title: String,
    val message: String,
    val link: String,
) : Serializable
