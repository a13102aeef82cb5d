package com.evvevia.bneco.utils;

import android.view.View;
import android.widget.TextView;

import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MTextViewUtil;

/**
 * Description: 价格工具类
 */
public class PriceUtil {
    private PriceUtil() {
    }

    @Deprecated
    public static void setPrice(TextView tvPrice, TextView tvPriceOrigin, String paidPrice, String virtualPrice, String sellerPrice, String salesType) {
        boolean isHidePriceOrigin = false;
        if (MNumberUtil.convertToint(salesType) > 0) {
            // 售卖价
            tvPrice.setText(sellerPrice);
        } else {
            // 正常售价
            isHidePriceOrigin = true;
            tvPrice.setText(paidPrice);
        }
        if (tvPriceOrigin != null) {
            tvPriceOrigin.setText(paidPrice);
            MTextViewUtil.setMiddleLine(tvPriceOrigin);
            if (isHidePriceOrigin) {
                tvPriceOrigin.setVisibility(View.GONE);
            } else {
                tvPriceOrigin.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void setPrice(TextView tvPrice, TextView tvPriceOrigin, String paidPrice, String virtualPrice, String sellerPrice, int salesType) {
        setPrice(tvPrice, tvPriceOrigin, paidPrice, virtualPrice, sellerPrice, String.valueOf(salesType));
    }

    public static void setPrice(TextView tvPrice, TextView tvPriceOrigin, String paidPrice, String sellerPrice, String salesType) {
        setPrice(tvPrice, tvPriceOrigin, paidPrice, sellerPrice, sellerPrice, salesType);
    }


    /**
     * 适用：规格选择列表类
     *
     * @param tvPrice
     * @param tvPriceOrigin
     * @param productPrice
     * @param marketPrice
     * @param isrebate
     */
    public static void setPriceOption(TextView tvPrice, TextView tvPriceOrigin, String productPrice, String marketPrice, String isrebate) {
        boolean isHidePriceOrigin = false;
        if (MNumberUtil.convertToint(isrebate) > 0) {
            // 售卖价
            tvPrice.setText(marketPrice);
        } else {
            // 正常售价
            isHidePriceOrigin = true;
            tvPrice.setText(productPrice);
        }
        if (tvPriceOrigin != null) {
            tvPriceOrigin.setText(productPrice);
            MTextViewUtil.setMiddleLine(tvPriceOrigin);
            if (isHidePriceOrigin) {
                tvPriceOrigin.setVisibility(View.GONE);
            } else {
                tvPriceOrigin.setVisibility(View.VISIBLE);
            }
        }
    }


    public static double getPrice(String paidPrice, String sellerPrice, String salesType) {
        if (MNumberUtil.convertToint(salesType) > 0) {
            // 售卖价
            return MNumberUtil.convertTodouble(sellerPrice);
        } else {
            // 正常售价
            return MNumberUtil.convertTodouble(paidPrice);
        }
    }

    public static String getUnit(String price) {
        if (MStringUtil.isEmpty(price)) {
            price = "";
        }
        price = filterPriceUnit(price, false);
        return "￥" + MNumberUtil.format2Decimal(price);
    }

    public static String filterPriceUnit(String priceStr, boolean isFilter) {
        if (!MStringUtil.isEmpty(priceStr)) {
            priceStr.replace("￥", "").trim();
            priceStr = priceStr.replace("￥", "").trim().replace("$", "").trim().replaceAll("\u00a0", "").trim().replaceAll("\\u0000", "").trim();
            if (isFilter) {
                priceStr = priceStr.replace(",", "").trim();
            }
        }
        return priceStr;
    }

}
