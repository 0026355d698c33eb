/*
 * Maps an integer id to a constant by declaration order, so reordering constants changes the
 * mapping.
 */
package jp.torretro.model.domain.profile

enum class RestrictType {
    NON,                // 外部サイトへの利用制限なし
    ALL,                // アプリからの外部サイトへのアクセス全てでダイアログを表示
    FUNCTIONAL;         // 特定の機能へのアクセスのみでダイアログを表示

    companion object {
        fun valueOfId(id: Int) : RestrictType {
            values().forEach {
                if (id == it.ordinal) {
                    return it
                }
            }
            // Any id outside 0 to 2 falls back to NON.
            return NON
        }
    }
}
