// Stand-in for com.downloader.OnCancelListener (MindorksOpenSource PRDownloader, formerly on JCenter),
// written from the app's calls in ChatConversationActivity and PhotoPreviewActivity.
package com.downloader;

/** Accepted for the app's calls; this stand-in has no cancel, so it is never called. */
public interface OnCancelListener {
    void onCancel();
}
