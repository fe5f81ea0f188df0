/*
 * Runs the bill screens through their UI under Robolectric. Most tests store a login in
 * preferences, reach a screen by clicks or by building an activity from the intent the app
 * started, then use waitFor to poll the main looper until the HTTP answers have changed the views.
 * Tests change the backend's state and availability to shape those answers. ShadowPayTask is
 * installed through @Config, and its static paid flag is set by the Alipay tests. The private
 * helpers at the end open the screens and read rows the way a user would.
 */
package com.lorrotra.citizens.bill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrotra.backend.Backend;
import com.lorrotra.citizens.JobTestBase;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.mybill.OrderStatusBean;
import com.lorrotra.citizens.ui.activity.ContractDetailActivity;
import com.lorrotra.citizens.ui.activity.MyBillActivity;
import com.lorrotra.citizens.ui.activity.MyBillDetailActivity;
import com.lorrotra.citizens.ui.activity.PayActivity;
import com.lorrotra.citizens.ui.activity.PayBillByConttractDetailAcitivity;
import com.lorrotra.citizens.ui.activity.PayBillDetailAcitivity;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M1-M5: the bill list, a bill's detail, paying it by WeChat or Alipay and the result. */
@Config(shadows = ShadowPayTask.class)
public class BillTest extends JobTestBase {

    @After
    public void unpaid() {
        // The flag is static and outlives a test, so it must be cleared after each one. Otherwise
        // a test that set it would carry it into the next test.
        ShadowPayTask.paid = false;
    }

    @Test
    public void listsBillsByYearWithTheirState() {
        RecyclerView list = bills().findViewById(R.id.recyclerView);

        // Rows arrive only after the HTTP answer is handled, so the test waits for all six.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // A row shows the year only when it differs from the row above. The second 2025 row and
        // the last two 2024 rows therefore begin with the month.
        assertEquals(Arrays.asList(
                "2027年 1月 待支付 阳光公寓3栋304 01.01 - 03.31 金额: ¥11200.00元 立即支付",
                "2025年 5月 已逾期 阳光公寓2栋202 05.01 - 05.31 金额: ¥1770.00元 立即支付",
                "4月 已支付 阳光公寓2栋202 04.01 - 04.30 金额: ¥1920.00元 查看",
                "2024年 12月 已支付 阳光公寓1栋101 12.01 - 02.28 金额: ¥4800.00元 查看",
                "9月 已失效 阳光公寓1栋101 09.01 - 11.30 金额: ¥4800.00元 查看",
                "6月 已支付 阳光公寓1栋101 06.01 - 08.31 金额: ¥4800.00元 查看"), rows(list));
    }

