/*
 * Base presenter type bounding BaseActivity, adding nothing to the library class.
 */
package com.evvevia.bneco.base;

import com.evvevia.mandroidlib.app.MPresenter;

public abstract class BasePresenter<T> extends MPresenter<T> {
}
