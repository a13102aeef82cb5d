/*
 * Lets the presenter start the picker's first load through its refresh view.
 */
package com.evvevia.bneco.app.personal;

public interface JobOrIndustryView {
    void onRefresh();
}
