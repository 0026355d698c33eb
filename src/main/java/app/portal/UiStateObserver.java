/*
 * LiveData observer that reacts to CommonWebViewViewModel.UiState updates. When a state carries
 * error data, it puts CommonInjectWebViewFragment into its offline state.
 */
package app.portal;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import app.tracking.ErrorMessageMapper;

public final class UiStateObserver implements Observer {
    public final CommonInjectWebViewFragment this$0;

    public UiStateObserver(CommonInjectWebViewFragment commonInjectWebViewFragment) {
        this.this$0 = commonInjectWebViewFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CommonWebViewViewModel.UiState uiState = (CommonWebViewViewModel.UiState) obj;
        CommonInjectWebViewFragment commonInjectWebViewFragment = this.this$0;
        Intrinsics.checkNotNullParameter(commonInjectWebViewFragment, "this$0");
        Intrinsics.checkNotNullParameter(uiState, "uiState");
        ErrorMessageMapper.ErrorData errorData = uiState.errorData;
        // A state without error data leaves the fragment untouched; this observer never calls
        // updateOfflineState with false.
        if (errorData != null) {
            commonInjectWebViewFragment.updateOfflineState(true, errorData);
        }
    }
}
