/*
 * Maps a member level number to a display name and to a drawable looked up by name, then writes
 * these into TextViews and ImageViews.
 */
package com.evvevia.bneco.common;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MTextViewUtil;

public class LevelManager {
    /**
     * Only its length is used, to bound the clamp in getLevelName to indexes 0 to 7.
     */
    private static int[] levels = {0, 1, 2, 3, 4, 5, 6, 7};
    private static String[] levelName = {"注册用户", "VIP会员", "乐鸽红人", "乐鸽达人", "乐鸽园主", "社群合伙人", "平台合伙人", "事业合伙人",};

    public static String getLevelAndName(int level) {
        return "L" + level + " " + getLevelName(level);
    }

    public static String getLevelName(int level) {
        // Out-of-range levels clamp to the ends: 9 gives index 7, and -2 gives index 0.
        if (level >= levels.length) {
            level = levels.length - 1;
        }
        if (level < 0) {
            level = 0;
        }
        return levelName[level];
    }

    public static int getIcon(Context context, int level) {
        // Stays 0 if the lookup throws; getIdentifier also returns 0 for a missing drawable such
        // as cut_vip_level_9.
        int iconId = 0;
        try {
            iconId = context.getResources().getIdentifier("cut_vip_level_" + level, "drawable", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iconId;
    }

    public static void setIcon(ImageView imageView, int level) {
        imageView.setImageResource(getIcon(imageView.getContext(), level));
    }

    public static void setLevel(TextView textView, int level) {
        setLevel(textView, level, false);
    }

    public static void setLevel(TextView textView, String level, boolean isSetIcon) {
        setLevel(textView, MNumberUtil.convertToint(level), isSetIcon);
    }

    public static void setLevel(TextView textView, int level, boolean isSetIcon) {
        setLevel(textView, level, isSetIcon, false);
    }

    public static void setLevel(TextView textView, int level, boolean isSetIcon, boolean isUserNumberLevel) {
        // The Lv form shows the raw number and the name form is clamped; the icon always uses the
        // raw level.
        if (isUserNumberLevel) {
            textView.setText("Lv" + level);
        } else {
            textView.setText(getLevelName(level));
        }

        if (isSetIcon) {
            MTextViewUtil.setImageLeft(textView, getIcon(textView.getContext(), level));
        } else {
            MTextViewUtil.resetImage(textView);
        }
    }

    public static void setLevel(TextView textView, String level, String levelName) {
        // Defaults to showing the icon, unlike the int overloads.
        setLevel(textView, level, levelName, true);
    }

    public static void setLevel(TextView textView, String level, String levelName, boolean isSetIcon) {
        // Shows the caller's name as given; only the icon depends on the parsed level string.
        textView.setText(levelName);

        if (isSetIcon) {
            MTextViewUtil.setImageLeft(textView, getIcon(textView.getContext(), MNumberUtil.convertToint(level)));
        } else {
            MTextViewUtil.resetImage(textView);
        }
    }
}
