/*
 * Exercises the buyer's order screens for a user logged in before each test. It covers listing
 * orders by status tab, cancelling, confirming receipt, applying for and cancelling refunds, the
 * order and refund details, commenting goods, orders of one type and the order notices. Screens
 * are reached from the Me tab or built with Navigator, and screens reached by a click start from
 * the Intent the clicked screen fired, with results handed back by hand. Order rows are located by
 * reading the list adapter's data through reflection, then scrolled into view and clicked. Texts
 * are found topmost-first, so a dialog's button wins over the screen's.
 */
package com.evvevia.bneco.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evvevia.bneco.AppTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ViewPagerAdapter;
import com.evvevia.bneco.app.common.GFragmentContainActivity;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.app.main.me.MessageActivity;
import com.evvevia.bneco.app.order.comment.GoodsCommentActivity;
import com.evvevia.bneco.app.order.comment.OrderCommentActivity;
import com.evvevia.bneco.app.order.comment.OrderCommentAllActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.MultiItemEntity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Orders of seed user 13800000003 (orders 31..40, one or more in each status): listed by status, cancelled,
 * confirmed, refunded, commented, and shown changed afterwards.
 */
public class OrderTest extends AppTest {
    /**
     * Tab indices of the order screen; the same index selects a tab and picks its fragment from
     * the pager's adapter.
     */
    private static final int ALL = 0, UNPAID = 1, TO_SHIP = 2, TO_USE = 3, TO_COMMENT = 4, REFUNDS = 5;

    @Before
    public void logIn() {
        // Runs before each test, so every test starts logged in as the owner of the orders used.
        login("13800000003", "123456");
    }

    @Test
    public void cancelUnpaidOrder() {
        OrderManagementActivity orders = ordersFromMe(R.id.tvWaitPay);
        RecyclerView list = list(orders, UNPAID);
        // Row type 0 is the order's title row, where the status shows; type 2 is its menu row with
        // the buttons.
        assertEquals("待付款", text(row(list, "31", 0), R.id.tvStatus));
        click(row(list, "31", 2).findViewById(R.id.tvMore));
        // The More button opens a menu whose cancel entry asks for confirmation.
        clickText(orders, "取消订单");
        waitFor(() -> shows(orders, "确认取消订单"));
        clickText(orders, "确定");
        // The cancelled order leaves the unpaid list.
        waitFor(() -> position(list, "31", 0) < 0);

        RecyclerView all = list(orders, ALL);
        // The All list is refreshed by calling its fragment directly once the screen is at rest,
        // so it reloads and can show the new status.
        waitAtRest(orders.getWindow().getDecorView());
        fragment(orders, ALL).onRefresh();
        waitFor(() -> position(all, "31", 0) >= 0 && "已取消".equals(text(row(all, "31", 0), R.id.tvStatus)));
    }

    @Test
    public void confirmReceivedOrder() {
        OrderManagementActivity orders = ordersFromMe(R.id.waitReceiveGoodsView);
        RecyclerView list = list(orders, TO_USE);
        View menu = row(list, "33", 2).findViewById(R.id.tvMenu);
        assertEquals("确认收货", ((TextView) menu).getText().toString());
        click(menu);
        // Confirming receipt warns that refunds are no longer possible.
        assertTrue(shows(orders, "确认收货后将无法进行退款操作！"));
        clickText(orders, "确定");
        waitFor(() -> position(list, "33", 0) < 0);

        RecyclerView toComment = list(orders, TO_COMMENT);
        waitAtRest(orders.getWindow().getDecorView());
        fragment(orders, TO_COMMENT).onRefresh();
        // The confirmed order moves to the to-comment tab, with a completed status and a comment
        // button.
        waitFor(() -> position(toComment, "33", 0) >= 0);
        assertEquals("交易完成", text(row(toComment, "33", 0), R.id.tvStatus));
        assertEquals("去评价", text(row(toComment, "33", 2), R.id.tvMenu));
    }

