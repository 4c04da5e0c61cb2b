/*
 * Runs the app's raw HTTP calls through ApiService, with one method for each kind of call: a GET
 * by URL, a POST with string form fields, and a multipart upload of file parts plus text parts.
 * Each method logs its URL and parameters, makes the call inside safeApiCall from SafeApiCall, and
 * returns the Resource<JsonObject> that safeApiCall yields. Before returning, each method adds a
 * "requestTag" property to the response JSON, so callers that share one result stream can tell
 * which request a response answers.
 */
package com.demo.datingapp.data.repository

import com.demo.datingapp.network.ApiService
import com.demo.datingapp.network.Resource
import com.demo.datingapp.network.SafeApiCall
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.JsonObject
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.RequestBody

class BaseRepository @Inject constructor(
    private
    val api: ApiService
) : SafeApiCall {

    suspend fun getDataApiCall(
        url: String,
        requestTag: String
    ): Resource<JsonObject> {
        return safeApiCall {
            AppDebugLog.print(requestTag+" url in getdataapicall in baserepository : "+url)
            AppDebugLog.print("requestTag in getdataapicall in baserepository : "+requestTag)
            val response = api.getRequest(url)
            // Tag the response so observers can tell which request it answers
            response.addProperty("requestTag", requestTag)
            response
        }
    }

    suspend fun postDataApiCall(
        url: String,
        params : Map<String, String>,
        requestTag: String
    ): Resource<JsonObject> {
        return safeApiCall {
            AppDebugLog.print("api url : "+url)
            params.forEach {
                AppDebugLog.print("param : "+it.key+":"+it.value)
            }
            val response = api.postRequest(url,params)
            // This tags the response the same way the GET call does; addProperty replaces any
            // "requestTag" key the server already sent.
            response.addProperty("requestTag", requestTag)
            response
        }
    }

    suspend fun multipartDataApiCall(
        url: String,
        files: ArrayList<MultipartBody.Part>,
        params: Map<String, RequestBody>,
        requestTag: String
    ): Resource<JsonObject> {
        return safeApiCall {
            AppDebugLog.print("api url : "+url)
            params.forEach {
                AppDebugLog.print("param : "+it.key+":"+it.value)
            }
            // toMutableMap gives uploadMultipleFiles a mutable map built from params, since the
            // caller passes a read-only Map.
            val response = api.uploadMultipleFiles(url,files,params.toMutableMap())
            response.addProperty("requestTag", requestTag)
            response
        }
    }

}
