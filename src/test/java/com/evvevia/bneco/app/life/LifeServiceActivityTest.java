/*
 * Opens the life-services list, clicks a service shop, and checks that the shop detail screen is
 * started for seller 4.
 */
package com.evvevia.bneco.app.life;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evvevia.bneco.app.mall.ShopDetailActivity;
import com.evvevia.bneco.app.mall.ShoppingTest;

import org.junit.Test;

public class LifeServiceActivityTest extends ShoppingTest {

    @Test
    public void listsServiceShopsAndOpensOne() {
        LifeServiceActivity life = open(LifeServiceActivity.class, n -> n.toLifeServices());
        waitShows(life, "邻里家政服务");
        clickText(life, "邻里家政服务");
        Intent intent = nextStarted(life);
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The seller id travels as a String extra, so an int extra would read as null here.
        assertEquals("4", intent.getStringExtra("params_seller_id"));
    }
}
