/*
 * Contract that HiltBaseFragment casts its generated component to, then calls with itself.
 */
package app.stopwatch.ui;

import jp.torretro.portal.presentation.stopwatch.complete.StopwatchCompleteFragment;

public abstract interface FragmentInjector
{
	public abstract void attachFragment(final StopwatchCompleteFragment fragment);
}
