/*
 * Supplies BaseRepository instances to Dagger by chaining ApiService into the module. get() asks
 * the held provider for an ApiService, then provideRepository hands it to AppModule.INSTANCE and
 * rejects a null result.
 */
package com.demo.datingapp.di;

import com.demo.datingapp.data.repository.BaseRepository;
import com.demo.datingapp.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRepositoryFactory implements Factory<BaseRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public AppModule_ProvideRepositoryFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BaseRepository get() {
    // Each call fetches an ApiService from the provider again, so scoping is decided by that
    // provider's binding.
    return provideRepository(apiServiceProvider.get());
  }

  public static AppModule_ProvideRepositoryFactory create(Provider<ApiService> apiServiceProvider) {
    return new AppModule_ProvideRepositoryFactory(apiServiceProvider);
  }

  public static BaseRepository provideRepository(ApiService apiService) {
    // A null from provideRepository becomes a NullPointerException here rather than a null
    // injected repository.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRepository(apiService));
  }
}
