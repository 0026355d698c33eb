/*
 * Builds FetchMultiAccountEnabledFlagUseCase objects for Dagger from a single
 * PortalMultiAccountRepository provider. create holds on to the provider. get resolves it each
 * time and passes the repository to newInstance, which calls the constructor, so no use case
 * instance is reused between calls.
 */
package jp.torretro.domain.account;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.torretro.model.repository.PortalMultiAccountRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FetchMultiAccountEnabledFlagUseCase_Factory implements Factory {
  private final Provider<PortalMultiAccountRepository> multiAccountRepositoryProvider;

  public FetchMultiAccountEnabledFlagUseCase_Factory(
      Provider<PortalMultiAccountRepository> multiAccountRepositoryProvider) {
    this.multiAccountRepositoryProvider = multiAccountRepositoryProvider;
  }

  @Override
  public FetchMultiAccountEnabledFlagUseCase get() {
    // Lazy resolution: the repository is requested from the provider only when a use case is
    // needed.
    return newInstance(multiAccountRepositoryProvider.get());
  }

  public static FetchMultiAccountEnabledFlagUseCase_Factory create(
      Provider<PortalMultiAccountRepository> multiAccountRepositoryProvider) {
    return new FetchMultiAccountEnabledFlagUseCase_Factory(multiAccountRepositoryProvider);
  }

  public static FetchMultiAccountEnabledFlagUseCase newInstance(
      PortalMultiAccountRepository multiAccountRepository) {
    return new FetchMultiAccountEnabledFlagUseCase(multiAccountRepository);
  }
}