    @Test
    public void applyForRefundThenSeeIt() {
        OrderManagementActivity orders = ordersFromMe(R.id.sendGoodsView);
        RecyclerView list = list(orders, TO_SHIP);
        click(row(list, "32", 2).findViewById(R.id.tvMore));
        clickText(orders, "申请退款");
        clickText(orders, "确定");
        // Kept so the refund screen's result can be handed back to the order screen later.
        Intent intent = nextStarted(orders);
        ApplyForRefundActivity apply = start(ApplyForRefundActivity.class, intent);
        EditText price = apply.findViewById(R.id.edtPrice);
        // The refund amount is prefilled once the order loads; the test waits for it before
        // typing.
        waitFor(() -> "138.80".equals(price.getText().toString()));
        assertTrue(shows(apply, "快充数据线 1.5米") && shows(apply, "便携榨汁杯"));
        ((EditText) apply.findViewById(R.id.edtReason)).setText("不想要了");
        click(apply.findViewById(R.id.btnConfirm));
        waitForToast("退款申请已提交");
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        assertTrue(apply.isFinishing());
        // Hands the OK result to the order screen, as the system does when the refund screen
        // finishes.
        handBack(orders, intent, Activity.RESULT_OK, null);

        RecyclerView refunds = list(orders, REFUNDS);
        waitFor(() -> position(refunds, "32", 0) >= 0);
        assertEquals("退款中", text(row(refunds, "32", 0), R.id.tvStatus));
        click(row(refunds, "32", 2).findViewById(R.id.tvMore));
        clickText(orders, "查看退款");
        RefundDetailActivity detail = start(RefundDetailActivity.class, nextStarted(orders));
        waitFor(() -> shows(detail, "退款金额：￥138.80"));
        assertTrue(shows(detail, "退款中") && shows(detail, "退款原因：不想要了") && shows(detail, "售后类型：我要退款"));
    }

    @Test
    public void cancelRefundApplication() {
        OrderManagementActivity orders = ordersFromMe(R.id.tvMyOrder);
        RecyclerView refunds = list(orders, REFUNDS);
        View menu = row(refunds, "37", 2).findViewById(R.id.tvMenu);
        assertEquals("取消申请", ((TextView) menu).getText().toString());
        click(menu);
        clickText(orders, "确定");
        // Cancelling the application removes the order from the refunds tab and puts it back in
        // to-ship with its earlier status.
        waitFor(() -> position(refunds, "37", 0) < 0);

        RecyclerView toShip = list(orders, TO_SHIP);
        waitAtRest(orders.getWindow().getDecorView());
        fragment(orders, TO_SHIP).onRefresh();
        waitFor(() -> position(toShip, "37", 0) >= 0);
        assertEquals("待发货", text(row(toShip, "37", 0), R.id.tvStatus));
    }

