package com.evvevia.bneco.net.model;

import java.util.List;

public class WelfareChangRecordModel {

    // read by GTurnPage through reflection
    private int page;
    private List<WelfareDetailModel> list;
}
