/*
 * Creates BaseViewModel objects for Dagger from a BaseRepository provider and a NetworkHelper
 * provider. get() asks both providers afresh each time and passes the results to newInstance, so
 * every call constructs a separate view model.
 */
package com.demo.datingapp.data.viewmodel;

import com.demo.datingapp.common.NetworkHelper;
import com.demo.datingapp.data.repository.BaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseViewModel_Factory implements Factory<BaseViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<NetworkHelper> networkHelperProvider;

  public BaseViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<NetworkHelper> networkHelperProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.networkHelperProvider = networkHelperProvider;
  }

  @Override
  public BaseViewModel get() {
    // Java evaluates arguments left to right, so the repository is obtained before the network
    // helper, in the constructor's parameter order.
    return newInstance(baseRepositoryProvider.get(), networkHelperProvider.get());
  }

  public static BaseViewModel_Factory create(Provider<BaseRepository> baseRepositoryProvider,
      Provider<NetworkHelper> networkHelperProvider) {
    return new BaseViewModel_Factory(baseRepositoryProvider, networkHelperProvider);
  }

  public static BaseViewModel newInstance(BaseRepository baseRepository,
      NetworkHelper networkHelper) {
    return new BaseViewModel(baseRepository, networkHelper);
  }
}
