// Stand-in for com.downloader.OnProgressListener (MindorksOpenSource PRDownloader, formerly on JCenter),
// written from the app's calls in ChatConversationActivity and PhotoPreviewActivity.
package com.downloader;

/** Called on the main thread as bytes arrive, only when the server gave the total size. */
public interface OnProgressListener {
    void onProgress(Progress progress);
}
