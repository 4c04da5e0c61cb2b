/*
 * Formats profile, date and time values into display strings, loads profile photos into image
 * views with Picasso, and offers small Android helpers for badges, dialogs, the keyboard, theme
 * checks, assets and image compression. The instance methods are stateless formatters and loaders.
 * The companion methods read shared state from Application: the plan flag, the display width and
 * the app context. Photo display in setSmallImage and setImage follows one decision table built on
 * the photo view status, the approval string and the plan flag. setImage passes its choice to
 * setImageUsingPicasso, which first sizes the profile view through getImageRatio, and compression
 * writes into a folder under external storage that getFilePathAsPerFileName1 creates on demand.
 */
package com.demo.datingapp.common

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.LayerDrawable
import android.os.Environment
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.presentation.custom.BadgeDrawable
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation

import de.hdodenhof.circleimageview.CircleImageView

import id.zelory.compressor.Compressor

import java.io.File
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class Utility {

    /**
     * Builds the age part of a summary line. Both null returns at once, while the empty string and
     * the literal text "null" count as absent. For example ("18", "25") gives "18 to 25 Year, ",
     * ("18", "null") gives "18 Year, " and ("", null) gives an empty string. The trailing comma
     * and space let callers join several parts.
     */
    fun checkAge(from: String?, to: String?): String {
        if (from == null && to == null) {
            return ""
        }
        if (from != null && to != null && from != "" && to != "" && from != "null" && to != "null") {
            return "$from to $to Year, "
        }
        if (from != null && from != "" && from != "null") {
            return from + " Year, "
        }
        if (to != null && to != "" && to != "null") {
            return to + " Year, "
        }
        return ""
    }

    /**
     * Follows the same rules as checkAge without the Year suffix. ("5ft", "6ft") gives "5ft to
     * 6ft, ", one usable side gives that side plus ", ", and neither gives an empty string; the
     * last return also covers both being null.
     */
    fun checkheight(from: String?, to: String?): String {
        if (from != null && to != null && from != "" && to != "" && from != "null" && to != "null") {
            return "$from to $to, "
        }
        if (from != null && from != "" && from != "null") {
            return from + ", "
        }
        if (to != null && to != "" && to != "null") {
            return to + ", "
        }
        return ""
    }

    // height is given in inches; 48 and 85 are the lower and upper bounds
    fun calculateHeight(height: String?): String {
        var s = ""
        // Null, empty and "null" all fall through and return the empty string.
        if (height != null && height != "" && height != "null") {
            if (height == "48") {
                s = "Below 4ft"
            } else if (height == "85") {
                s = "Above 7ft"
            } else {
                // Any other value must be a whole number of inches, otherwise toInt throws
                // NumberFormatException to the caller. For example "66" gives 5 feet and 6 inches,
                // so "5ft 6in", while "72" has no remainder and gives "6ft".
                val feet = height.toInt() / 12
                val inches = height.toInt() % 12
                s = if (inches > 0) "${feet}ft ${inches}in" else "${feet}ft"
            }
        }
        return s
    }

    /**
     * Returns the text followed by ", " so it can be chained into a list, or nothing when the text
     * is null, empty or "null".
     */
    fun checkNullWithComma(text: String?): String {
        return if (text != null && text != "" && text != "null") text + ", " else ""
    }

    /**
     * Only clears the empty string and the literal "null"; any other value, including whitespace,
     * comes back as is.
     */
    fun checkNull(text: String): String {
        return if (text == "" || text == "null") "" else text
    }

    fun getJsonStringFromObject(beanObject: HashMap<String, String>): String {
        // Turns the map into a flat JSON object of string keys and values; the date format set on
        // the builder applies only to Date fields.
        val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()
        return gson.toJson(beanObject)
    }

    /**
     * Chooses what to show in a list-sized profile photo. Male and Female get the user
     * placeholder, and any other gender gets resource id 0 for both placeholder and error image.
     * The chosen picture goes into the profile view and, when one is given, also into the circle
     * view.
     */
    fun setSmallImage(myGender: String, photoViewStatus: String, imageApproval: String, imageUrl: String, profileImageView: ImageView?, circleImageView: CircleImageView?) {

        val placeHolder: Int
        val errorHolder: Int

        if (myGender == "Female" || myGender == "Male") {
            placeHolder = R.drawable.ic_user_placeholder
            errorHolder = R.drawable.ic_user_placeholder
        } else {
            placeHolder = 0
            errorHolder = 0
        }

        // With no URL the placeholder itself is loaded through Picasso, fitted and cropped the
        // same way a real photo would be.
        if (imageUrl.isEmpty()) {
            if (circleImageView != null) {
                Picasso.get().load(placeHolder).placeholder(placeHolder).error(placeHolder).into(circleImageView)
            }
            Picasso.get().load(placeHolder).placeholder(placeHolder).error(placeHolder)
                    .fit()
                    .centerCrop(48)
                    .into(profileImageView)
            return
        }

        // Status "0" never loads the URL. The view gets the placeholder, or the error image when
        // the photo is not UNAPPROVED, and here both are the same resource.
        if (photoViewStatus == "0") {
            if (imageApproval == "UNAPPROVED") {
                circleImageView?.setImageResource(placeHolder)
                profileImageView!!.setImageResource(placeHolder)
            } else {
                circleImageView?.setImageResource(errorHolder)
                profileImageView!!.setImageResource(errorHolder)
            }
        } else if (photoViewStatus == "2" && Application.plan) {
            if (imageApproval == "UNAPPROVED") {
                circleImageView?.setImageResource(placeHolder)
                profileImageView!!.setImageResource(placeHolder)
            } else {
                if (circleImageView != null) {
                    Picasso.get().load(imageUrl).placeholder(placeHolder).error(placeHolder).into(circleImageView)
                }
                Picasso.get().load(imageUrl).placeholder(placeHolder).error(placeHolder)
                        .fit()
                        .centerCrop(48)
                        .into(profileImageView)
            }
        } else if (photoViewStatus == "2" && !Application.plan) {
            circleImageView?.setImageResource(placeHolder)
            profileImageView!!.setImageResource(placeHolder)
        } else if (photoViewStatus == "1") {
            if (imageApproval == "UNAPPROVED") {
                circleImageView?.setImageResource(placeHolder)
                profileImageView!!.setImageResource(placeHolder)
            } else {
                if (circleImageView != null) {
                    Picasso.get().load(imageUrl).placeholder(placeHolder).error(placeHolder).into(circleImageView)
                }
                Picasso.get().load(imageUrl).placeholder(placeHolder).error(placeHolder)
                        .fit()
                        .centerCrop(48)
                        .into(profileImageView)
            }
        } else if (imageApproval == "UNAPPROVED") {
            circleImageView?.setImageResource(placeHolder)
            profileImageView!!.setImageResource(placeHolder)
        } else {
            if (circleImageView != null) {
                Picasso.get().load(imageUrl).placeholder(placeHolder).error(placeHolder).into(circleImageView)
            }
            Picasso.get().load(imageUrl).placeholder(placeHolder).error(placeHolder)
                    .fit()
                    .centerCrop(48)
                    .into(profileImageView)
        }
    }

    // messages from today show only the time, older ones also the date
    fun chatDateAndTime(dateStr: String?): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val s: String
        // The "yyyy-MM-dd" parser reads only the date prefix of a full timestamp, so this compares
        // calendar days and ignores the time. A timestamp from today ending in 14:05:00 becomes
        // "02:05 PM", and an older one gets the month, day and year after the time. Null or
        // unparsable input throws from parse, since nothing here catches it.
        if (format.parse(dateStr).compareTo(format.parse(getToday("yyyy-MM-dd"))) == 0) {
            var spf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val newDate: Date = spf.parse(dateStr)
            spf = SimpleDateFormat("hh:mm a")
            s = spf.format(newDate)
        } else {
            var spf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val newDate: Date = spf.parse(dateStr)
            spf = SimpleDateFormat("hh:mm a MMM dd, yyyy")
            s = spf.format(newDate)
        }
        return s
    }

    /**
     * Formats the current device time with the given pattern in the default locale.
     */
    fun getToday(format: String?): String {
        val date = Date()
        return SimpleDateFormat(format).format(date)
    }

    /**
     * Each unit is truncated, so 59 seconds gives "now", 90 minutes gives "1 hours ago" and 50
     * hours gives "2 days ago". A time in the future yields a negative difference and so also
     * gives "now". Null or unparsable input is caught and returns an empty string.
     */
    fun fromTimeAgo(date: String?): String {
        var s: String
        try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val past = format.parse(date!!)
            val now = Date()
            val seconds = TimeUnit.MILLISECONDS.toSeconds(now.time - past!!.time)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(now.time - past.time)
            val hours = TimeUnit.MILLISECONDS.toHours(now.time - past.time)
            val days = TimeUnit.MILLISECONDS.toDays(now.time - past.time)

            s = if (seconds < 60) {
                "now"
            } else if (minutes < 60) {
                "$minutes minutes ago"
            } else if (hours < 24) {
                "$hours hours ago"
            } else {
                "$days days ago"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            s = ""
        }
        return s
    }

    /**
     * Loads a media thumbnail, with the small placeholder shown while loading and when loading
     * fails.
     */
    fun setImageMedia(photoUrl: String?, imageview: ImageView?) {
        Picasso.get().load(photoUrl)
                .placeholder(R.drawable.ic_placeholder_image_view_small)
                .error(R.drawable.ic_placeholder_image_view_small)
                .into(imageview)
    }

    /**
     * Prefers the first app-specific external files directory when external storage is mounted,
     * otherwise the internal files directory. The path always ends with a separator, so a file
     * name can be appended directly.
     */
    fun getRootDirPath(context: Context): String {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            ContextCompat.getExternalFilesDirs(context.applicationContext, null)[0].absolutePath + File.separator
        } else {
            context.applicationContext.filesDir.absolutePath + File.separator
        }
    }

    fun getFileNameFromURL(url: String?): String {
        if (url == null) {
            return ""
        }
        try {
            // A URL that fails to parse returns an empty string through the catch below.
            val host = URL(url).host
            // a url that ends with its host has no file name
            if (host.length > 0 && url.endsWith(host)) {
                return ""
            }
        } catch (e: MalformedURLException) {
            return ""
        }

        val startIndex = url.lastIndexOf('/') + 1
        val length = url.length

        // the file name ends before any query or fragment
        var lastQMPos = url.lastIndexOf('?')
        if (lastQMPos == -1) {
            lastQMPos = length
        }
        var lastHashPos = url.lastIndexOf('#')
        if (lastHashPos == -1) {
            lastHashPos = length
        }
        val endIndex = Math.min(lastQMPos, lastHashPos)
        return url.substring(if (startIndex <= endIndex) startIndex else url.lastIndexOf('/', endIndex - 1) + 1, endIndex)
    }

    companion object {

        /**
         * Puts a BadgeDrawable into the ic_badge layer of a layered icon. An existing badge in
         * that layer is updated in place rather than replaced. The count must be numeric: null
         * throws NullPointerException and other text throws NumberFormatException.
         */
        fun setBadgeCount(context: Context?, icon: LayerDrawable, count: String?) {
            AppDebugLog.print("notification count : $count")

            val badge: BadgeDrawable

            // Reuse drawable if possible
            val reuse = icon.findDrawableByLayerId(R.id.ic_badge)
            badge = if (reuse is BadgeDrawable) {
                reuse
            } else {
                BadgeDrawable(context)
            }

            badge.setCount(count!!.toInt())
            // mutate keeps the layer change from reaching other drawables that share this icon's
            // constant state.
            icon.mutate()
            icon.setDrawableByLayerId(R.id.ic_badge, badge)
        }

        /**
         * Works like setBadgeCount, but on the ic_call_badge layer and without logging.
         */
        fun setCustomBadgeCount(context: Context?, icon: LayerDrawable, count: String?) {

            val badge: BadgeDrawable

            // Reuse drawable if possible
            val reuse = icon.findDrawableByLayerId(R.id.ic_call_badge)
            badge = if (reuse is BadgeDrawable) {
                reuse
            } else {
                BadgeDrawable(context)
            }

            badge.setCount(count!!.toInt())
            icon.mutate()
            icon.setDrawableByLayerId(R.id.ic_call_badge, badge)
        }

        /**
         * Always uses the user placeholder and no circle view, with zero margin, so getImageRatio
         * sizes the profile view to the full display width. A null view throws
         * NullPointerException.
         */
        fun setImageMyProfile(gender: String?, imageUrl: String?, profileImageView: ImageView?) {

            val placeHolder: Int

            if (gender == "Female" || gender == "Male") {
                placeHolder = R.drawable.ic_user_placeholder
            } else {
                placeHolder = R.drawable.ic_user_placeholder
            }
            Utility.setImageUsingPicasso(imageUrl, null, profileImageView!!, placeHolder, 0)

        }


        /**
         * Applies the same decision as setSmallImage but routes every case through
         * setImageUsingPicasso. The profile view is therefore always resized for totalHMargin, and
         * a null URL there means "show the placeholder".
         */
        fun setImage(gender: String?, photoViewCount: String?, photoViewStatus: String?, imageApproval: String, imageUrl: String?, profileImageView: ImageView?, circleImageView: CircleImageView?, totalHMargin: Int) {

            val placeHolder: Int
            val errorHolder: Int

            if (gender == "Female" || gender == "Male") {
                placeHolder = R.drawable.ic_user_placeholder
                errorHolder = R.drawable.ic_user_placeholder
            } else {
                placeHolder = R.drawable.ic_user_placeholder
                errorHolder = R.drawable.ic_user_placeholder
            }

            if (photoViewStatus == "0") {
                if (imageApproval == "UNAPPROVED") {
                    setImageUsingPicasso(null, circleImageView, profileImageView!!, placeHolder, totalHMargin)
                } else {
                    setImageUsingPicasso(null, circleImageView, profileImageView!!, errorHolder, totalHMargin)
                }
            }

            else if (photoViewStatus == "2" && Application.plan) {
                if (imageApproval == "UNAPPROVED") {
                    setImageUsingPicasso(null, circleImageView, profileImageView!!, placeHolder, totalHMargin)
                } else {
                    setImageUsingPicasso(imageUrl, circleImageView, profileImageView!!, placeHolder, totalHMargin)
                }

            }

            else if (photoViewStatus == "2" && !Application.plan) {
                setImageUsingPicasso(null, circleImageView, profileImageView!!, placeHolder, totalHMargin)
            }

            else if (photoViewStatus == "1") {
                if (imageApproval == "UNAPPROVED") {
                    setImageUsingPicasso(null, circleImageView, profileImageView!!, placeHolder, totalHMargin)
                } else {
                    setImageUsingPicasso(imageUrl, circleImageView, profileImageView!!, placeHolder, totalHMargin)
                }
            }

            else {
                // Any status other than "0", "1" or "2", including null, is treated like "1".
                if (imageApproval == "UNAPPROVED") {
                    setImageUsingPicasso(null, circleImageView, profileImageView!!, placeHolder, totalHMargin)
                } else {
                    setImageUsingPicasso(imageUrl, circleImageView, profileImageView!!, placeHolder, totalHMargin)
                }
            }

        }


        /**
         * Computes the aspect transformation first, which also sets the profile view's height,
         * then loads either the URL or the placeholder resource. The circle view, when present,
         * gets the plain image without transformation or cropping. The profile view is scaled to
         * the computed size, then fitted and center-cropped.
         */
        private fun setImageUsingPicasso(imageUrl: String?, circleImageView: ImageView?, profileImageView: ImageView, placeHolder: Int, totalHMargin: Int) {

            var handlerPreCall: RequestCreator
            var handler: RequestCreator

            val imageRatio: Transformation?

            imageRatio = getImageRatio(profileImageView, totalHMargin)

            if (imageUrl != null) {

                if (circleImageView != null) {
                    handlerPreCall = Picasso.get().load(imageUrl)
                            .placeholder(placeHolder)
                            .error(placeHolder)

                    handlerPreCall.into(circleImageView)
                }

                handler = Picasso.get().load(imageUrl)
                        .placeholder(placeHolder)
                        .error(placeHolder)

                handler
                        .transform(imageRatio!!)
                        .fit()
                        .centerCrop(48)
                        .into(profileImageView)
            } else {

                if (circleImageView != null) {
                    circleImageView.setImageResource(placeHolder)
                }

                handler = Picasso.get().load(placeHolder)
                        .placeholder(placeHolder)
                        .error(placeHolder)

                handler.transform(imageRatio!!)
                        .fit()
                        .centerCrop(48)
                        .into(profileImageView)
            }
        }

        /**
         * Derives a target width from Application.displayWidth minus the horizontal margin in
         * pixels, and a height of 1.21 times that width. With a 1080 pixel display, a 16dp margin
         * and density 3, the width is 1080 - 48 = 1032 and the height is 1248. As a side effect it
         * sets the view's layout height to that value, then returns a transformation that scales
         * each bitmap to about that width and height.
         */
        private fun getImageRatio(profileImageView: ImageView, totalHMargin: Int): Transformation? {
            var screenWidth = Application.displayWidth

            // subtract the horizontal margin from the screen width
            screenWidth -= convertDpToPixels(totalHMargin, Application.appContext!!)

            // get the final height by multiplying with the image aspect ratio
            val height = (screenWidth * 1.21f).toInt()

            AppDebugLog.print("screenWidth : $screenWidth")
            AppDebugLog.print("height : $height")

            val key = "transformation desiredWidth"

            // Now return a transformation by extending Picasso Transformation


            val transformation = object : Transformation {
                override fun transform(source: Bitmap): Bitmap {

                    // Multiplying height / screenWidth by screenWidth gives back about height.
                    // Truncation in toInt can leave the result one pixel short.
                    val heightProportion = height.toDouble() / screenWidth

                    val heightRatio = (screenWidth * heightProportion).toInt()

                    val result = Bitmap.createScaledBitmap(source, screenWidth, heightRatio, false)
                    // Recycling the source frees its memory once a new bitmap replaces it, as
                    // Picasso expects a transformation to recycle its input when it returns a
                    // different bitmap.
                    if (result != source) {
                        //  Same bitmap is returned if sizes are the same
                        source.recycle()
                    }
                    return result
                }

                // The key is a fixed string that does not include the computed size.
                override fun key(): String {
                    return key
                }
            }

            // now change the height of current image view where we are displaying the image

            profileImageView.layoutParams.height = height
            return transformation

        }

        /**
         * Returns the width in physical pixels of the activity's default display, as measured by
         * DisplayMetrics.
         */
        fun getDisplayWidth(activity: Activity): Int {

            val displaymetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displaymetrics)

            return displaymetrics.widthPixels

        }


        /**
         * Converts dp to pixels using the screen density and truncates the result; at density
         * 2.75, 16dp gives 44 pixels.
         */
        fun convertDpToPixels(dp: Int, context: Context): Int {
            val resources = context.resources

            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
                    resources.displayMetrics).toInt()

        }


        /**
         * With no focused view the !! throws and the catch logs it, so the call then does nothing.
         */
        fun hideSoftKeyboard(activity: Activity) {
            try {
                val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()!!.getWindowToken(), 0)
            } catch (e: Exception) {
                AppDebugLog.print("Error in hideSoftKeyboard : " + e.message)
            }

        }

        /*
   Reads a file from the assets as a UTF-8 string
    */
        fun getJsonFromAssets(context: Context, fileName: String): String {
            // Sizes the buffer from available(), fills it with a single read call and decodes it
            // as UTF-8. Any IOException, such as a missing asset, is printed and returns an empty
            // string.
            var jsonString: String
            try {
                val `is` = context.getAssets().open(fileName)
                val size = `is`.available()
                val buffer = ByteArray(size)
                `is`.read(buffer)
                `is`.close()
                jsonString = String(buffer, Charsets.UTF_8)
            } catch (e: IOException) {
                e.printStackTrace()
                return ""
            }

            return jsonString
        }

        /**
         * Only UI_MODE_NIGHT_YES counts as dark; no, undefined and any other value give false.
         */
        fun isDarkTheme(activity: Activity): Boolean {
            return when (activity.getResources().getConfiguration().uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
                Configuration.UI_MODE_NIGHT_YES -> true
                Configuration.UI_MODE_NIGHT_NO -> false
                Configuration.UI_MODE_NIGHT_UNDEFINED -> false
                else -> false
            }
        }


        /**
         * Builds and shows a two-button dialog. Either listener may be null, in which case that
         * button just dismisses the dialog.
         */
        fun showConfirmationAlert(context: Context, title: String?, message: String?, btnPositiveTitle: String?, btnNegativeTitle: String?, btnPositiveListner: DialogInterface.OnClickListener?,
                                  btnNegativeListner: DialogInterface.OnClickListener?) {

            val builder = AlertDialog.Builder(context)
            builder.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(btnPositiveTitle, btnPositiveListner)
                    .setNegativeButton(btnNegativeTitle, btnNegativeListner)


            val dialog = builder.create()
            dialog.show()
            // The buttons exist only after show, so the styling has to come after it; button1 is
            // the positive button and button2 the negative one.
            val btnPositive = dialog.findViewById(android.R.id.button1) as Button
            val btnNegative = dialog.findViewById(android.R.id.button2) as Button

            btnPositive.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            btnNegative.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            btnPositive.setBackgroundResource(R.color.transparent)
            btnNegative.setBackgroundResource(R.color.transparent)

        }


        /**
         * Returns null instead of throwing when the string does not match the format.
         */
        fun getDateFromDateString(dateFormat: SimpleDateFormat, dateStr: String?): Date? {
            var date: Date? = null
            try {
                date = dateFormat.parse(dateStr)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return date
        }

        /**
         * Compresses an image into the app folder under the same file name, capped at 478 by 600
         * pixels at quality 76. If a file with that name already exists there, nothing is
         * compressed and the file passed in is returned as is. On success the compressed file is
         * returned; on IOException or NullPointerException the original file is returned.
         */
        fun getCompressedImageFile(context: Context?, imageFile: File): File {

            var imageFile = imageFile

            AppDebugLog.print("create file path in getCompressedImageFile :" + getFilePathAsPerFileName1(getFileNameFromfilePath(imageFile.absolutePath)))

            // The target path is the folder path, a slash and the source file's name, which is the
            // same place Compressor writes to below.
            val filePath = getFilePathAsPerFileName1(getFileNameFromfilePath(imageFile.absolutePath)) + "/" + getFileNameFromfilePath(imageFile.absolutePath)
            val fileTest = File(filePath)

            if (fileTest.exists()) {
                AppDebugLog.print("file exists in getCompressedImageFile : " + fileTest.length())

            } else {


                try {
                    var format: Bitmap.CompressFormat

                    // The format comes from the file name: a name containing "png" stays PNG, one
                    // containing "gif" becomes WEBP, and anything else becomes JPEG. The check is
                    // a substring test, so "png" anywhere in the name matches.
                    if (getFileNameFromfilePath(imageFile.absolutePath).contains("png")) {
                        format = Bitmap.CompressFormat.PNG
                    } else if (getFileNameFromfilePath(imageFile.absolutePath).contains("gif")) {
                        format = Bitmap.CompressFormat.WEBP
                    } else {
                        format = Bitmap.CompressFormat.JPEG
                    }


                    val compressedImageFile = Compressor(context).setMaxWidth(478)
                            .setMaxHeight(600)
                            .setQuality(76)
                            .setCompressFormat(format)
                            .setDestinationDirectoryPath(getFilePathAsPerFileName1(getFileNameFromfilePath(imageFile.absolutePath)))
                            .compressToFile(imageFile)


                    AppDebugLog.print("compressedImage size in : " + compressedImageFile.length())

                    imageFile = compressedImageFile


                } catch (e: IOException) {
                    AppDebugLog.print("compressedImage size in : " + imageFile.length())
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    AppDebugLog.print("compressedImage size in : " + imageFile.length())
                    e.printStackTrace()
                }
            }

            return imageFile
        }

        /**
         * Returns the DemoDatingApp folder at the external storage root, creating it on first use.
         * The path has no trailing separator, so callers add "/" themselves.
         */
        private fun getFilePathAsPerFileName1(fileName: String): String {

            var file = File(Environment.getExternalStorageDirectory().toString() + File.separator + "DemoDatingApp" + File.separator)

            if (!file.exists()) {
                file.mkdirs()
            }

            val path = file.path
            AppDebugLog.print("file path :$path")

            return path
        }

        /**
         * Keeps everything after the last slash. A path with no slash comes back whole, and one
         * ending in a slash gives an empty string.
         */
        fun getFileNameFromfilePath(filePath: String): String {
            // get the fileName from file path
            val fileName = filePath.substring(filePath.lastIndexOf("/") + 1)

            AppDebugLog.print("filename :$fileName")

            return fileName
        }

        /**
         * Rewrites a "yyyy-MM-dd" string as month abbreviation, day and year in "MMM dd, yyyy"
         * form, and returns null when parsing fails.
         */
        fun getDate(time: String): String? {
            val inputPattern = "yyyy-MM-dd"
            val outputPattern = "MMM dd, yyyy"
            val inputFormat = SimpleDateFormat(inputPattern)
            val outputFormat = SimpleDateFormat(outputPattern)

            var date: Date? = null
            var str: String? = null

            try {
                date = inputFormat.parse(time)
                str = outputFormat.format(date)

            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return str
        }


        /**
         * Converts a 24-hour time to 12-hour text without padding the hour: (13, 5) gives "1:05
         * PM", (0, 30) gives "12:30 AM" and (12, 0) gives "12:00 PM". Minutes under 10 get a
         * leading zero.
         */
        fun get12HrTime(hours: Int, mins: Int): String {

            var hours = hours
            var minutes: String
            var timeSet: String



            if (hours > 12) {
                hours = hours - 12
                timeSet = "PM"
            } else if (hours == 0) {
                hours += 12
                timeSet = "AM"
            } else if (hours == 12)
                timeSet = "PM"
            else
                timeSet = "AM"

            minutes = if (mins < 10)
                "0$mins"
            else
                mins.toString()


            return "$hours:$minutes $timeSet"
        }

        /**
         * Shows the error on the spinner's selected view, which must be a TextView for the cast to
         * succeed; a null message clears the error.
         */
        fun spinnerSetError(s: Spinner, m: String?) {
            val selectedTv = s.getSelectedView() as TextView
            selectedTv.setError(m)
        }
    }
}
