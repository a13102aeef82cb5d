/*
 * Carries one page of TchCommentDetailModel entries plus a separate single content entry and a
 * joined string, all set and read independently with no checks.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class TchCommentListModel {

    /**
     * Kept as a String with no format check; null until set.
     */
    private String joined;
    private int page;
    /**
     * A single detail entry stored apart from list; setting one never changes the other.
     */
    private TchCommentDetailModel content;
    private List<TchCommentDetailModel> list;

    public String getJoined() {
        return joined;
    }

    public void setJoined(String joined) {
        this.joined = joined;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<TchCommentDetailModel> getList() {
        return list;
    }

    public void setList(List<TchCommentDetailModel> list) {
        this.list = list;
    }

    public TchCommentDetailModel getContent() {
        return content;
    }

    public void setContent(TchCommentDetailModel content) {
        this.content = content;
    }
}
