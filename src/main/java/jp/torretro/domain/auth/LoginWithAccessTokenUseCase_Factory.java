/*
 * Produces LoginWithAccessTokenUseCase instances for the injection framework. It holds a
 * PortalLoginRepository provider and, in get, resolves it and passes the repository through
 * newInstance.
 */
package jp.torretro.domain.auth;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalLoginRepository;

import app.di2.ScopedProvider;

public final class LoginWithAccessTokenUseCase_Factory implements ScopedProvider {
  private final Provider<PortalLoginRepository> portalLoginRepositoryProvider;

  public LoginWithAccessTokenUseCase_Factory(
      Provider<PortalLoginRepository> portalLoginRepositoryProvider) {
    this.portalLoginRepositoryProvider = portalLoginRepositoryProvider;
  }

  public static LoginWithAccessTokenUseCase_Factory create(
      Provider<PortalLoginRepository> portalLoginRepositoryProvider) {
    return new LoginWithAccessTokenUseCase_Factory(portalLoginRepositoryProvider);
  }

  public static LoginWithAccessTokenUseCase newInstance(
      PortalLoginRepository repository) {
    return new LoginWithAccessTokenUseCase(repository);
  }

  /**
   * Each call constructs a new use case, and its repository is whatever the provider returns at
   * that moment rather than a value fixed when the factory was made.
   */
  @Override
  public LoginWithAccessTokenUseCase get() {
    return newInstance(portalLoginRepositoryProvider.get());
  }
}
