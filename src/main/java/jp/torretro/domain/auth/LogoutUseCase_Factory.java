/*
 * Builds LogoutUseCase objects. A PortalLoginRepository provider is kept from construction, and
 * each get call resolves it and hands the repository to newInstance for a new use case.
 */
package jp.torretro.domain.auth;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalLoginRepository;

import app.di2.ScopedProvider;

public final class LogoutUseCase_Factory implements ScopedProvider {
  private final Provider<PortalLoginRepository> portalLoginRepositoryProvider;

  public LogoutUseCase_Factory(Provider<PortalLoginRepository> portalLoginRepositoryProvider) {
    this.portalLoginRepositoryProvider = portalLoginRepositoryProvider;
  }

  /**
   * Equivalent to calling the constructor with the same provider, and the provider is not resolved
   * here.
   */
  public static LogoutUseCase_Factory create(
      Provider<PortalLoginRepository> portalLoginRepositoryProvider) {
    return new LogoutUseCase_Factory(portalLoginRepositoryProvider);
  }

  public static LogoutUseCase newInstance(PortalLoginRepository repository) {
    return new LogoutUseCase(repository);
  }

  @Override
  public LogoutUseCase get() {
    return newInstance(portalLoginRepositoryProvider.get());
  }
}
