package com.welvalia.android.framework.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Takes a photo with the camera app. The picture goes into the gallery under the given name; the
 * camera's answer comes to the activity's onActivityResult under REQUEST_CAMERA.
 */
public class CaptureUtils {
    public static final int REQUEST_CAMERA = 30003;

    /** Starts the camera and returns the address the photo will be written to. */
    public static Uri openCamera(Activity activity, String fileName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        return uri;
    }
}
