/*
 * Covers the score pages reached from the me tab: the cut-score balance and its record, the score
 * and join information screens, and the welfare card list. Fixture values are written straight
 * into the server's store before login so that the screens load them. Each screen is opened
 * through VipTest.open from the screen that started it.
 */
package com.evvevia.bneco.app.main.me;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evvevia.bneco.AppTest;
import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.MainActivity;
import com.evvevia.bneco.app.promote.PromoteActivity;
import com.evvevia.bneco.app.vip.VipTest;
import com.evvevia.bneco.common.Navigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


public class ScoreTest extends AppTest {


    @Test
    public void cutScoreShowsTheBalanceAndItsRecord() {
        // User 1 is the account logged in next; its cut_score of 35 shows as 35 on the tab and as
        // ￥35.00 on the score screen.
        server.getStore().byId("users", 1).addProperty("cut_score", "35");
        login("13800000001", "123456");
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.PARAMS_OPTION_POSITION, 4));
        // The tab must have loaded the balance before its card is clicked.
        waitFor(() -> main.findViewById(R.id.tvCutScore) != null && texts(main.findViewById(R.id.tvCutScore)).contains("35"));
        click(main.findViewById(R.id.cutScoreView));
        ScoreActivity score = VipTest.open(main, ScoreActivity.class);
        assertTrue(shows(score, "我的优惠分"));
        assertTrue(shows(score, "￥35.00"));
        click(score.findViewById(R.id.tvRecord));
        ScoreRecordActivity record = VipTest.open(score, ScoreRecordActivity.class);
        // Waiting on a record entry ensures the list has loaded before its amounts are checked:
        // one gain of 20 and one spend of 10.
        waitFor(() -> shows(record, "消费获得"));
        assertTrue(shows(record, "优惠分记录"));
        assertTrue(shows(record, "+20") && shows(record, "-10"));
    }

    @Test
    public void scoreInfoOpensFromTheScoreAndCloses() {
        // The cash-score card opens the same ScoreActivity, this time headed by the cash balance.
        MainActivity main = VipTest.meTab();
        click(main.findViewById(R.id.cashScoreView));
        ScoreActivity score = VipTest.open(main, ScoreActivity.class);
        assertTrue(shows(score, "现金分余额"));
        click(score.findViewById(R.id.mHeaderMenuRightOne));
        ScoreInfoActivity info = VipTest.open(score, ScoreInfoActivity.class);
        click(info.findViewById(R.id.ivClose));
        // Closing finishes only the info screen; isFinishing is true once finish has been called
        // on it.
        assertTrue(info.isFinishing());
    }

    @Test
    public void joinInfoOpensFromThePromotionAndCloses() {
        login("13800000004", "123456");
        MainActivity main = start(MainActivity.class);
        new Navigator(main).toPromote();
        PromoteActivity promote = VipTest.open(main, PromoteActivity.class);
        click(promote.findViewById(R.id.mHeaderMenuRightOne));
        JoinInfoActivity join = VipTest.open(promote, JoinInfoActivity.class);
        click(join.findViewById(R.id.ivClose));
        assertTrue(join.isFinishing());
    }

    @Test
    public void welfareListsACardForEachInterest() {
        login("13800000004", "123456");
        MainActivity main = start(MainActivity.class);
        new Navigator(main).toWelfare();
        WelfareActivity welfare = VipTest.open(main, WelfareActivity.class);
        RecyclerView list = welfare.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        assertTrue(shows(welfare, "我的福利"));
        assertTrue(shows(welfare, "卡券到账"));
        // Expects at least one card per row of the interests table; >= allows further cards.
        waitFor(() -> list.getAdapter().getItemCount() >= server.getStore().list("interests").size());
    }
}
