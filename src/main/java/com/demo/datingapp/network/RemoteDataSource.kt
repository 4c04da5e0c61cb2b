package com.demo.datingapp.network

import com.demo.datingapp.application.Application
import com.demo.datingapp.common.AppConstants
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services. Every request carries the headers that the Volley calls send:
 * Accept and the member's token, read from Application.headerTocken when the request is made.
 */
class RemoteDataSource @Inject constructor() {

    fun <Api> buildApi(api: Class<Api>): Api {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("Accept", "application/json")
                        .header(AppConstants.KEY_TOKEN, Application.headerTocken)
                        .build()
                )
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(AppConstants.BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(api)
    }
}
