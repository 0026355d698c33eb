/*
 * Deferred download step that DownloadStartListener hands to requestPermission below API 29. When
 * invoked, it builds CommonInjectWebViewFragment.SecondDownloadCoroutine from the captured URL,
 * MIME type, content disposition and user agent, and passes it to I0.g_2.v together with the
 * fragment's downloadReceiver.
 */
package app.portal;

import download.receiver.DownloadReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadAction implements Function0 {
    public final CommonInjectWebViewFragment this$0;
    public final String url;
    public final String $mimeType;
    public final String $contentDisposition;
    public final String userAgent;

    public DownloadAction(CommonInjectWebViewFragment this$0, String url, String mimeType, String contentDisposition, String userAgent) {
        this.this$0 = this$0;
        this.url = url;
        this.$mimeType = mimeType;
        this.$contentDisposition = contentDisposition;
        this.userAgent = userAgent;
    }

    @Override
    public final Object invoke() {
        CommonInjectWebViewFragment commonInjectWebViewFragment = this.this$0;
        Intrinsics.checkNotNullParameter(commonInjectWebViewFragment, "this$0");
        DownloadReceiver downloadReceiver = commonInjectWebViewFragment.downloadReceiver;
        // If downloadReceiver is still unset when this runs, UninitializedPropertyAccessException
        // is thrown. The throw null after it is never reached.
        if (downloadReceiver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("downloadReceiver");
            throw null;
        }
        // The two nulls and the trailing 3 are passed as they are. The final null inside goes to
        // the coroutine constructor.
        I0.g_2.v(downloadReceiver, null, null, new CommonInjectWebViewFragment.SecondDownloadCoroutine(commonInjectWebViewFragment, this.url, this.$mimeType, this.$contentDisposition, this.userAgent, null), 3);
        return Unit.INSTANCE;
    }
}
