/*
 * Renders one tab's title: the text comes from the string resource in infoType.title, styled as
 * bodyLarge, and its colour shows whether this tab is the selected one. The colour is picked by
 * comparing the pager's current page with tabIndex, so the highlight moves when the page changes.
 */
package infopager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.ColorPalette
import jp.torretro.model.domain.notification.InfoType

/**
 * タブのタイトルを表示するコンポーザブル
 * 選択状態に応じて文字色を切り替える
 *
 * @param infoType 情報タイプ
 * @param pagerState ページャーの状態
 * @param tabIndex このタブのインデックス
 */
@Composable
@ExperimentalMaterial3Api
internal fun BadgedTabContent(
    infoType: InfoType,
    pagerState: PagerState,
    tabIndex: Int,
) {
    Text(
        text = stringResource(infoType.title),
        style = MaterialTheme.typography.bodyLarge.copy(
            color = if (pagerState.currentPage == tabIndex) {
                // This branch is taken only when the pager's current page equals tabIndex. For
                // example, tab 1 is highlighted while page 1 shows.
                ColorPalette.primary
            } else {
                // Every other tab uses the surface colour. For example, tab 2 while page 0 shows.
                ColorPalette.surface
            },
        ),
    )
}
