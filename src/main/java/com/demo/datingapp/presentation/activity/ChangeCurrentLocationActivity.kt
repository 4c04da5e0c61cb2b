/*
 * Lets the user choose a new current location and send it to the server. init seeds four strings
 * (city, address, latitude, longitude) from the session and registers the response observer.
 * Tapping the location field checks location permissions and opens the full-screen Places
 * autocomplete. onActivityResult reverse-geocodes the picked place through getAddress, which
 * overwrites those strings. The update button posts whatever the strings hold at that moment
 * through BaseViewModel, and the observer hides the progress bar and shows the server's message.
 */
package com.demo.datingapp.presentation.activity

import android.Manifest
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityChangeCurrentLocationBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.databinding.LayoutToolbarBackBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.googleplces.PlacesFieldSelector
import com.demo.datingapp.presentation.model.UserDataModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import java.io.IOException
import java.util.Locale

@AndroidEntryPoint(BaseActivity::class)
class ChangeCurrentLocationActivity : Hilt_ChangeCurrentLocationActivity(), EasyPermissions.PermissionCallbacks {
    var binding: ActivityChangeCurrentLocationBinding? = null
    private lateinit var mergeToolbarBinding: LayoutToolbarBackBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    private val viewModel: BaseViewModel by viewModels()
    lateinit var session: SessionManager
    /**
     * Request code used to recognise the autocomplete result in onActivityResult.
     */
    private val REQUEST_LOCATION = 100
    private val RC_LOCATION = 400
    lateinit var userDataModel: UserDataModel
    /**
     * These four strings are the exact values posted on submit; only a geocoding lookup that finds
     * an address replaces them after init.
     */
    private var cityStr=""
    private var addressStr=""
    var latitudeStr=""
    var longitudeStr=""
    /**
     * Coordinates of the last picked place; stays at 0,0 until a place is chosen.
     */
    private var latLng = LatLng(0.0, 0.0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeCurrentLocationBinding.inflate(layoutInflater)
        // The toolbar and progress-bar bindings are bound to the activity's root view, so their
        // views must be part of this layout.
        mergeToolbarBinding = LayoutToolbarBackBinding.bind(binding!!.root)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)
        init()
    }

    private fun init() {
        mergeToolbarBinding.lblScreenTitle.text = "Change Current Location"
        mergeToolbarBinding.btnBack.setOnClickListener { finish() }
        session = SessionManager(this)
        // Seeding from the session means submitting without picking a place resends the stored
        // location unchanged.
        userDataModel = session.userDataModel
        binding!!.etCurrentLocation.setText(userDataModel.address)
        cityStr= userDataModel.city!!
        addressStr= userDataModel.address!!
        latitudeStr= userDataModel.latitude!!
        longitudeStr= userDataModel.longitude!!
        // The observer is registered once here, before the update button can trigger any request.
        handleApiResponse()

        binding!!.etCurrentLocation.setOnClickListener {
            initLocationFromGoogle()
        }

        binding!!.btnUpdateLocation.setOnClickListener {
            submitChangeLocationRequest()
        }
    }

    /**
     * When the permission request made with code 400 completes with all permissions granted,
     * EasyPermissions calls this method again, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(400)
    private fun initLocationFromGoogle() {
        val perms = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // hasPermissions is true only when every listed permission is already granted; otherwise
        // the system dialog is shown and this method returns.
        if (EasyPermissions.hasPermissions(this, *perms)) {
            val fields = PlacesFieldSelector().allFields
            val intent = Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields
            ).build(this)
            startActivityForResult(intent, REQUEST_LOCATION)
        } else {
            ActivityCompat.requestPermissions(
                this, // your activity
                perms,
                RC_LOCATION
            )
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions run the callbacks and the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 16061) {
            } else if (requestCode == REQUEST_LOCATION) {
                if (data != null) {
                    val place = Autocomplete.getPlaceFromIntent(data)
                    latLng = place.latLng!!
                    AppDebugLog.print("Place name : " + place.name)
                    AppDebugLog.print("Place address : " + place.address)
                    AppDebugLog.print("Place latitude : " + latLng.latitude)
                    AppDebugLog.print("Place longitude : " + latLng.longitude)
                    // Coordinates are stored by getAddress together with the address and city,
                    // only when an address is found.
                    getAddress(latLng.latitude,latLng.longitude)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Asks Geocoder for at most one address for the given coordinates; on a match the address
     * line, locality and coordinates replace the stored strings, e.g. 12.5, 77.25 become "12.5"
     * and "77.25" via toString.
     */
    fun getAddress(lat: Double, lng: Double) {
        val geocoder = Geocoder(this, Locale.getDefault())
        try {
            val address = geocoder.getFromLocation(lat, lng, 1) as MutableList<Address>
            // No address is known for this position
            val obj = address.firstOrNull() ?: return
            // Only the first address line is shown and stored.
            val add = obj.getAddressLine(0)
            binding!!.etCurrentLocation.setText(add)
            addressStr=add
            // A null locality is stored as an empty city.
            cityStr= obj.locality ?: ""
            latitudeStr=lat.toString()
            longitudeStr=lng.toString()
            AppDebugLog.print("Address$add")
            AppDebugLog.print("City " + obj.locality)
        } catch (e: IOException) {
            e.printStackTrace()
            mergeProgressbarBinding.progressbar.snackbar("Unable to find the address of this place, Please try again!!")
        }
    }

    /**
     * The progress bar shown here is hidden by the observer in both the success and the failure
     * branch.
     */
    private fun submitChangeLocationRequest(){
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE


        // The keys latitude, longitude, city and address are the form fields sent to the server.
        val map: HashMap<String, String> = HashMap<String,String>()
        map.put("latitude",latitudeStr)
        map.put("longitude",longitudeStr)
        map.put("city",cityStr)
        map.put("address",addressStr)

        // The observer reads requestTag from the response and acts only when it equals this tag.
        viewModel.postDataApiCall(
            apiUrl = "https://dating.example/api/change-location-member",
            params = map,
            requestTag = "CHANGE_CURRENT_LOCATION"
        )

    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(this) { response ->
            // Handle the response
            when (response) {
                is Resource.Success -> {
                    // The success branch runs in a coroutine on lifecycleScope, tied to this
                    // activity's lifecycle.
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        val tag = response.value.get("requestTag").asString
                        AppDebugLog.print("getResponse in " + tag+" : "+response.value)
                        // Responses carrying any other tag only hide the progress bar and are
                        // logged.
                        if (tag.equals("CHANGE_CURRENT_LOCATION")) {
                            val message = response.value.get("message").asString
                            // The server's own message is shown whatever the status turns out to
                            // be.
                            mergeProgressbarBinding.progressbar.snackbar(message)
                            val status = response.value.get("status").asString
                            // The status is compared with "success" ignoring case.
                            if (status.equals("success",true)){

                            }
                        }
                    }
                }

                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // A network error gets the no-connection message; every other failure gets a
                    // generic retry message.
                    if (response.isNetworkError) {
                        // Handle network error
                        mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                        return@observe
                    } else {
                        // Handle API-specific errors
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                    }
                }

            }
        }
    }

}
