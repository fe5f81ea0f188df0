/*
 * Drives the contract jobs from the home screen's "mine" tab against the test backend: the list,
 * the detail page, real-name verification, signing with an SMS code, cancelling, web pages, paying
 * and calling the landlord. openList builds on tapContractsTile and waits for the last seeded row.
 * openDetail builds on openList, and openCodeDialog continues from a detail page. The view readers
 * row, text, latest and nextWeb inspect what the app shows or started. contract and bill read the
 * backend's JSON state, which tests also change before or during a flow to steer the app.
 */
package com.lorrotra.citizens.contract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorrotra.backend.Backend;
import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.JobTestBase;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.ContractDetailActivity;
import com.lorrotra.citizens.ui.activity.ContractManagementActivity;
import com.lorrotra.citizens.ui.activity.MainActivity;
import com.lorrotra.citizens.ui.activity.MyBillActivity;
import com.lorrotra.citizens.ui.activity.WebViewActivity;
import com.lorrotra.citizens.ui.dialog.CommonDialog2;
import com.lorrotra.citizens.ui.dialog.SignContractDialog;
import com.lorrotra.citizens.ui.dialog.SignContractDialog2;
import com.lorrotra.citizens.ui.dialog.SignContractDialog3;
import com.lorrotra.citizens.utils.SPreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contract jobs C1-C7 on a phone tall enough to show the four seeded contracts at once. */
@Config(qualifiers = "w360dp-h640dp")
public class ContractJobsTest extends JobTestBase {

    @Test
    public void listShowsEachContractWithItsStateAndThePayCountDown() {
        ContractManagementActivity list = openList();

        assertRow(list, "HT2024030101", "1栋101", "查看", R.drawable.icon_effect, false);
        assertRow(list, "HT2024060102", "2栋202", "查看", R.drawable.icon_expired, true);
        assertEquals("可申请退租或续租", text(row(list, "HT2024060102"), R.id.tv_rest_time));
        assertRow(list, "HT2027010103", "3栋303", "去签约", R.drawable.icon_to_sign_up, true);
        assertRow(list, "HT2027010104", "3栋304", "立即支付", R.drawable.icon_to_pay, false);
        assertEquals("租期: 2027.01.01-2027.12.31", text(row(list, "HT2027010104"), R.id.tv_rent_time));
        String left = text(row(list, "HT2027010104"), R.id.tv_rest_time);
        // The pay count-down starts at thirty minutes. The pattern accepts 30:00 or any second
        // from 29:50 to 29:59, for example 29:58 if two seconds passed while loading.
        assertTrue(left, left.matches("剩余时间(30:00|29:5\\d)"));
        // Waiting until the text differs from the first reading shows the count-down ticks.
        waitFor(() -> !left.equals(text(row(list, "HT2027010104"), R.id.tv_rest_time)));
    }

    @Test
    public void failedListShowsTheEmptyViewWhichLoadsAgain() {
        // Passing true takes the Java server down only after the home screen has loaded, so only
        // the list request fails.
        ContractManagementActivity list = tapContractsTile(true);
        View empty = list.findViewById(R.id.empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.refreshLayout).getVisibility());

