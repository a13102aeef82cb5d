/*
 * Empty view contract that MapImpl is typed against; it declares no methods.
 */
package com.evvevia.bneco.app.map;

public interface MapView {


}
