/*
 * Lets the user pick one video from the device album or one square-cropped image, and uploads the
 * chosen file as a multipart request through the shared view model. init binds the views,
 * registers the response observer, sets up the album library and wires the buttons. A picked video
 * goes from the album callback into uploadProfileVideoFile, while a picked image comes back
 * through onActivityResult into uploadImageFile. Both uploads show the same progress bar and tag
 * their request, so one observer can tell which upload answered, hide the bar, show the server
 * message and, on success, click the main activity's floating button.
 */
package com.demo.datingapp.presentation.fragment

import androidx.fragment.app.Fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.FragmentAddNewBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.activity.MainActivity
import com.demo.datingapp.presentation.custom.MediaLoader
import com.demo.datingapp.utility.AppDebugLog
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.shape.TriangleEdgeTreatment
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import com.yanzhenjie.album.AlbumFile
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The layout id passed to the base class is inflated for this fragment, so the view given to
 * onViewCreated already holds fragment_add_new.
 */
@AndroidEntryPoint(Fragment::class)
class AddNewFragment : Hilt_AddNewFragment(R.layout.fragment_add_new) {

    /**
     * Built in init rather than injected, and read again in onResume, which runs after
     * onViewCreated has set it.
     */
    lateinit var session: SessionManager
    lateinit var binding: FragmentAddNewBinding
    private val viewModel: BaseViewModel by viewModels()
    private lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    /**
     * Set by casting the host activity, so this fragment only works when hosted by MainActivity;
     * any other host throws ClassCastException in init.
     */
    lateinit var activityMain: MainActivity

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    override fun onResume() {
        super.onResume()
        // Pushes the stored user data to the host on every resume, so the profile shown there is
        // refreshed whenever this screen comes back.
        activityMain.setMyProfile(session.getUserDataModel())
    }

    private fun init(view: View) {
        binding = FragmentAddNewBinding.bind(view)
        // Binds the progress bar from the same root, so the fragment layout must contain the view
        // with the progressbar id.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)
        activityMain = requireActivity() as MainActivity
        session = SessionManager(requireActivity())

        // Registered before any button can start an upload, so no response is emitted before an
        // observer exists.
        handleMultiPartApiResponse()

        // Runs every time the view is created and must come before the Album.video call below,
        // which uses this configuration and MediaLoader.
        Album.initialize(
            AlbumConfig.newBuilder(requireActivity())
                .setAlbumLoader(MediaLoader())
                .build()
        )

        // Replaces only the card's bottom edge with a triangle of size 40; passing false makes the
        // triangle point outward instead of into the card.
        val shapeAppearanceModel = binding.cardAddNew.shapeAppearanceModel
            .toBuilder()
            .setBottomEdge(TriangleEdgeTreatment(40f, false))
            .build()
        binding.cardAddNew.shapeAppearanceModel = shapeAppearanceModel

        binding.layoutBack.setOnClickListener {
            // Back and a successful upload both use the same floating-button click; the !! throws
            // if the activity has no fab.
            activityMain.fab!!.performClick()
        }
        binding.btnAddProfileVideo.setOnClickListener {
            // singleChoice means the result list holds one file, which is why onAction reads only
            // index 0; the camera is disabled and the grid has two columns.
            Album.video(this)
                .singleChoice()
                .columnCount(2)
                .camera(false)
                .onResult(object : Action<ArrayList<AlbumFile>> {
                    override fun onAction(result: java.util.ArrayList<AlbumFile>) {
                        AppDebugLog.print("selected video path : ${result[0].path}")
                        profileVideoFile = File(result[0].path)
                        uploadProfileVideoFile()
                    }
                })
                .onCancel(object : Action<String> {
                    // Cancelling does nothing, so no upload starts and the progress bar stays as
                    // it was.
                    override fun onAction(result: String) {
                    }
                })
                .start()
        }
        binding.btnAddImage.setOnClickListener {
            // Limits the final image to about 5120 KB and 720 by 1080 pixels; the picker returns
            // its result to this fragment's onActivityResult.
            ImagePicker.with(this)
                .cropSquare() // Crop image to a square
                .compress(5120)
                .maxResultSize(720, 1080)
                .start()
        }

    }

