/*
 * Centered dialog with a title, a FrameLayout content slot and cancel/confirm buttons, inflated
 * from R.layout.m_dialog. The constructor gives the root a rounded white background, makes the
 * window background transparent so those corners show, and sizes the window to four fifths of the
 * screen width. Cancel always dismisses. Confirm calls the listener from
 * setOnClickConfirmListener, or dismisses when none is set. The setters only change the inflated
 * views, so they can be called at any time after construction.
 */
package com.evvevia.mandroidlib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvevia.mutils.MScreenSizeUtil;
import com.evvevia.mutils.MUnitConversionUtil;
import com.mrmo.mandroidlib.R;

/**
 * 居中对话框: 标题、内容(子类放入 getMContentView())、取消/确定按钮
 */
public class MDialog extends Dialog {

    private TextView tvTitle;
    private FrameLayout contentView;
    private TextView tvCancel;
    private TextView tvConfirm;
    private View.OnClickListener onClickConfirmListener;

    public MDialog(@NonNull Context context) {
        super(context);
        // Must come before setContentView, because a window feature request is only accepted
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.m_dialog);

        View root = findViewById(R.id.mDialogRoot);
        // The white rounded background is built in code, so the layout's root needs no background
        // drawable of its own.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(MUnitConversionUtil.dpToPx(context, 6));
        root.setBackgroundDrawable(bg);

        tvTitle = (TextView) findViewById(R.id.mDialogTitle);
        contentView = (FrameLayout) findViewById(R.id.mDialogContent);
        tvCancel = (TextView) findViewById(R.id.mDialogCancel);
        tvConfirm = (TextView) findViewById(R.id.mDialogConfirm);

        tvCancel.setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> {
            // When a listener is set, the dialog stays open after the tap, and the listener has to
            // call dismiss() itself.
            if (onClickConfirmListener != null) {
                onClickConfirmListener.onClick(v);
            } else {
                dismiss();
            }
        });

        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets the rounded corners of the root show instead
            // of the default window frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Integer math multiplies before dividing; a 1080px screen width gives 1080*4/5 =
            // 864px.
            window.setLayout(MScreenSizeUtil.getMobileWidth(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 内容容器, 子类把内容布局放入其中
     */
    public ViewGroup getMContentView() {
        return contentView;
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    /**
     * GONE removes the title's space from the layout instead of leaving a blank gap.
     */
    public void isShowTitle(boolean isShow) {
        tvTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setConfirmText(String text) {
        tvConfirm.setText(text);
    }

    public void setConfirmTextColor(@ColorInt int color) {
        tvConfirm.setTextColor(color);
    }

    public void setConfirmBgColor(@ColorInt int color) {
        tvConfirm.setBackgroundColor(color);
    }

    /**
     * 点击确定; 未设置时点击确定关闭对话框
     */
    public void setOnClickConfirmListener(View.OnClickListener listener) {
        this.onClickConfirmListener = listener;
    }
}
