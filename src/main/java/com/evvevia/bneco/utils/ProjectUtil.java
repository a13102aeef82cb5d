/*
 * Small view and text helpers: splitting a comma-separated image field into an array or a list,
 * styling a sale-type label by its numeric code, and formatting distance, percent and count
 * strings. The String overloads of setSaleType convert to int and funnel into the three-argument
 * int version, with isGone defaulting to true.
 */
package com.evvevia.bneco.utils;

import android.view.View;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 项目工具类
 */
public class ProjectUtil {
    private ProjectUtil() {
    }

    public static List<String> getImageList(String images) {

        // Empty input yields an empty list; otherwise each split piece is copied in order.
        List<String> result = new ArrayList<>();
        String[] imges = getImage(images);

        if (imges.length > 0) {
            for (int i = 0; i < imges.length; i++) {
                result.add(imges[i]);
            }
        }
        return result;
    }

    public static String[] getImage(String images) {
        if (MStringUtil.isEmpty(images)) {
            return new String[0];

        } else {
            // String.split drops trailing empty pieces, so "a,b," gives two items, while "a,,b"
            // keeps an empty middle item.
            return images.split(",");
        }
    }

    public static void setSaleType(TextView tvSaleType, String saleType) {
        setSaleType(tvSaleType, MNumberUtil.convertToint(saleType));
    }

    public static void setSaleType(TextView tvSaleType, int saleType) {
        setSaleType(tvSaleType, saleType, true);
    }


    public static void setSaleType(TextView tvSaleType, String saleType, boolean isGone) {
        setSaleType(tvSaleType, MNumberUtil.convertToint(saleType), isGone);
    }

    public static void setSaleType(TextView tvSaleType, int saleType, boolean isGone) {
        // The label is made visible first, so a reused view that was hidden for code 0 reappears.
        // Codes 1 to 3 set a background colour, and any other code leaves the view visible with
        // its previous background.
        tvSaleType.setVisibility(View.VISIBLE);
        if (saleType == 0) {
            if (isGone) {
                tvSaleType.setVisibility(View.GONE);
            } else {
                tvSaleType.setVisibility(View.INVISIBLE);
            }
        } else if (saleType == 1) {
            tvSaleType.setBackgroundColor(MResourseUtil.getColor(tvSaleType.getContext(), R.color.cl_ff3333));
        } else if (saleType == 2) {
            tvSaleType.setBackgroundColor(MResourseUtil.getColor(tvSaleType.getContext(), R.color.theme));
        } else if (saleType == 3) {
            tvSaleType.setBackgroundColor(MResourseUtil.getColor(tvSaleType.getContext(), R.color.cl_0a9bff));
        }

    }

    public static String formatDistance(String ways) {
        return MNumberUtil.format1Decimal(ways) + "km";
    }

    /**
     * 格式化百分比
     *
     * @param text
     * @return
     */
    public static String formatPercent(String text) {
        // Text that converts to zero or less prints as "0%"; otherwise the original text is kept,
        // e.g. "12.5" gives "12.5%".
        return (MNumberUtil.convertTodouble(text) <= 0) ? "0%" : text + "%";
    }

    /**
     * 格式化数量
     *
     * @param text
     * @return
     */
    public static String formatCount(String text) {
        return (MNumberUtil.convertToint(text) <= 0) ? "0" : text;
    }

}
