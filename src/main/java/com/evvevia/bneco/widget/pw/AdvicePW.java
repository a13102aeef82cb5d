/*
 * Pops up a fixed list of four category titles as a dropdown, reusing MSpinnerAdapter with
 * ItemModel rows. The constructor does all the setup: the popup is sized to its content, made
 * focusable and closable by an outside touch, and the recycler view is filled and wired before
 * anything is shown. The first title starts selected. A tap closes the popup, moves the selection,
 * and passes the view, the data and the position to the optional listener.
 */
package com.evvevia.bneco.widget.pw;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MSpinnerAdapter;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.adapter.MRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;

public class AdvicePW extends PopupWindow {
    private Context                                     context;
    private RecyclerView                                recyclerView;

    private MSpinnerAdapter                             adapter;
    private MRecyclerViewAdapter.OnItemClickListener    onItemClickListener;

    public AdvicePW(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private Context getMContext() {
        return context;
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A background drawable is needed for outside touches to close the popup; this empty
        // BitmapDrawable draws nothing.
        setBackgroundDrawable(new BitmapDrawable());

        View    view    = LayoutInflater.from(context).inflate(R.layout.include_recycler_view, null, false);
        setContentView(view);
        initRecyclerView(view);
    }

    private void initRecyclerView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundResource(R.drawable.shape_corner_0_bg_white_bor_cccccc);

        adapter = new MSpinnerAdapter(getMContext());
        // The titles are fixed here, so the positions 0 to 3 that reach the listener follow this
        // array order.
        String[]    items   = {"闪退", "点评和积分", "支付/退款", "商家信息和服务"};
        for (int i = 0; i < items.length; i++) {
            ItemModel   model   = new ItemModel();
            model.setTitle(items[i]);
            // Each title becomes its own ItemModel, and only the title is set on it.
            adapter.addItem(model);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Runs after the four items are added, so index 0 is the first title.
        adapter.select(0);
        // A tap closes the popup before the selection moves. The outside listener is called last
        // and only if one is set.
        adapter.setOnItemClickListener((v, data, position) -> {
            dismiss();
            adapter.select(position);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, data, position);
            }
        });
    }

    /**
     * Holds a single listener; a new call replaces the old one.
     */
    public void setOnItemClickListener(MRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BaseRecyclerViewAdapter getAdapter() {
        return adapter;
    }
}
