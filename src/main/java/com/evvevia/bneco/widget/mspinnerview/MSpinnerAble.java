/*
 * Contract for rows in the spinner popups: a selected flag, plus an id and a title to display.
 */
package com.evvevia.bneco.widget.mspinnerview;

public interface MSpinnerAble {
    public boolean  isSelectM();
    public void     setSelectM(boolean isSelect);

    public String getSpinnerId();
    public String getSpinnerTitle();
}
