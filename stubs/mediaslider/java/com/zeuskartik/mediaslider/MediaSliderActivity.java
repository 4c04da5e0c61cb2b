// Stand-in for com.zeuskartik.mediaslider.MediaSliderActivity (Zeuskartik MediaSliderView,
// formerly on JitPack), written from the app's subclasses ImagePreviewSliderActivity and
// VideoPlayerActivity.
package com.zeuskartik.mediaslider;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A full-screen slider of images or videos, built in code by {@link #loadMediaSliderView}. Images
 * (http(s) URLs, file paths, file: or content: URIs) are read on a background thread and decoded
 * scaled to the screen. Videos play in a VideoView with a MediaController; only the current page
 * plays.
 */
public class MediaSliderActivity extends AppCompatActivity {

    private final Handler main = new Handler(Looper.getMainLooper());
    private ExecutorService loader;
    private ViewPager pager;
    private boolean video;
    private final List<String> urls = new ArrayList<>();
    private final List<VideoView> videoPages = new ArrayList<>();

    /**
     * Shows the slider as this activity's content.
     *
     * @param urls                 the media, in page order
     * @param mediaType            "video" for videos; anything else means images
     * @param titleVisible         show a title bar with title
     * @param mediaCountVisible    show "page / count"
     * @param navigationVisible    show previous/next buttons
     * @param title                the title bar's text
     * @param titleBackgroundColor the title bar's colour ("#rrggbb"), or null/"" for translucent black
     * @param titleTextColor       the title's colour, or null/"" for white
     * @param startPosition        the page shown first (clamped to the list)
     */
    public void loadMediaSliderView(@Nullable ArrayList<String> urls, @Nullable String mediaType,
                                    boolean titleVisible, boolean mediaCountVisible,
                                    boolean navigationVisible, @Nullable String title,
                                    @Nullable String titleBackgroundColor,
                                    @Nullable String titleTextColor, int startPosition) {
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
        video = "video".equalsIgnoreCase(mediaType);
        if (loader == null) {
            loader = Executors.newFixedThreadPool(2);
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new Pages());
        root.addView(pager, match());

        float dp = getResources().getDisplayMetrics().density;
        if (titleVisible) {
            TextView titleView = new TextView(this);
            titleView.setText(title == null ? "" : title);
            titleView.setTextSize(18f);
            titleView.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
            titleView.setTextColor(color(titleTextColor, Color.WHITE));
            titleView.setBackgroundColor(color(titleBackgroundColor, 0x80000000));
            root.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        final TextView countView = new TextView(this);
        if (mediaCountVisible) {
            countView.setTextColor(Color.WHITE);
            countView.setPadding((int) (8 * dp), (int) (8 * dp), (int) (8 * dp), (int) (8 * dp));
            root.addView(countView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        if (navigationVisible) {
            root.addView(navButton(android.R.drawable.ic_media_previous, -1),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
            root.addView(navButton(android.R.drawable.ic_media_next, 1),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                countView.setText(String.format(Locale.US, "%d / %d", position + 1, MediaSliderActivity.this.urls.size()));
                playOnly(position);
            }
        });
        setContentView(root);

        int start = Math.max(0, Math.min(startPosition, this.urls.size() - 1));
        pager.setCurrentItem(start, false);
        countView.setText(String.format(Locale.US, "%d / %d", start + 1, this.urls.size()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (VideoView v : videoPages) {
            if (v.isPlaying()) {
                v.pause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (loader != null) {
            loader.shutdownNow();
        }
        for (VideoView v : videoPages) {
            v.stopPlayback();
        }
        super.onDestroy();
    }

    private static FrameLayout.LayoutParams match() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static int color(@Nullable String value, int fallback) {
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private View navButton(int icon, final int step) {
        ImageButton button = new ImageButton(this);
        button.setImageResource(icon);
        button.setBackground(null);
        button.setContentDescription(step < 0 ? "Previous" : "Next");
        button.setOnClickListener(v -> {
            int next = pager.getCurrentItem() + step;
            if (next >= 0 && next < urls.size()) {
                pager.setCurrentItem(next, true);
            }
        });
        return button;
    }

    /** Starts the video of the given page, pauses the others. */
    private void playOnly(int position) {
        for (VideoView v : videoPages) {
            boolean current = Integer.valueOf(position).equals(v.getTag());
            if (current && !v.isPlaying()) {
                v.start();
            } else if (!current && v.isPlaying()) {
                v.pause();
            }
        }
    }

    private static Uri toUri(String url) {
        return url.startsWith("/") ? Uri.fromFile(new java.io.File(url)) : Uri.parse(url);
    }

    private View imagePage(final String url) {
        final ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int maxSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        loader.execute(() -> {
            final Bitmap bitmap = decode(url, maxSide);
            main.post(() -> {
                if (bitmap != null && !isDestroyed()) {
                    image.setImageBitmap(bitmap);
                }
            });
        });
        return image;
    }

    /** The image at url (http(s), file path, file: or content: URI), about maxSide pixels a side at most; null on failure. */
    @Nullable
    private Bitmap decode(String url, int maxSide) {
        HttpURLConnection connection = null;
        try {
            Uri uri = toUri(url);
            String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.US);
            InputStream stream;
            if (scheme.equals("http") || scheme.equals("https")) {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                if (connection.getResponseCode() / 100 != 2) {
                    return null;
                }
                stream = connection.getInputStream();
            } else {
                stream = getContentResolver().openInputStream(uri);
            }
            if (stream == null) {
                return null;
            }
            byte[] bytes;
            try (InputStream in = stream) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                bytes = out.toByteArray();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= maxSide || options.outHeight / (sample * 2) >= maxSide) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private View videoPage(String url, int position) {
        FrameLayout frame = new FrameLayout(this);
        final VideoView videoView = new VideoView(this);
        videoView.setTag(position);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(toUri(url));
        videoView.setOnPreparedListener(mp -> {
            if (pager != null && pager.getCurrentItem() == position) {
                videoView.start();
            }
        });
        frame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoPages.add(videoView);
        return frame;
    }

    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            String url = urls.get(position) == null ? "" : urls.get(position);
            View page = video ? videoPage(url, position) : imagePage(url);
            container.addView(page, match());
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View page = (View) object;
            if (page instanceof FrameLayout && ((FrameLayout) page).getChildCount() > 0
                    && ((FrameLayout) page).getChildAt(0) instanceof VideoView) {
                VideoView v = (VideoView) ((FrameLayout) page).getChildAt(0);
                v.stopPlayback();
                videoPages.remove(v);
            }
            container.removeView(page);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
