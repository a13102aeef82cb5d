/*
 * Plain holder for a selectable list or spinner entry. The MSpinnerAble methods read and write the
 * same fields as the plain getters. isSelectM and setSelectM share select with isSelect and
 * setSelect, so a selection set either way is seen by both. getSpinnerTitle is title.
 */
package com.evvevia.bneco.model;

import com.evvevia.bneco.widget.mspinnerview.MSpinnerAble;

public class ItemModel implements MSpinnerAble {

    private int id;
    private String title;
    private String subTitle;
    private String info;
    private String status;
    private int iconId;
    private int colorId;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean isSelectM() {
        return select;
    }

    @Override
    public void setSelectM(boolean isSelect) {
        this.select = isSelect;
    }

    @Override
    public String getSpinnerId() {
        // The int id turned to text, so 2 gives "2", and an id that was never set gives "0".
        return String.valueOf(id);
    }

    @Override
    public String getSpinnerTitle() {
        return title;
    }
}
