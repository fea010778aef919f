// The project's replacement of zxing-lite's capture screen (com.king.zxing), whose CameraX
// dependencies are not served here.
package com.king.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * The scan screen. Subclasses give their layout with getLayoutId(). There is no camera device
 * here, so the code is read from an image the user hands over: decodeFile(path), or a file path in
 * the incoming intent extra "SCAN_IMAGE", which is decoded once when the screen is first resumed.
 * When a code is found the screen finishes with RESULT_OK and the text in the extra "SCAN_RESULT";
 * otherwise it stays open with a toast.
 */
public class CaptureActivity extends AppCompatActivity {

    private static final String SCAN_RESULT = "SCAN_RESULT";
    private static final String SCAN_IMAGE = "SCAN_IMAGE";

    private boolean imageHandled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String image = getIntent().getStringExtra(SCAN_IMAGE);
        if (!imageHandled && image != null) {
            imageHandled = true;
            decodeFile(image);
        }
    }

    /**
     * The layout of the screen; 0 for none.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * Reads a QR code (or another format zxing knows) from the image file at imagePath.
     */
    public void decodeFile(String imagePath) {
        String text = null;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            text = decode(pixels, width, height);
        }
        if (text == null) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, text));
        finish();
    }

    private static String decode(int[] pixels, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        BinaryBitmap[] attempts = {
                new BinaryBitmap(new HybridBinarizer(source)),
                new BinaryBitmap(new GlobalHistogramBinarizer(source))};
        for (BinaryBitmap attempt : attempts) {
            try {
                Result result = reader.decode(attempt, hints);
                return result.getText();
            } catch (NotFoundException e) {
                // try the next binarizer
            } finally {
                reader.reset();
            }
        }
        return null;
    }
}
