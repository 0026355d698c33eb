/*
 * Supplies FetchCustomDimensionUseCase objects built on a PortalLaunchRepository. The repository
 * is taken from a stored provider when get() runs, or passed in directly to newInstance().
 */
package jp.torretro.domain.profile;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalLaunchRepository;

import app.di2.ScopedProvider;

public final class FetchCustomDimensionUseCase_Factory implements ScopedProvider {
  private final Provider<PortalLaunchRepository> portalLaunchRepositoryProvider;

  public FetchCustomDimensionUseCase_Factory(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    this.portalLaunchRepositoryProvider = portalLaunchRepositoryProvider;
  }

  @Override
  public FetchCustomDimensionUseCase get() {
    // Each call repeats the provider lookup and returns a separate use case, so callers that need
    // one shared instance must keep the result themselves.
    return newInstance(portalLaunchRepositoryProvider.get());
  }

  public static FetchCustomDimensionUseCase_Factory create(
      Provider<PortalLaunchRepository> portalLaunchRepositoryProvider) {
    return new FetchCustomDimensionUseCase_Factory(portalLaunchRepositoryProvider);
  }

  public static FetchCustomDimensionUseCase newInstance(
      PortalLaunchRepository portalLaunchRepository) {
    return new FetchCustomDimensionUseCase(portalLaunchRepository);
  }
}
