/*
 * Returns whether P8.t.g0 applied to the uiState's isBadgeVisible values yields a collection
 * containing Boolean.TRUE.
 */
package infopager;

public final class BadgeVisibilityPredicate implements c9.l {
    @Override
    public final Object invoke(Object obj) {
        InfoViewModel.InfoPagerUiState uiState = (InfoViewModel.InfoPagerUiState)obj;
        d9.l.f(uiState, "it");
        return P8.t.g0((Iterable) uiState.isBadgeVisible.values()).contains(Boolean.TRUE);
    }
}
