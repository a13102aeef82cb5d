package com.evvevia.bneco.net.model;

import java.util.List;

public class WelfareMallModel {

    // read by GTurnPage through reflection
    private int page;
    private List<GoodsDetailModel> list;
}
