/*
 * Marker view type for the login screen; it declares no methods.
 */
package com.evvevia.bneco.app.login;

public interface LoginView {
}
