/*
 * Shows a photo from the "photo_url" extra and lets the user save it to the device's Download
 * folder. Picasso loads the image with a placeholder and an error image. The download button goes
 * through EasyPermissions. Once the storage permissions are held, a PRDownloader job writes the
 * file into the app's root directory, and copyFile then copies it into Download. Permission
 * results are forwarded to EasyPermissions, which calls the method tagged with the matching
 * request code again, so the download starts after the user grants access.
 */
package com.demo.datingapp.presentation.activity

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.demo.datingapp.R
import com.demo.datingapp.common.Utility
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.databinding.ActivityPhotoPreviewBinding
import com.demo.datingapp.utility.AppDebugLog
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.squareup.picasso.Picasso
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class PhotoPreviewActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {

    var binding: ActivityPhotoPreviewBinding? = null

    var photoUrlStr = ""
    private val PERMISSION_REQUEST_CODE = 123

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPhotoPreviewBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        init()
    }

    private fun init() {

        // A missing extra becomes the text "null", and that text is handed to Picasso as the
        // address.
        photoUrlStr = intent.getStringExtra("photo_url").toString();

        Picasso.get()
            .load(photoUrlStr)
            .error(R.drawable.no_img_available)
            .placeholder(R.drawable.progress_animation)
            .into(binding!!.imgViewPhoto)

        binding!!.btnClose.setOnClickListener {
            finish()
        }

        binding!!.btnDownload.setOnClickListener {
            requestStoragePermission()
        }

    }

    private fun requestStoragePermission() {
        requestPermission()
    }

    /**
     * EasyPermissions calls this method again when every permission requested with code 123 is
     * granted. The first tap asks for access, and the grant reruns the method into the else
     * branch.
     */
    @AfterPermissionGranted(123)
    private fun requestPermission() {

        // The download runs only when both storage permissions are held, or on Android 13 and later.
        if (!checkPermission()) {
            EasyPermissions.requestPermissions(
                this,
                "This needs permission to use feature. You can grant them in app settings.",
                PERMISSION_REQUEST_CODE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else {
            // Already permission is granted
            val downloadUrl = photoUrlStr.replace(" ", "%20")
            // The downloader is initialized on every tap, right before the download it serves.
            PRDownloader.initialize(this)

            val dirPath = Utility().getRootDirPath(this)
            // filePath is only logged. The download and the copy each rebuild the same path from
            // dirPath and the file name.
            val filePath = Utility().getRootDirPath(this) +
                    Utility().getFileNameFromURL(downloadUrl)

            AppDebugLog.print("filePath : $filePath")
            AppDebugLog.print("dirPath : $dirPath")


            // The file name comes from the encoded URL, and the copy below derives the same name,
            // so its source path matches where this job writes.
            PRDownloader.download(
                downloadUrl,
                dirPath,
                Utility().getFileNameFromURL(downloadUrl)
            )
                .build()
                .setOnStartOrResumeListener { }
                .setOnPauseListener { }
                .setOnCancelListener { }
                .setOnProgressListener { progress ->
                    val percent = progress.currentBytes * 100 / progress.totalBytes
                }

                .start(object : OnDownloadListener {
                    // The success snackbar appears only once the copy stands in the Download folder.
                    override fun onDownloadComplete() {
                        val copied = copyFile(
                            dirPath +  Utility().getFileNameFromURL(downloadUrl),
                            Environment.getExternalStorageDirectory().absolutePath + "/Download/" + Utility().getFileNameFromURL(
                                downloadUrl
                            )
                        )
                        binding!!.btnClose.snackbar(if (copied) "Attachment downloaded." else "Something went wrong, Please try again later!!")
                    }

                    override fun onError(error: com.downloader.Error?) {
                        // The `!!` throws if the library passes a null error.
                        AppDebugLog.print("error : " + error!!.serverErrorMessage)
                        binding!!.btnClose.snackbar("Something went wrong, Please try again later!!")
                    }
                })
        }
    }

    private fun checkPermission(): Boolean {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return true

        val result = ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val result1 = ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        )
        return result == PackageManager.PERMISSION_GRANTED
                && result1 == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppDebugLog.print("requestCode in onRequestPermissionsResult : $requestCode")

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

    }

    /**
     * This only logs. The download restarts through the annotated requestPermission, not from
     * here.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        AppDebugLog.print("requestCode in onPermissionsGranted : $requestCode")
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        AppDebugLog.print("requestCode in onPermissionsDenied : $requestCode")
    }

    /**
     * Copies in 1 KB chunks and overwrites outputPath. Every exception is logged and swallowed;
     * the result tells whether the copy was made.
     */
    fun copyFile(inputPath: String?, outputPath: String): Boolean {
        var `in`: InputStream? = null
        var out: OutputStream? = null
        AppDebugLog.print("inputPath $inputPath")
        AppDebugLog.print("outputPath $outputPath")
        try {
            `in` = FileInputStream(inputPath)
            out = FileOutputStream(outputPath)
            val buffer = ByteArray(1024)
            var read: Int
            // read returns -1 at end of stream, and each pass writes only the bytes actually read.
            // A 2500-byte file is written as 1024, 1024 and then 452 bytes.
            while (`in`.read(buffer).also { read = it } != -1) {
                out.write(buffer, 0, read)
            }
            `in`.close()
            out.flush()
            out.close()

            AppDebugLog.print("Copied file to $outputPath")
            return true
        } catch (fnfe1: FileNotFoundException) {
            AppDebugLog.print("FileNotFoundException ${fnfe1.message}")
        } catch (e: Exception) {
            AppDebugLog.print("tag : ${e.message}")
        } finally {
            // Each close runs in its own try, so a failure closing the input still lets the output
            // close. Closing a stream the try block already closed is harmless here.
            try { `in`?.close() } catch (e: Exception) { }
            try { out?.close() } catch (e: Exception) { }
        }
        // This is reached only after one of the caught exceptions, so the caller reports failure.
        return false
    }
}
