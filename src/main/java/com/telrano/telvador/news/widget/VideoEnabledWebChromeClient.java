/*
 * Handles a page's request to show a video in its own fullscreen view. onShowCustomView moves the
 * view the WebView supplies into the caller's video container, and onHideCustomView takes it back
 * out and tells the WebView through the saved callback. The isVideoFullscreen flag pairs the two
 * calls, and the optional callback lets the activity react to each switch.
 */
package com.telrano.telvador.news.widget;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * 网页视频全屏时把视频View放进videoLayout并隐藏nonVideoLayout，退出时恢复，并通知回调
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    /**
     * The page and other normal content, hidden while a video is fullscreen.
     */
    private View activityNonVideoView;
    /**
     * Container the fullscreen video view is added to.
     */
    private ViewGroup activityVideoView;
    private View loadingView;
    private boolean isVideoFullscreen;
    private View videoView;
    /**
     * Supplied by the WebView and kept until onHideCustomView, which must report through it that
     * the custom view is gone.
     */
    private CustomViewCallback videoViewCallback;
    private ToggledFullscreenCallback toggledFullscreenCallback;

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView, VideoEnabledWebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        isVideoFullscreen = true;
        videoView = view;
        videoViewCallback = callback;
        activityNonVideoView.setVisibility(View.INVISIBLE);
        // MATCH_PARENT makes the video fill the container.
        activityVideoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // A hide without a preceding show is ignored, so repeated calls do nothing.
        if (!isVideoFullscreen) {
            return;
        }
        isVideoFullscreen = false;
        activityVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.removeView(videoView);
        activityNonVideoView.setVisibility(View.VISIBLE);
        if (videoViewCallback != null) {
            // Tells the WebView the custom view is closed, as the WebChromeClient contract
            // expects.
            videoViewCallback.onCustomViewHidden();
        }
        videoView = null;
        videoViewCallback = null;
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Shown while a video loads; without one, WebChromeClient's default is used.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        }
        return super.getVideoLoadingProgressView();
    }
}
