package com.demo.datingapp.network

import okhttp3.ResponseBody

/**
 * The result of one request. Not sealed: screens handle Success and Failure in `when` statements
 * without a branch for Loading.
 */
abstract class Resource<out T> {

    data class Success<out T>(val value: T) : Resource<T>()

    /**
     * errorCode is the HTTP status of a refused request, or AppConstants.ERR_NETWORK_CODE when
     * the server could not be reached; errorBody is the refused request's body.
     */
    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: ResponseBody?
    ) : Resource<Nothing>()

    object Loading : Resource<Nothing>()
}
