/*
 * Adapts a PerfModuleProvider to ScopedProvider by forwarding each get call to it unchanged.
 */
package app.di2;

import app.perf.PerfModuleProvider;

public final class DelegateProvider implements ScopedProvider<Object> {

  public final W7.a_2 delegate;

  public DelegateProvider(final PerfModuleProvider delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object get() {
    return delegate.get();
  }
}
