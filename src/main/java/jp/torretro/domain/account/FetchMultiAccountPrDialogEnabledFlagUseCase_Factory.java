/*
 * Provides FetchMultiAccountPrDialogEnabledFlagUseCase instances for Dagger using one
 * PortalMultiAccountRepository provider. create stores the provider unchanged. get asks it for a
 * repository on every call and hands that to newInstance, which constructs the use case, so each
 * call yields a separate instance.
 */
package jp.torretro.domain.account;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.torretro.model.repository.PortalMultiAccountRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FetchMultiAccountPrDialogEnabledFlagUseCase_Factory implements Factory {
  private final Provider<PortalMultiAccountRepository> multiAccountRepositoryProvider;

  public FetchMultiAccountPrDialogEnabledFlagUseCase_Factory(
      Provider<PortalMultiAccountRepository> multiAccountRepositoryProvider) {
    this.multiAccountRepositoryProvider = multiAccountRepositoryProvider;
  }

  @Override
  public FetchMultiAccountPrDialogEnabledFlagUseCase get() {
    // Because the provider is read here and not at construction, building the factory never
    // creates the repository.
    return newInstance(multiAccountRepositoryProvider.get());
  }

  public static FetchMultiAccountPrDialogEnabledFlagUseCase_Factory create(
      Provider<PortalMultiAccountRepository> multiAccountRepositoryProvider) {
    return new FetchMultiAccountPrDialogEnabledFlagUseCase_Factory(multiAccountRepositoryProvider);
  }

  public static FetchMultiAccountPrDialogEnabledFlagUseCase newInstance(
      PortalMultiAccountRepository multiAccountRepository) {
    return new FetchMultiAccountPrDialogEnabledFlagUseCase(multiAccountRepository);
  }
}
