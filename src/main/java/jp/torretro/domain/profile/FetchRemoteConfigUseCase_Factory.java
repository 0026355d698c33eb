/*
 * Builds FetchRemoteConfigUseCase objects from a PortalLaunchRepository. They come either lazily,
 * through create() and then get(), which pulls the repository from the stored provider, or
 * directly through newInstance().
 */
package jp.torretro.domain.profile;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalLaunchRepository;

import app.di2.ScopedProvider;

public final class FetchRemoteConfigUseCase_Factory implements ScopedProvider {
  private final Provider<PortalLaunchRepository> portalLaunchRepositoryProvider;

  public FetchRemoteConfigUseCase_Factory(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    this.portalLaunchRepositoryProvider = portalLaunchRepositoryProvider;
  }

  @Override
  public FetchRemoteConfigUseCase get() {
    // The lookup happens per call, so each returned use case may hold the same or a different
    // repository depending on the provider.
    return newInstance(portalLaunchRepositoryProvider.get());
  }

  public static FetchRemoteConfigUseCase_Factory create(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    return new FetchRemoteConfigUseCase_Factory(portalLaunchRepositoryProvider);
  }

  public static FetchRemoteConfigUseCase newInstance(PortalLaunchRepository portalLaunchRepository) {
    return new FetchRemoteConfigUseCase(portalLaunchRepository);
  }
}
