/*
 * Callback with two uses chosen by kind. Kind 0 saves a notification setting through the
 * fragment's info view model. Any other kind fills a settings-info LazyColumn from the captured UI
 * state.
 */
package app.home.callbacks;

import androidx.lifecycle.ViewModelKt;

import java.util.List;

import jp.torretro.portal.presentation.home.HomeFragment;

import multiaccount.MultiAccountViewModel;
import multiaccount.SaveNotificationSettingsCoroutine;
import settings.SettingsInfoComposables;
import settings.SettingsInfoIndexLambda;
import settings.SettingsInfoRowLambda;
import settings.SettingsInfoViewModel;

public final class HomeListHandler implements c9.l {
    public final int kind;
    public final Object target;

    public HomeListHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = ((Boolean) obj).booleanValue();
                HomeFragment fragment = (HomeFragment) this.target;
                d9.l.f(fragment, "this$0");
                MultiAccountViewModel infoViewModel = fragment.getInfoViewModel();
                // Launches SaveNotificationSettingsCoroutine with the new value in the view
                // model's scope, so the save can finish after this callback returns.
                I0.g_2.v(ViewModelKt.getViewModelScope(infoViewModel), null, null, new SaveNotificationSettingsCoroutine(infoViewModel, z, null), 3);
                return O8.l.a;
            default:
                G.G_2 LazyColumn = (G.G_2) obj;
                SettingsInfoViewModel.UiState uiState = (SettingsInfoViewModel.UiState) this.target;
                d9.l.f(uiState, "$uiState");
                d9.l.f(LazyColumn, "$this$LazyColumn");
                // Header, description and section are added in this fixed order before the rows,
                // and the footer is added after them.
                LazyColumn.b(null, null, SettingsInfoComposables.headerItem);
                LazyColumn.b(null, null, SettingsInfoComposables.descriptionItem);
                LazyColumn.b(null, null, SettingsInfoComposables.sectionItem);
                List list = uiState.items;
                // One row per entry in uiState.items. With three items the column holds seven
                // entries, and with none it holds only the four fixed ones.
                LazyColumn.d(list.size(), new SettingsInfoIndexLambda(list), new b0.a_2(-1091073711, true, new SettingsInfoRowLambda(list)));
                LazyColumn.b(null, null, SettingsInfoComposables.footerItem);
                return O8.l.a;
        }
    }
}
