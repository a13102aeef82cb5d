/*
 * Base presenter type for fragments, adding nothing to the library class.
 */
package com.evvevia.bneco.base;

import com.evvevia.mandroidlib.app.MFrgmtPresenter;

public abstract class BaseFrgmtPresenter<T> extends MFrgmtPresenter<T> {
}