    @Test
    public void orderDetailContactAndLogistics() {
        OrderManagementActivity orders = ordersFromMe(R.id.tvMyOrder);
        // Type 1 is a goods row; clicking it opens the order's detail.
        click(row(list(orders, ALL), "38", 1));
        OrderDetailActivity detail = start(OrderDetailActivity.class, nextStarted(orders));
        waitFor(() -> shows(detail, "实付款：￥31.90"));
        List<String> texts = texts(detail.getWindow().getDecorView());
        for (String text : new String[]{"订单状态：待收货", "汤姆", "138****0003", "广东省 广州市 天河区天河北路233号中信广场2801",
                "快充数据线 1.5米", "Lightning", "x1", "深圳数码专营店", "联系电话：0755-88880006", "￥19.90", "￥12.00",
                "订单编号：BN2026120400038", "下单时间：2026-12-04 20:05:00", "查看物流"}) {
            // The message lists every shown text, so a failure says what appeared instead.
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        // This order has no deposit, so the deposit and pay-in-store lines stay hidden.
        assertFalse(texts.contains("已付订金") || texts.contains("到店再付"));
        click(detail.findViewById(R.id.btnContact));
        Intent call = nextStarted(detail);
        // Contact opens the dialer with the shop's number rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0755-88880006", call.getDataString());

        click(detail.findViewById(R.id.btnMenu));
        // For an order awaiting receipt, the detail's menu button opens the logistics screen.
        PostDetailActivity post = start(PostDetailActivity.class, nextStarted(detail));
        waitFor(() -> shows(post, "运单编号：SF9988776655"));
        assertTrue(shows(post, "物流公司：顺丰速运") && shows(post, "订单状态：待收货")
                && shows(post, "【深圳市】快件已从深圳福田营业部发出") && shows(post, "2026-12-06 07:40:00"));
    }

    @Test
    public void detailMenuFollowsStatus() {
        OrderDetailActivity paidVoucher = detail("36");
        waitFor(() -> shows(paidVoucher, "订单状态：待使用"));
        // A paid voucher order hides the menu button and shows its password instead.
        assertFalse(paidVoucher.findViewById(R.id.btnMenu).isShown());
        assertTrue(shows(paidVoucher, "密码：20261208000361"));

        OrderDetailActivity refunded = detail("35");
        waitFor(() -> shows(refunded, "订单状态：已退款"));
        // A refunded order's menu button reads refund details and opens them.
        assertEquals("退款详情", text(refunded.getWindow().getDecorView(), R.id.btnMenu));
        click(refunded.findViewById(R.id.btnMenu));
        RefundDetailActivity refund = start(RefundDetailActivity.class, nextStarted(refunded));
        waitFor(() -> shows(refund, "退款成功"));
        assertTrue(shows(refund, "退款金额：￥99.00") && shows(refund, "退款原因：颜色发错了")
                && shows(refund, "商家备注：已核实，同意退款") && shows(refund, "售后编号：RF2026111500035"));
    }

    @Test
    public void refundRules() {
        // Built on the application context, so the started Intent is read from the application's
        // shadow, not an activity's.
        new Navigator(RuntimeEnvironment.getApplication()).toApplyForRefund("40", -1);
        ApplyForRefundActivity apply = start(ApplyForRefundActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        EditText price = apply.findViewById(R.id.edtPrice);
        waitFor(() -> "138.80".equals(price.getText().toString()));
        click(apply.findViewById(R.id.btnConfirm));
        // The reason is checked first and its toast shows at once, so the latest toast is read
        // without waiting.
        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());

        ((EditText) apply.findViewById(R.id.edtReason)).setText("少发了一件");
        ViewGroup goods = apply.findViewById(R.id.goodsView);
        // Both goods start selected, so one click on each deselects both and leaves no goods
        // chosen.
        click(goods.getChildAt(0));
        click(goods.getChildAt(1));
        click(apply.findViewById(R.id.btnConfirm));
        assertEquals("请选择退款商品", ShadowToast.getTextOfLatestToast());

        // Re-selects only the second goods; the first one's checkbox stays clear.
        click(goods.getChildAt(1));
        assertFalse(((CheckBox) goods.getChildAt(0).findViewById(R.id.checkBox)).isChecked());
        price.setText("200");
        click(apply.findViewById(R.id.btnConfirm));
        // An amount of 200 is refused and the screen stays open.
        waitForToast("退款金额不正确");
        assertFalse(apply.isFinishing());

        price.setText("99.00");
        click(apply.findViewById(R.id.btnConfirm));
        // 99.00 is accepted for the one goods chosen.
        waitForToast("退款申请已提交");
        // Opens the refund detail for order 40 directly; it lists only the refunded goods.
        RefundDetailActivity refund = start(RefundDetailActivity.class,
                new Intent(apply, RefundDetailActivity.class).putExtra(RefundDetailActivity.PARAMS_ORDER_ID, "40"));
        waitFor(() -> shows(refund, "退款金额：￥99.00"));
        assertTrue(shows(refund, "便携榨汁杯") && !shows(refund, "快充数据线 1.5米"));
    }

    @Test
    public void commentGoodsOfFinishedOrder() {
        OrderManagementActivity orders = ordersFromMe(R.id.tvMyOrder);
        click(row(list(orders, TO_COMMENT), "34", 2).findViewById(R.id.tvMenu));
        GoodsCommentActivity goods = start(GoodsCommentActivity.class, nextStarted(orders));
        waitFor(() -> shows(goods, "天然洗洁精 1L") && shows(goods, "从化荔枝 5斤装"));
        // Neither goods is commented yet.
        assertFalse(shows(goods, "已评价"));
        clickRow(goods, "天然洗洁精 1L");
        Intent intent = nextStarted(goods);
        OrderCommentActivity comment = start(OrderCommentActivity.class, intent);
        assertTrue(shows(comment, "天然洗洁精 1L"));
        // Both a rating choice and content are filled before sending.
        click(comment.findViewById(R.id.rdoBtnGoods));
        ((EditText) comment.findViewById(R.id.edtContent)).setText("去油很干净，味道清淡");
        click(comment.findViewById(R.id.btnConfirm));
        waitForToast("保存成功");
        assertTrue(comment.isFinishing());
        // Hands back OK as the finished comment screen would; the goods list then marks the goods
        // as commented.
        handBack(goods, intent, Activity.RESULT_OK, null);

        waitFor(() -> shows(goods, "已评价"));
        clickRow(goods, "天然洗洁精 1L");
        // Clicking a commented goods again gives the already-commented toast.
        assertEquals("该商品已经评论过", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyCommentCannotBeSent() {
        new Navigator(RuntimeEnvironment.getApplication()).toGoodsComment("34");
        GoodsCommentActivity goods = start(GoodsCommentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> shows(goods, "从化荔枝 5斤装"));
        clickRow(goods, "从化荔枝 5斤装");
        OrderCommentActivity comment = start(OrderCommentActivity.class, nextStarted(goods));
        View send = comment.findViewById(R.id.btnConfirm);
        EditText content = comment.findViewById(R.id.edtContent);
        // Send is enabled only with a rating chosen and non-blank content: text alone is not
        // enough, and spaces count as empty.
        assertFalse(send.isEnabled());
        content.setText("很甜");
        assertFalse(send.isEnabled());
        click(comment.findViewById(R.id.rdoBtnMedium));
        assertTrue(send.isEnabled());
        // The counter counts down from 140, so two characters typed leave 138.
        assertTrue(shows(comment, "还可以输入138字"));
        content.setText("   ");
        assertFalse(send.isEnabled());
    }

    @Test
    public void commentedOrderShowsItsComments() {
        OrderManagementActivity orders = ordersFromMe(R.id.tvMyOrder);
        View menu = row(list(orders, ALL), "39", 2).findViewById(R.id.tvMenu);
        assertEquals("查看评价", ((TextView) menu).getText().toString());
        click(menu);
        OrderCommentAllActivity all = start(OrderCommentAllActivity.class, nextStarted(orders));
        waitFor(() -> shows(all, "烧鹅皮脆肉嫩，分量十足"));
        // The comment shows with its goods spec and the commenter's nickname.
        assertTrue(shows(all, "规格：单人份") && shows(all, "Tom"));
    }

    @Test
    public void ordersOfOneType() {
        OrderManagementActivity orders = ordersFromMe(R.id.tvMyOrder);
        clickText(orders, "分类订单");
        OrderTypeActivity types = start(OrderTypeActivity.class, nextStarted(orders));
        clickRow(types, "到店兑换");
        // The type screen opens a generic container that holds the order list fragment as its
        // first fragment.
        GFragmentContainActivity container = start(GFragmentContainActivity.class, nextStarted(types));
        OrderItemFragment fragment = (OrderItemFragment) container.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> position(fragment.recyclerView, "39", 0) >= 0 && position(fragment.recyclerView, "36", 0) >= 0);
        // Only orders of the chosen type are listed: 39 and 36, not 38.
        assertTrue(position(fragment.recyclerView, "38", 0) < 0);
        assertTrue(shows(container, "订单列表"));
    }

    @Test
    public void orderHelperListsOrderNotices() {
        MainActivity main = meTab();
        waitFor(() -> main.findViewById(R.id.ivMsg) != null && main.findViewById(R.id.ivMsg).isShown());
        click(main.findViewById(R.id.ivMsg));
        MessageActivity message = start(MessageActivity.class, nextStarted(main));
        clickRow(message, "订单助手");
        OrderHelperActivity helper = start(OrderHelperActivity.class, nextStarted(message));
        // The helper list is scrolled row by row until the shipped notice for order 38 shows.
        scrollTo(helper, helper.recyclerView, "您的订单BN2026120400038已发货，请注意查收");
    }

    // ---------------------------------------------------------------- helpers

    /** The Me tab, then one of its order buttons. */
    private static MainActivity meTab() {
        // Opens the main screen with option position 4 preselected, the tab holding the order
        // buttons and the message icon.
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.PARAMS_OPTION_POSITION, 4));
    }

