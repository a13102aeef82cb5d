/*
 * Generic base fragment bound to a BaseFrgmtPresenter type, whose onCreate only delegates to the
 * library superclass.
 */
package com.evvevia.bneco.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvevia.mandroidlib.app.fragment.MPresenterFragment;

public abstract class BaseFragment<T extends BaseFrgmtPresenter> extends MPresenterFragment<T> {

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
