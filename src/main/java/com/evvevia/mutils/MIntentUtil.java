/*
 * Copies the extras of an Intent into a new Intent or Bundle; a null intent, or one without
 * extras, yields an empty result rather than null.
 */
package com.evvevia.mutils;

import android.content.Intent;
import android.os.Bundle;

/**
 * Intent 参数复制
 */
public class MIntentUtil {

    private MIntentUtil() {
    }

    /**
     * 复制Intent里的所有参数到新的Intent
     */
    public static Intent copyIntentParam(Intent intent) {
        Intent newIntent = new Intent();
        // Only extras are copied; the source's action, data, component and flags are not carried
        // over.
        if (intent != null && intent.getExtras() != null) {
            newIntent.putExtras(intent.getExtras());
        }
        return newIntent;
    }

    /**
     * 复制Intent里的所有参数到新的Bundle
     */
    public static Bundle copyIntentBundle(Intent intent) {
        Bundle bundle = new Bundle();
        if (intent != null && intent.getExtras() != null) {
            bundle.putAll(intent.getExtras());
        }
        return bundle;
    }
}
