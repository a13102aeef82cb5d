/*
 * Carries a page number, a list of OrgDetailModel entries and a list of OrgTypeModel entries, each
 * set and read independently with no checks.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class OrgListModel {

    /**
     * Defaults to 0 until set.
     */
    private int page;
    private List<OrgDetailModel> list;
    private List<OrgTypeModel> type;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<OrgDetailModel> getList() {
        return list;
    }

    public void setList(List<OrgDetailModel> list) {
        this.list = list;
    }

    public List<OrgTypeModel> getType() {
        return type;
    }

    public void setType(List<OrgTypeModel> type) {
        this.type = type;
    }
}
