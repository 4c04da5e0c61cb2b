// Stand-in for com.downloader.OnPauseListener (MindorksOpenSource PRDownloader, formerly on JCenter),
// written from the app's calls in ChatConversationActivity and PhotoPreviewActivity.
package com.downloader;

/** Accepted for the app's calls; this stand-in has no pause, so it is never called. */
public interface OnPauseListener {
    void onPause();
}
