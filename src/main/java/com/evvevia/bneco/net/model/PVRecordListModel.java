package com.evvevia.bneco.net.model;

import java.util.List;

public class PVRecordListModel {

    // read by GTurnPage through reflection
    private int page;
    private List<PVRecordModel> list;
}
