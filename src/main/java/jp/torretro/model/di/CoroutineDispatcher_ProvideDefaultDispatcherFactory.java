/*
 * Supplies the default coroutine dispatcher to Dagger by calling provideDefaultDispatcher on this
 * package's CoroutineDispatcher singleton. get() and the static provideDefaultDispatcher share
 * that path, and the result is checked for null before it is returned. The factory has no state,
 * so create returns one shared instance held by InstanceHolder.
 */
package jp.torretro.model.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CoroutineDispatcher_ProvideDefaultDispatcherFactory implements Factory {
  @Override
  public kotlinx.coroutines.CoroutineDispatcher get() {
    return provideDefaultDispatcher();
  }

  public static CoroutineDispatcher_ProvideDefaultDispatcherFactory create() {
    return InstanceHolder.instance();
  }

  public static kotlinx.coroutines.CoroutineDispatcher provideDefaultDispatcher() {
    kotlinx.coroutines.CoroutineDispatcher dispatcher = CoroutineDispatcher.INSTANCE.provideDefaultDispatcher();
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  public static final class InstanceHolder {
    private static final CoroutineDispatcher_ProvideDefaultDispatcherFactory INSTANCE = new CoroutineDispatcher_ProvideDefaultDispatcherFactory();

    private InstanceHolder() {}

    public static CoroutineDispatcher_ProvideDefaultDispatcherFactory instance() {
      return INSTANCE;
    }
  }
}
