// Stand-in for com.downloader.PRDownloader (MindorksOpenSource PRDownloader, formerly on JCenter),
// written from the app's calls in ChatConversationActivity and PhotoPreviewActivity.
package com.downloader;

import android.content.Context;

/**
 * Downloads a URL to a file: {@code PRDownloader.download(url, dirPath, fileName).build()
 * .setOnProgressListener(...).start(listener)}. The bytes are copied on a background thread; the
 * listeners are called on the main thread.
 */
public final class PRDownloader {

    private PRDownloader() {
    }

    /** Nothing to set up in this stand-in; kept for the app's calls. */
    public static void initialize(Context context) {
    }

    /** Describes a download of url to dirPath/fileName (directories are created as needed). */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
