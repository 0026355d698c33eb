/*
 * Creates GetAccountListUseCase objects for Dagger from a PortalMultiAccountRepository provider.
 * create saves the provider. get resolves it per call and forwards the repository to newInstance,
 * which builds the use case, so instances are never cached by this factory.
 */
package jp.torretro.domain.account;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.torretro.model.repository.PortalMultiAccountRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetAccountListUseCase_Factory implements Factory {
  private final Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider;

  public GetAccountListUseCase_Factory(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider) {
    this.portalMultiAccountRepositoryProvider = portalMultiAccountRepositoryProvider;
  }

  @Override
  public GetAccountListUseCase get() {
    // The repository is fetched from the provider at call time, not when the factory is made.
    return newInstance(portalMultiAccountRepositoryProvider.get());
  }

  public static GetAccountListUseCase_Factory create(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider) {
    return new GetAccountListUseCase_Factory(portalMultiAccountRepositoryProvider);
  }

  public static GetAccountListUseCase newInstance(
      PortalMultiAccountRepository portalMultiAccountRepository) {
    return new GetAccountListUseCase(portalMultiAccountRepository);
  }
}
