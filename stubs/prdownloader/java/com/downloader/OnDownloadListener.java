// Stand-in for com.downloader.OnDownloadListener (MindorksOpenSource PRDownloader, formerly on JCenter),
// written from the app's calls in ChatConversationActivity and PhotoPreviewActivity.
package com.downloader;

import androidx.annotation.Nullable;

/** The end of a download, called on the main thread. */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(@Nullable Error error);
}
