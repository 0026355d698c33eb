package jp.torretro.portal.model.type

/**
 * プレビュー用列挙型A（キー設定前）、B（キー設定後）
 *
 */
enum class PreviewType {

    // A(プロダクションキーの設定前)
    A,

    // B（プロダクションキーの設定後）
    B
}
