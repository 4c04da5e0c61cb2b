package com.demo.datingapp.presentation.auth

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.demo.datingapp.R
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.databinding.FragmentLocationBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.utility.AppDebugLog
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationRequest.create
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import java.io.IOException
import java.util.Locale
import valvonix.dating.presentation.auth.LocationFragmentDirections
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * Gets one location fix and its address, then passes the earlier sign-up arguments plus latitude,
 * longitude and city on to registration.
 */
class LocationFragment : Fragment(R.layout.fragment_location) {

    private val viewModel : AuthViewModel by viewModels()

    lateinit var binding: FragmentLocationBinding
    private lateinit var mergeProgressbarBinding: LayoutProgressbarBinding

    private var genderStr = ""
    private var contryCodeStr = ""
    private var mobileStr = ""
    private var cityStr = ""

    private val TAG_PERMISSIONS = 124
    private val GPS_REQUEST = 333
    private var currentLocation: Location? = null

    var latitudeStr = ""
    var longitudeStr = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    private fun init(view: View) {
        binding = FragmentLocationBinding.bind(view)
        // The progress bar layout is merged into this fragment's view, so it is bound from the
        // same root.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)

        AppDebugLog.print("genderStr : ${arguments?.getString("genderArg")}")
        AppDebugLog.print("contryCodeArg : ${arguments?.getString("contryCodeArg")}")
        AppDebugLog.print("mobileArg : ${arguments?.getString("mobileArg")}")

        // toString() on a missing argument stores the text "null", not an empty string.
        genderStr = arguments?.getString("genderArg").toString()
        contryCodeStr = arguments?.getString("contryCodeArg").toString()
        mobileStr = arguments?.getString("mobileArg").toString()

        /** Get User Current Location*/
        getLocationAccess()

        binding.btnLocationContinue.setOnClickListener {
            // Navigation needs both coordinates from a location fix; cityStr may still be empty if
            // no address was found.
            if (latitudeStr.isNotEmpty() && longitudeStr.isNotEmpty()) {
                val action = LocationFragmentDirections.actionAddLocationRegister(
                    genderStr,
                    contryCodeStr,
                    mobileStr,
                    latitudeStr,
                    longitudeStr,
                    cityStr
                )
                findNavController().navigate(action)
            } else {
                requireView().snackbar("Please select your location.")
            }

        }

        binding.btnGetCurrentLocation.setOnClickListener {
            getLocationAccess()
        }
    }

    /**
     * EasyPermissions calls this method again once the request with code 124 is granted, so this
     * number must stay equal to TAG_PERMISSIONS.
     */
    @AfterPermissionGranted(124)
    private fun getLocationAccess() {
        if (!checkPermission()) {
            EasyPermissions.requestPermissions(
                this,
                "This needs permission to use feature. You can grant them in app settings.",
                TAG_PERMISSIONS,
                ACCESS_FINE_LOCATION,
                ACCESS_COARSE_LOCATION
            )
        } else {
            /** Asking user if GPS is Disabled!*/
            createLocationRequest()
        }
    }

    private fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireActivity(),
            ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
            requireActivity(),
            ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful return from the location settings dialog continues to fetch a
        // location; any other result is passed on unhandled.
        if (resultCode == Activity.RESULT_OK && requestCode == GPS_REQUEST) {
            getCurrentLocationFromFusedLocationLibrary()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private var locationRequest: LocationRequest? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null

    private fun createLocationRequest() {

        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        locationRequest = create() // this class is stored the quality of service request parameter...
        // Values are in milliseconds: updates every 10 s, and never faster than every 5 s.
        locationRequest!!.interval = 10000 // how frequently updates are requested

        locationRequest!!.fastestInterval = 5000 // for get update with in 5sec
        locationRequest!!.priority =
            LocationRequest.PRIORITY_HIGH_ACCURACY // to represent the high quality of service

        // this class is represent the current system location settings
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest!!) // this function adds the location request

        // checking the current system location using client
        // to check current a  value we have to use an instance of SettingsClient
        val client: SettingsClient = LocationServices.getSettingsClient(requireActivity())

        // this task used to listen the location settings response
        val task: Task<LocationSettingsResponse> =
            client.checkLocationSettings(builder.build())
        // adding success listener to task
        // and this function tell us if gps and location settings are available or not.
        task.addOnSuccessListener {
            // Location settings already meet the request, so the fix can be requested right away.
            getCurrentLocationFromFusedLocationLibrary()
        }
        // Adding failure listener on task.
        task.addOnFailureListener { e -> // this function tell us if gps and location settings are not available...
            if (e is ResolvableApiException) {
                // A resolvable failure opens the system dialog; its outcome comes back through
                // this fragment's onActivityResult under GPS_REQUEST.
                try {
                    // asking user to start as resolution for result
                    startIntentSenderForResult(e.resolution.intentSender, GPS_REQUEST, null, 0, 0, 0, null)
                } catch (ex: IntentSender.SendIntentException) {
                    ex.printStackTrace() // printing stack trace if any exception is come
                }
            }
        }
    }

    // this function used to get current location of user
    private fun getCurrentLocationFromFusedLocationLibrary() {
        // checking permission for location
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireActivity(),
                ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Returns only when both permissions are denied; either one is enough to continue.
            return
        }
        // An earlier request still waiting for its fix is removed before its callback is replaced.
        removeLocationUpdateCallback()
        // creating a variable for fusedlocation client
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(requireActivity())

        // instance for our location callback
        locationCallback = object : LocationCallback() {
            // Updates arrive on the main looper, so views can be changed here directly.
            override fun onLocationResult(locationResult: LocationResult) {
                if (locationResult.equals(null)) {
                    return
                }
                currentLocation = locationResult.lastLocation
                AppDebugLog.print("location : ${currentLocation!!.latitude},${currentLocation!!.longitude}")
                latitudeStr = currentLocation!!.latitude.toString()
                longitudeStr = currentLocation!!.longitude.toString()

                getAddress(currentLocation!!.latitude, currentLocation!!.longitude)

                // Updates stop after the first fix, so each request gives a single location.
                removeLocationUpdateCallback()
                mergeProgressbarBinding.progressbar.visibility = View.GONE
            }
        }
        // at last we are calling request
        // location updates to request a location
        fusedLocationClient!!.requestLocationUpdates(
            locationRequest!!,
            locationCallback!!,
            Looper.getMainLooper()
        )
    }

    override fun onDestroyView() {
        removeLocationUpdateCallback()
        super.onDestroyView()
    }

    private fun removeLocationUpdateCallback() {
        if (fusedLocationClient != null) {
            // fusedLocationClient and locationCallback are set in the same method, so a non-null
            // client means a callback exists.
            fusedLocationClient!!.removeLocationUpdates(locationCallback!!)
        }
    }

    fun getAddress(lat: Double, lng: Double) {
        val geocoder = Geocoder(requireActivity(), Locale.getDefault())
        try {
            // Asks for at most one address; IOException is thrown when the geocoding service or
            // network is unavailable.
            val list = geocoder.getFromLocation(lat, lng, 1)
            // the geocoder may find no address for the position
            if (list.isNullOrEmpty()) return
            val obj = list[0]
            val add = obj.getAddressLine(0)
            binding.lblCurrentLocationName.text = add
            // locality can be null for some places; the city then stays empty.
            cityStr = obj.locality ?: ""
            AppDebugLog.print("Address" + add)
            AppDebugLog.print("City " + obj.locality)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