        // With the server back up, tapping the empty view loads the list again and hides the empty
        // view.
        backend.setDown(Backend.JAVA, false);
        click(empty);
        waitFor(() -> row(list, "HT2024030101") != null);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void detailShowsTheContractItsFeesAndTheStatesButton() {
        ContractDetailActivity detail = openDetail("HT2024030101");

        assertEquals("HT2024030101", text(detail, R.id.tv_contract_number));
        assertEquals("2024/03/01  -  2025/02/28", text(detail, R.id.tv_contract_time));
        assertEquals("押一付三", text(detail, R.id.tv_pay_model));
        assertEquals("1500.00元", text(detail, R.id.tv_deposit));
        assertEquals("1500.00元/月", text(detail, R.id.tv_rent_money));
        assertEquals("每月5-7日", text(detail, R.id.tv_rent_pay_date));
        assertEquals("张伟", text(detail, R.id.tv_tenants_username));
        assertEquals("未认证", text(detail, R.id.tv_tenants_auth_status));
        assertEquals("李明", text(detail, R.id.tv_username));
        assertEquals("联系房东", text(detail, R.id.tv_contact_landlord));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_more).getVisibility());
        LinearLayout fees = (LinearLayout) detail.findViewById(R.id.ll_other_info);
        assertEquals(3, fees.getChildCount());
        assertEquals("电费\n1.20元/度\n初始值:1024.50\n", visibleTexts(fees.getChildAt(0)));
        assertEquals("冷水费\n5.00元/吨\n初始值:356.00\n保底值:5\n", visibleTexts(fees.getChildAt(1)));
        assertEquals("物业费\n100.00元/月\n", visibleTexts(fees.getChildAt(2)));
    }

    @Test
    public void failedDetailIsAskedForOnceMoreOnly() {
        ContractManagementActivity list = openList();
        // The server goes down after the list has loaded, so only the detail request fails.
        backend.setDown(Backend.JAVA, true);
        click(row(list, "HT2024030101"));
        next(ContractDetailActivity.class);
        settle();
        // Exactly two detail requests reach the server after settling: the first and one retry,
        // with no further retries.
        assertEquals(2, Collections.frequency(backend.calls, Backend.JAVA + "contract/getContractInfoDetailed"));
    }

    @Test
    public void unverifiedTenantVerifiesBeforeSigning() {
        ContractDetailActivity detail = openDetail("HT2027010103");
        assertEquals("签约", text(detail, R.id.tv_contact_landlord));
        click(detail.findViewById(R.id.tv_contact_landlord));
        // latest skips dialogs owned by MainActivity, so home-screen reminders do not count as
        // this dialog.
        Dialog ask = latest();
        assertTrue(ask instanceof CommonDialog2);
        assertEquals("实名认证\n签约前需先完成实名认证\n取消\n去认证\n", visibleTexts(ask.getWindow().getDecorView()));
        // The first fee view is kept so the wait below can tell when the page has been rebuilt
        // with fresh data.
        View fee = ((LinearLayout) detail.findViewById(R.id.ll_other_info)).getChildAt(0);

        click(ask.findViewById(R.id.btn_authorization));
        // The wait needs both a rebuilt fee list and the locally saved user info showing authFlag
        // 1. Only then does the next tap see a verified tenant.
        waitFor(() -> ((LinearLayout) detail.findViewById(R.id.ll_other_info)).getChildAt(0) != fee
                && SPreferenceUtil.getValue("USER_INFO_KEY", "").contains("\"authFlag\":1"));
        // The backend's user record is updated as well as the local copy.
        assertEquals(1, backend.userById("10001").get("authFlag").getAsInt());

        click(detail.findViewById(R.id.tv_contact_landlord));
        assertTrue(latest() instanceof SignContractDialog);
    }

    @Test
    public void signingWithTheSmsCodeOpensTheNewBill() {
        // The tenant is verified beforehand, so the sign button goes straight to the sign dialog.
        backend.userById("10001").addProperty("authFlag", 1);
        ContractDetailActivity detail = openDetail("HT2027010103");
        SignContractDialog2 codeDialog = openCodeDialog(detail);
        // The backend keeps the last code it sent for each phone number, and the test types that
        // code back.
        waitFor(() -> backend.smsCodes.containsKey("13800138000"));

        ((EditText) codeDialog.findViewById(R.id.et_phone_code)).setText(backend.smsCodes.get("13800138000"));
        click(codeDialog.findViewById(R.id.btn_next));
        waitFor(() -> latest() instanceof SignContractDialog3);
        Dialog done = latest();
        assertFalse(codeDialog.isShowing());
        assertEquals("签约成功\n请尽快支付首期账单\n取消\n立即支付\n", visibleTexts(done.getWindow().getDecorView()));
        JsonObject contract = contract(503);
        // After signing, contract 503 has status 5 and a billId pointing at a new unpaid bill,
        // with result 0 and a total of 6000.0.
        assertEquals(5, contract.get("status").getAsInt());
        JsonObject bill = bill(contract.get("billId").getAsString());
        assertEquals(503, bill.get("contractId").getAsInt());
        assertEquals(6000.0, bill.get("realityTotalFee").getAsDouble(), 0);
        assertEquals(0, bill.get("result").getAsInt());

        click(done.findViewById(R.id.btn_to_pay));
        // Before the started activity is read, the test waits for the contractSuccess call and for
        // the detail page's dialog flag to clear.
        waitFor(() -> backend.called("lessee/contract/contractSuccess") && !detail.isShowCustomDilog());
        Intent bills = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyBillActivity.class.getName(), bills.getComponent().getClassName());
        // The bill screen gets the contract id as a string extra.
        assertEquals("503", bills.getStringExtra("CONTRACT_DETAIL_KEY"));
    }

    @Test
    public void signedRenewalHasNoBillAndTakesEffectOnConfirming() {
        backend.userById("10001").addProperty("authFlag", 1);
        // Giving contract 503 a lastContractId of 501 turns the signing into a renewal.
        contract(503).addProperty("lastContractId", 501);
        ContractDetailActivity detail = openDetail("HT2027010103");
        SignContractDialog2 codeDialog = openCodeDialog(detail);
        waitFor(() -> backend.smsCodes.containsKey("13800138000"));
        ((EditText) codeDialog.findViewById(R.id.et_phone_code)).setText(backend.smsCodes.get("13800138000"));
        click(codeDialog.findViewById(R.id.btn_next));
        waitFor(() -> latest() instanceof SignContractDialog3);
        Dialog confirm = latest();
        // For a renewal, the last dialog asks for confirmation instead of payment.
        assertEquals("签约成功\n请确认签约，确认后合同即生效\n取消\n确认签约\n", visibleTexts(confirm.getWindow().getDecorView()));

        click(confirm.findViewById(R.id.btn_to_pay));
        waitFor(() -> "生效中".equals(text(detail, R.id.tv_contract_status)));
        assertEquals("联系房东", text(detail, R.id.tv_contact_landlord));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_more).getVisibility());
        // After confirming, the renewal has no billId, and no screen is started.
        assertFalse(contract(503).has("billId"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wrongCodeIsRefusedAndANewCodeComesOnlyAfterTheCountDown() {
        backend.userById("10001").addProperty("authFlag", 1);
        ContractDetailActivity detail = openDetail("HT2027010103");
        SignContractDialog2 codeDialog = openCodeDialog(detail);
        waitFor(() -> backend.smsCodes.containsKey("13800138000"));
        // The first code is kept for two reasons. The test picks a wrong code that surely differs
        // from it, and it later checks that no new code was sent early.
        String first = backend.smsCodes.get("13800138000");

        ((EditText) codeDialog.findViewById(R.id.et_phone_code)).setText(first.equals("123456") ? "654321" : "123456");
        click(codeDialog.findViewById(R.id.btn_next));
        waitFor(() -> "验证码错误或已失效，请重新获取".equals(toast()));
        assertTrue(codeDialog.isShowing());
        // A wrong code leaves the dialog open and contract 503 at status 0.
        assertEquals(0, contract(503).get("status").getAsInt());

        TextView getCode = (TextView) codeDialog.findViewById(R.id.tv_get_phone_code);
        // While the resend count-down runs, the button's text ends in "S" and a tap on it sends
        // nothing.
        assertTrue(getCode.getText().toString().endsWith("S"));
        click(getCode);
        // Sixty seconds of main-looper time end the count-down, and the button reads "获取验证码"
        // again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", getCode.getText().toString());
        // The code is unchanged, which proves the tap during the count-down sent no new code.
        assertEquals(first, backend.smsCodes.get("13800138000"));
        click(getCode);
        waitFor(() -> !first.equals(backend.smsCodes.get("13800138000")));
        // Only two sendContractCode calls in all are expected: the first code and the one after
        // the count-down.
        assertEquals(2, backend.calls.stream().filter("lessee/sms/sendContractCode"::equals).count());
    }

    @Test
    public void contractWaitingToBeSignedIsCancelledFromTheToolbar() {
        ContractDetailActivity detail = openDetail("HT2027010103");
        // tv_more on a contract waiting for signing opens the cancel-signing dialog.
        click(detail.findViewById(R.id.tv_more));
        Dialog ask = latest();
        assertEquals("取消签约\n确定取消签约吗？\n取消\n确定\n", visibleTexts(ask.getWindow().getDecorView()));

        click(ask.findViewById(R.id.btn_authorization));
        waitFor(() -> "取消成功".equals(toast()));
        assertTrue(detail.isFinishing());
        // Cancelling finishes the detail page and sets contract 503 to status 4.
        assertEquals(4, contract(503).get("status").getAsInt());
    }

    @Test
    public void electronicContractAgreementAndChangeRecordOpenInTheWebView() {
        ContractDetailActivity detail = openDetail("HT2024030101");
        String url = backend.url(Backend.JAVA) + "chudaoH5/contract.html?id=501";
        // nextWeb returns null while no activity has started, so the tap is repeated until the
        // electronic-contract page opens with contract 501's address.
        waitFor(() -> {
            click(detail.findViewById(R.id.tv_electronic_contract));
            return url.equals(nextWeb("电子合同"));
        });
        click(detail.findViewById(R.id.rl_tips));
        // The change-record page opens with an empty title and RECORD_LIST followed by the
        // contract id.
        assertEquals(ApiConfig.RECORD_LIST + "501", nextWeb(""));

        backend.userById("10001").addProperty("authFlag", 1);
        ContractDetailActivity toSign = openDetail("HT2027010103");
        // Once verified, the sign dialog links to the service agreement and to contract 503's own
        // page.
        click(toSign.findViewById(R.id.tv_contact_landlord));
        Dialog sign = latest();
        click(sign.findViewById(R.id.tv_electronic_contract_service_agreement));
        assertEquals(ApiConfig.ELECTRONIC_SIGN, nextWeb("电子签名服务协议"));
        click(sign.findViewById(R.id.tv_electronic_contract));
        assertEquals(backend.url(Backend.JAVA) + "chudaoH5/contract.html?id=503", nextWeb("电子合同"));
    }

    @Test
    public void contractWaitingForPaymentIsPaidAndAnotherCallsTheLandlord() {
        ContractDetailActivity toPay = openDetail("HT2027010104");
        TextView pay = (TextView) toPay.findViewById(R.id.tv_contact_landlord);
        // The pay button carries the same count-down as the list, in the form "立即支付(剩余29:58)".
        assertTrue(pay.getText().toString(), pay.getText().toString().matches("立即支付\\(剩余(30:00|29:5\\d)\\)"));
        assertEquals("待支付", text(toPay, R.id.tv_contract_status));
        String before = pay.getText().toString();
        // Two seconds of looper time must change the button's text.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(before.equals(pay.getText().toString()));
        click(pay);
        Intent bills = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyBillActivity.class.getName(), bills.getComponent().getClassName());
        // Paying opens the bill screen for contract 504.
        assertEquals("504", bills.getStringExtra("CONTRACT_DETAIL_KEY"));

        ContractDetailActivity inEffect = openDetail("HT2024030101");
        // On an effective contract, the same button dials the landlord's phone instead.
        click(inEffect.findViewById(R.id.tv_contact_landlord));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900139000", dial.getDataString());
    }

    /** From the app's start, taps the contracts tile of the home screen's "mine" tab. */
    private ContractManagementActivity openList() {
        ContractManagementActivity list = tapContractsTile(false);
        waitFor(() -> row(list, "HT2027010104") != null);
        return list;
    }

    /**
     * The app starts logged in and the home screen settles before the server state changes. The
     * contracts tile is tapped only after the "mine" tab is opened.
     */
    private ContractManagementActivity tapContractsTile(boolean serverDown) {
        loggedIn();
        Activity home = startApp();
        settle();
        click(home.findViewById(R.id.rl_mine));
        backend.setDown(Backend.JAVA, serverDown);
        click(home.findViewById(R.id.rl_contract_management));
        return next(ContractManagementActivity.class);
    }

    /** From the contract list, taps the contract's row and waits for its detail. */
    private ContractDetailActivity openDetail(String contractNo) {
        ContractManagementActivity list = openList();
        click(row(list, contractNo));
        ContractDetailActivity detail = next(ContractDetailActivity.class);
        waitFor(() -> contractNo.equals(text(detail, R.id.tv_contract_number)));
        return detail;
    }

    /** Taps the sign button, ticks both boxes of the sign dialog and goes on to the code dialog. */
    private SignContractDialog2 openCodeDialog(ContractDetailActivity detail) {
        click(detail.findViewById(R.id.tv_contact_landlord));
        Dialog sign = latest();
        View next = sign.findViewById(R.id.btn_next);
        click(sign.findViewById(R.id.cb_electronic_contract));
        assertFalse(next.isEnabled());
        click(next);
        assertTrue(sign.isShowing());
        // Ticking the second box keeps the first ticked and enables next, which closes the sign
        // dialog and opens the code dialog.
        click(sign.findViewById(R.id.cb_contract_service_agreement));
        assertTrue(((CheckBox) sign.findViewById(R.id.cb_electronic_contract)).isChecked());
        assertTrue(next.isEnabled());
        click(next);
        assertFalse(sign.isShowing());
        return (SignContractDialog2) latest();
    }

    /** The dialog shown last (the home screen's reminders are not the contract screens' dialogs). */
    private static Dialog latest() {
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            last = d.getOwnerActivity() instanceof MainActivity ? last : d;
        }
        return last;
    }

    /**
     * The icon is compared by the resource id its drawable was created from. Unread means the
     * iv_msg dot is visible.
     */
    private static void assertRow(ContractManagementActivity list, String no, String room, String state, int icon, boolean unread) {
        View row = row(list, no);
        assertEquals(room, text(row, R.id.tv_address));
        assertEquals(state, text(row, R.id.tv_status));
        assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.iv_contract_management_status)).getDrawable()).getCreatedFromResId());
        assertEquals(unread, row.findViewById(R.id.iv_msg).getVisibility() == View.VISIBLE);
    }

    /**
     * Only rows the RecyclerView has laid out as children are searched, by their "编号: " label. The
     * result is null until the row appears, and openList waits on that.
     */
    private static View row(ContractManagementActivity list, String contractNo) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (("编号: " + contractNo).equals(text(rows.getChildAt(i), R.id.tv_number))) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The address of the web page the app opened last, after checking its title. */
    private static String nextWeb(String title) {
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (web == null) {
            return null;
        }
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(title, web.getStringExtra("APP_TITLE"));
        return web.getStringExtra("WEB_URL");
    }

    /**
     * The method searches backend.state's contracts by contractId and returns null when none
     * matches.
     */
    private JsonObject contract(long id) {
        for (JsonElement e : backend.state.getAsJsonArray("contracts")) {
            if (e.getAsJsonObject().get("contractId").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Unlike contract, a missing bill fails the test here with the bill id in the message.
     */
    private JsonObject bill(String billId) {
        for (JsonElement e : backend.state.getAsJsonArray("bills")) {
            if (e.getAsJsonObject().get("billId").getAsString().equals(billId)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no bill " + billId);
    }
}
