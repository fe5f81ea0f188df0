/*
 * Follows a repair request from the customer-service page's bridge through RepairActivity to the
 * backend's repairs array. customerService walks from home to that web page and returns the bridge
 * registered as DataAnalysis; open calls toStartActivity(1, "") and waits until the room list was
 * fetched and either the type tags or the empty view appear. Photos come in through the add tile's
 * popup and a gallery answer pointing at a small JPEG in the cache directory, and each upload is
 * awaited through a new toast. The tests check the form's rules and limits, and the record the
 * server stores.
 */
package com.lorrotra.citizens.resident;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.JobTestBase;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.RepairActivity;
import com.lorrotra.citizens.ui.activity.WebViewActivity;
import com.lorrotra.citizens.utils.JSInterFace;
import com.lorrotra.citizens.view.NumberPickerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** R6: a repair request, opened by the customer-service page's JS bridge. */
public class RepairTest extends JobTestBase {

    /** From the app's start: home, "mine", the customer-service page, whose bridge it returns. */
    private JSInterFace customerService() {
        loggedIn();
        Activity home = startApp();
        settle();
        click(home.findViewById(R.id.rl_mine));
        click(home.findViewById(R.id.rl_contact_customer_service));
        WebView page = next(WebViewActivity.class).findViewById(R.id.webview);
        // The bridge is read from the shadow without finishing the page, since RepairActivity is
        // reached through toStartActivity alone.
        return (JSInterFace) shadowOf(page).getJavascriptInterface("DataAnalysis");
    }

    /** The page's repair button. */
    private RepairActivity open(JSInterFace page) {
        // Type 1 with an empty second argument is the call that opens the repair screen.
        page.toStartActivity(1, "");
        RepairActivity screen = next(RepairActivity.class);
        // Both conditions are needed: the room request has to be made and the screen has to show
        // its tags or its empty view.
        waitFor(() -> backend.called("lessee/repair/queryRepairRoomList")
                && (screen.findViewById(R.id.tv_empty_view).isShown() || ((ViewGroup) screen.findViewById(R.id.flowlayout)).getChildCount() > 0));
        return screen;
    }

    private static PopupWindow popup() {
        // The room picker and the photo chooser are both popup windows, so the latest one is
        // whichever was opened last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks a photo from the gallery and waits for its upload. */
    private void addPhoto(RepairActivity screen, String name) throws IOException {
        RecyclerView photos = screen.findViewById(R.id.recyclerView);
        // The toast count is taken first, so the wait below needs a new toast and not one left
        // from an earlier upload.
        int toasts = ShadowToast.shownToastCount();
        // The add tile is the last child of the photo list.
        click(photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.iv_item));
        click(popup().getContentView().findViewById(R.id.tv_select_photo_by_album));
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Waiting for layout to settle as well makes the new photo's row present before the caller
        // counts children.
        waitFor(() -> ShadowToast.shownToastCount() > toasts && !photos.isLayoutRequested());
    }

    @Test
    public void sendsARepairRequestWithAPhoto() throws IOException {
        RepairActivity screen = open(customerService());
        TextView house = screen.findViewById(R.id.tv_repair_house);
        ViewGroup types = screen.findViewById(R.id.flowlayout);
        // The first room is chosen at start, with three repair types.
        assertEquals("阳光公寓1栋-101", house.getText().toString());
        assertEquals(3, types.getChildCount());

        click(house);
        ((NumberPickerView) popup().getContentView().findViewById(R.id.picker_view)).setValue(1);
        click(popup().getContentView().findViewById(R.id.tv_commit));
        assertEquals("阳光公寓2栋-202", house.getText().toString());
        assertEquals(2, types.getChildCount());
        click(types.getChildAt(1));
        assertEquals("门窗", ((TextView) types.getChildAt(1)).getText().toString());

        EditText detail = screen.findViewById(R.id.et_repair_detail);
        View commit = screen.findViewById(R.id.tv_commit);
        // A three-character description keeps submit disabled, a six-character one enables it, and
        // the counter then reads 6/100.
        detail.setText("门锁坏");
        assertFalse(commit.isEnabled());
        detail.setText("阳台门关不上");
        assertTrue(commit.isEnabled());
        assertEquals("6/100", ((TextView) screen.findViewById(R.id.tv_numbers)).getText().toString());
        addPhoto(screen, "door.jpg");
        assertEquals("上传成功", toast());

        click(commit);
        // Submitting finishes the repair screen and opens the customer-service page again, with
        // its title and URL.
        waitFor(screen::isFinishing);
        assertEquals("提交成功", toast());
        WebViewActivity service = next(WebViewActivity.class);
        assertEquals("联系客服", ((TextView) service.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(ApiConfig.CONTACT_CUSTOMER, shadowOf((WebView) service.findViewById(R.id.webview)).getLastLoadedUrl());
        // The stored repair holds the second room's id 302, type "2" for the second tag, the
        // description, and the URL of the uploaded photo.
        JsonObject repair = backend.state.getAsJsonArray("repairs").get(0).getAsJsonObject();
        assertEquals(302, repair.get("roomId").getAsInt());
        assertEquals("2", repair.get("repairType").getAsString());
        assertEquals("阳台门关不上", repair.get("repairDescription").getAsString());
        assertEquals(backend.state.getAsJsonArray("repairPhotos").get(0).getAsJsonObject().get("photoUrl"),
                repair.getAsJsonArray("photos").get(0));
    }

    @Test
    public void takesAtMostThreePhotos() throws IOException {
        RepairActivity screen = open(customerService());
        RecyclerView photos = screen.findViewById(R.id.recyclerView);
        for (int i = 1; i <= 3; i++) {
            addPhoto(screen, i + ".jpg");
        }
        // At three photos the list has exactly three children, so no add tile is left, and each
        // photo shows its delete icon.
        assertEquals(3, photos.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, photos.getChildAt(i).findViewById(R.id.iv_delete).getVisibility());
        }

        click(photos.getChildAt(0).findViewById(R.id.iv_delete));
        waitFor(() -> !photos.isLayoutRequested());
        // Deleting one leaves two photos plus the returned add tile, whose delete icon is gone.
        assertEquals(3, photos.getChildCount());
        assertEquals(View.GONE, photos.getChildAt(2).findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void keepsTheFormWhenRefusedAndShowsNoFormWithoutRooms() {
        JSInterFace page = customerService();
        RepairActivity screen = open(page);
        // Emptying the room list after the form has loaded makes the server refuse the submission;
        // the toast shows and the form stays open.
        backend.state.add("repairRooms", new JsonArray());
        ((EditText) screen.findViewById(R.id.et_repair_detail)).setText("热水器不出热水");
        click(screen.findViewById(R.id.tv_commit));
        waitFor(() -> "房间不存在".equals(toast()));
        assertFalse(screen.isFinishing());

        // Opened again with no rooms, the screen shows its empty view and hides the form.
        screen = open(page);
        assertTrue(screen.findViewById(R.id.tv_empty_view).isShown());
        assertFalse(screen.findViewById(R.id.ll_content).isShown());
    }
}
