// Stand-in for the zxing-based QR/bar-code scanner screen (com.zixing.MipcaCaptureActivity). There is no camera
// here: the "scanned" text is the one named by the Intent extra EXTRA_SCAN_TEXT, or else by the setting `stub.scan`.
// It is handed to sendScanner once the screen is shown; with neither, the screen waits like a camera that sees no code.
package com.zixing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class MipcaCaptureActivity extends Activity {

    /** String extra: the text the camera reads. */
    public static final String EXTRA_SCAN_TEXT = "extra_scan_text";
    /** Setting read when the Intent names no text. */
    public static final String SETTING = "stub.scan";
    /** Result extra of the default sendScanner. */
    public static final String RESULT_TEXT = "result";

    private boolean scanned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hintView = new TextView(this);
        hintView.setGravity(Gravity.CENTER);
        hintView.setBackgroundColor(Color.BLACK);
        hintView.setTextColor(Color.WHITE);
        hintView.setText("将二维码/条码放入框内，即可自动扫描");
        setContentView(hintView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scanned) {
            return;
        }
        String text = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_SCAN_TEXT);
        if (text == null) {
            text = System.getProperty(SETTING);
        }
        if (text != null && !text.isEmpty()) {
            scanned = true;
            final String result = text;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!isFinishing()) {
                    sendScanner(result, null);
                }
            });
        }
    }

    /** A code was read: result is its text, barcode the camera picture of it (none here). */
    protected void sendScanner(String result, Bitmap barcode) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_TEXT, result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
