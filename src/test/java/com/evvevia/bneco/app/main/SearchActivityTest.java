/*
 * Robolectric test of the search screen: hot words, live suggestions while typing, and a history
 * kept between openings and cleared through a confirm dialog. Each stage opens a fresh
 * SearchActivity through Navigator.toSearch("1"), so later stages see what earlier searches
 * stored.
 */
package com.evvevia.bneco.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evvevia.bneco.app.mall.MallActivity;
import com.evvevia.bneco.app.mall.ShopDetailActivity;
import com.evvevia.bneco.app.mall.ShoppingTest;

import org.junit.Test;

public class SearchActivityTest extends ShoppingTest {

    /**
     * Depth-first search that checks the view itself before its children; returns the first
     * EditText, or null when none exists.
     */
    private static EditText input(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = input(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void hotWordsSuggestionsAndHistoryLeadToResults() {
        SearchActivity search = open(SearchActivity.class, n -> n.toSearch("1"));
        waitFor(search, () -> shows(search, "早茶") && shows(search, "红茶"));

        input(search.getWindow().getDecorView()).setText("荔枝");
        // Typing into the field is what brings up the suggestion with its result count.
        waitFor(search, () -> shows(search, "约1个结果"));
        clickText(search, "荔枝");
        Intent intent = nextStarted(search);
        assertEquals(MallActivity.class.getName(), intent.getComponent().getClassName());
        MallActivity mall = start(MallActivity.class, intent);
        waitFor(mall, () -> shows(mall, "从化荔枝 5斤装"));
        assertFalse(shows(mall, "英德红茶 250g"));

        SearchActivity again = open(SearchActivity.class, n -> n.toSearch("1"));
        waitFor(again, () -> shows(again, "早茶"));
        // After one search the text appears twice. Clearing the history leaves one, so one of the
        // two comes from the history list.
        assertEquals(2, count(again, "荔枝"));
        assertTrue(shows(again, "搜索历史"));

        input(again.getWindow().getDecorView()).setText("粤香");
        waitFor(again, () -> shows(again, "粤香楼酒家"));
        clickText(again, "粤香楼酒家");
        Intent shop = nextStarted(again);
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // The shop screen receives the seller id as the string "2".
        assertEquals("2", shop.getStringExtra("params_seller_id"));

        SearchActivity third = open(SearchActivity.class, n -> n.toSearch("1"));
        waitFor(third, () -> shows(third, "早茶") && count(third, "荔枝") == 2);
        clickText(third, "清空搜索记录");
        waitShows(third, "确认要清空搜索记录");
        clickText(third, "确定");
        // After the confirmed clear, both the second occurrence and the history header must be
        // gone.
        waitFor(third, () -> count(third, "荔枝") == 1 && !shows(third, "搜索历史"));
    }
}
