/*
 * A compound row view that inflates the view_item_data layout into itself, binds its child views,
 * and shows a title beside a value with an optional icon and bottom line. XML attributes are read
 * once and then applied through the same public setters that callers use later, so each setter
 * both stores its field and updates the child views. The value is held by two overlapping views, a
 * TextView and an EditText: setValues writes to both, setCanEditableValue decides which is
 * visible, and getValues reads only the EditText. A registered OnTextChangedListener receives the
 * EditText's trimmed text after each edit through a single reused TextWatcher.
 */
package com.evvevia.bneco.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.mutils.MUnitConversionUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MItemDataView extends RelativeLayout {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.ivIconView)
    FrameLayout ivIconView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvValue)
    TextView tvValue;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.edtValue)
    EditText edtValue;

    private String title;
    private float titleWidth;
    private String values;
    private int titleColor;
    private String valuesHint;
    private int valuesColor;
    private boolean isShowIcon;
    private int icon;
    private float iconWidth;
    private float iconHeight;
    /**
     * Defaults to true and is only read inside initAttr, so the arrow can be turned off from XML
     * but not from code.
     */
    private boolean isShowArrowRight = true;
    private float cornerRadius;
    private float paddingRight;
    private boolean isShowLine = true;
    private int lineColor;
    private float titlePaddingLeft;
    private boolean isCanEditableValue;
    private OnTextChangedListener onTextChangedListener;
    /**
     * Created once on the first listener registration and reused after that, so removing it and
     * adding it again never stacks a second watcher on the EditText.
     */
    private TextWatcher textWatcher;
    private int valueGravity;

    public MItemDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public MItemDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MItemDataView(Context context) {
        super(context);
        // A null AttributeSet makes initAttr skip all styling, so the child views keep whatever
        // the inflated layout gives them.
        init(null);
    }

    /**
     * The defaults are converted from dp to pixels, for example 80dp for the title width, 45dp for
     * both icon sides and 15dp for the value's right margin.
     */
    private void initAttr(AttributeSet attrs) {
        if (attrs != null) {
            float defaultTitleWidth = MUnitConversionUtil.dpToPx(getContext(), 80);
            float defaultIconWidth = MUnitConversionUtil.dpToPx(getContext(), 45);
            int defaultPadding = MUnitConversionUtil.dpToPx(getContext(), 15);
            // The values are read by raw position, so each index must match the attribute order in
            // the MItemDataView styleable.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MItemDataView);
            title = typedArray.getString(10);
            titleWidth = typedArray.getDimension(13, defaultTitleWidth);
            titleColor = typedArray.getColor(11, Color.BLACK);
            values = typedArray.getString(14);
            valuesHint = typedArray.getString(17);
            valuesColor = typedArray.getColor(15, getResources().getColor(R.color.cl_333333));
            isCanEditableValue = typedArray.getBoolean(4, false);
            isShowIcon = typedArray.getBoolean(6, false);
            isShowArrowRight = typedArray.getBoolean(5, true);
            icon = typedArray.getResourceId(1, 0);
            iconWidth = typedArray.getDimension(3, defaultIconWidth);
            iconHeight = typedArray.getDimension(2, defaultIconWidth);
            cornerRadius = typedArray.getDimension(0, 0);
            paddingRight = typedArray.getDimensionPixelOffset(9, defaultPadding);
            isShowLine = typedArray.getBoolean(7, true);
            lineColor = typedArray.getColor(8, getResources().getColor(R.color.cl_cccccc));
            titlePaddingLeft = typedArray.getDimensionPixelOffset(12, 0);
            valueGravity = typedArray.getInt(16, Gravity.CENTER_VERTICAL);
            typedArray.recycle();

            // The setters run only after every field has been read, so setShowIcon can size the
            // icon from the iconWidth and iconHeight values already loaded.
            setTitle(title);
            setTitleWidth(titleWidth);
            setTitleColor(titleColor);
            setValues(values);
            setValuesHint(valuesHint);
            setValuesColor(valuesColor);
            setShowIcon(isShowIcon);
            setIcon(icon);
            setIconWidth(iconWidth);
            setIconHeight(iconHeight);
            setPaddingRight(paddingRight);
            setShowLine(isShowLine);
            setLineColor(lineColor);
            // This runs after setShowIcon, so the sign of the radius has the last word on whether
            // ivIcon or ivAvatar is visible.
            setCornerRadius(cornerRadius);
            setTitlePaddingLeft(titlePaddingLeft);
            setCanEditableValue(isCanEditableValue);
            setValueGravity(valueGravity);

            // Clearing the compound drawables removes any arrow drawable the layout put on
            // tvValue, and nothing in this class puts it back.
            if (!isShowArrowRight)
                tvValue.setCompoundDrawables(null, null, null, null);
        }
    }

    private void init(AttributeSet attrs) {
        // With attachToRoot set to true the inflated views become children of this view. Binding
        // has to come before initAttr, because every setter touches the bound views.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_data, this, true);
        ButterKnife.bind(this, view);
        initAttr(attrs);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        // Only the sign of the radius is used here. Zero or a negative value shows the square
        // ivIcon, and any positive value shows the circular ivAvatar.
        if (cornerRadius <= 0) {
            ivAvatar.setVisibility(GONE);
            ivIcon.setVisibility(VISIBLE);
        } else {
            ivAvatar.setVisibility(VISIBLE);
            ivIcon.setVisibility(GONE);
        }
    }

    public void setValuesHint(String valuesHint) {
        this.valuesHint = valuesHint;
        edtValue.setHint(valuesHint);
        tvValue.setHint(valuesHint);
    }

    public void setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
    }

    public void setTitleWidth(float titleWidth) {
        this.titleWidth = titleWidth;
        ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
        // The float is truncated to whole pixels, so 120.7f becomes a width of 120.
        layoutParams.width = (int) titleWidth;
        tvTitle.setLayoutParams(layoutParams);
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        tvTitle.setTextColor(titleColor);
    }

    /**
     * Both views get the same text so that switching edit mode shows the same value. If a watcher
     * is attached, setting the EditText's text also fires the listener.
     */
    public void setValues(String values) {
        this.values = values;
        edtValue.setText(values);
        tvValue.setText(values);
    }

    public void setValuesColor(int valuesColor) {
        this.valuesColor = valuesColor;
        edtValue.setTextColor(valuesColor);
        tvValue.setTextColor(valuesColor);
    }

    public void setShowIcon(boolean showIcon) {
        isShowIcon = showIcon;

        // The cast requires ivIcon to sit directly inside a FrameLayout. When hidden, its size and
        // margin collapse to zero and its container is set to GONE as well.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivIcon.getLayoutParams();
        if (isShowIcon) {
            layoutParams.width = (int) iconWidth;
            layoutParams.height = (int) iconHeight;
            ivIcon.setVisibility(VISIBLE);
            layoutParams.rightMargin = MUnitConversionUtil.dpToPx(getContext(), 10);
            ivIconView.setVisibility(VISIBLE);
        } else {
            layoutParams.width = 0;
            layoutParams.height = 0;
            ivIcon.setVisibility(GONE);
            layoutParams.rightMargin = MUnitConversionUtil.dpToPx(getContext(), 0);
            ivIconView.setVisibility(GONE);
        }
        ivIcon.setLayoutParams(layoutParams);
    }

    public void setIcon(int icon) {
        this.icon = icon;
        ivIcon.setImageResource(icon);
    }

    public void setIconWidth(float iconWidth) {
        this.iconWidth = iconWidth;
        ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
        layoutParams.width = (int) iconWidth;
        ivIcon.setLayoutParams(layoutParams);
    }

    public void setIconHeight(float iconHeight) {
        this.iconHeight = iconHeight;
        ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
        layoutParams.height = (int) iconHeight;
        ivIcon.setLayoutParams(layoutParams);
    }

    public void setPaddingRight(float paddingRight) {
        this.paddingRight = paddingRight;
        // The cast uses RelativeLayout's LayoutParams. The same instance is handed to both
        // edtValue and tvValue, so they share one margin from then on.
        LayoutParams layoutParams = (LayoutParams) edtValue.getLayoutParams();
        layoutParams.rightMargin = (int) paddingRight;
        edtValue.setLayoutParams(layoutParams);
        tvValue.setLayoutParams(layoutParams);
    }

    public void setShowLine(boolean isShowLine) {
        this.isShowLine = isShowLine;
        if (isShowLine) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        line.setBackgroundColor(lineColor);
    }

    public ImageView getIconView() {
        // This follows the same rule as setCornerRadius, so it returns the view currently shown
        // for the icon.
        return cornerRadius > 0 ? ivAvatar : ivIcon;
    }

    public String getValues() {
        // The text comes from the EditText even in read-only mode. It matches what setValues last
        // wrote unless the user or code has changed the EditText since.
        return edtValue.getText().toString();
    }

    public void setTitlePaddingLeft(float paddingLeft) {
        // Unlike the other setters, this one does not update the titlePaddingLeft field.
        LayoutParams layoutParams = (LayoutParams) tvTitle.getLayoutParams();
        layoutParams.leftMargin = (int) paddingLeft;
        tvTitle.setLayoutParams(layoutParams);
    }

    public void setCanEditableValue(boolean canEditableValue) {
        isCanEditableValue = canEditableValue;
        if (canEditableValue) {
            // INVISIBLE rather than GONE keeps the hidden view in the layout, so both views still
            // take up space.
            tvValue.setVisibility(INVISIBLE);
            edtValue.setVisibility(VISIBLE);
        } else {
            tvValue.setVisibility(VISIBLE);
            edtValue.setVisibility(INVISIBLE);
        }
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        // The current watcher is detached before it is added again, so repeated calls leave
        // exactly one watcher registered. Passing null keeps the watcher attached, but the null
        // check in afterTextChanged then suppresses any callback.
        removeTextChangedListener();
        this.onTextChangedListener = onTextChangedListener;
        if (textWatcher == null) {
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (MItemDataView.this.onTextChangedListener != null) {
                        // The text is trimmed before it is delivered, so an edit that leaves "  42
                        // " in the field reports "42".
                        MItemDataView.this.onTextChangedListener.onTextChanged(edtValue.getText().toString().trim());
                    }
                }
            };
        }
        edtValue.addTextChangedListener(textWatcher);
    }

    private void removeTextChangedListener() {
        edtValue.removeTextChangedListener(textWatcher);
        // Called only from setOnTextChangedListener, which assigns the new listener right after
        // this clears the old one.
        onTextChangedListener = null;
    }

    public void setValueGravity(int valueGravity) {
        this.valueGravity = valueGravity;
        // The same gravity is applied to both value views so they line up when switching modes.
        // The XML default is CENTER_VERTICAL.
        edtValue.setGravity(valueGravity);
        tvValue.setGravity(valueGravity);
    }

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }

    /**
     * Changes made directly on the returned EditText do not update the values field, although
     * getValues still sees them.
     */
    public EditText getEdtValue() {
        return edtValue;
    }
}
