// Stand-in for com.github.dhaval2404.imagepicker.ImagePicker (Dhaval2404 ImagePicker, formerly on
// JitPack), written from the app's calls in ChatConversationActivity, EditMyProfileActivity,
// RegisterActivity, RegisterFragment and AddNewFragment.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Picks one image from the gallery for an activity or fragment:
 * {@code ImagePicker.with(this).cropSquare().compress(kb).maxResultSize(w, h).start()} opens
 * {@link ImagePickerActivity}, and the caller's onActivityResult(REQUEST_CODE, ...) then gets
 * RESULT_OK with {@code data.getData()} a file: URI of a JPEG in the app's cache directory,
 * RESULT_CANCELED, or {@link #RESULT_ERROR} with a message for {@link #getError(Intent)}.
 */
public final class ImagePicker {

    /** The request code start() uses. */
    public static final int REQUEST_CODE = 2404;
    /** The result code of a failed pick. */
    public static final int RESULT_ERROR = 64;

    static final String EXTRA_CROP_SQUARE = "com.github.dhaval2404.imagepicker.CROP_SQUARE";
    static final String EXTRA_MAX_KB = "com.github.dhaval2404.imagepicker.MAX_KB";
    static final String EXTRA_MAX_WIDTH = "com.github.dhaval2404.imagepicker.MAX_WIDTH";
    static final String EXTRA_MAX_HEIGHT = "com.github.dhaval2404.imagepicker.MAX_HEIGHT";
    static final String EXTRA_ERROR = "com.github.dhaval2404.imagepicker.ERROR";

    private ImagePicker() {
    }

    public static Builder with(@NonNull Activity activity) {
        return new Builder(activity, null);
    }

    public static Builder with(@NonNull Fragment fragment) {
        return new Builder(null, fragment);
    }

    /** The message of a RESULT_ERROR result. */
    @NonNull
    public static String getError(@Nullable Intent data) {
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        return error == null ? "Unknown Error!" : error;
    }

    /** What to pick and how to shrink it. */
    public static final class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private boolean cropSquare;
        private int maxKb;
        private int maxWidth;
        private int maxHeight;

        private Builder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        /** Keeps the centre square of the image. */
        public Builder cropSquare() {
            cropSquare = true;
            return this;
        }

        /** The JPEG is re-compressed at lower quality until it is at most this many KB. */
        public Builder compress(int maxSizeKb) {
            maxKb = maxSizeKb;
            return this;
        }

        /** The image is scaled down to fit in width x height pixels. */
        public Builder maxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        /** Opens the picker; the result comes to onActivityResult with {@link #REQUEST_CODE}. */
        @SuppressWarnings("deprecation")
        public void start() {
            Context context = activity != null ? activity : fragment.requireContext();
            Intent intent = new Intent(context, ImagePickerActivity.class)
                    .putExtra(EXTRA_CROP_SQUARE, cropSquare)
                    .putExtra(EXTRA_MAX_KB, maxKb)
                    .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                    .putExtra(EXTRA_MAX_HEIGHT, maxHeight);
            if (activity != null) {
                activity.startActivityForResult(intent, REQUEST_CODE);
            } else {
                fragment.startActivityForResult(intent, REQUEST_CODE);
            }
        }
    }
}
