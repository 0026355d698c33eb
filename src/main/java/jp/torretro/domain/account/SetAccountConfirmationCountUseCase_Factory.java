/*
 * Supplies SetAccountConfirmationCountUseCase instances for Dagger from one
 * PortalMultiAccountRepository provider. create holds the provider. get resolves it on each call
 * and passes the repository to newInstance, which calls the use case constructor, so this factory
 * never reuses an instance.
 */
package jp.torretro.domain.account;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.torretro.model.repository.PortalMultiAccountRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetAccountConfirmationCountUseCase_Factory implements Factory {
  private final Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider;

  public SetAccountConfirmationCountUseCase_Factory(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider) {
    this.portalMultiAccountRepositoryProvider = portalMultiAccountRepositoryProvider;
  }

  @Override
  public SetAccountConfirmationCountUseCase get() {
    // The provider is read here rather than in the constructor, so the repository is only
    // requested when a use case is built.
    return newInstance(portalMultiAccountRepositoryProvider.get());
  }

  public static SetAccountConfirmationCountUseCase_Factory create(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider) {
    return new SetAccountConfirmationCountUseCase_Factory(portalMultiAccountRepositoryProvider);
  }

  public static SetAccountConfirmationCountUseCase newInstance(
      PortalMultiAccountRepository portalMultiAccountRepository) {
    return new SetAccountConfirmationCountUseCase(portalMultiAccountRepository);
  }
}
