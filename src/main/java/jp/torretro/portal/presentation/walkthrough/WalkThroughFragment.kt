package jp.torretro.portal.presentation.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.tracking.AnalyticsTracker
import app.walkthrough.HiltWalkThroughFragmentBase
import app.walkthrough.WalkThroughScreen
import app.walkthrough.WalkThroughViewModel
import app.walkthrough.subscribeEvent
import kotlinx.coroutines.launch

/**
 * The walkthrough (LoginType.LAUNCH_TO_WALKTHROUGH): the pages of WalkThroughType in a pager, each
 * logged as a screen view; the last page's button opens login.
 */
class WalkThroughFragment : HiltWalkThroughFragmentBase() {

    /** Set by WalkthroughInjector.inject. */
    lateinit var analyticsTracker: AnalyticsTracker

    internal val walkThroughViewModel: WalkThroughViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    WalkThroughScreen(walkThroughViewModel)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ON_START fetches the multi-account flag that decides the MULTI_ACCOUNT page.
        viewLifecycleOwner.lifecycle.addObserver(walkThroughViewModel)
        // The view model's events are handled while the screen is started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { subscribeEvent() }
        }
    }
}
