/*
 * Wraps a Provider of PortalSettingsRepository so that FetchBetaInfoUseCase objects can be
 * produced on request. get() resolves the repository and newInstance() does the actual
 * construction.
 */
package jp.torretro.domain.profile;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalSettingsRepository;

import app.di2.ScopedProvider;

public final class FetchBetaInfoUseCase_Factory implements ScopedProvider {
  private final Provider<PortalSettingsRepository> portalSettingsRepositoryProvider;

  public FetchBetaInfoUseCase_Factory(
      Provider<PortalSettingsRepository> portalSettingsRepositoryProvider) {
    // Only the provider is stored and it is not called here, so building the factory needs no
    // repository to exist yet.
    this.portalSettingsRepositoryProvider = portalSettingsRepositoryProvider;
  }

  @Override
  public FetchBetaInfoUseCase get() {
    return newInstance(portalSettingsRepositoryProvider.get());
  }

  public static FetchBetaInfoUseCase_Factory create(
      Provider<PortalSettingsRepository> portalSettingsRepositoryProvider) {
    return new FetchBetaInfoUseCase_Factory(portalSettingsRepositoryProvider);
  }

  public static FetchBetaInfoUseCase newInstance(
      PortalSettingsRepository portalSettingsRepository) {
    return new FetchBetaInfoUseCase(portalSettingsRepository);
  }
}
