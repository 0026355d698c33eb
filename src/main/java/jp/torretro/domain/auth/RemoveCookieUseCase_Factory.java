/*
 * Creates RemoveCookieUseCase objects from a PortalLoginRepository provider. Construction only
 * stores the provider, and get resolves it and passes the repository to newInstance for a fresh
 * use case.
 */
package jp.torretro.domain.auth;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalLoginRepository;

import app.di2.ScopedProvider;

public final class RemoveCookieUseCase_Factory implements ScopedProvider {
  private final Provider<PortalLoginRepository> portalLoginRepositoryProvider;

  public RemoveCookieUseCase_Factory(
      Provider<PortalLoginRepository> portalLoginRepositoryProvider) {
    this.portalLoginRepositoryProvider = portalLoginRepositoryProvider;
  }

  public static RemoveCookieUseCase_Factory create(
      Provider<PortalLoginRepository> portalLoginRepositoryProvider) {
    return new RemoveCookieUseCase_Factory(portalLoginRepositoryProvider);
  }

  public static RemoveCookieUseCase newInstance(PortalLoginRepository repository) {
    return new RemoveCookieUseCase(repository);
  }

  @Override
  public RemoveCookieUseCase get() {
    // Any exception thrown by the provider surfaces here, at get time, and not when the factory is
    // built.
    return newInstance(portalLoginRepositoryProvider.get());
  }
}
