package jp.torretro.model.domain.profile

/**
 * ホームメニューの情報
 *
 * @property id メニューID
 * @property hashUserId ユーザーID
 * @property orderPosition ホームに配置するメニューの順番
 * @property name メニューの名称
 * @property link 外部リンクのURL
 * @property icon アイコン
 * @property deviceWidthType 表示制御フラグ
 * @property categoryName メニューのカテゴリ名
 * @property caption メニューの説明
 */
data class HomeEntity(
    val id: String,
    val hashUserId: HashUserId,
    var orderPosition: Int,
    var name: String,
    var link: String,
    var icon: String,
    var deviceWidthType: Int,
    val categoryName: String,
    val caption: String,
) {
    companion object {
        const val CLASSI_MAIN_MENU = "classi"
    }

    // 同一インスタンスの場合のみ等しいとみなす
    override fun equals(other: Any?): Boolean {
        // Bypasses the data-class field comparison.
        return super.equals(other)
    }

    // 外部リンク用画像の表示有無
    fun getOutIconVisible(isTablet: Boolean): Boolean {
        // Values are matched against DeviceWidthType ordinals, so reordering that enum changes the
        // result. Unknown values hide the icon.
        return when (deviceWidthType) {
            DeviceWidthType.FULL_SUPPORT.ordinal -> false
            // Tablet-supported menus show the external-link icon only on phones.
            DeviceWidthType.TABLET_SUPPORT.ordinal -> !isTablet
            DeviceWidthType.NOT_SUPPORT.ordinal -> true
            else -> false
        }
    }
}
