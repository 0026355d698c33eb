/*
 * Supplies the main coroutine dispatcher to Dagger. get() forwards to provideMainDispatcher, which
 * takes the dispatcher from this package's CoroutineDispatcher singleton and passes it through
 * Preconditions.checkNotNullFromProvides, so a null is rejected rather than returned.
 */
package jp.torretro.model.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CoroutineDispatcher_ProvideMainDispatcherFactory implements Factory {
  @Override
  public kotlinx.coroutines.CoroutineDispatcher get() {
    return provideMainDispatcher();
  }

  public static CoroutineDispatcher_ProvideMainDispatcherFactory create() {
    return InstanceHolder.instance();
  }

  public static kotlinx.coroutines.CoroutineDispatcher provideMainDispatcher() {
    // The unqualified CoroutineDispatcher here is this package's class, not
    // kotlinx.coroutines.CoroutineDispatcher.
    kotlinx.coroutines.CoroutineDispatcher dispatcher = CoroutineDispatcher.INSTANCE.provideMainDispatcher();
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this object when InstanceHolder is first initialized, on the first
     * instance() call that create() makes, and create() returns the same object every time after
     * that.
     */
    private static final CoroutineDispatcher_ProvideMainDispatcherFactory INSTANCE = new CoroutineDispatcher_ProvideMainDispatcherFactory();

    private InstanceHolder() {}

    public static CoroutineDispatcher_ProvideMainDispatcherFactory instance() {
      return INSTANCE;
    }
  }
}
