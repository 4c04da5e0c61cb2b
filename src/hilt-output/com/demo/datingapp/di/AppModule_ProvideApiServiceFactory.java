/*
 * Supplies ApiService instances to Dagger. get() pulls a RemoteDataSource from the held provider
 * and passes it to the static provideApiService. That method delegates to AppModule.INSTANCE and
 * rejects a null result, so callers can also obtain an ApiService without building the factory.
 */
package com.demo.datingapp.di;

import com.demo.datingapp.network.ApiService;
import com.demo.datingapp.network.RemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  public AppModule_ProvideApiServiceFactory(Provider<RemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public ApiService get() {
    // A RemoteDataSource is requested from the provider on every call; whether it is shared
    // depends on how that provider is bound.
    return provideApiService(remoteDataSourceProvider.get());
  }

  public static AppModule_ProvideApiServiceFactory create(
      Provider<RemoteDataSource> remoteDataSourceProvider) {
    return new AppModule_ProvideApiServiceFactory(remoteDataSourceProvider);
  }

  public static ApiService provideApiService(RemoteDataSource remoteDataSource) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null ApiService never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiService(remoteDataSource));
  }
}
