/*
 * TextWatcher with empty bodies for all three callbacks, so a subclass overrides only the ones it
 * needs and the rest do nothing.
 */
package com.evvevia.mandroidlib.common.lnterface.android;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher 的适配: 只需重写关心的方法(通常是 afterTextChanged)
 */
public abstract class MTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
