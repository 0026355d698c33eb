/*
 * Supplies LoginBySnsUseCase instances. A PortalLoginRepository provider is stored, and each get
 * resolves it and builds a new use case through newInstance.
 */
package jp.torretro.domain.auth;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalLoginRepository;

import app.di2.ScopedProvider;

public final class LoginBySnsUseCase_Factory implements ScopedProvider {
  private final Provider<PortalLoginRepository> loginRepositoryProvider;

  public LoginBySnsUseCase_Factory(Provider<PortalLoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  public static LoginBySnsUseCase_Factory create(
      Provider<PortalLoginRepository> loginRepositoryProvider) {
    return new LoginBySnsUseCase_Factory(loginRepositoryProvider);
  }

  public static LoginBySnsUseCase newInstance(PortalLoginRepository repository) {
    return new LoginBySnsUseCase(repository);
  }

  @Override
  public LoginBySnsUseCase get() {
    // No instance is retained here, so whether the repository is shared between calls is decided
    // by the provider.
    return newInstance(loginRepositoryProvider.get());
  }
}
