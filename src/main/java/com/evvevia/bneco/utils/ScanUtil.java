package com.evvevia.bneco.utils;

import android.content.Intent;

import com.evvevia.bneco.common.Navigator;
import com.evvevia.mutils.MStringUtil;

/**
 * Description: 二维码解析工具类
 */
public class ScanUtil {
    /**
     * 解析扫码结果并跳转：网址打开网页，seller_id 跳转店铺，user_id 跳转用户主页
     *
     * @param data
     * @param navigator
     */
    public static void scan(Intent data, Navigator navigator) {
        if (data != null) {
            String scanResult = data.getStringExtra("callback_result");
            if (!MStringUtil.isEmpty(scanResult)) {
                boolean isExits = true;

                String shopIdFlag = "seller_id=";

                String userIdFlag = "user_id=";

                // The check tests containment, not a prefix, so a URL that also carries seller_id=
                // still opens as a web page.
                if (scanResult.indexOf("http://") == -1
                        && scanResult.indexOf("https://") == -1) {
                    isExits = false;
                }

                if (isExits) {
                    navigator.toWeb("网页详情", scanResult);

                } else {
                    if (scanResult.indexOf(shopIdFlag) != -1) {
                        int index = scanResult.indexOf(shopIdFlag);
                        if (index != -1) {
                            index += shopIdFlag.length();
                            // Everything after the first marker becomes the id, e.g.
                            // "seller_id=42" gives "42", and any trailing text is kept.
                            scanResult = scanResult.substring(index);
                            navigator.toShop(scanResult);

                        }

                    } else if (scanResult.indexOf(userIdFlag) != -1) {
                        int index = scanResult.indexOf(userIdFlag);
                        if (index != -1) {
                            index += userIdFlag.length();
                            scanResult = scanResult.substring(index);
                            navigator.toUsersHome(scanResult);
                        }
                    } else {
                        navigator.toWeb("网页详情", scanResult);
                    }


                }

            }
        }
    }
}
