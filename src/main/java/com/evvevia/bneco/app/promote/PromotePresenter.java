/*
 * Declares an empty interface with no methods.
 */
package com.evvevia.bneco.app.promote;

public interface PromotePresenter {

}
