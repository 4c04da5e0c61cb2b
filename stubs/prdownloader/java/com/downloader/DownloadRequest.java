// Stand-in for com.downloader.DownloadRequest (MindorksOpenSource PRDownloader, formerly on JCenter),
// written from the app's calls in ChatConversationActivity and PhotoPreviewActivity.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One download. start() copies the URL's bytes to a temporary file beside the target on a
 * background thread and renames it to the target when complete, so a failed download leaves no
 * partial file under the target name.
 */
public class DownloadRequest {

    private static final AtomicInteger IDS = new AtomicInteger();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "PRDownloader");
        thread.setDaemon(true);
        return thread;
    });

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    /**
     * The pause and cancel listeners are stored but never called in this stub. In PRDownloader
     * they fire when PRDownloader.pause(id) or cancel(id) acts on the download, and nothing here
     * supports either.
     */
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id; the result goes to listener on the main thread. */
    public int start(final OnDownloadListener listener) {
        // Ids here come from a running counter, so the same URL, folder and file started twice get
        // two ids. PRDownloader derives the id from a hash of the URL, folder and file name, so
        // those ids match.
        int id = IDS.incrementAndGet();
        if (onStartOrResumeListener != null) {
            main.post(onStartOrResumeListener::onStartOrResume);
        }
        EXECUTOR.execute(() -> {
            Error error = null;
            try {
                copy();
            } catch (IOException | RuntimeException e) {
                error = new Error(e.getMessage() == null ? e.toString() : e.getMessage());
            }
            final Error result = error;
            main.post(() -> {
                if (listener == null) {
                    return;
                }
                if (result == null) {
                    listener.onDownloadComplete();
                } else {
                    listener.onError(result);
                }
            });
        });
        return id;
    }

    private void copy() throws IOException {
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Could not create " + dirPath);
        }
        File target = new File(dir, fileName);
        File temp = new File(dir, fileName + ".temp");
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        try {
            if (connection instanceof HttpURLConnection) {
                HttpURLConnection http = (HttpURLConnection) connection;
                int code = http.getResponseCode();
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code + " " + http.getResponseMessage());
                }
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            long lastReport = 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (total > 0 && onProgressListener != null && (now - lastReport >= 100 || done == total)) {
                        lastReport = now;
                        final Progress progress = new Progress(done, total);
                        main.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                throw new IOException("Could not write " + target);
            }
        } finally {
            // The temporary file is deleted however copying ends, so nothing is left to resume
            // from. PRDownloader keeps its partial file so that a paused download can resume.
            temp.delete();
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }
}
