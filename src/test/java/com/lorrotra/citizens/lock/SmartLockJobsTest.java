package com.lorrotra.citizens.lock;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.AddTempPasswordActivity;
import com.lorrotra.citizens.ui.activity.ChangePasswordActivity;
import com.lorrotra.citizens.ui.activity.OneSmartLockActivity;
import com.lorrotra.citizens.ui.activity.SmartLockAndLivePeopleActivity;
import com.lorrotra.citizens.ui.activity.SmartLockPasswordDetailActivity;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SmartLockJobsTest extends LockTestBase {

    /** The lock's page, as the lock list opens it, once its details have arrived. */
    private OneSmartLockActivity lockPage(int authId, String title) {
        loggedIn();
        OneSmartLockActivity page = open(OneSmartLockActivity.class, new Intent()
                .putExtra("SMART_LOCK_AUTH_ID", authId).putExtra("SMART_LOCK_TITLE", title));
        waitFor(() -> page.findViewById(R.id.tv_set_password).getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void k1BrowseLocksAndViewOne() {
        loggedIn();
        SmartLockAndLivePeopleActivity list = open(SmartLockAndLivePeopleActivity.class, new Intent()
                .putExtra("NO_DATA", false).putExtra("IS_SMART_LOCK", true)
                .putExtra("DATA", "[{\"authId\":701,\"contractId\":501,\"buildName\":\"阳光公寓1栋\",\"roomName\":\"101\",\"setPwd\":1},"
                        + "{\"authId\":702,\"contractId\":502,\"buildName\":\"阳光公寓2栋\",\"roomName\":\"202\",\"setPwd\":0}]"));
        assertEquals("智能门锁\n阳光公寓1栋 - 101\n阳光公寓2栋 - 202\n未设置密码\n", texts(list));

        click(row(list, "阳光公寓1栋 - 101"));
        OneSmartLockActivity page = next(OneSmartLockActivity.class);
        waitFor(() -> page.findViewById(R.id.tv_set_password).getVisibility() == View.VISIBLE);
        assertEquals("101\n长期权限\nAPP开门\n已开通\n开门密码\n已设置\n身份证开门\n未设置\n临时密码\n临时密码在有效时间内可用于开门\n"
                + "保洁阿姨\n已失效\n快递\n已生效\n添加临时密码\n", texts(page));
    }

    @Test
    public void k2SetThenChangeTheLongTermPassword() {
        OneSmartLockActivity page = lockPage(702, "202");
        assertTrue(texts(page).contains("开门密码\n未设置\n"));
        click(page.findViewById(R.id.tv_set_password));
        SmartLockPasswordDetailActivity detail = next(SmartLockPasswordDetailActivity.class);
        TextView button = detail.findViewById(R.id.tv_update_password);
        EditText password = detail.findViewById(R.id.et_password);
        assertEquals("生成密码", button.getText().toString());
        password.setText("12345");
        assertFalse(button.isEnabled());
        password.setText("24681357");
        click(button);
        waitFor(() -> !password.isEnabled());
        assertEquals("24681357", password.getText().toString());
        assertEquals("密码已生成", ((TextView) dialog().findViewById(R.id.tv_text)).getText().toString());
        assertEquals("24681357", record("lockAccounts", "authId", 702).get("pwd").getAsString());

        click(button);
        Intent asked = shadowOf(detail).peekNextStartedActivity();
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        ((EditText) change.findViewById(R.id.et_password)).setText("1357924680");
        click(change.findViewById(R.id.tv_update_password));
        waitFor(() -> "修改密码".equals(((TextView) change.findViewById(R.id.tv_update_password)).getText().toString()));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(change.isFinishing());
        shadowOf(detail).receiveResult(asked, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        waitFor(() -> "1357924680".equals(password.getText().toString()));
        assertEquals("1357924680", record("lockAccounts", "authId", 702).get("pwd").getAsString());
    }
}
