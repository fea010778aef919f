// The project's replacement of the Baidu OCR SDK's camera screen (com.baidu.ocr.ui.camera), which
// is not served here.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stands in for the ID card camera. Started with the String extras "outputFilePath" (where the
 * photo goes) and "contentType" (e.g. "IDCardFront"). There is no camera device here: the button
 * "拍照" writes a small placeholder JPEG (a 64x40 grey picture) to outputFilePath and finishes with
 * RESULT_OK and "contentType" echoed back. If the file cannot be written, or the screen is left
 * with Back, it finishes with RESULT_CANCELED. The view is built in code.
 */
public class CameraActivity extends Activity {

    private static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    private static final String KEY_CONTENT_TYPE = "contentType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        TextView hint = new TextView(this);
        hint.setText("请将身份证放入框内拍照");
        hint.setTextColor(Color.WHITE);
        hint.setGravity(Gravity.CENTER);
        root.addView(hint);
        Button take = new Button(this);
        take.setText("拍照");
        take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        root.addView(take);
        setContentView(root);
    }

    private void takePicture() {
        Intent in = getIntent();
        String path = in.getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (path == null || path.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Bitmap picture = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(KEY_CONTENT_TYPE, in.getStringExtra(KEY_CONTENT_TYPE)));
        finish();
    }
}
