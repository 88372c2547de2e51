/*
 * Stand-in for PhotoPicker (me.iwf.photopicker), written for this project from its callers: only
 * the members the project's code uses.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts PhotoPickerActivity. The chosen files' paths come back to onActivityResult with
 * RESULT_OK, as a string list extra under KEY_SELECTED_PHOTOS; a cancel gives RESULT_CANCELED.
 */
public class PhotoPicker {

    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private final Intent intent = new Intent();

        /** How many photos may be chosen; with 1, a tap on a photo returns it. */
        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            intent.putExtra(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        /** Offers a first row that takes a new photo with the camera. */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        /** Lists GIF files too. */
        public PhotoPickerBuilder setShowGif(boolean showGif) {
            intent.putExtra(EXTRA_SHOW_GIF, showGif);
            return this;
        }

        /** Shows a tapped photo large, to confirm, before it is chosen. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            intent.putExtra(EXTRA_PREVIEW_ENABLED, previewEnabled);
            return this;
        }

        public void start(Activity activity, int requestCode) {
            intent.setClass(activity, PhotoPickerActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
