/*
 * Supplies GetCurrentAccountUseCase instances for Dagger from a single
 * PortalMultiAccountRepository provider. create keeps the provider. get resolves it each time and
 * passes the result to newInstance, which calls the constructor, so each request yields a new use
 * case.
 */
package jp.torretro.domain.account;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.torretro.model.repository.PortalMultiAccountRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetCurrentAccountUseCase_Factory implements Factory {
  private final Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider;

  public GetCurrentAccountUseCase_Factory(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider) {
    this.portalMultiAccountRepositoryProvider = portalMultiAccountRepositoryProvider;
  }

  @Override
  public GetCurrentAccountUseCase get() {
    // Reading the provider here rather than in the constructor keeps repository creation lazy.
    return newInstance(portalMultiAccountRepositoryProvider.get());
  }

  public static GetCurrentAccountUseCase_Factory create(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider) {
    return new GetCurrentAccountUseCase_Factory(portalMultiAccountRepositoryProvider);
  }

  public static GetCurrentAccountUseCase newInstance(
      PortalMultiAccountRepository portalMultiAccountRepository) {
    return new GetCurrentAccountUseCase(portalMultiAccountRepository);
  }
}