    // Profile Image Operation Start
    private var imageFileUri: Uri? = null
    private var imageFile: File? = null
    private var imageUpload = false
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode picks the branch; requestCode is not checked, so any OK result is
        // handled as a picked image.
        when (resultCode) {
            Activity.RESULT_OK -> {
                imageFileUri = data?.data!!
                imageFile = File(imageFileUri?.path!!)
                uploadImageFile()
            }
            ImagePicker.RESULT_ERROR -> {
                requireView().snackbar(ImagePicker.getError(data))
            }
            else -> {
                // Any code other than OK or the picker's error code, including a user cancel, ends
                // here.
                requireView().snackbar("Task Cancelled")
            }
        }
    }

    /**
     * Sends a list with at most one part, the field "image"; if imageFile is null the list is
     * empty and the request is still sent. The params map stays empty, so no text fields go with
     * it.
     */
    private fun uploadImageFile() {
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        var imageFileBody: MultipartBody.Part? = null
        val fileMap: ArrayList<MultipartBody.Part> = ArrayList()
        if (imageFile != null) {
            imageFile?.let { file ->
                AppDebugLog.print("imageFileUri : ${imageFile?.absolutePath}")
                val imageFileName = file.name
                imageFileBody =
                    MultipartBody.Part.createFormData(
                        "image", imageFileName, file.asRequestBody("image/*".toMediaTypeOrNull())
                    )
                fileMap.add(imageFileBody!!)
            }
        }
        val apiCallParams: HashMap<String, RequestBody> = HashMap<String, RequestBody>()
        // The observer compares this tag with the requestTag field of the response to know it
        // belongs to this screen.
        viewModel.multipartApiCall(
            "https://app.example/api/upload-photo",
            fileMap, apiCallParams, "ADD_NEW_PHOTO"
        )
    }

    var profileVideoFile: File? = null
    private var profileVideoUpload: Boolean = false
    /**
     * Same flow as uploadImageFile but with the field "video" and tag "ADD_NEW_VIDEO"; it relies
     * on profileVideoFile being set just before, as the album callback does.
     */
    fun uploadProfileVideoFile() {
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        var imageFileBody: MultipartBody.Part? = null
        val fileMap: ArrayList<MultipartBody.Part> = ArrayList()
        if (profileVideoFile != null) {
            profileVideoFile?.let { file ->
                AppDebugLog.print("profileVideoFile path : ${file.absolutePath}")
                val imageFileName = file.name
                imageFileBody =
                    MultipartBody.Part.createFormData(
                        "video", imageFileName, file.asRequestBody("video/*".toMediaTypeOrNull())
                    )
                fileMap.add(imageFileBody!!)
            }
        }
        val apiCallParams: HashMap<String, RequestBody> = HashMap<String, RequestBody>()
        viewModel.multipartApiCall(
            "https://app.example/api/upload-video",
            fileMap, apiCallParams, "ADD_NEW_VIDEO"
        )
    }

    private fun handleMultiPartApiResponse() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again by the next init.
        viewModel.multiPartApiResponse.observe(viewLifecycleOwner, { response ->
            when (response) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        var requestTag: String = response.value.get("requestTag").asString
                        AppDebugLog.print("getResponse in $requestTag : ${response.value}")
                        // Responses with any other tag only hide the progress bar and are logged.
                        if (requestTag == "ADD_NEW_VIDEO" ||
                            requestTag == "ADD_NEW_PHOTO"
                        ) {
                            val message: String = response.value.get("message").asString
                            requireView().snackbar(message)
                            // Compared ignoring case, so "Success" and "SUCCESS" also count; the
                            // message snackbar is shown either way.
                            if (response.value.get("status").asString
                                    .equals("success", true)
                            ) {
                                activityMain.fab!!.performClick()
                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // Network errors show the localized no-connection string; all other failures
                    // show one fixed message, anchored on the progress bar view.
                    if (response.isNetworkError)
                        mergeProgressbarBinding.progressbar
                            .snackbar(getString(R.string.err_msg_no_intenet_connection))
                    else
                        mergeProgressbarBinding.progressbar
                            .snackbar("Something went wrong, Please try again later!!")
                }
            }
        })
    }

}
