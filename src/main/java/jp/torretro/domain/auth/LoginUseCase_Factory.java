/*
 * Creates LoginUseCase objects. The constructor or create captures a PortalLoginRepository
 * provider, and get resolves it and forwards the repository to newInstance, giving a fresh use
 * case each time.
 */
package jp.torretro.domain.auth;

import javax.inject.Provider;

import jp.torretro.model.repository.PortalLoginRepository;

import app.di2.ScopedProvider;

public final class LoginUseCase_Factory implements ScopedProvider {
  private final Provider<PortalLoginRepository> loginRepositoryProvider;

  public LoginUseCase_Factory(Provider<PortalLoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  public static LoginUseCase_Factory create(
      Provider<PortalLoginRepository> loginRepositoryProvider) {
    return new LoginUseCase_Factory(loginRepositoryProvider);
  }

  /**
   * Bypasses the provider entirely and takes a repository the caller already holds.
   */
  public static LoginUseCase newInstance(PortalLoginRepository repository) {
    return new LoginUseCase(repository);
  }

  @Override
  public LoginUseCase get() {
    return newInstance(loginRepositoryProvider.get());
  }
}
