/*
 * Shows members near the signed-in user in two views: a radar built from the first ten members of
 * the list, and a Google map that groups member markers into clusters. Each onResume posts a
 * near-by request through BaseViewModel. The observer registered in init parses data.list into
 * arrayList, then loadTempData fills the radar and requestPermission asks for location access.
 * Once access is held, setUpGoogleMap starts the MapView, and its map callback runs setUpCluster.
 * arrayList feeds both views and is non-empty whenever the map path starts. Tapping a radar item
 * or a marker's info window opens ViewOtherMemberProfileActivity with that member's id.
 */
package com.demo.datingapp.presentation.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.FragmentNearbyBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.activity.ViewOtherMemberProfileActivity
import com.demo.datingapp.presentation.custom.MultiDrawable
import com.demo.datingapp.presentation.model.MarkerClusterModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.squareup.picasso.Picasso
import com.tristate.radarview.LatLongCs
import com.tristate.radarview.ObjectModel

import dagger.hilt.android.AndroidEntryPoint

import de.hdodenhof.circleimageview.CircleImageView

import java.text.DecimalFormat

import kotlin.math.min
import kotlin.random.Random

import kotlinx.coroutines.launch

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements the EasyPermissions callbacks and four ClusterManager listener interfaces, so
 * setUpCluster can register the fragment itself as every cluster listener.
 */
