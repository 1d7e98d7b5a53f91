package com.welvalia.android.framework.zxinglibrary.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the QR code scanner: the camera is a device and is not rebuilt here. It hands back,
 * as the extra "codedContent", the text of a QR code it is given: typed in, or read from a picture
 * (com.google.zxing:core decodes it). The caller's "zxingConfig" sets up a camera view, so it is
 * not read.
 */
public class CaptureActivity extends AppCompatActivity {
    private static final int PICK_PICTURE = 1;

    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        etContent = findViewById(R.id.et_content);
        ((BGATitleBar) findViewById(R.id.titlebar)).setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                finish();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            if (StringUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入二维码内容");
            } else {
                scanned(content);
            }
        });
        findViewById(R.id.tv_album).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String content = decode(data.getData());
            if (content == null) {
                ToastUtils.showShort("未识别到二维码");
            } else {
                scanned(content);
            }
        }
    }

    private void scanned(String content) {
        setResult(RESULT_OK, new Intent().putExtra("codedContent", content));
        finish();
    }

    /** The text of the QR code in the picture, or null when there is none. */
    private String decode(Uri picture) {
        try (InputStream in = getContentResolver().openInputStream(picture)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (IOException | ReaderException e) {
            return null;
        }
    }
}
