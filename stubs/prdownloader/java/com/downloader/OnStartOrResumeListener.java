// Stand-in for com.downloader.OnStartOrResumeListener (MindorksOpenSource PRDownloader, formerly on JCenter),
// written from the app's calls in ChatConversationActivity and PhotoPreviewActivity.
package com.downloader;

/** Called on the main thread when the download starts. */
public interface OnStartOrResumeListener {
    void onStartOrResume();
}
