/*
 * Empty interface; it declares no methods, so implementers need nothing.
 */
package com.evvevia.bneco.app.main.find;

public interface FindView {

}
