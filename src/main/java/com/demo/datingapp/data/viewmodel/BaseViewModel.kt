/*
 * Exposes GET, POST and multipart requests to screens as LiveData, with one stream for each kind
 * of request, and passes the calls on to BaseRepository. Each call launches a coroutine in
 * viewModelScope and first asks NetworkHelper whether the device is connected. When offline, it
 * posts a Failure with code 1000 and makes no request. Otherwise it sets Loading and then sets the
 * repository's Resource on the stream for that kind. All calls of one kind share a single stream,
 * so a later result replaces an earlier one, and observers use the response's requestTag to match
 * results to requests.
 */
package com.demo.datingapp.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.demo.datingapp.common.NetworkHelper
import com.demo.datingapp.data.repository.BaseRepository
import com.demo.datingapp.network.Resource
import com.google.gson.JsonObject
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody

@HiltViewModel
open class BaseViewModel @Inject constructor(
    private val baseRepository: BaseRepository,
    private val networkHelper: NetworkHelper
) : ViewModel() {

    /**
     * These private mutable streams are written only in this class; the public LiveData getters
     * below expose them read-only.
     */
    private val _getDataResponse = MutableLiveData<Resource<JsonObject>>()
    private val _posDataResponse = MutableLiveData<Resource<JsonObject>>()
    private val _multiPartDataResponse = MutableLiveData<Resource<JsonObject>>()

    val getApiResponse : LiveData<Resource<JsonObject>>
        get() = _getDataResponse

    val postApiResponse : LiveData<Resource<JsonObject>>
        get() = _posDataResponse
    /**
     * JvmName gives this method its own JVM name, because a plain getPostApiResponse() would clash
     * with the JVM getter generated for postApiResponse.
     */
    @JvmName("postApiResponseData") fun getPostApiResponse() = postApiResponse

    val multiPartApiResponse : LiveData<Resource<JsonObject>>
        get() = _multiPartDataResponse

    fun getDataApiCall(
        apiUrl: String,
        requestTag: String
    ) = viewModelScope.launch {

        if (!networkHelper.isNetworkConnected()) {
            // Network failure with error code 1000 when offline
            _getDataResponse.postValue(
                Resource.Failure(
                    true,
                    1000, null
                )
            )
        } else {

            // Loading is set before the suspending repository call so observers can show progress;
            // the returned result replaces it when the call finishes.
            _getDataResponse.value = Resource.Loading

            _getDataResponse.value = baseRepository.getDataApiCall(
                apiUrl,
                requestTag
            )
        }
    }

    fun postDataApiCall(
        apiUrl: String,
        params: Map<String, String>,
        requestTag: String
    ) = viewModelScope.launch {

        if (!networkHelper.isNetworkConnected()) {
            _posDataResponse.postValue(
                Resource.Failure(
                    true,
                    1000, null
                )
            )
        } else {

            _posDataResponse.value = Resource.Loading

            _posDataResponse.value = baseRepository.postDataApiCall(
                apiUrl,
                params,
                requestTag
            )
        }
    }

    fun multipartApiCall(
        apiUrl: String,
        files: ArrayList<MultipartBody.Part>,
        params: Map<String, RequestBody>,
        requestTag: String
    ) = viewModelScope.launch {

        if (!networkHelper.isNetworkConnected()) {
            // The offline rule is the same as for the GET call: the stream gets the code-1000
            // Failure and no upload is attempted.
            _multiPartDataResponse.postValue(
                Resource.Failure(
                    true,
                    1000, null
                )
            )
        } else {

            _multiPartDataResponse.value = Resource.Loading

            _multiPartDataResponse.value = baseRepository.multipartDataApiCall(
                apiUrl,files,params,requestTag
            )
        }
    }

}
