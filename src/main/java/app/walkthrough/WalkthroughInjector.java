package app.walkthrough;

import jp.torretro.portal.presentation.walkthrough.WalkThroughFragment;

/**
 * HiltWalkThroughFragmentBase casts its component to this to inject WalkThroughFragment
 * (analyticsTracker).
 */
public interface WalkthroughInjector {
    void inject(WalkThroughFragment fragment);
}
