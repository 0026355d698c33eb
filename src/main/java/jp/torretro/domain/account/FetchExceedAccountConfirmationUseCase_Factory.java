/*
 * Creates FetchExceedAccountConfirmationUseCase instances for Dagger, backed by a provider of
 * PortalMultiAccountRepository. create keeps the provider. get pulls a repository from it and
 * forwards it to newInstance, which invokes the constructor, giving a new use case on every call.
 */
package jp.torretro.domain.account;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.torretro.model.repository.PortalMultiAccountRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FetchExceedAccountConfirmationUseCase_Factory implements Factory {
  private final Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider;

  public FetchExceedAccountConfirmationUseCase_Factory(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider) {
    this.portalMultiAccountRepositoryProvider = portalMultiAccountRepositoryProvider;
  }

  @Override
  public FetchExceedAccountConfirmationUseCase get() {
    // The provider is consulted only here, so each built use case receives whatever repository the
    // provider yields at that moment.
    return newInstance(portalMultiAccountRepositoryProvider.get());
  }

  public static FetchExceedAccountConfirmationUseCase_Factory create(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider) {
    return new FetchExceedAccountConfirmationUseCase_Factory(portalMultiAccountRepositoryProvider);
  }

  public static FetchExceedAccountConfirmationUseCase newInstance(
      PortalMultiAccountRepository portalMultiAccountRepository) {
    return new FetchExceedAccountConfirmationUseCase(portalMultiAccountRepository);
  }
}
