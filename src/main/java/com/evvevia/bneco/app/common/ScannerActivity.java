/*
 * Returns a scan result to the screen that opened the scanner: a non-empty result goes back under
 * CALLBACK_RESULT with RESULT_OK and the scanner closes.
 */
package com.evvevia.bneco.app.common;

import android.content.Intent;
import android.graphics.Bitmap;

import com.evvevia.mutils.MStringUtil;
import com.zixing.MipcaCaptureActivity;

public class ScannerActivity extends MipcaCaptureActivity{
    public static final String CALLBACK_RESULT = "callback_result";

    @Override
    protected void sendScanner(String result, Bitmap barcode) {
       // An empty result is ignored, so the scanner stays open.
       if (!MStringUtil.isEmpty(result)) {
            Intent intent = new Intent();
            intent.putExtra(CALLBACK_RESULT, result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


}
