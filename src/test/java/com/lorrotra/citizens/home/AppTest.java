/*
 * Tests the app's own services once the home screen is up. These are: an offered update through
 * UpdateDialog and DownloadAppService, GPS fixes and door-opening records uploaded to
 * backend.state, push broadcasts that open screens or post notifications, and the intercom
 * reconnecting after the network returns. offerUpdate changes the backend's appVersion before
 * starting the app and stores the started screen in the home field. The first test then uses that
 * field.
 */
package com.lorrotra.citizens.home;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.fenlanor.mclient.client.ZghlMClient;
import com.google.gson.JsonObject;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.AboutActivity;
import com.lorrotra.citizens.ui.activity.ContractManagementActivity;
import com.lorrotra.citizens.ui.activity.MainActivity;
import com.lorrotra.citizens.ui.activity.MyBillActivity;
import com.lorrotra.citizens.ui.activity.SettingActivity;
import com.lorrotra.citizens.ui.dialog.UpdateDialog;
import com.lorrotra.citizens.ui.service.DownloadAppService;
import com.lorrotra.citizens.utils.SPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's own services on the home screen: updates, uploads, pushes and the network. */
public class AppTest extends HomeTestBase {

    /**
     * Used to grant permissions and to read the services and activities the app started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity home;

    /**
     * Both storage permissions are granted together, as the update download needs them.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Starts the app while the server offers version 1.0.1; the user lets it store files. */
    private Dialog offerUpdate(String forced, boolean storageAllowed) {
        JsonObject version = backend.state.getAsJsonObject("appVersion");
        // Offers 1.0.1 against the installed V1.0.0 that the about screen reports. The version
        // code is sent as the string "2".
        version.addProperty("versionCode", "2");
        version.addProperty("versionName", "1.0.1");
        // "0" gives a dialog with a cancel button. "1" gives a forced one without cancel.
        version.addProperty("isEnforceUpdate", forced);
        if (storageAllowed) {
            shadowOf(app).grantPermissions(STORAGE);
        }
        loggedIn();
        home = (MainActivity) startApp();
        // When storage was not granted up front, the app asks for it at start. The test then
        // grants it and answers with the app's own request code. new int[2] is two zeros, and zero
        // is PERMISSION_GRANTED for both permissions.
        if (!storageAllowed) {
            waitFor(() -> shadowOf(home).getLastRequestedPermission() != null);
            shadowOf(app).grantPermissions(STORAGE);
            home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode, STORAGE, new int[2]);
        }
        // The dialog appears only after the version check has answered, hence the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anUpdateIsDownloadedAndInstalled() throws Exception {
        Dialog update = offerUpdate("0", true);
        assertEquals("发现新版本(1.0.1)\n修复已知问题\n取消\n立即更新\n", visibleTexts(update.getWindow().getDecorView()));
        click(update.findViewById(R.id.dialog_update_btn));
        assertFalse(update.isShowing());

        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadAppService.class.getName(), download.getComponent().getClassName());
        // Robolectric records started services without running them, so the download service is
        // built and started by hand with the recorded intent.
        Robolectric.buildService(DownloadAppService.class, download).create().startCommand(0, 1);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download's path is kept under APK_PATH, and the file holds the backend's payload
        // "citizens 1.0.1".
        File apk = new File(SPreferenceUtil.getValue("APK_PATH", ""));
        assertEquals("citizens 1.0.1", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));

        // The about screen, from the settings, offers the update too.
        click(home.findViewById(R.id.rl_mine));
        click(home.findViewById(R.id.rl_settting));
        click(next(SettingActivity.class).findViewById(R.id.rl_aap_version_info));
        AboutActivity about = next(AboutActivity.class);
        assertEquals("版本信息\n当前版本 V1.0.0\n发现新版本\n立即更新\n", visibleTexts(about.getWindow().getDecorView()));
    }

    @Test
    public void aForcedUpdateAskedForOnFirstStartCannotBeDismissed() {
        Dialog update = offerUpdate("1", false);
        assertEquals("发现新版本(1.0.1)\n修复已知问题\n立即更新\n", visibleTexts(update.getWindow().getDecorView()));
        // A forced dialog survives both back and the update tap, yet the tap still starts the
        // download service.
        update.onBackPressed();
        assertTrue(update.isShowing());
        click(update.findViewById(R.id.dialog_update_btn));
        assertTrue(update.isShowing());
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void locationAndDoorOpeningsAreUploaded() {
        // Location permission must be granted before home() so the home screen can start location
        // updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity home = home();
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).simulateLocation(location(120.15, 30.28));
        waitFor(() -> backend.state.has("gpsLocations"));
        // The upload's answer stops the location updates, even those a door opening starts later.
        settle();
        // The regex cuts everything from "timeStamp" to the end, because that value depends on the
        // clock. The fix seen at start is uploaded with type 1.
        assertEquals("{\"userId\":\"10001\",\"type\":1,\"longitude\":120.15,\"latitude\":30.28,",
                stored("gpsLocations", 0).toString().replaceAll("\"timeStamp.*", ""));

        // Opening a door is a buried point, and the place it was opened at is uploaded too.
        slide(home);
        shadowOf(gps).simulateLocation(location(120.16, 30.29));
        // The fix that follows a door opening is uploaded as the second record, with type 2.
        waitFor(() -> backend.state.getAsJsonArray("gpsLocations").size() == 2 && banner(home).startsWith("开锁成功"));
        assertEquals(2, stored("gpsLocations", 1).get("type").getAsInt());
        waitFor(() -> backend.state.getAsJsonArray("dataRecords").size() == 2);
        // The one opening yields two buried-point records for lock LK0501 with triggerType 1 and
        // then 2. The second has type 1.
        assertEquals("{\"seriesNo\":\"LK0501\",\"lockType\":1,\"triggerType\":1}", stored("dataRecords", 0).get("data").toString());
        assertEquals("{\"seriesNo\":\"LK0501\",\"lockType\":1,\"triggerType\":2}", stored("dataRecords", 1).get("data").toString());
        assertEquals(1, stored("dataRecords", 1).get("type").getAsInt());
        later(2);
    }

    private static Location location(double longitude, double latitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(longitude);
        l.setLatitude(latitude);
        // The fix's time is set to now, not left at zero.
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    public void aPushOpensTheScreenItNames() {
        home();
        // Opening a notification with type 101 in its extra starts ContractManagementActivity.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{\"type\":101}"));
        shadowOf(getMainLooper()).idle();
        assertEquals(ContractManagementActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A message the app is sent becomes a notification that opens its screen.
        app.sendBroadcast(push("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE",
                "{\"type\":104,\"alert\":{\"title\":\"账单提醒\",\"content\":\"您有一笔账单待支付\"}}"));
        shadowOf(getMainLooper()).idle();
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(104);
        assertEquals("账单提醒", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有一笔账单待支付", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MyBillActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private static Intent push(String action) {
        // The category is the app's package name, as on the push broadcasts the receiver takes.
        return new Intent(action).addCategory("com.lorrotra.citizens");
    }

    @Test
    public void theIntercomReconnectsWhenTheNetworkIsBack() {
        MainActivity home = home();
        // With the network off the lost connection cannot come back. Only the connectivity
        // broadcast after the network returns lets the intercom reconnect.
        network(false);
        ZghlMClient.getInstance().connectionLost();
        network(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        gate(home, 1);
        // Gate 1 opens through the intercom client, so its success shows that the reconnect
        // worked.
        assertEquals("开锁成功\n请留意门禁是否已打开\n", banner(home));
        later(2);
    }
}
