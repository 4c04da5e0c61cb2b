package com.demo.datingapp.network

import com.demo.datingapp.common.AppConstants
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.stream.MalformedJsonException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Runs a request and turns its outcome into a Resource, so no screen sees an exception.
 */
interface SafeApiCall {

    suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T> {
        return try {
            Resource.Success(apiCall.invoke())
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Resource.Failure(false, e.code(), e.response()?.errorBody())
        } catch (e: Exception) {
            AppDebugLog.print("request failed : $e")
            // Gson reports a reply that is not JSON as an IOException, but the server was reached.
            if (e is IOException && e !is MalformedJsonException) {
                Resource.Failure(true, AppConstants.ERR_NETWORK_CODE, null)
            } else {
                Resource.Failure(false, null, null)
            }
        }
    }
}
