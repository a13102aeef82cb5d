/*
 * A spinner that always carries the same four fixed choices. Each constructor runs the parent's
 * setup first and then fills the list, so the options are present however the view is created,
 * including from XML.
 */
package com.evvevia.bneco.widget.spinnerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.evvevia.bneco.model.ItemModel;
import com.evvevia.bneco.widget.mspinnerview.MSpinnerAble;
import com.evvevia.bneco.widget.mspinnerview.MSpinnerView;

import java.util.ArrayList;
import java.util.List;

public class AdviceSpinnerView extends MSpinnerView {

    public AdviceSpinnerView(Context context) {
        super(context);
        init();
    }

    public AdviceSpinnerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdviceSpinnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        List<MSpinnerAble> list = new ArrayList<>();
        int[] ids = {1, 2, 3, 4};
        String[] title = {"闪退", "点评和积分", "支付/退款", "商家信息和服务"};
        // The loop runs over the titles, so ids must have at least as many entries. Entry i pairs
        // ids[i] with title[i], so the second title gets id 2.
        for (int i = 0; i < title.length; i++) {
            ItemModel model = new ItemModel();
            model.setId(ids[i]);
            model.setTitle(title[i]);
            list.add(model);
        }
        setData(list);
    }
}
