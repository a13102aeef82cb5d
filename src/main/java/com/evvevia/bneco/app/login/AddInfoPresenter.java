/*
 * Actions the questionnaire screen asks of its presenter: submit answers and gate confirm.
 */
package com.evvevia.bneco.app.login;

import android.widget.Button;

public interface AddInfoPresenter {

    void saveInfoData();

    void canClickConfirm(Button button );



}