@AndroidEntryPoint(Fragment::class)
class NearbyFragment : Hilt_NearbyFragment(R.layout.fragment_nearby),
    EasyPermissions.PermissionCallbacks,
    ClusterManager.OnClusterClickListener<MarkerClusterModel>,
    ClusterManager.OnClusterInfoWindowClickListener<MarkerClusterModel>,
    ClusterManager.OnClusterItemClickListener<MarkerClusterModel>,
    ClusterManager.OnClusterItemInfoWindowClickListener<MarkerClusterModel>
{


    /**
     * Assigned in init from onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentNearbyBinding
    /**
     * Stays null until setUpCluster runs, and each call to setUpCluster replaces it with a new
     * manager.
     */
    private var clusterManager: ClusterManager<MarkerClusterModel>? = null

    lateinit var session: SessionManager
    private val PERMISSION_REQUEST_CODE = 300
    /**
     * Assigned in the getMapAsync callback; setUpCluster and onClusterClick read it with !! after
     * that callback has run.
     */
    private var mMap: GoogleMap? = null


    /**
     * Kept because setUpGoogleMap may run later, after a permission dialog, and still has to pass
     * this bundle to MapView.onCreate.
     */
    private var savedInstanceState: Bundle? = null
    private val viewModel: BaseViewModel by viewModels()

    /**
     * Replaced by a new list on each successful near-by response; addItems, setUpCluster and
     * loadTempData all read it.
     */
    var arrayList: ArrayList<MarkerClusterModel> = ArrayList()
    /**
     * Parses date fields with a 12-hour clock plus AM/PM marker, for example "Jan 05, 2020
     * 03:04:05 PM".
     */
    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()

    /**
     * Radar entries, cleared and rebuilt on every loadTempData call.
     */
    val mDataSet = ArrayList<ObjectModel>()

    /**
     * loadTempData appends ten fixed points per call, then reads entries 0 to 9 by each member's
     * list position.
     */
    val latLongList = ArrayList<LatLongCs>()
    /**
     * Each value is written to the debug log beside the point at the same index.
     */
    val distanceArr = ArrayList<Double>()
    /**
     * Bound to the same root view as binding, so the progress spinner sits inside this fragment's
     * layout.
     */
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.savedInstanceState = savedInstanceState

        // Binding and the response observer are set up before onResume fires the first request.
        init(view)
    }


    private fun init(view: View) {

        session = SessionManager(requireActivity())
        binding = FragmentNearbyBinding.bind(view)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)

        // Must follow the bindings, because the observer touches views. It is tied to
        // viewLifecycleOwner, so it stops when the view is destroyed.
        handleApiResponse()

    }

    override fun onResume() {
        super.onResume()


        // Every resume sends a new request, so the list and both views are rebuilt each time the
        // fragment comes back to the foreground.
        getNearByUsersRequest()

    }

    // The MapView set up by hand in setUpGoogleMap is released with the view.
    override fun onDestroyView() {
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    private fun getNearByUsersRequest() {
        // The spinner shown here is hidden again in both the Success and the Failure branch.
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE

        val params = HashMap<String, String>()

        // The tag comes back as requestTag in the response, and the observer matches on it. No
        // parameters are sent.
        viewModel.postDataApiCall("https://api.example/api/other-member/near-by-me-list", params, "GET_NEAR_BY_ME_MEMBER_LIST")
    }


    private fun handleApiResponse() {
        // postApiResponse is the view model's shared result stream. A success carrying any other
        // tag only hides the spinner.
        viewModel.postApiResponse.observe(viewLifecycleOwner, { response ->
            when (response) {

                is Resource.Success -> {

                    lifecycleScope.launch {

                        mergeProgressbarBinding.progressbar.visibility = View.GONE

                        val requestType = response.value.get("requestTag").asString
                        AppDebugLog.print("getResponse in $requestType : ${response.value}")

                        if (requestType == "GET_NEAR_BY_ME_MEMBER_LIST") {
                            // The status match ignores case, so "Success" and "SUCCESS" both pass.
                            if (response.value.get("status").asString.equals("success", true)) {
                                val dataObj = response.value.get("data").asJsonObject
                                val jsonArray = dataObj.get("list").asJsonArray


                                AppDebugLog.print("Near by me user count : ${jsonArray.size()}")
                                // An empty list, a non-success status or an empty parse result all
                                // show the no-record layout and skip both the radar and the map.
                                if (jsonArray.size() > 0) {

                                    // Gson builds an ArrayList for a List type, which is why the
                                    // result can be stored in arrayList.
                                    arrayList = gson.fromJson(
                                        jsonArray,
                                        object : TypeToken<List<MarkerClusterModel?>?>() {}.type
                                    )
                                    if (arrayList.size > 0) {

                                        // The radar is filled first; the map then waits on
                                        // requestPermission, which may show a dialog.
                                        loadTempData()
                                        binding.layoutNoRecordFound.visibility = View.GONE
                                        requestPermission()

                                    } else {
                                        binding.layoutNoRecordFound.visibility = View.VISIBLE
                                    }

                                } else {
                                    binding.layoutNoRecordFound.visibility = View.VISIBLE
                                }
                            } else {
                                binding.layoutNoRecordFound.visibility = View.VISIBLE
                            }
                        }

                    }
                }
                is Resource.Failure -> {

                    mergeProgressbarBinding.progressbar.visibility = View.GONE

                    // Network errors get the no-connection string; every other failure gets the
                    // generic message.
                    if (response.isNetworkError) {
                        mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))

                    } else {
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                    }
                }

                else -> {}
            }
        })
    }

    /**
     * Rebuilds the radar from arrayList: one photo view and one name label per member, each placed
     * at a fixed sample point around a fixed centre.
     */
    fun loadTempData() {
        mDataSet.clear()

        val li =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, because the radar view receives it as its centre view.
        var centerView = li.inflate(R.layout.layout_center, null)
        val imgMyImage = centerView.findViewById(R.id.imgMyImage) as ImageView

        // Requires the session to hold user data; a null userDataModel makes !! throw here.
        val img_url = Application.memberPhotoUrl + session.userDataModel!!.image
        Picasso.get()
            .load(img_url)
            .error(R.drawable.ic_avatar_placeholder)
            .placeholder(R.drawable.ic_avatar_placeholder)
            .into(imgMyImage)



        // A fixed point used as the radar centre. The ten target points below lie close around it.
        val centerLatLng = LatLongCs(23.070301, 72.517406)
        val targetLatLng11 = LatLongCs(23.070390, 72.519176)
        val targetLatLng12 = LatLongCs(23.071559, 72.516494)
        val targetLatLng1 = LatLongCs(23.069906, 72.515504)
        val targetLatLng2 = LatLongCs(23.069608, 72.516477)
        val targetLatLng3 = LatLongCs(23.069213, 72.517739)
        val targetLatLng4 = LatLongCs(23.072078, 72.515951)
        val targetLatLng5 = LatLongCs(23.072256, 72.518955)
        val targetLatLng6 = LatLongCs(23.071447, 72.519631)
        val targetLatLng7 = LatLongCs(23.068890, 72.520243)
        val targetLatLng8 = LatLongCs(23.067775, 72.516960)

        latLongList.add(targetLatLng11)
        latLongList.add(targetLatLng12)
        latLongList.add(targetLatLng1)
        latLongList.add(targetLatLng2)
        latLongList.add(targetLatLng3)
        latLongList.add(targetLatLng4)
        latLongList.add(targetLatLng5)
        latLongList.add(targetLatLng6)
        latLongList.add(targetLatLng7)
        latLongList.add(targetLatLng8)

        distanceArr.add(200.0)
        distanceArr.add(150.0)
        distanceArr.add(120.0)
        distanceArr.add(150.0)
        distanceArr.add(100.0)
        distanceArr.add(30.0)
        distanceArr.add(140.0)
        distanceArr.add(85.0)
        distanceArr.add(35.0)
        distanceArr.add(20.0)

        for ((index, value) in arrayList.withIndex()) {

            // Only the first ten members are placed on the radar
            if (index < 10) {
                val image1 = CircleImageView(requireActivity())

                val txtName = TextView(requireActivity())

                val df = DecimalFormat("##.##")
                // Null, the text "null" or an empty string become "0". Otherwise the raw distance
                // string is kept, for example "2.5".
                val distance = if (value.distance == null || value.distance.equals("null") || value.distance.equals("")) {
                    "0"
                } else {
                    df.format(value.distance?.toDouble()).toString() + " Km"
                    value.distance!!
                }

                // The four leading line breaks put the name below the top of the label, in the
                // manner of a caption.
                txtName.setText("\n\n\n\n" + value.name)
                txtName.textSize = 9f
                txtName.textAlignment = View.TEXT_ALIGNMENT_CENTER

                // Photos are scaled to 60 by 60 pixels and fall back to the placeholder avatar on
                // error.
                val img_url = Application.memberPhotoUrl + value.image
                Picasso.get()
                    .load(img_url)
                    .error(R.drawable.ic_avatar_placeholder)
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .resize(60, 60)
                    .into(image1)


                // This random index is only logged. The position used below comes from index.
                var indexLatLong = Random.nextInt(latLongList.size)
                AppDebugLog.print("indexLatLong : $indexLatLong")

                AppDebugLog.print("latLongList : ${latLongList[index].latitude}")
                AppDebugLog.print("latLongList : ${latLongList[index].longitude}")
                AppDebugLog.print("distanceArr : ${distanceArr[index]}")
                mDataSet.add(
                    ObjectModel(
                        value.id,
                        latLongList[index].latitude,
                        latLongList[index].longitude,
                        distance.toDouble(),
                        image1,
                        txtName
                    )
                )

            }

            // This runs inside the for loop, once per member, passing mDataSet as built so far.
            // The last call carries every entry.
            binding.mRadarCustom.setupData(300.0, mDataSet, centerLatLng, centerView)


            // The radar's tap callback opens the profile of the tapped entry, whose userId was
            // taken from value.id.
            binding.mRadarCustom.setUpCallBack { objectModel, view ->

                val intent = Intent(
                    requireActivity(),
                    ViewOtherMemberProfileActivity::class.java
                )
                // The profile screen reads the id from the "member_id" extra.
                intent.putExtra("member_id", objectModel.userId)
                startActivity(intent)
            }
        }
    }


    /**
     * EasyPermissions calls this method again once every permission requested with code 300 is
     * granted, so the map still starts after the dialog.
     */
    @AfterPermissionGranted(300)
    fun requestPermission() {
        val perms = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // When both permissions are already held, the map is set up at once with no dialog.
        if (EasyPermissions.hasPermissions(requireActivity(), *perms)) {

            setUpGoogleMap()

        } else {
            // The text is shown as the rationale when the system asks again after an earlier
            // refusal.
            EasyPermissions.requestPermissions(
                this, "Allow location permission for find nearby matches",
                PERMISSION_REQUEST_CODE, *perms
            )
        }
    }


    /**
     * Only logs the result. The map is started by the annotated requestPermission running again.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
        AppDebugLog.print("Permission granted : $requestCode")
        for (str in perms) {
            AppDebugLog.print("permission : $str")
        }
        AppDebugLog.print("Permission granted : $requestCode")

    }

    /**
     * On denial the map is never set up. The radar filled earlier stays visible.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to EasyPermissions, which calls the two callbacks above and the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }



    /**
     * The MapView's lifecycle is driven by hand: onCreate, then onResume, before getMapAsync. It
     * is released in onDestroyView.
     */
    private fun setUpGoogleMap() {

        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.onResume()
        try {
            // A failed initialize is logged and does not stop getMapAsync from being called.
            MapsInitializer.initialize(requireActivity())
        } catch (e: Exception) {
            e.printStackTrace()
            AppDebugLog.print("setUpGoogleMap Exception : ${e.localizedMessage}")
        }

        binding.mapView.getMapAsync { googleMap ->
            mMap = googleMap

            // Runs only once the map is ready, because setUpCluster needs mMap.
            setUpCluster()
        }
    }

    /**
     * Suppresses the lint warning about handing the map's marker-click listener to ClusterManager,
     * which replaces the default handling.
     */
    @SuppressLint("PotentialBehaviorOverride")
    private fun setUpCluster() {


        // The camera centres on the first member at zoom 16. Only the permission path reaches this
        // point, and that path starts only when arrayList is non-empty.
        val feature = arrayList.get(0)
        val latitude = java.lang.Double.valueOf(feature.latitude)
        val longitude = java.lang.Double.valueOf(feature.longitude)
        mMap!!.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    latitude,
                    longitude
                ), 16f
            )
        )
        // Markers of an earlier list go before the new ClusterManager draws this one.
        mMap!!.clear()
        // clusterManager must be assigned before MarkerRenderer is built, because the renderer's
        // constructor reads both it and mMap.
        clusterManager = ClusterManager(activity, mMap)
        clusterManager!!.renderer = MarkerRenderer()
        // The map forwards camera-idle, marker-click and info-window-click events to
        // ClusterManager, which dispatches them to the four listeners set below.
        mMap!!.setOnCameraIdleListener(clusterManager)
        mMap!!.setOnMarkerClickListener(clusterManager)
        mMap!!.setOnInfoWindowClickListener(clusterManager)
        clusterManager!!.setOnClusterClickListener(this)
        clusterManager!!.setOnClusterInfoWindowClickListener(this)
        clusterManager!!.setOnClusterItemClickListener(this)
        clusterManager!!.setOnClusterItemInfoWindowClickListener(this)


        addItems()
        // cluster() computes the groups for the items just added and draws their markers.
        clusterManager!!.cluster()

    }

    /**
     * Draws profile photos inside markers (using IconGenerator).
     * When there are multiple people in the cluster, draw multiple photos (using MultiDrawable).
     */
    inner class MarkerRenderer : DefaultClusterRenderer<MarkerClusterModel>(
        activity,
        mMap,
        clusterManager
    ) {

        /**
         * Builds icons for single members; its content view is swapped for a new CircleImageView
         * on every getItemIcon call.
         */
        private val mIconGenerator: IconGenerator
        /**
         * Builds cluster icons from the cell_multi_profile layout set in init.
         */
        private val mClusterIconGenerator: IconGenerator
        private val mClusterImageView: ImageView
        /**
         * Shared size in pixels. getItemIcon sets it and getClusterIcon reads it, so it stays 0
         * until the first single-member icon has been built.
         */
        private var mDimension = 0

        override fun onBeforeClusterItemRendered(
            person: MarkerClusterModel,
            markerOptions: MarkerOptions
        ) {
            AppDebugLog.print("Person 1 : ${person.name}")
            markerOptions
                .icon(getItemIcon(person))
                .title(person.name + "\n" + person.age)
        }

        /**
         * Called when an existing marker's item changes. Icon and title are rebuilt the same way
         * as for a new marker.
         */
        override fun onClusterItemUpdated(person: MarkerClusterModel, marker: Marker) {
            marker.setIcon(getItemIcon(person))
            marker.title = person.name + "\n" + person.age
        }

        /**
         * Get a descriptor for a single person (i.e., a marker outside a cluster) from their
         * profile photo to be used for a marker icon
         */
        private fun getItemIcon(person: MarkerClusterModel): BitmapDescriptor {

            // Picks the icon size from the distance band. For example "7.3" fails < 5.0 and passes
            // < 10.0, giving size2. Values of 0 or less, or 50 and above, get default_image_size6,
            // as does a missing distance.
            mDimension = if (person.distance == null || person.distance.equals("null") || person.distance.equals("")) {
                resources.getDimension(com.demo.datingapp.R.dimen.default_image_size6).toInt()

            } else if (person.distance!!.toDouble() > 0.0 && person.distance!!.toDouble() < 5.0) {
                resources.getDimension(com.demo.datingapp.R.dimen.nearbymatches_image_size1).toInt()

            } else if (person.distance!!.toDouble() > 0.0 && person.distance!!.toDouble() < 10.0) {
                resources.getDimension(com.demo.datingapp.R.dimen.nearbymatches_image_size2).toInt()
            } else if (person.distance!!.toDouble() > 0.0 && person.distance!!.toDouble() < 20.0) {
                resources.getDimension(com.demo.datingapp.R.dimen.nearbymatches_image_size3).toInt()
            } else if (person.distance!!.toDouble() > 0.0 && person.distance!!.toDouble() < 30.0) {
                resources.getDimension(com.demo.datingapp.R.dimen.nearbymatches_image_size4).toInt()
            } else if (person.distance!!.toDouble() > 0.0 && person.distance!!.toDouble() < 50.0) {
                resources.getDimension(com.demo.datingapp.R.dimen.nearbymatches_image_size5).toInt()
            } else {
                resources.getDimension(com.demo.datingapp.R.dimen.default_image_size6).toInt()
            }


            // Every icon starts as the placeholder avatar in a square mDimension view; the real
            // photo arrives later through Glide.
            val view: CircleImageView = CircleImageView(activity)
            view.setImageResource(R.drawable.ic_avatar_placeholder)

            val layoutParams = ViewGroup.LayoutParams(mDimension, mDimension)

            view.layoutParams = layoutParams
            mIconGenerator.setBackground(resources.getDrawable(R.color.transparent))
            mIconGenerator.setContentView(view)


            // A one-slot array, so the Glide callback can store the bitmap it loads.
            val bitMap = arrayOfNulls<Bitmap>(1)
            // Glide loads the photo asynchronously, so the icon returned below normally shows the
            // placeholder.
            Glide.with(requireContext())
                .asBitmap()
                .error(R.drawable.ic_avatar_placeholder)
                .load(Application.memberPhotoUrl + person.image)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        view.setImageBitmap(resource)
                        bitMap[0] = resource
                        // A photo that arrives after the marker is drawn replaces its placeholder.
                        mIconGenerator.setContentView(view)
                        // getMarker returns null when this person has no marker on the map, and
                        // then no update is made.
                        getMarker(person)?.setIcon(BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon()))
                    }

                })

            AppDebugLog.print(
                "profile image : " + Application.memberPhotoUrl + person.image
            )
            // Logs the slot, which holds a bitmap only if the callback has already run.
            AppDebugLog.print("bitmap image : " + bitMap[0]);


            // makeIcon renders the current content view, which is the placeholder unless the photo
            // has already been set.
            val icon = BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon())
            return icon
        }


        override fun onBeforeClusterRendered(
            cluster: Cluster<MarkerClusterModel>,
            markerOptions: MarkerOptions
        ) {
            // Draw multiple people.
            markerOptions.icon(getClusterIcon(cluster))
        }

        /**
         * Rebuilds the cluster icon when an existing cluster marker changes.
         */
        override fun onClusterUpdated(
            cluster: Cluster<MarkerClusterModel>,
            marker: Marker
        ) {
            marker.setIcon(getClusterIcon(cluster))
        }

        /**
         * Get a descriptor for multiple people (a cluster) to be used for a marker icon.
         *
         * @param cluster cluster to draw a thumbnail for
         * @return a BitmapDescriptor representing a cluster thumbnail
         */
        private fun getClusterIcon(cluster: Cluster<MarkerClusterModel>): BitmapDescriptor {
            // Holds at most four tiles, sized for the cluster's item count.
            val profilePhotos: MutableList<Drawable> = ArrayList(min(4, cluster.size))
            // Tiles use mDimension, the size set by the most recent single-member icon.
            val width = mDimension
            val height = mDimension
            for (p in cluster.items) {
                // Draw 4 at most.
                if (profilePhotos.size == 4) break

                val bitMap = arrayOfNulls<Bitmap>(1)
                // Fixes this photo's tile index before its placeholder is added below.
                val tile = profilePhotos.size
                Glide.with(requireContext())
                    .asBitmap()
                    .load(Application.memberPhotoUrl + p.image)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            bitMap[0] = resource
                            // A photo that arrives after the cluster is drawn replaces its
                            // placeholder tile.
                            if (tile < profilePhotos.size) {
                                profilePhotos[tile] = BitmapDrawable(mClusterImageView.resources, resource).apply { setBounds(0, 0, width, height) }
                                mClusterImageView.setImageDrawable(MultiDrawable(profilePhotos).apply { setBounds(0, 0, width, height) })
                                getMarker(cluster)?.setIcon(BitmapDescriptorFactory.fromBitmap(mClusterIconGenerator.makeIcon(cluster.size.toString())))
                            }
                        }

                    })

                // Uses the photo only if Glide has already delivered it; otherwise a placeholder
                // tile holds the slot.
                if (bitMap[0] != null) {
                    val drawable: Drawable = BitmapDrawable(resources, bitMap[0])
                    drawable.setBounds(0, 0, width, height)
                    profilePhotos.add(drawable)

                } else {
                    val drawable: Drawable = resources.getDrawable(R.drawable.ic_avatar_placeholder)
                    drawable.setBounds(0, 0, width, height)
                    profilePhotos.add(drawable)
                }
            }
            val multiDrawable = MultiDrawable(profilePhotos)
            multiDrawable.setBounds(0, 0, width, height)
            mClusterImageView.setImageDrawable(multiDrawable)
            val icon =
                BitmapDescriptorFactory.fromBitmap(mClusterIconGenerator.makeIcon(cluster.size.toString()))
            return icon
        }

        /**
         * Two or more items are drawn as one cluster icon; a lone item gets its own photo marker.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<MarkerClusterModel>): Boolean {
            return cluster.size > 1
        }

        /**
         * Both generators use the fragment's activity. The cluster image view comes from the
         * inflated cell_multi_profile layout.
         */
        init {

            mIconGenerator = IconGenerator(activity)
            mClusterIconGenerator = IconGenerator(activity)
            val multiProfile =
                layoutInflater.inflate(R.layout.cell_multi_profile, null)
            mClusterIconGenerator.setContentView(multiProfile)
            mClusterImageView =
                multiProfile.findViewById(R.id.image)

        }
    }

    /**
     * Shows the cluster count and the first member's name, then zooms to fit every item. A member
     * whose name is null makes !! throw.
     */
    override fun onClusterClick(cluster: Cluster<MarkerClusterModel>): Boolean {
        // Show a Toast with some info when the cluster is clicked.
        val firstName =
            cluster.items.iterator().next().name!!
        Toast.makeText(activity, cluster.size.toString() + " (including " + firstName + ")", Toast.LENGTH_SHORT).show()

        // Zoom in the cluster. Need to create LatLngBounds and including all the cluster items
        // inside of bounds, then animate to center of the bounds.
        val builder = LatLngBounds.builder()
        for (item in cluster.items) {
            builder.include(item.position)
        }
        // Get the LatLngBounds
        val bounds = builder.build()

        try {
            // Pads the bounds by 100 pixels. If the map cannot apply the bounds, the exception is
            // caught and logged.
            mMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
        } catch (e: Exception) {
            e.printStackTrace()
            AppDebugLog.print("animateCamera Exception : ${e.localizedMessage}");
        }

        // Returning true consumes the click, so the map's default marker handling does not run.
        return true
    }

    override fun onClusterInfoWindowClick(cluster: Cluster<MarkerClusterModel>?) {
    }

    override fun onClusterItemClick(item: MarkerClusterModel): Boolean {

        AppDebugLog.print("profile image in onClusterItemClick : " + Application.memberPhotoUrl + item.image)
        AppDebugLog.print("priority in onClusterItemClick: ${item.distance}")
        // Returning false lets the default marker-click handling run, which opens the info window;
        // clicking that window opens the profile.
        return false
    }

    override fun onClusterItemInfoWindowClick(item: MarkerClusterModel) {

        AppDebugLog.print("profile image in onClusterItemInfoWindowClick: " + Application.memberPhotoUrl + item.image)
        val intent = Intent(
            requireActivity(),
            ViewOtherMemberProfileActivity::class.java
        )
        // Passes the member's id to the profile screen under the same "member_id" key the radar
        // uses.
        intent.putExtra("member_id", item.id)
        startActivity(intent)

    }

    private fun addItems() {
        // Adds every member in arrayList, including those past the tenth that the radar leaves
        // out.
        clusterManager!!.addItems(arrayList)
    }


}
