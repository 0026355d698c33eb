package app.portal

/**
 * The web view models whose screens have a view, newest last. Only the newest one (the web screen
 * in front) takes the app-wide WebView events (downloads, domain dialogs) off the event channel.
 */
object WebViewModelRegistry {
    private val models = mutableListOf<CommonWebViewViewModel>()

    @Synchronized
    fun register(viewModel: CommonWebViewViewModel) {
        models.remove(viewModel)
        models.add(viewModel)
    }

    @Synchronized
    fun unregister(viewModel: CommonWebViewViewModel) {
        models.remove(viewModel)
    }

    @Synchronized
    fun isCurrent(viewModel: CommonWebViewViewModel): Boolean = models.lastOrNull() === viewModel
}
