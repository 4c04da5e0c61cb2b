// Stand-in for com.downloader.Error (MindorksOpenSource PRDownloader, formerly on JCenter),
// written from the app's calls in ChatConversationActivity and PhotoPreviewActivity.
package com.downloader;

/** Why a download failed. */
public class Error {
    private final String serverErrorMessage;

    public Error(String serverErrorMessage) {
        this.serverErrorMessage = serverErrorMessage;
    }

    /** The server's status line (e.g. "HTTP 404 Not Found") or the I/O failure's message. */
    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}
