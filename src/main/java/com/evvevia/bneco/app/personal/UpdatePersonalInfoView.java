/*
 * View contract for the info-editing screen; it declares no methods.
 */
package com.evvevia.bneco.app.personal;

public interface UpdatePersonalInfoView {

}
