/*
 * Pairs a list of AdBean entries with a page of HelpDetailModel entries.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class HelpIndexModel {

    private int page;
    private List<AdBean> ad;
    private List<HelpDetailModel> list;

    public List<AdBean> getAd() {
        return ad;
    }
}
