/*
 * Operations the extended-profile screen calls on its presenter: loading the profile and saving a
 * new birthday into a given row.
 */
package com.evvevia.bneco.app.personal;

import com.evvevia.bneco.widget.MItemDataView;

public interface EditMorePersonalDataPresenter {
    void getUserInfo();
    void updateBirthDay(String date, MItemDataView mItemDataView);
}
