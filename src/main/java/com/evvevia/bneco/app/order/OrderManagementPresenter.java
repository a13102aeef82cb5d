/*
 * Declares no methods; OrderManagementImpl implements it as its presenter type.
 */
package com.evvevia.bneco.app.order;

public interface OrderManagementPresenter {
}
