/*
 * Operations the personal-data edit screen asks of its presenter: picking an avatar and reloading
 * the profile.
 */
package com.evvevia.bneco.app.personal;

public interface EditPersonalDataPresenter {

    void selectImage();

    void getUserInfo();
}
