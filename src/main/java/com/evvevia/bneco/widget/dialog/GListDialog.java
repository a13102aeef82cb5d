/*
 * Base for list dialogs on the dialog_post layout: a title, a close label and a vertical
 * RecyclerView. The constructor binds the views and installs the adapter that getAdapter returns,
 * and the public setters change the title, the close text, whether the close label and title line
 * show, and the close click handler.
 */
package com.evvevia.bneco.widget.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.widget.dialog.MBaseDialog;

public abstract class GListDialog extends MBaseDialog {
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lineAtTitle)
    View lineAtTitle;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_post;
    }

    public GListDialog(Context context) {
        super(context);

        // Binding must come before initRecyclerView, which uses the bound recyclerView.
        ButterKnife.bind(this,dialog.getHolderView());

        // This calls the abstract getAdapter while this constructor is still running, before a
        // subclass's field initializers and constructor body, so an override may rely only on
        // state it creates itself.
        initRecyclerView();

    }


    @OnClick(R.id.tvClose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvClose:
                dismiss();
                break;
        }
    }

    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
    }

    protected abstract BaseRecyclerViewAdapter getAdapter();

    @Override
    public void show() {
        super.show();
        setTag(null);
    }

    public void isShowCloseView(boolean isShow){
        if(isShow){
            tvClose.setVisibility(View.VISIBLE);
        }else{
            tvClose.setVisibility(View.GONE);
        }
    }

    public void isShowTitleLine(boolean isShow){
        if(isShow){
            lineAtTitle.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the line's space in the layout, while the close label above uses
            // GONE and collapses.
            lineAtTitle.setVisibility(View.INVISIBLE);
        }
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public void setCloseTitle(String title){
        tvClose.setText(title);
    }

    /**
     * Replaces the listener ButterKnife set for the close label, so a tap then runs only the given
     * listener and no longer dismisses by itself.
     */
    public void setOnClickCloseListener(View.OnClickListener l){
        tvClose.setOnClickListener(l);
    }
}
