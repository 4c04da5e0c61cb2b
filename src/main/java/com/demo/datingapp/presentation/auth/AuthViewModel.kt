/*
 * Sends login and register form data as POST requests through the repository and publishes each
 * outcome in one LiveData that the UI observes. Each request runs as a coroutine in
 * viewModelScope. It checks connectivity first and, when offline, publishes a Failure without
 * calling the repository. Otherwise it publishes Loading and then the repository's result.
 */
package com.demo.datingapp.presentation.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.demo.datingapp.common.NetworkHelper
import com.demo.datingapp.data.repository.BaseRepository
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.network.Resource
import com.google.gson.JsonObject
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val baseRepository: BaseRepository,private val networkHelper: NetworkHelper

) :  BaseViewModel(baseRepository,networkHelper){


    private val _loginResponse = MutableLiveData<Resource<JsonObject>>()

    /**
     * Read-only view, so only this ViewModel can publish states.
     */
    val loginResponse: LiveData<Resource<JsonObject>>
        get() = _loginResponse

    fun loginRequest(
        apiUrl: String,params: Map<String, String>,requestTag: String = "default_tag"
    ): Job = viewModelScope.launch {


        if(!networkHelper.isNetworkConnected()){

            // The repository is skipped entirely, so no Loading state precedes this Failure.
            _loginResponse.postValue(Resource.Failure(true,1000,null))

        }else {
            // Runs on the main dispatcher, so setting value directly is allowed and Loading
            // reaches observers before the suspending call.
            _loginResponse.value = Resource.Loading
            _loginResponse.value = baseRepository.postDataApiCall(apiUrl,params,requestTag)

        }
    }

    // Register results are published through the same LiveData as login.
    fun registerRequest(apiUrl: String,params: Map<String, String>,requestTag: String): Job = viewModelScope.launch {
        // Uses the same offline check and Failure as loginRequest.
        if(!networkHelper.isNetworkConnected()){
            _loginResponse.postValue(Resource.Failure(true,1000,null))

        }else {
            _loginResponse.value = Resource.Loading
            _loginResponse.value = baseRepository.postDataApiCall(
                apiUrl,
                params,requestTag
            )
        }

    }


}