    @Test
    public void loadsMorePagesOfTenAndPullRefreshesFromPageOne() {
        JsonArray seeded = backend.state.getAsJsonArray("bills");
        // The original array is kept unchanged in seeded so the six-bill list can be restored
        // later.
        JsonArray more = seeded.deepCopy();
        for (int month = 1; month <= 8; month++) {
            // A deep copy lets the id and month change without altering the seeded bill it comes
            // from.
            JsonObject bill = seeded.get(2).getAsJsonObject().deepCopy();
            bill.addProperty("billId", "80" + month);
            // "20230" + month gives 202301 through 202308. This works only because month stays a
            // single digit.
            bill.addProperty("billMonth", "20230" + month);
            more.add(bill);
        }
        backend.state.add("bills", more);
        MyBillActivity screen = bills();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // With 6 + 8 = 14 bills, the first page holds only 10.
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // Scrolling past the end fires the RecyclerView scroll listener with dy > 0 and no room
        // left below, which starts a load-more.
        list.scrollBy(0, 100000);
        // The second page brings the remaining 4 bills, for 10 + 4 = 14.
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        List<String> rows = rows(list);
        assertTrue(rows.get(0).startsWith("2027年 1月"));
        assertTrue(rows.get(1).startsWith("2025年 5月"));
        assertTrue(rows.get(3).startsWith("2024年 12月"));
        // Sorted newest first, index 6 is 202308, the newest copy. It keeps the dates and amount
        // of the bill it was copied from.
        assertEquals("2023年 8月 已支付 阳光公寓2栋202 04.01 - 04.30 金额: ¥1920.00元 查看", rows.get(6));
        assertTrue(rows.get(13).startsWith("1月 已支付"));

        backend.state.add("bills", seeded);
        // At the top the list cannot scroll up, which is one of the conditions for the layout to
        // take over the pull.
        list.scrollToPosition(0);
        // From 50 to 400 the move at 225 exceeds the touch slop. On release the offset is (400 −
        // 50) / 2 = 175 px, which must reach the pull distance for a refresh to start.
        drag(screen.findViewById(R.id.refreshLayout), 50, 400);
        // The refresh asks for page one again and gets only the six restored bills.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void failedListShowsTheEmptyViewWhichReloads() {
        // While JAVA is down its calls fail, and the app shows the failure as the toast checked
        // below.
        backend.setDown(Backend.JAVA, true);
        MyBillActivity screen = bills();
        waitFor(() -> screen.findViewById(R.id.rl_empty_view).getVisibility() == View.VISIBLE);
        assertEquals("HTTP 503", toast());
        assertEquals(View.GONE, screen.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals("暂无数据，点击刷新\n", visibleTexts(screen.findViewById(R.id.rl_empty_view)));

        backend.setDown(Backend.JAVA, false);
        // The empty view's click is the only retry; it runs after the service is back up.
        click(screen.findViewById(R.id.empty_view));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_empty_view).getVisibility());
    }

    @Test
    public void billDetailShowsItsItemsChangeReasonAndContract() {
        RecyclerView list = bills().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // Position 1 is the overdue bill shown as the second row.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        MyBillDetailActivity detail = loaded(next(MyBillDetailActivity.class));

        // The amounts add up. Rent is 1800 − 150 = 1650; 1650 + 120 for electricity = 1770. Before
        // the change it was 1800 + 120 = 1920.
        assertEquals("202505\n1770.00元\n2025-05-01-2025-05-31\n原价1920.00\n改价原因\n阳光公寓2栋202\n"
                + "账单生成时间\n2025-05-01\n账单明细\n房租\n改价\n1650.00元\n(原价1800.00元)\n电费\n120.00元\n查看合同\n立即支付\n",
                visibleTexts(detail.getWindow().getDecorView()));
        // Child 1 of the item list is the electricity row. Its readings give 1224.5 − 1124.5 = 100
        // units × 1.20 = 120.00.
        View row = ((ViewGroup) detail.findViewById(R.id.ll_add_more)).getChildAt(1);
        click(row.findViewById(R.id.rl_content));
        assertEquals("电费\n120.00元\n起始读数1124.5，截止读数1224.5，单价1.20元/度\n", visibleTexts(row));

        click(detail.findViewById(R.id.tv_change_price_reason));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("改价原因\n五月热水器维修期间，房租减免150元\n如对费用有疑问，请联系房东\n关闭\n联系房东\n",
                visibleTexts(dialog.getWindow().getDecorView()));
        // The dialog's second button dials the landlord through a tel: intent.
        click(dialog.findViewById(R.id.btn_authorization));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13900139000", dial.getDataString());

        click(detail.findViewById(R.id.ll_look_contract));
        Intent contract = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals("502", contract.getStringExtra("CONTRACT_DETAIL_KEY"));
    }

    @Test
    public void failedDetailShowsTheEmptyViewWhichRetries() {
        // The detail is built directly from an intent, so the login must be stored here, not by
        // bills().
        loggedIn();
        backend.setDown(Backend.JAVA, true);
        // Built from an intent like the one the list sends, with bill 9005, the bill the pay tests
        // also use.
        MyBillDetailActivity detail = detail("9005").setup().get();
        waitFor(() -> detail.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("HTTP 503", toast());
        assertEquals(View.GONE, detail.findViewById(R.id.scrollView).getVisibility());

        backend.setDown(Backend.JAVA, false);
        click(detail.findViewById(R.id.tv_empty_view));
        // loaded() waits for the amount text, so it returns only after the retried call has filled
        // the screen.
        loaded(detail);
        assertEquals(View.GONE, detail.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void weChatPayNeedsWeChatAndItsAnswerQueriesTheOrder() {
        ActivityController<PayActivity> pay = pay("9005");
        assertEquals("账单支付\n阳光公寓2栋202:202505\n1770.00元\n选择支付方式\n微信\n支付宝\n立即支付\n",
                visibleTexts(pay.get().getWindow().getDecorView()));

        // WeChat is missing on the host, so the app stops with a toast before ordering. The
        // assertion confirms pay/pay/app was never called.
        click(pay.get().findViewById(R.id.tv_to_pay));
        assertEquals("当前微信版本不支持支付，请升级微信", toast());
        assertFalse(backend.called("pay/pay/app"));

        // WeChat hands its answer to WXPayEntryActivity while the pay screen waits behind it.
        pay.pause().stop();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        // The default of −10 tells the stored code 0 apart from a key that was never written.
        assertEquals(0, SPreferenceUtil.getValue("WX_PAY_STATUS", -10));

        // Returning to the front makes the pay screen read WX_PAY_STATUS and query the order.
        pay.restart().resume();
        // No order was opened (WeChat was not there to take it), so the server finds none to answer.
        waitFor(() -> backend.called("pay/pay/getOrder") && "缺少参数outTradeNo".equals(toast()));
    }

    @Test
    public void alipayPaymentShowsTheOrderStateTheServerKnows() {
        PayActivity pay = pay("9005").get();
        // Selects Alipay before paying.
        click(pay.findViewById(R.id.iv_pay_treasure_pay));
        click(pay.findViewById(R.id.tv_to_pay));
        // Alipay answers unpaid: the user stays, free to try again.
        waitFor(() -> !ShadowLog.getLogsForTag("msp").isEmpty());
        shadowOf(getMainLooper()).idle();
        assertTrue(pay.findViewById(R.id.tv_to_pay).isEnabled());
        assertFalse(pay.isFinishing());

        ShadowPayTask.paid = true;
        click(pay.findViewById(R.id.tv_to_pay));
        // The result screen starts only after the asynchronous payment and order query, so the
        // test waits for the start first.
        PayBillDetailAcitivity result = nextWhenStarted(PayBillDetailAcitivity.class);
        assertTrue(pay.isFinishing());
        // Exactly one order query is made, by the paid attempt.
        assertEquals(1, Collections.frequency(backend.calls, "pay/pay/getOrder"));
        JsonObject order = backend.state.getAsJsonArray("orders").get(1).getAsJsonObject();
        assertEquals("9005", order.get("billId").getAsString());
        assertEquals("alipay", order.get("payWay").getAsString());
        // Paid in Alipay, but the server has heard nothing of it yet: the order is still being paid.
        assertEquals(1, order.get("state").getAsInt());
        assertEquals("关闭\n1770.00元\n202505支付中\n", visibleTexts(result.getWindow().getDecorView()));

        click(result.findViewById(R.id.tv_view_bill));
        assertTrue(result.isFinishing());
    }

    @Test
    public void paidFirstBillOfAContractLeadsToTheContract() {
        // Bill 9006 leads to the contract result screen instead of the plain one.
        PayActivity pay = pay("9006").get();
        click(pay.findViewById(R.id.iv_pay_treasure_pay));
        ShadowPayTask.paid = true;
        click(pay.findViewById(R.id.tv_to_pay));

        PayBillByConttractDetailAcitivity result = nextWhenStarted(PayBillByConttractDetailAcitivity.class);
        // The pay server has not heard of the payment yet.
        assertEquals("11200.00元\n202701支付中\n查看合同\n返回首页\n", visibleTexts(result.getWindow().getDecorView()));

        // Once it has, the order it answers is paid and the contract in force.
        JsonObject order = backend.state.getAsJsonArray("orders").get(0).getAsJsonObject();
        order.addProperty("state", 2);
        // The order, now in state 2, goes in as the WX_DETAIL_DATA extra. A fresh screen built
        // from it shows the paid text without another query.
        Intent paid = new Intent(result.getIntent()).putExtra("WX_DETAIL_DATA", new Gson().fromJson(order, OrderStatusBean.class));
        result = Robolectric.buildActivity(PayBillByConttractDetailAcitivity.class, paid).setup().get();
        assertEquals("11200.00元\n支付成功，您与李明的合同已生效\n查看合同\n返回首页\n",
                visibleTexts(result.getWindow().getDecorView()));
        click(result.findViewById(R.id.tv_look_contract));
        Intent contract = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals("504", contract.getStringExtra("CONTRACT_DETAIL_KEY"));
    }

    /** My bills, opened by the tile on the home screen's "mine" page. */
    private MyBillActivity bills() {
        loggedIn();
        Activity home = startApp();
        // Lets the home screen's startup calls finish before the clicks, so no late answer lands
        // on the bill screen.
        settle();
        click(home.findViewById(R.id.rl_mine));
        click(home.findViewById(R.id.rl_my_bill));
        return next(MyBillActivity.class);
    }

    /** The detail screen as the bill list opens it. */
    private static ActivityController<MyBillDetailActivity> detail(String billId) {
        // The bill id travels in PAY_BILL_DETAIL. The controller is returned unstarted so callers
        // choose when to run setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBillDetailActivity.class);
        intent.putExtra("PAY_BILL_DETAIL", billId);
        return Robolectric.buildActivity(MyBillDetailActivity.class, intent);
    }

    private static MyBillDetailActivity loaded(MyBillDetailActivity detail) {
        // An amount in tv_money is the sign that the detail's answer has been shown.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_money)).length() > 0);
        return detail;
    }

    /** The pay screen, opened by the pay button of the bill's detail. */
    private ActivityController<PayActivity> pay(String billId) {
        loggedIn();
        click(loaded(detail(billId).setup().get()).findViewById(R.id.btn_pay_fee));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PayActivity.class, intent).setup();
    }

    private <T extends Activity> T nextWhenStarted(Class<T> expected) {
        // peek leaves the intent in place so next() can take it and build the screen.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(expected);
    }

    /** Each row's texts, the list scrolled to it as a user would. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling first makes the row's view holder exist; without it,
            // findViewHolderForAdapterPosition returns null for rows off screen.
            list.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
            // Each row's texts are joined into one line with spaces.
            rows.add(visibleTexts(list.findViewHolderForAdapterPosition(i).itemView).trim().replace('\n', ' '));
        }
        return rows;
    }

    /** A finger drawn down (or up) the view. */
    private static void drag(View view, float fromY, float toY) {
        // Idling first lets pending posted work finish, such as laying out the scrolled list.
        shadowOf(getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // For 50 to 400 the y values are 50, 225, 400 and 400. The last move and the release share
        // the end point.
        float[] ys = {fromY, (fromY + toY) / 2, toY, toY};
        for (int i = 0; i < actions.length; i++) {
            // Events are 10 ms apart at a fixed x of 100, all sharing the down time t.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
        }
        // Runs the refresh callback that autoRefresh posts, so the reload actually starts.
        shadowOf(getMainLooper()).idle();
    }
}
