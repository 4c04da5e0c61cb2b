/*
 * Stand-in for the Album media picker: Album.video(fragment).singleChoice()...start() opens the
 * system's picker for one video (through AlbumActivity), copies the chosen video into the app's
 * cache and hands its path to the onResult action; backing out calls the onCancel action.
 */
package com.yanzhenjie.album;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;

public final class Album {

    private static AlbumConfig config;
    static Action<ArrayList<AlbumFile>> resultAction;
    static Action<String> cancelAction;

    private Album() {
    }

    public static void initialize(AlbumConfig albumConfig) {
        config = albumConfig;
    }

    public static AlbumConfig getAlbumConfig() {
        return config;
    }

    public static Choice video(Fragment fragment) {
        return new Choice(fragment);
    }

    public static final class Choice {

        private final Fragment fragment;

        Choice(Fragment fragment) {
            this.fragment = fragment;
        }

        public VideoSingleWrapper singleChoice() {
            return new VideoSingleWrapper(fragment);
        }
    }

    public static final class VideoSingleWrapper {

        private final Fragment fragment;
        private Action<ArrayList<AlbumFile>> result;
        private Action<String> cancel;

        VideoSingleWrapper(Fragment fragment) {
            this.fragment = fragment;
        }

        public VideoSingleWrapper columnCount(int count) {
            return this;
        }

        public VideoSingleWrapper camera(boolean hasCamera) {
            return this;
        }

        public VideoSingleWrapper onResult(Action<ArrayList<AlbumFile>> action) {
            result = action;
            return this;
        }

        public VideoSingleWrapper onCancel(Action<String> action) {
            cancel = action;
            return this;
        }

        public void start() {
            resultAction = result;
            cancelAction = cancel;
            fragment.startActivity(new Intent(fragment.requireContext(), AlbumActivity.class));
        }
    }
}
