/*
 * Opens the tour screen through Navigator.toTour and waits for the three kind tabs and a shop. It
 * then checks that tapping the shop starts ShopDetailActivity with seller id "2".
 */
package com.evvevia.bneco.app.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.evvevia.bneco.app.mall.ShopDetailActivity;
import com.evvevia.bneco.app.mall.ShoppingTest;

import org.junit.Test;

public class TourActivityTest extends ShoppingTest {

    @Test
    public void listsTheShopsOfTheChosenKindAndOpensOne() {
        TourActivity tour = open(TourActivity.class, n -> n.toTour(1, "101", "美食"));
        waitShows(tour, "美食", "旅游", "娱乐", "粤香楼酒家");
        clickText(tour, "粤香楼酒家");
        Intent intent = nextStarted(tour);
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("params_seller_id"));
    }
}
