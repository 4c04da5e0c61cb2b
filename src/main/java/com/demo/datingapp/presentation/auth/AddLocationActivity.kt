/*
 * Runs the location step of sign-up. It reads gender, country code and mobile extras from the
 * incoming intent and then obtains coordinates in one of two ways: a fused-provider fix after
 * permission and location-settings checks, or a place picked in Places autocomplete. Either path
 * stores latitudeStr and longitudeStr and then calls getAddress, which reverse-geocodes them into
 * addressStr and cityStr. The device path runs getLocationAccess, then createLocationRequest, then
 * the settings check, then getCurrentLocationFromFusedLocationLibrary, and ends in the one-shot
 * callback. Continue forwards all collected values to RegisterActivity, but only once both
 * coordinate strings are set.
 */
package com.demo.datingapp.presentation.auth

import androidx.appcompat.app.AppCompatActivity

import android.Manifest
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.demo.datingapp.common.enable
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.databinding.ActivityAddLocationBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.presentation.googleplces.PlacesFieldSelector
import com.demo.datingapp.utility.AppDebugLog
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.util.Locale
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * Hilt entry point, so that the activity can receive its view model through viewModels.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class AddLocationActivity : Hilt_AddLocationActivity() {

    /**
     * Bound to the same root as the main binding. It toggles the progress bar and serves as the
     * anchor view for every snackbar.
     */
    private lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    private val viewModel by viewModels<AuthViewModel>()

    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null
    private var locationRequest: LocationRequest? = null
    private var currentLocation: Location? = null
    /**
     * Set when the user opens the place picker and never reset. After that, every successful
     * lookup, including later current-location ones, also writes the address into
     * lblUserDifferentLocation.
     */
    private var isPickedLocation = false

    /**
     * These hold the incoming extras, which are passed to RegisterActivity unchanged. cityStr and
     * addressStr stay empty until a geocode succeeds.
     */
    private var genderStr: String = ""
    private var contryCodeStr: String = ""
    private var mobileStr: String = ""
    private var cityStr: String = ""
    private var addressStr: String = ""

    private val TAG_PERMISSIONS = 124
    private val GPS_REQUEST = 333
    private val REQUEST_LOCATION = 100
    private val RC_LOCATION = 400

    /**
     * The (0,0) start value is never sent anywhere, because the coordinate strings stay empty
     * until a real result replaces it.
     */
    private var latLng = LatLng(0.0, 0.0)

    /**
     * An empty string means no location has been obtained yet. Continue checks both strings.
     */
    var latitudeStr = ""
    var longitudeStr = ""

    var binding: ActivityAddLocationBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddLocationBinding.inflate(layoutInflater)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)
        init()
    }

    private fun init() {
        AppDebugLog.print("genderStr : " + intent.getStringExtra("genderArg"))
        AppDebugLog.print("contryCodeArg : " + intent.getStringExtra("contryCodeArg"))
        AppDebugLog.print("mobileArg : " + intent.getStringExtra("mobileArg"))

        // String?.toString() turns a missing extra into the literal text "null" rather than
        // leaving it null.
        genderStr = intent.getStringExtra("genderArg").toString()
        contryCodeStr = intent.getStringExtra("contryCodeArg").toString()
        mobileStr = intent.getStringExtra("mobileArg").toString()

        // A lookup starts as soon as the screen opens, without the button being disabled first.
        getLocationAccess()

        binding!!.cardBack.setOnClickListener {
            finish()
        }

        binding!!.btnLocationContinue.setOnClickListener {
            // Only the coordinates are required. City and address may still be empty if geocoding
            // failed.
            if (latitudeStr.isNotEmpty() && longitudeStr.isNotEmpty()) {
                val intent = Intent(this, RegisterActivity::class.java)
                intent.putExtra("genderArg", genderStr)
                intent.putExtra("contryCodeArg", contryCodeStr)
                intent.putExtra("mobileArg", mobileStr)

                intent.putExtra("latitudeArg", latitudeStr)
                intent.putExtra("longitudeArg", longitudeStr)
                intent.putExtra("cityArg", cityStr)
                intent.putExtra("addressArg", addressStr)
                startActivity(intent)
            } else {
                mergeProgressbarBinding.progressbar.snackbar("Please select your location.")
            }
        }
        binding!!.btnGetCurrentLocation.setOnClickListener {
            // The button is re-enabled by getAddress, or when the location settings check fails.
            binding!!.btnGetCurrentLocation.enable(false)
            getLocationAccess()
        }
        binding!!.lblUserDifferentLocation.setOnClickListener {
            isPickedLocation = true
            initLocationFromGoogle()
        }
    }

    /**
     * EasyPermissions calls this method again once the request made with RC_LOCATION (400) is
     * fully granted.
     */
    @AfterPermissionGranted(400)

    private fun initLocationFromGoogle() {
        val perms = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Both coarse and fine permission must be held before the picker opens.
        if (EasyPermissions.hasPermissions(this, *perms)) {
            val placesFieldSelector = PlacesFieldSelector()
            startActivityForResult(
                Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, placesFieldSelector.getAllFields()).build(this),
                REQUEST_LOCATION
            )
        } else {
            ActivityCompat.requestPermissions(this, perms, RC_LOCATION)
        }
    }

    /**
     * Runs again after the TAG_PERMISSIONS (124) request is granted, so the lookup resumes without
     * another tap.
     */
    @AfterPermissionGranted(124)
    private fun getLocationAccess() {
        if (!checkPermission()) {
            EasyPermissions.requestPermissions(
                this, "This needs permission to use feature. You can grant them in app settings.",
                TAG_PERMISSIONS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        } else {
            createLocationRequest()
        }
    }

    /**
     * Returns true only when both location permissions are granted.
     */
    private fun checkPermission(): Boolean {
        val fine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        return (fine == PackageManager.PERMISSION_GRANTED && coarse == PackageManager.PERMISSION_GRANTED)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The forwarding to EasyPermissions is what triggers the @AfterPermissionGranted methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for request code 16061 are ignored here
        if (resultCode == RESULT_OK && requestCode != 16061) {
            // The user accepted the settings dialog, so the location is fetched directly.
            // locationRequest was already built by createLocationRequest.
            if (requestCode == GPS_REQUEST) {
                getCurrentLocationFromFusedLocationLibrary()
            } else if (requestCode == REQUEST_LOCATION && data != null) {
                val place = Autocomplete.getPlaceFromIntent(data)
                latLng = place.latLng!!
                AppDebugLog.print("Place name : " + place.name)
                AppDebugLog.print("Place address : " + place.address)
                AppDebugLog.print("Place latitude : " + latLng.latitude)
                AppDebugLog.print("Place longitude : " + latLng.longitude)
                // The coordinates are stored before geocoding, so Continue works even if
                // getAddress then fails.
                latitudeStr = latLng.latitude.toString()
                longitudeStr = latLng.longitude.toString()
                getAddress(latLng.latitude, latLng.longitude)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun createLocationRequest() {
        // The progress bar is hidden later, either by getAddress or by the failure listener.
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        locationRequest = LocationRequest.create()
        // The interval is 10 s and the fastest interval 5 s, with high accuracy. The callback
        // unregisters after its first result, so normally only one fix is used.
        locationRequest!!.interval = 10000
        locationRequest!!.fastestInterval = 5000
        locationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder = LocationSettingsRequest.Builder().addLocationRequest(
            locationRequest!!
        )
        val client = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener {
            getCurrentLocationFromFusedLocationLibrary()
        }
        task.addOnFailureListener { e ->
            if (e is ResolvableApiException) {
                try {
                    // This shows the system dialog, and its result arrives in onActivityResult
                    // with GPS_REQUEST. Returning here leaves the progress bar visible and the
                    // button disabled. A declined dialog gives a non-OK result, which
                    // onActivityResult ignores.
                    e.startResolutionForResult(this, GPS_REQUEST)
                    return@addOnFailureListener
                } catch (ex: IntentSender.SendIntentException) {
                    ex.printStackTrace()
                }
            }
            // Reached when the failure can't be resolved or the resolution intent could not be
            // sent.
            mergeProgressbarBinding.progressbar.visibility = View.GONE
            binding!!.btnGetCurrentLocation.enable(true)
            mergeProgressbarBinding.progressbar.snackbar("Unable to get your location.")
        }
    }

    private fun getCurrentLocationFromFusedLocationLibrary() {
        // Returns only when both permissions are denied. Either permission alone is enough to
        // continue.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // One-shot callback: it takes the last fix, stores it, geocodes it and then removes
        // itself.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (locationResult.equals(null)) {
                    return
                }
                currentLocation = locationResult.lastLocation
                AppDebugLog.print("location : " + currentLocation!!.latitude + "," + currentLocation!!.longitude)
                latitudeStr = currentLocation!!.latitude.toString()
                longitudeStr = currentLocation!!.longitude.toString()
                getAddress(currentLocation!!.latitude, currentLocation!!.longitude)
                removeLocationUpdateCallback()
            }
        }
        // Delivering on the main looper lets the callback and getAddress update views directly.
        fusedLocationClient!!.requestLocationUpdates(locationRequest!!, locationCallback!!, Looper.getMainLooper())
    }

    override fun onDestroy() {
        // Stops any update request still pending when the screen closes.
        removeLocationUpdateCallback()
        super.onDestroy()
    }

    /**
     * Does nothing when no fix was ever requested, because the client is only created in
     * getCurrentLocationFromFusedLocationLibrary.
     */
    private fun removeLocationUpdateCallback() {
        if (fusedLocationClient != null) {
            fusedLocationClient!!.removeLocationUpdates(locationCallback!!)
        }
    }

    fun getAddress(lat: Double, lng: Double) {
        val geocoder = Geocoder(this, Locale.getDefault())
        try {
            val addresses: List<Address?>? = geocoder.getFromLocation(lat, lng, 1)
            // A null or empty result list is turned into an IOException. Geocoder failures and "no
            // match" therefore share one catch block, which hides progress and re-enables the
            // button.
            val obj: Address = addresses?.firstOrNull() ?: throw IOException("No address found for this location")
            val add = obj.getAddressLine(0)
            binding!!.lblCurrentLocationName.text = add
            if (isPickedLocation) {
                binding!!.lblUserDifferentLocation.text = add
            }
            addressStr = add
            // A missing locality is stored as an empty string.
            cityStr = obj.locality ?: ""
            AppDebugLog.print("Address" + add)
            AppDebugLog.print("City " + obj.locality)
            // Hides the progress bar and re-enables the button 1000 ms after a successful lookup;
            // the IOException path does this at once.
            Handler().postDelayed({
                mergeProgressbarBinding.progressbar.visibility = View.GONE
                binding!!.btnGetCurrentLocation.enable(true)
            }, 1000)
        } catch (e: IOException) {
            e.printStackTrace()
            mergeProgressbarBinding.progressbar.visibility = View.GONE
            binding!!.btnGetCurrentLocation.enable(true)
        }
    }
}
