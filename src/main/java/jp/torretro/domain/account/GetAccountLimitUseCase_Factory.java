/*
 * Turns a PortalMultiAccountRepository provider into GetAccountLimitUseCase instances for Dagger.
 * create records the provider. get resolves it and passes the repository to newInstance, which
 * calls the constructor, so every get produces a new use case object.
 */
package jp.torretro.domain.account;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.torretro.model.repository.PortalMultiAccountRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetAccountLimitUseCase_Factory implements Factory {
  private final Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider;

  public GetAccountLimitUseCase_Factory(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider) {
    this.portalMultiAccountRepositoryProvider = portalMultiAccountRepositoryProvider;
  }

  @Override
  public GetAccountLimitUseCase get() {
    // The provider is only called here, delaying repository creation until the first use case is
    // requested.
    return newInstance(portalMultiAccountRepositoryProvider.get());
  }

  public static GetAccountLimitUseCase_Factory create(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider) {
    return new GetAccountLimitUseCase_Factory(portalMultiAccountRepositoryProvider);
  }

  public static GetAccountLimitUseCase newInstance(
      PortalMultiAccountRepository portalMultiAccountRepository) {
    return new GetAccountLimitUseCase(portalMultiAccountRepository);
  }
}
