/*
 * Follows setting a lock password from the home screen after unlocking the second room fails. It
 * then changes that password from the child account screen, built with the same room. Each step is
 * checked against lock_pw in the seed.
 */
package com.lorrotra.citizens.lock;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.home.HomeTestBase;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.ui.activity.ChildAccountActivity;
import com.lorrotra.citizens.ui.activity.MainActivity;
import com.lorrotra.citizens.ui.activity.SettingPasswordActivity;
import com.lorrotra.citizens.ui.activity.UpdatePasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** K5 from where the user meets it: the home screen's door password of a lock that has none. */
public class DoorPasswordTest extends HomeTestBase {

    @Test
    public void k5SetTheLockPasswordFromTheHomeScreenThenChangeIt() {
        // Room 1 is made offline in the seed before home() starts the app, so the slide below
        // cannot unlock.
        room(1).addProperty("online", 0);
        MainActivity home = home();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        slide(home);
        // The slide raises a dialog that must be acknowledged before the failure banner shows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_i_know));
        waitFor(() -> banner(home).startsWith("开锁失败"));
        click(home.findViewById(R.id.tv_show_password));
        // The show-password dialog offers tv_to_set, which opens the screen for setting a
        // password.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_set));
        SettingPasswordActivity set = next(SettingPasswordActivity.class);
        // Typing waits until the latest dialog, which may still be showing over the new screen,
        // has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) set.findViewById(R.id.et_password)).setText("246802");
        click(set.findViewById(R.id.tv_more));
        waitFor(set::isFinishing);
        assertEquals("密码设置成功，已生效", toast());
        assertEquals("246802", room(1).get("lock_pw").getAsString());

        // The room is rebuilt from the seed after the change, so the extra carries the password
        // set above.
        RoomListBean room = new Gson().fromJson(room(1), RoomListBean.class);
        ChildAccountActivity child = Robolectric.buildActivity(ChildAccountActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ChildAccountActivity.class).putExtra("CAN_OPEN_LOCK_ROOM", room)).setup().get();
        waitFor(() -> visibleTexts(child.getWindow().getDecorView()).contains("修改密码\n已设置\n"));
        click(child.findViewById(R.id.rl_setting_password));
        UpdatePasswordActivity update = next(UpdatePasswordActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The update screen fills in the current password as the old one, so only the new one is
        // typed.
        assertEquals("246802", ((TextView) update.findViewById(R.id.tv_old_password)).getText().toString());
        ((EditText) update.findViewById(R.id.et_new_password)).setText("864200");
        click(update.findViewById(R.id.tv_more));
        waitFor(update::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("864200", room(1).get("lock_pw").getAsString());
    }
}
