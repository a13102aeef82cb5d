// Replaces com.blankj.utilcode.util.SpannableStringUtils (AndroidUtilCode 1.x): a small replacement written from the app's calls.
// Builder: append a piece of text, then set the styles of that piece; create() returns the styled text.
package com.blankj.utilcode.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

public final class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text;
        private Integer foregroundColor, backgroundColor;
        private int fontSize = -1;
        private boolean fontSizeIsDp, bold, strikethrough;

        public Builder append(CharSequence text) {
            apply();
            this.text = text;
            return this;
        }

        public Builder setForegroundColor(int color) {
            this.foregroundColor = color;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        /** Text size in dp when isDp, else in px. */
        public Builder setFontSize(int size, boolean isDp) {
            this.fontSize = size;
            this.fontSizeIsDp = isDp;
            return this;
        }

        public Builder setBold() {
            this.bold = true;
            return this;
        }

        public Builder setStrikethrough() {
            this.strikethrough = true;
            return this;
        }

        public SpannableStringBuilder create() {
            apply();
            return builder;
        }

        private void apply() {
            if (text == null) return;
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (foregroundColor != null) builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            if (backgroundColor != null) builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, flag);
            if (fontSize != -1) builder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, flag);
            if (bold) builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            if (strikethrough) builder.setSpan(new StrikethroughSpan(), start, end, flag);
            text = null;
            foregroundColor = null;
            backgroundColor = null;
            fontSize = -1;
            bold = false;
            strikethrough = false;
        }
    }
}
