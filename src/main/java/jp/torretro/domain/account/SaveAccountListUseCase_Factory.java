/*
 * Produces SaveAccountListUseCase objects for Dagger backed by a PortalMultiAccountRepository
 * provider. create stores the provider. get resolves it on each call and hands the repository to
 * newInstance, which invokes the constructor, giving a new use case every time.
 */
package jp.torretro.domain.account;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.torretro.model.repository.PortalMultiAccountRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SaveAccountListUseCase_Factory implements Factory {
  private final Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider;

  public SaveAccountListUseCase_Factory(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider) {
    this.portalMultiAccountRepositoryProvider = portalMultiAccountRepositoryProvider;
  }

  @Override
  public SaveAccountListUseCase get() {
    // The provider is only consulted here, so creating the factory itself does not create a
    // repository.
    return newInstance(portalMultiAccountRepositoryProvider.get());
  }

  public static SaveAccountListUseCase_Factory create(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider) {
    return new SaveAccountListUseCase_Factory(portalMultiAccountRepositoryProvider);
  }

  public static SaveAccountListUseCase newInstance(
      PortalMultiAccountRepository portalMultiAccountRepository) {
    return new SaveAccountListUseCase(portalMultiAccountRepository);
  }
}
