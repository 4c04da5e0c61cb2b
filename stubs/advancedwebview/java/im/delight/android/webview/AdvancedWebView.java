// Stand-in for im.delight.android.webview.AdvancedWebView (delight-im Android-AdvancedWebView,
// formerly on JitPack), written from the app's calls in PaymentProcessActivity.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * A WebView that reports page events to a {@link Listener}: page start and finish, main-frame load
 * errors, download requests, and links with a scheme other than http(s) (tel:, mailto:,
 * intent:, ...), which are not loaded but handed to onExternalPageRequest.
 */
public class AdvancedWebView extends WebView {

    /** Page events of an AdvancedWebView, called on the main thread. */
    public interface Listener {
        void onPageStarted(@Nullable String url, @Nullable Bitmap favicon);

        void onPageFinished(@Nullable String url);

        void onPageError(int errorCode, @Nullable String description, @Nullable String failingUrl);

        void onDownloadRequested(@Nullable String url, @Nullable String suggestedFilename,
                                 @Nullable String mimeType, long contentLength,
                                 @Nullable String contentDisposition, @Nullable String userAgent);

        void onExternalPageRequest(@Nullable String url);
    }

    private WeakReference<Activity> activity = new WeakReference<>(null);
    private Listener listener;

    public AdvancedWebView(@NonNull Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /** Sets the listener; activity is the screen that shows this view (kept weakly). */
    public void setListener(@Nullable Activity activity, @Nullable Listener listener) {
        this.activity = new WeakReference<>(activity);
        this.listener = listener;
    }

    /** Whether an https page may load http content. */
    public void setMixedContentAllowed(boolean allowed) {
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    private void init() {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (listener != null) {
                    listener.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null) {
                    listener.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (listener != null && request.isForMainFrame()) {
                    listener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()),
                            request.getUrl().toString());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleExternal(request.getUrl());
            }
        });
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (listener != null) {
                listener.onDownloadRequested(url,
                        URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType,
                        contentLength, contentDisposition, userAgent);
            }
        });
    }

    /** True (and the listener told) for a link this view should not load itself. */
    private boolean handleExternal(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "about".equalsIgnoreCase(scheme) || "data".equalsIgnoreCase(scheme)
                || "javascript".equalsIgnoreCase(scheme)) {
            return false;
        }
        if (listener != null) {
            listener.onExternalPageRequest(uri.toString());
        }
        return true;
    }
}