    private static OrderManagementActivity ordersFromMe(int button) {
        MainActivity main = meTab();
        // The tab's content is polled until the button exists and shows, and only then clicked.
        waitFor(() -> main.findViewById(button) != null && main.findViewById(button).isShown());
        click(main.findViewById(button));
        return start(OrderManagementActivity.class, nextStarted(main));
    }

    private static OrderDetailActivity detail(String orderId) {
        new Navigator(RuntimeEnvironment.getApplication()).toOrderDetail(orderId);
        // Built on the application context, like refundRules, so the Intent is read from the
        // application's shadow.
        return start(OrderDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static OrderItemFragment fragment(OrderManagementActivity orders, int tab) {
        // Casts the pager adapter's item at the tab index to the order list fragment.
        return (OrderItemFragment) ((ViewPagerAdapter) orders.viewPager.getAdapter()).getItem(tab);
    }

    /** Selects the tab, as the user does, and gives its order list. */
    private static RecyclerView list(OrderManagementActivity orders, int tab) {
        // Selecting the tab lets the pager build its fragment's views; recyclerView is polled
        // until it is set.
        orders.tabLayout.getTabAt(tab).select();
        waitFor(() -> fragment(orders, tab).recyclerView != null);
        return fragment(orders, tab).recyclerView;
    }

    /** Position in the list (its adapter within the load-more wrapper) of the order's row of a type (0 title, 1 goods, 2 menu); -1 when not listed. */
    private static int position(RecyclerView list, String orderId, int type) {
        // The list's adapter wraps the real one in a field named inner, whose data list mixes
        // order items and goods items. For example, with [title 31, goods 31, menu 31, title 32],
        // position(list, "32", 0) is 3.
        List<?> items = ((BaseRecyclerViewAdapter<?>) ReflectionHelpers.getField(list.getAdapter(), "inner")).getList();
        for (int i = 0; i < items.size(); i++) {
            MultiItemEntity item = (MultiItemEntity) items.get(i);
            // Order-level items carry the id in getId and goods items in getOrderid; any other
            // item type fails the cast.
            String id = item instanceof OrderDetailModel ? ((OrderDetailModel) item).getId()
                    : ((OrderDetailModel.ListBean) item).getOrderid();
            if (item.getItemType() == type && orderId.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** The order's row, once listed, scrolled into view. */
    private static View row(RecyclerView list, String orderId, int type) {
        waitFor(() -> position(list, orderId, type) >= 0);
        int position = position(list, orderId, type);
        // The index is used as an adapter position, so the wrapper must place the inner items from
        // position 0.
        list.scrollToPosition(position);
        // Scrolling binds the view holder only after layout, so the test waits for it.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list row by row until the text shows. */
    private static void scrollTo(Activity activity, RecyclerView list, String text) {
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Starts at position 0 and moves one row per try; once every position has been tried
        // without the text, the assertion fails with the text as its message.
        for (int i = 0; !shows(activity, text); i++) {
            assertTrue(text, i < list.getAdapter().getItemCount());
            int position = i;
            list.scrollToPosition(position);
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        }
    }

    private static String text(View view, int id) {
        // Needs the id to name a TextView inside the view; otherwise the cast or the call fails.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The shown TextView with the text, the topmost (a dialog's before the screen's). */
    private static TextView find(View view, String text) {
        // isShown needs the view and all its ancestors visible, so hidden dialogs and tabs are
        // skipped.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched from last to first, so views drawn on top, such as a dialog's
            // buttons, are found before the screen's own.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the shown text (a button, a dialog's choice). */
    private static void clickText(Activity activity, String text) {
        // Waits for the text, then clicks that TextView itself, not an enclosing clickable view.
        waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
        click(find(activity.getWindow().getDecorView(), text));
    }

    /** Clicks the list row that shows the text. */
    private static void clickRow(FragmentActivity activity, String text) {
        waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs to the view that is a direct child of a RecyclerView; the text must lie inside
        // one, or the walk runs off the view tree.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        click(view);
    }
}
