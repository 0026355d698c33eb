/*
 * Supplies DeleteAccountUseCase instances for Dagger from one PortalMultiAccountRepository
 * provider. create stores the provider, get resolves it and passes the repository to newInstance,
 * and newInstance calls the use case constructor, so every get returns a fresh use case.
 */
package jp.torretro.domain.account;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.torretro.model.repository.PortalMultiAccountRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeleteAccountUseCase_Factory implements Factory {
  private final Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider;

  public DeleteAccountUseCase_Factory(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider) {
    this.portalMultiAccountRepositoryProvider = portalMultiAccountRepositoryProvider;
  }

  @Override
  public DeleteAccountUseCase get() {
    // The provider is read at this point rather than in the constructor, so the repository is
    // obtained lazily.
    return newInstance(portalMultiAccountRepositoryProvider.get());
  }

  public static DeleteAccountUseCase_Factory create(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider) {
    return new DeleteAccountUseCase_Factory(portalMultiAccountRepositoryProvider);
  }

  public static DeleteAccountUseCase newInstance(
      PortalMultiAccountRepository portalMultiAccountRepository) {
    return new DeleteAccountUseCase(portalMultiAccountRepository);
  }
}
