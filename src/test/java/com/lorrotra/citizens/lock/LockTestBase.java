package com.lorrotra.citizens.lock;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorrotra.citizens.JobTestBase;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.ui.activity.OneSmartLockActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.robolectric.Shadows.shadowOf;

/** What the lock tests share: starting a screen by its extras, finding rows and reading state. */
abstract class LockTestBase extends JobTestBase {

    /** The screen the home screen's smart-lock tile opens, the app started by a logged-in user. */
    Activity fromLockTile() {
        loggedIn();
        Activity home = startApp();
        settle();
        click(home.findViewById(R.id.rl_mine));
        click(home.findViewById(R.id.rl_smart_door_lock));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(null);
    }

    /** A lock's page, opened from the lock list, once its details have arrived. */
    OneSmartLockActivity lockPage(String room) {
        click(row(fromLockTile(), room));
        OneSmartLockActivity page = next(OneSmartLockActivity.class);
        waitFor(() -> page.findViewById(R.id.tv_set_password).getVisibility() == View.VISIBLE);
        return page;
    }

    /** A screen no other screen starts, from its manifest entry with the extras its code reads. */
    static <T extends Activity> T open(Class<T> cls, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(extras);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String texts(Activity screen) {
        return visibleTexts(screen.getWindow().getDecorView());
    }

    static String texts(Dialog dialog) {
        return visibleTexts(dialog.getWindow().getDecorView());
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Picks a time in the date, then the time dialog a tap on the field opens. */
    static void pick(View field, Calendar time) {
        click(field);
        DatePickerDialog date = (DatePickerDialog) dialog();
        date.updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog clock = (TimePickerDialog) dialog();
        clock.updateTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        click(clock.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Now moved by the given days, at the given hour. */
    static Calendar day(int days, int hour) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, days);
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 0);
        return time;
    }

    /** A room as the home screen hands it on (lock/getUserRoomList). */
    RoomListBean room(long contractId) {
        return new Gson().fromJson(record("rooms", "contractId", contractId), RoomListBean.class);
    }

    /** The list row that shows the text. */
    static View row(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The record of a seed list with the given id, or null. */
    JsonObject record(String key, String field, long id) {
        for (JsonElement e : backend.state.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get(field).getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
