/*
 * Shows a vertical list of MSpinnerAble items in a dropdown PopupWindow and tracks which row is
 * selected. The constructor sizes the popup to its content, makes it focusable and closable by an
 * outside touch, inflates the recycler layout and wires up an MSpinnerAdapter. The selection lives
 * in the adapter, and select, setData and getSelectItem all pass through to it. A tapped row
 * closes the popup, becomes the selection, and is then passed on to the optional outside listener.
 */
package com.evvevia.bneco.widget.mspinnerview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MSpinnerAdapter;
import com.evvevia.mandroidlib.adapter.MRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;

import java.util.List;

public class MSpinnerPW extends PopupWindow {
    private Context                                     context;
    private RecyclerView                                recyclerView;

    private MSpinnerAdapter                             adapter;
    private MRecyclerViewAdapter.OnItemClickListener    onItemClickListener;

    public MSpinnerPW(Context context) {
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
        // A background drawable is set alongside outside-touchable so that touches outside the
        // popup close it; a BitmapDrawable with no bitmap draws nothing.
        setBackgroundDrawable(new BitmapDrawable());

        View    view    = LayoutInflater.from(context).inflate(R.layout.include_recycler_view, null, false);
        setContentView(view);
        initRecyclerView(view);
    }

    private void initRecyclerView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundResource(R.drawable.shape_corner_0_bg_white_bor_cccccc);

        adapter = new MSpinnerAdapter(getMContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getMContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Asks for the first row while the adapter has no items yet; setData asks again once items
        // are loaded.
        select(0);
        // Steps run in this order: close, move the selection, then notify. A listener that calls
        // getSelectItem therefore already sees the tapped item.
        adapter.setOnItemClickListener((v, data, position) -> {
            dismiss();
            select(position);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, data, position);
            }
        });
    }

    /**
     * Only one listener is held. A later call replaces the earlier one, and passing null stops
     * forwarding.
     */
    public void setOnItemClickListener(MRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BaseRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    /**
     * A null list is ignored and keeps the current rows. Otherwise the list goes to the adapter
     * with the true flag and the first row is selected again, so loading three items leaves index
     * 0 selected.
     */
    public void setData(List<MSpinnerAble> list) {
        if (list != null) {
            adapter.addItem(list, true);
            select(0);
        }
    }

    public void select(int pos) {
        adapter.select(pos);
    }

    /**
     * Marked nullable, so callers must handle the case where the adapter reports no selection.
     */
    @Nullable
    public MSpinnerAble getSelectItem() {
        return adapter.getSelectItem();
    }

}
