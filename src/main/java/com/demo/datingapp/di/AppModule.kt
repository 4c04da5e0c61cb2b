/*
 * Hilt bindings for the app-wide singleton component: one ApiService built by
 * RemoteDataSource.buildApi for the whole app, and a BaseRepository wrapping it.
 */
package com.demo.datingapp.di

import com.demo.datingapp.data.repository.BaseRepository
import com.demo.datingapp.network.ApiService
import com.demo.datingapp.network.RemoteDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Singleton
    @Provides
    fun provideApiService(remoteDataSource: RemoteDataSource): ApiService {
        return remoteDataSource.buildApi(ApiService::class.java)
    }

    /**
     * Unscoped, so each injection gets a new BaseRepository sharing the one ApiService.
     */
    @Provides
    fun provideRepository(apiService: ApiService): BaseRepository {
        return BaseRepository(apiService)
    }
}
