// Stand-in for the picking screen of com.github.dhaval2404.imagepicker (Dhaval2404 ImagePicker,
// formerly on JitPack): the trampoline that ImagePicker.Builder.start() opens.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the system picker (ACTION_GET_CONTENT for image/*, or ACTION_PICK when nothing handles
 * that), then decodes the picked image, turns it upright by its EXIF orientation, crops and scales
 * it as the ImagePicker.Builder asked, writes it as a JPEG to cacheDir/image_picker/ and returns
 * RESULT_OK with {@code Uri.fromFile(file)} as data. A failure returns ImagePicker.RESULT_ERROR
 * with a message; backing out returns RESULT_CANCELED.
 * <p>
 * Needs a manifest entry, e.g.
 * {@code <activity android:name="com.github.dhaval2404.imagepicker.ImagePickerActivity"
 * android:theme="@android:style/Theme.Translucent.NoTitleBar" android:exported="false"/>}.
 */
public class ImagePickerActivity extends Activity {

    private static final int PICK = 1;

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // This stub only picks from the gallery. The library can also take a photo with the
        // camera, through cameraOnly() or the camera-or-gallery choice it shows by default, but
        // this activity never offers that.
        Intent get = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(get, PICK);
        } catch (ActivityNotFoundException e) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK);
            } catch (ActivityNotFoundException e2) {
                fail("No app found to pick an image");
            }
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Uri picked = data == null ? null : data.getData();
        if (picked == null) {
            fail("No image was picked");
            return;
        }
        try {
            File file = save(picked);
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            finish();
        } catch (IOException | RuntimeException e) {
            fail(e.getMessage() == null ? "Could not read the image" : e.getMessage());
        }
    }

    private void fail(String message) {
        setResult(ImagePicker.RESULT_ERROR, new Intent().putExtra(ImagePicker.EXTRA_ERROR, message));
        finish();
    }

    private File save(Uri picked) throws IOException {
        Intent in = getIntent();
        boolean cropSquare = in.getBooleanExtra(ImagePicker.EXTRA_CROP_SQUARE, false);
        int maxKb = in.getIntExtra(ImagePicker.EXTRA_MAX_KB, 0);
        int maxWidth = in.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0);
        int maxHeight = in.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0);

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream stream = open(picked)) {
            BitmapFactory.decodeStream(stream, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("The picked file is not an image");
        }
        int rotation = 0;
        try (InputStream stream = open(picked)) {
            int orientation = new ExifInterface(stream).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotation = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation = 270;
            }
        } catch (IOException | RuntimeException ignored) {
            // No EXIF data: keep the image as it is.
        }

        // Decode at the smallest power-of-two reduction that still covers the final size.
        int w = bounds.outWidth;
        int h = bounds.outHeight;
        double scale = fitScale(cropSquare ? Math.min(w, h) : w, cropSquare ? Math.min(w, h) : h,
                rotation, maxWidth, maxHeight);
        int sample = 1;
        while (scale * sample * 2 <= 1.0) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream stream = open(picked)) {
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Could not decode the image");
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // Cropping here is always a centred square with no crop screen. The library opens a uCrop
        // screen where the user adjusts the crop, and its crop(x, y) also takes other aspect
        // ratios.
        if (cropSquare && bitmap.getWidth() != bitmap.getHeight()) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                    (bitmap.getHeight() - side) / 2, side, side);
        }
        double fit = fitScale(bitmap.getWidth(), bitmap.getHeight(), 0, maxWidth, maxHeight);
        if (fit < 1.0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) Math.round(bitmap.getWidth() * fit)),
                    Math.max(1, (int) Math.round(bitmap.getHeight() * fit)), true);
        }

        byte[] jpeg = jpeg(bitmap, 90);
        for (int quality = 80; maxKb > 0 && jpeg.length > maxKb * 1024L && quality >= 10; quality -= 10) {
            jpeg = jpeg(bitmap, quality);
        }
        File dir = new File(getCacheDir(), "image_picker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Could not create " + dir);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        }
        return file;
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream stream = getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new IOException("Could not open " + uri);
        }
        return stream;
    }

    /** The factor (at most 1) that fits w x h, turned by rotation degrees, in maxW x maxH (0 = no limit). */
    private static double fitScale(int w, int h, int rotation, int maxW, int maxH) {
        if (rotation == 90 || rotation == 270) {
            int t = w;
            w = h;
            h = t;
        }
        double scale = 1.0;
        if (maxW > 0 && w > maxW) {
            scale = Math.min(scale, (double) maxW / w);
        }
        if (maxH > 0 && h > maxH) {
            scale = Math.min(scale, (double) maxH / h);
        }
        return scale;
    }

    private static byte[] jpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
