/*
 * Builds SaveAccountUseCase instances for Dagger from two providers, one for the multi-account
 * repository and one for the stopwatch repository. create stores both providers. get resolves both
 * and passes them to newInstance, which calls the constructor in the same order. Each get call
 * yields a new use case.
 */
package jp.torretro.domain.account;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.torretro.model.repository.PortalMultiAccountRepository;
import jp.torretro.model.repository.PortalStopwatchRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SaveAccountUseCase_Factory implements Factory {
  private final Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider;

  private final Provider<PortalStopwatchRepository> portalStopwatchRepositoryProvider;

  public SaveAccountUseCase_Factory(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider,
      Provider<PortalStopwatchRepository> portalStopwatchRepositoryProvider) {
    this.portalMultiAccountRepositoryProvider = portalMultiAccountRepositoryProvider;
    this.portalStopwatchRepositoryProvider = portalStopwatchRepositoryProvider;
  }

  @Override
  public SaveAccountUseCase get() {
    // Both providers are resolved here at call time, multi-account first and then stopwatch,
    // matching newInstance's parameter order.
    return newInstance(portalMultiAccountRepositoryProvider.get(), portalStopwatchRepositoryProvider.get());
  }

  public static SaveAccountUseCase_Factory create(
      Provider<PortalMultiAccountRepository> portalMultiAccountRepositoryProvider,
      Provider<PortalStopwatchRepository> portalStopwatchRepositoryProvider) {
    // Static entry point that stores the providers without calling them, so no repository exists
    // until get runs.
    return new SaveAccountUseCase_Factory(portalMultiAccountRepositoryProvider, portalStopwatchRepositoryProvider);
  }

  public static SaveAccountUseCase newInstance(
      PortalMultiAccountRepository portalMultiAccountRepository,
      PortalStopwatchRepository portalStopwatchRepository) {
    return new SaveAccountUseCase(portalMultiAccountRepository, portalStopwatchRepository);
  }
}
