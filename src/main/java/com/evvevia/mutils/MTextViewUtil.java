/*
 * Places one compound drawable on a TextView, clears them, strikes text through, or colors a
 * middle segment of the text. Each image setter replaces all four compound drawables, so setting a
 * left image removes any top or right one. Drawables get their intrinsic bounds first, because
 * setCompoundDrawables draws a drawable within its existing bounds, which would otherwise be
 * empty.
 */
package com.evvevia.mutils;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * TextView 图片、划线、部分着色
 */
public class MTextViewUtil {

    private MTextViewUtil() {
    }

    private static Drawable getDrawable(TextView textView, @DrawableRes int imageId) {
        // Valid resource ids are positive, so 0 or less means no image, and that side is cleared.
        if (imageId <= 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), imageId);
        if (drawable != null) {
            // The bounds come from the intrinsic size, so a 48x48 px icon gets (0, 0, 48, 48).
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    public static void setImageLeft(TextView textView, @DrawableRes int imageId) {
        textView.setCompoundDrawables(getDrawable(textView, imageId), null, null, null);
    }

    public static void setImageTop(TextView textView, @DrawableRes int imageId) {
        textView.setCompoundDrawables(null, getDrawable(textView, imageId), null, null);
    }

    public static void setImageRight(TextView textView, @DrawableRes int imageId) {
        textView.setCompoundDrawables(null, null, getDrawable(textView, imageId), null);
    }

    /** 去掉四周图片 */
    public static void resetImage(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }

    /** 同 resetImage */
    public static void rest(TextView textView) {
        resetImage(textView);
    }

    /** 中划线 (原价) */
    public static void setMiddleLine(TextView textView) {
        // OR keeps the existing paint flags and adds strike-through and anti-aliasing on top.
        textView.getPaint().setFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 文字部分着色: start + colorText(着色) + end
     */
    public static void setTextColorPart(TextView textView, String start, String end, String colorText, @ColorInt int color) {
        // Nulls become empty strings so the lengths used for the span are defined.
        start = start == null ? "" : start;
        end = end == null ? "" : end;
        colorText = colorText == null ? "" : colorText;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(start);
        builder.append(colorText);
        // The span covers only the colored text: for start "Total " and colorText "10", that is
        // indices 6 to 8. EXCLUSIVE_EXCLUSIVE keeps the end text, appended next, out of the
        // colored range.
        builder.setSpan(new ForegroundColorSpan(color), start.length(), start.length() + colorText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(end);
        textView.setText(builder);
    }
}
