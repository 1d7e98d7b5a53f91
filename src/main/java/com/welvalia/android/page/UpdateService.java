/*
 * Bound service that downloads an APK over OkhttpUtils and installs it. A screen binds, gets the
 * instance from MsgBinder.getService, sets a listener and calls onStartIns with the URL and a file
 * name. The response body is streamed into the app's external Downloads folder. Whole-percent
 * progress goes out through Runnables posted to the main looper, then the finished file goes to
 * the installer. When the request fails or the reply is not usable, the user sees only a toast: no
 * progress is reported and no install starts.
 */
package com.welvalia.android.page;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a new version of the app for the screens that bind it: onStartIns fetches the file
 * at the URL into the app's download folder, telling the listener the progress in percent (100:
 * done) on the main thread, so a listener set right after onStartIns hears every percent, then
 * hands the file to the system's installer.
 */
public class UpdateService extends Service {
    /**
     * A single binder per service instance, so every client that binds gets the same service.
     */
    private final MsgBinder binder = new MsgBinder();
    /**
     * Bound to the main looper, so progress reaches the listener on the UI thread whichever thread
     * runs the download callback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * May be null; it is read only inside the posted Runnables, so it can be set or cleared at any
     * time.
     */
    private OnProgressListener onProgressListener;

    public interface OnProgressListener {
        void onProgress(int progress);
    }

    public class MsgBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public void onStartIns(String url, String appName) {
        // An existing file with this name is overwritten, because FileOutputStream truncates it
        // when it opens.
        final File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), appName + ".apk");
        OkhttpUtils.get(url, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(e.toString());
                ToastUtils.showShort("下载失败,请稍后再试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // On an HTTP error status or a missing body, the response is closed to release the
                // connection and nothing is written.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    ToastUtils.showShort("下载失败,请稍后再试");
                    return;
                }
                // contentLength is -1 when the server sends no length; then the check below never
                // passes and only the final 100 is reported.
                long total = body.contentLength();
                long done = 0;
                // Starts at -1, so the first computed value, even 0, counts as a change and is
                // reported.
                int percent = -1;
                byte[] buffer = new byte[8192];
                // try-with-resources closes both streams before progress(100) and install run, so
                // the installer sees the complete file.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // Reports only when the whole percent changes. For example, with total
                        // 100000 and 8192-byte reads, the first chunk gives 8 and the next gives
                        // 16. The last chunk (done == total) is skipped, so 100 comes only after
                        // the file is closed.
                        if (total > 0 && done * 100 / total != percent && done < total) {
                            percent = (int) (done * 100 / total);
                            progress(percent);
                        }
                    }
                }
                progress(100);
                install(file);
            }
        });
    }

    /**
     * Each value is posted rather than called directly, so updates arrive on the main thread in
     * the order they were sent.
     */
    private void progress(final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener may have been cleared or replaced between the post and the run, so
                // it is checked at run time.
                if (onProgressListener != null) {
                    onProgressListener.onProgress(percent);
                }
            }
        });
    }

    private void install(File file) {
        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // folder; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a Service context, and the read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
