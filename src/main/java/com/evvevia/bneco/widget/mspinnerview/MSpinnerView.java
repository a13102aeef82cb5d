/*
 * A text view that works as a dropdown selector: each tap toggles a popup list anchored below it,
 * and the chosen item's title becomes the view's text. init sets up a right-hand arrow drawable
 * and creates the popup with listeners for item clicks and dismissal. show and dismiss open or
 * close the popup and flip the arrow. Data and selection live in the popup, and this view only
 * mirrors the selected item's title.
 */
package com.evvevia.bneco.widget.mspinnerview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evvevia.bneco.R;
import com.evvevia.mandroidlib.adapter.MRecyclerViewAdapter;
import com.evvevia.mutils.MTextViewUtil;

import java.util.List;

public class MSpinnerView extends AppCompatTextView {
    /**
     * Held as a mutated drawable so that level changes made by animateArrow stay on this view's
     * copy and are not shared through the drawable's constant state.
     */
    private Drawable    arrowDrawable;

    private MSpinnerPW  mSpinnerPW;

    public MSpinnerView(Context context) {
        super(context);
        init();
    }

    public MSpinnerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MSpinnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void animateArrow(boolean shouldRotateUp) {
        // Drawable levels run from 0 to 10000, so turning up animates 0 to 10000 and turning down
        // runs the reverse.
        int start = shouldRotateUp ? 0 : 10000;
        int end = shouldRotateUp ? 10000 : 0;
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this.arrowDrawable, "level", start, end);
        objectAnimator.start();

        if (shouldRotateUp) {
            MTextViewUtil.setImageRight(this, R.mipmap.arrow_gray_up);
        } else {
            MTextViewUtil.setImageRight(this, R.mipmap.arrow_gray_down);
        }
    }

    private void init() {
        Drawable[] drawables = getCompoundDrawables();

        // getCompoundDrawables returns left, top, right and bottom, so index 2 is a right drawable
        // set from XML; without one the down arrow resource is used.
        if (drawables != null && drawables[2] != null) {
            arrowDrawable = drawables[2].mutate();
        } else {
            arrowDrawable = getResources().getDrawable(R.mipmap.arrow_gray_down).mutate();
        }

        setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);

        // Every constructor calls init, so the popup exists before any touch, measure or data call
        // reaches it.
        mSpinnerPW = new MSpinnerPW(getContext());
        mSpinnerPW.setOnItemClickListener(new MRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {
                // The cast requires that every item passed to the popup implements MSpinnerAble.
                MSpinnerAble model  = (MSpinnerAble) data;
                setText(model.getSpinnerTitle());
            }
        });

        mSpinnerPW.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes, including a touch outside it, so the arrow is
                // reset.
                animateArrow(false);
            }
        });

    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Only ACTION_UP toggles, so one tap opens or closes the list; super still gets every
        // event, which keeps click and pressed-state handling working.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            if (!mSpinnerPW.isShowing()) {
                show();
            } else {
                dismiss();
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The popup width follows the spec size, so a 300px width spec gives a 300px list.
        this.mSpinnerPW.setWidth(MeasureSpec.getSize(widthMeasureSpec));
        this.mSpinnerPW.setHeight(this.calculatePopupWindowHeight());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDropdownMaxHeight(int maxHeight) {
        this.mSpinnerPW.setHeight(this.calculatePopupWindowHeight());
    }

    public void setDropdownHeight(int height) {
        this.mSpinnerPW.setHeight(this.calculatePopupWindowHeight());
    }

    private int calculatePopupWindowHeight() {
        if (this.mSpinnerPW.getAdapter() == null) {
        }

        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }


    public void show() {
        animateArrow(true);

        if (Build.VERSION.SDK_INT >= 23) {
            // With overlap off, the list opens below the view instead of covering it.
            this.mSpinnerPW.setOverlapAnchor(false);
            this.mSpinnerPW.showAsDropDown(this);
        } else {
            // Anchors at the view's bottom-left on screen: a view at (40, 200) with height 48
            // places the popup at (40, 248).
            int[] location = new int[2];
            this.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1] + this.getHeight();
            this.mSpinnerPW.showAtLocation(this, 0x00800033, x, y);
        }

    }

    public void dismiss() {
        this.mSpinnerPW.dismiss();
        animateArrow(false);
    }

    public void setArrowDrawable(Drawable arrowDrawable) {
        this.arrowDrawable = arrowDrawable.mutate();
        setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
    }

    public void setData(List<MSpinnerAble> list) {
        mSpinnerPW.setData(list);
        // New data always selects position 0, so the text shows the first title at once.
        select(0);
    }

    @Nullable
    public MSpinnerAble getSelectItem() {
        return mSpinnerPW.getSelectItem();
    }

    public void select(int pos) {
        mSpinnerPW.select(pos);

        // The text changes only when the popup reports a selected item; otherwise the earlier text
        // stays.
        if (getSelectItem() != null) {
            setText(getSelectItem().getSpinnerTitle());
        }
    }
}
