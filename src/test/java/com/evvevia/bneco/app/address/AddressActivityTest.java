/*
 * Exercises the address list, the address edit screen and the search-address screen against the
 * backend's store. Rows are written straight into the "addresses" table, the screens are driven by
 * clicks, and results are checked both on screen and in the store. An edit screen is started from
 * the Intent the list launched, and its result is given back with handBack, which first waits
 * until the list's pull-to-refresh views are at rest.
 */
package com.evvevia.bneco.app.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.mall.ShoppingTest;
import com.evvevia.bneco.app.map.search.address.SearchAddressActivity;
import com.evvevia.bneco.app.personal.RegionActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class AddressActivityTest extends ShoppingTest {

    /**
     * Returns the buyer's first address with this name, or null once it is gone, which the delete
     * step below relies on.
     */
    private static JsonObject address(String name) {
        return server.getStore().first("addresses", a -> a.get("user_id").getAsInt() == BUYER_ID && a.get("name").getAsString().equals(name));
    }

    @Test
    public void setsTheDefaultEditsAndDeletesAddresses() {
        loginBuyer();
        clear("addresses");
        row("addresses", "user_id", BUYER_ID, "name", "陈美", "phone", BUYER, "area_id", "440104", "address", "中山五路66号", "is_default", 1);
        row("addresses", "user_id", BUYER_ID, "name", "陈小美", "phone", BUYER, "area_id", "440106", "address", "天河路1号", "is_default", 0);
        AddressActivity list = open(AddressActivity.class, n -> n.toAddress(0));
        waitShows(list, "陈美", "广东省 广州市 越秀区中山五路66号", "陈小美", "默认地址", "设为默认");

        // The only 设为默认 row is the non-default one, so this click moves the default to it.
        clickText(list, "设为默认");
        // The store is checked first because the request is answered on another thread; the screen
        // is checked after it.
        waitFor(() -> "1".equals(address("陈小美").get("is_default").getAsString()));
        waitFor(list, () -> "设为默认".equals(((android.widget.TextView) item(list, "陈美").findViewById(R.id.tvDefault)).getText().toString()));
        // Setting a new default also clears the old one.
        assertEquals("0", address("陈美").get("is_default").getAsString());

        click(item(list, "陈美").findViewById(R.id.tvEdit));
        // The launched Intent is used both to start the edit screen and to hand its result back,
        // so the list sees the request it made.
        Intent toEdit = started(list, EditAddressActivity.class);
        EditAddressActivity edit = start(EditAddressActivity.class, toEdit);
        assertEquals("中山五路66号", ((EditText) edit.findViewById(R.id.edtAddress)).getText().toString());
        ((EditText) edit.findViewById(R.id.edtName)).setText("陈大美");
        clickText(edit, "保存");
        waitToast("保存成功");
        // A successful save closes the edit screen on its own.
        assertTrue(edit.isFinishing());
        handBack(list, toEdit, Activity.RESULT_OK, null);
        waitShows(list, "陈大美", "陈小美");

        click(item(list, "陈小美").findViewById(R.id.tvDelete));
        waitShows(list, "确定删除该收货地址吗？");
        clickText(list, "确定");
        // Waits until the row is gone from the screen before checking that the store row is gone
        // too.
        waitFor(list, () -> !shows(list, "陈小美"));
        assertEquals(null, address("陈小美"));
    }

    @Test
    public void addingAnAddressNeedsNameAndRegion() {
        loginBuyer();
        clear("addresses");
        AddressActivity list = open(AddressActivity.class, n -> n.toAddress(0));
        // With the table cleared, neither default marker shows, because the list is empty.
        waitFor(list, () -> !shows(list, "设为默认") && !shows(list, "默认地址"));
        clickText(list, "新增收货地址");
        Intent toAdd = started(list, EditAddressActivity.class);
        EditAddressActivity add = start(EditAddressActivity.class, toAdd);
        // Nothing is filled in, so the name check answers first.
        clickText(add, "保存");
        waitToast("请输入收货人姓名");
        ((EditText) add.findViewById(R.id.edtName)).setText("阿美");
        ((EditText) add.findViewById(R.id.edtPhone)).setText(BUYER);
        ((EditText) add.findViewById(R.id.edtAddress)).setText("体育西路1号");
        clickText(add, "保存");
        // Name, phone and address are filled in, so the region is the only thing missing.
        waitToast("请选择地址");

        click(add.findViewById(R.id.tvArea));
        Intent toRegion = started(add, RegionActivity.class);
        // The region screen is not run; its result is handed back as an area code (callbackId) and
        // a display text (callback).
        handBack(add, toRegion, Activity.RESULT_OK, new Intent().putExtra("callbackId", "440106").putExtra("callback", "广东省 广州市 天河区"));
        clickText(add, "保存");
        waitToast("保存成功");
        handBack(list, toAdd, Activity.RESULT_OK, null);
        // The first and only address is shown as the default even though no is_default was chosen.
        waitShows(list, "阿美", "广东省 广州市 天河区体育西路1号", "默认地址");
    }

    @Test
    public void searchAddressHandsBackTheTypedAddressAtTheDevicesPosition() {
        // This setting is cleared after the test by clearDevices.
        System.setProperty("stub.location", "23.1291,113.2644,广州市");
        SearchAddressActivity search = open(SearchAddressActivity.class, n -> n.toSearchAddress(1));
        waitShows(search, "当前位置：广州市");
        clickText(search, "确定");
        waitToast("请输入详细地址");
        ((EditText) search.findViewById(R.id.edtAddress)).setText("天河路1号");
        click(search.findViewById(R.id.btnConfirm));
        assertTrue(search.isFinishing());
        Intent result = shadowOf(search).getResultIntent();
        // The result joins the city from the stubbed location with the typed address, and the
        // latitude comes from the stub's first field.
        assertEquals("广州市天河路1号", result.getStringExtra("callback_address"));
        assertEquals("23.1291", result.getStringExtra("callback_lat"));
    }
}
