/*
 * Builds AuthViewModel instances for Dagger from two providers that are stored at construction.
 * get() asks each provider for a BaseRepository and a NetworkHelper and passes them to
 * newInstance, which calls the constructor directly. Each get() therefore returns a new view
 * model, while the providers decide whether the dependencies are shared. create() is the static
 * way to wrap the providers in a factory.
 */
package com.demo.datingapp.presentation.auth;

import com.demo.datingapp.common.NetworkHelper;
import com.demo.datingapp.data.repository.BaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<NetworkHelper> networkHelperProvider;

  public AuthViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<NetworkHelper> networkHelperProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.networkHelperProvider = networkHelperProvider;
  }

  @Override
  public AuthViewModel get() {
    // The repository provider is queried before the network helper provider, matching the
    // constructor's argument order.
    return newInstance(baseRepositoryProvider.get(), networkHelperProvider.get());
  }

  public static AuthViewModel_Factory create(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<NetworkHelper> networkHelperProvider) {
    return new AuthViewModel_Factory(baseRepositoryProvider, networkHelperProvider);
  }

  public static AuthViewModel newInstance(BaseRepository baseRepository,
      NetworkHelper networkHelper) {
    return new AuthViewModel(baseRepository, networkHelper);
  }
}
