/*
 * Supplies the IO coroutine dispatcher to Dagger. get() calls provideIODispatcher, which asks this
 * package's CoroutineDispatcher singleton for the dispatcher and rejects a null result through
 * Preconditions. The factory has no fields, so create returns the single instance kept in
 * InstanceHolder instead of allocating a new one.
 */
package jp.torretro.model.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CoroutineDispatcher_ProvideIODispatcherFactory implements Factory {
  @Override
  public kotlinx.coroutines.CoroutineDispatcher get() {
    return provideIODispatcher();
  }

  public static CoroutineDispatcher_ProvideIODispatcherFactory create() {
    return InstanceHolder.instance();
  }

  public static kotlinx.coroutines.CoroutineDispatcher provideIODispatcher() {
    kotlinx.coroutines.CoroutineDispatcher dispatcher = CoroutineDispatcher.INSTANCE.provideIODispatcher();
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  public static final class InstanceHolder {
    private static final CoroutineDispatcher_ProvideIODispatcherFactory INSTANCE = new CoroutineDispatcher_ProvideIODispatcherFactory();

    private InstanceHolder() {}

    public static CoroutineDispatcher_ProvideIODispatcherFactory instance() {
      return INSTANCE;
    }
  }
}
