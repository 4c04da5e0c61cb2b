/*
 * Creates BaseRepository objects for Dagger: get() reads an ApiService from the stored provider on
 * every call and passes it to newInstance, so each call builds a new repository rather than
 * reusing one.
 */
package com.demo.datingapp.data.repository;

import com.demo.datingapp.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseRepository_Factory implements Factory<BaseRepository> {
  private final Provider<ApiService> apiProvider;

  public BaseRepository_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public BaseRepository get() {
    return newInstance(apiProvider.get());
  }

  public static BaseRepository_Factory create(Provider<ApiService> apiProvider) {
    return new BaseRepository_Factory(apiProvider);
  }

  public static BaseRepository newInstance(ApiService api) {
    return new BaseRepository(api);
  }
}
