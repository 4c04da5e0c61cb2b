/*
 * Runs BaseViewModel against an in-process HttpServer on a free loopback port, built in setUp and
 * stopped in tearDown. The one handler logs each request's method, URI and body into received and
 * two header values into headers, then answers with the current status and reply, which a test may
 * change before its call. await waits on a LiveData until a Resource other than Loading appears;
 * each test checks that Success or Failure and what the server saw.
 */
package com.demo.datingapp.data

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.demo.datingapp.AppRun
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.AppConstants
import com.demo.datingapp.common.NetworkHelper
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.di.AppModule
import com.demo.datingapp.network.RemoteDataSource
import com.demo.datingapp.network.Resource
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Requests from a screen's view model through BaseRepository and ApiService to a local server,
 * and what each outcome publishes.
 */
@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    private lateinit var server: HttpServer
    /**
     * One entry per request as method, URI and body separated by spaces.
     */
    private val received = mutableListOf<String>()
    private val headers = mutableListOf<String>()
    /**
     * Changed by tests before the call; the handler reads both at request time.
     */
    private var status = 200
    private var reply = """{"status":"success","message":"ok"}"""
    private lateinit var viewModel: BaseViewModel
    private lateinit var url: String

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port; backlog 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Context / catches every path, so all endpoints reach this handler.
        server.createContext("/") { exchange ->
            received += exchange.requestMethod + " " + exchange.requestURI + " " +
                exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // getFirst yields null for a missing header, which then appears as the text null.
            headers += exchange.requestHeaders.getFirst("tocken") + " " + exchange.requestHeaders.getFirst("Accept")
            val body = reply.toByteArray()
            // The content length matches the reply bytes so the client reads the body to its end.
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Each call passes a full address built from this, with the chosen port.
        url = "http://127.0.0.1:${server.address.port}/api/"
        viewModel = viewModelFor(url)
    }

    @After
    fun tearDown() = server.stop(0)

    /** Wired as Hilt wires it, through AppModule and RemoteDataSource. */
    private fun viewModelFor(baseUrl: String): BaseViewModel {
        // Calls the same providers the app's dependency graph uses, directly.
        val api = AppModule.provideApiService(RemoteDataSource())
        return BaseViewModel(AppModule.provideRepository(api), NetworkHelper(ApplicationProvider.getApplicationContext()))
    }

    private fun <T> await(data: LiveData<Resource<T>>): Resource<T> {
        // check throws IllegalStateException with the message no result if only Loading or nothing
        // appears within the bound.
        check(AppRun.until(10) { data.value.let { it != null && it !is Resource.Loading } }) { "no result" }
        return data.value!!
    }

    @Test
    fun formPostReachesServerWithTokenAndReplyCarriesRequestTag() {
        Application.headerTocken = "token-1"
        viewModel.postDataApiCall(url + "login", mapOf("email" to "a@b.example"), "LOGIN")
        val result = await(viewModel.postApiResponse) as Resource.Success<JsonObject>
        // The server's reply has no requestTag, so this value comes from the tag passed with the
        // request.
        assertEquals("LOGIN", result.value["requestTag"].asString)
        assertEquals("success", result.value["status"].asString)
        // Form encoding turns @ into %40.
        assertEquals("POST /api/login email=a%40b.example", received.single())
        assertEquals("token-1 application/json", headers.single())
    }

    @Test
    fun getAndMultipartRequestsKeepTheirOwnTags() {
        viewModel.getDataApiCall(url + "cms/about-us", "GET_CMS")
        assertEquals("GET_CMS", (await(viewModel.getApiResponse) as Resource.Success)
            .value["requestTag"].asString)
        val file = MultipartBody.Part.createFormData(
            "image", "a.jpg", byteArrayOf(1, 2).toRequestBody("image/*".toMediaTypeOrNull()))
        viewModel.multipartApiCall(url + "upload-photo", arrayListOf(file),
            mapOf("name" to "Ann".toRequestBody("text/plain".toMediaTypeOrNull())), "ADD_NEW_PHOTO")
        assertEquals("ADD_NEW_PHOTO", (await(viewModel.multiPartApiResponse) as Resource.Success)
            .value["requestTag"].asString)
        // Decoded so the part names can be matched as plain text.
        val upload = URLDecoder.decode(received.last(), "UTF-8")
        assertTrue(upload, upload.contains("name=\"image\"") && upload.contains("name=\"name\""))
    }

    @Test
    fun offlineFailsWithNetworkCodeWithoutCallingServer() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the request never reaches the server.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        viewModel.postDataApiCall(url + "login", mapOf(), "LOGIN")
        assertEquals(Resource.Failure(true, AppConstants.ERR_NETWORK_CODE, null), await(viewModel.postApiResponse))
        assertTrue(received.isEmpty())
    }

    @Test
    fun refusedRequestFailsWithHttpStatusAndBody() {
        // A 500 with a plain-text body.
        status = 500
        reply = "server down"
        viewModel.postDataApiCall(url + "login", mapOf(), "LOGIN")
        val failure = await(viewModel.postApiResponse) as Resource.Failure
        assertEquals(false, failure.isNetworkError)
        assertEquals(500, failure.errorCode)
        assertEquals("server down", failure.errorBody!!.string())
    }

    @Test
    fun unreachableServerIsNetworkErrorAndUnreadableReplyIsNot() {
        reply = "<html>not json</html>"
        viewModel.getDataApiCall(url + "cms/about-us", "GET_CMS")
        // A 200 reply that is not JSON fails without the network flag and without a code.
        assertEquals(Resource.Failure(false, null, null), await(viewModel.getApiResponse))
        // With the server stopped the connection fails, which counts as a network error.
        server.stop(0)
        viewModel.getDataApiCall(url + "cms/about-us", "GET_CMS")
        val failure = await(viewModel.getApiResponse)
        assertEquals(Resource.Failure(true, AppConstants.ERR_NETWORK_CODE, null), failure)
    }
}
