/*
 * Declares Retrofit suspend calls that each take a full URL through `@Url` and return the raw
 * response parsed as a Gson JsonObject, so callers pick out fields themselves.
 */
package com.demo.datingapp.network

import com.google.gson.JsonObject

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

interface ApiService
{
    @GET
    suspend fun getRequest
        (
        @Url url: String
    ): JsonObject

    // `@FormUrlEncoded` sends each map entry as a form field, so every value must already be a
    // string.
    @FormUrlEncoded
    @POST
    suspend fun postRequest
        (
        @Url url: String,
        @FieldMap params: Map<String, String>
    ): JsonObject

    @Multipart
    @POST
    suspend fun uploadMultipleFiles(
        @Url url: String,
        @Part files: ArrayList<MultipartBody.Part>,
        @PartMap params: MutableMap<String, RequestBody>
    ): JsonObject

    // Sends one file part plus text parts; uploadMultipleFiles differs only in taking a list of
    // file parts.
    @Multipart
    @POST
    suspend fun uploadPhoto(
        @Url url: String,
        @Part file1: MultipartBody.Part,
        @PartMap params: MutableMap<String, RequestBody>
    ): JsonObject

}
