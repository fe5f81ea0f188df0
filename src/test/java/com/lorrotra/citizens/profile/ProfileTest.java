/*
 * Covers user 10001's profile: the fields shown once verified, changing the avatar from the camera
 * or the gallery, and real-name face verification from the profile, from home and on
 * UnAuthActivity. Screens are reached with ProfileTestBase's profile and mine, and camera or
 * gallery results are fed in with takePhoto and answer. Checks read the backend's user record and
 * recorded calls.
 */
package com.lorrotra.citizens.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.MainActivity;
import com.lorrotra.citizens.ui.activity.UnAuthActivity;
import com.lorrotra.citizens.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P1 the profile, P2 the avatar, P4 real-name verification by the face SDK. */
public class ProfileTest extends ProfileTestBase {

    /**
     * Reads the live backend record, so a change made here is what the screens load next.
     */
    private JsonObject user() {
        return backend.userById("10001");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheVerifiedUser() {
        // Setting authFlag before the profile opens makes it render as verified, with name and
        // masked ID number and no status icon.
        user().addProperty("authFlag", 1);
        UserInfoActivity screen = profile();

        assertEquals("个人信息\n头像\n手机号\n138****8000\n登录密码\n修改密码\n实名认证\n已实名认证\n"
                        + "姓名\n张伟\n身份证号\n110***********1234\n身份信息\n已填写\n",
                visibleTexts(screen.getWindow().getDecorView()));
        assertEquals(View.GONE, screen.findViewById(R.id.iv_status).getVisibility());
        // A verified user is not verified again.
        click(screen.findViewById(R.id.rl_auth_status));
        assertFalse(backend.called("lessee/personAuth/getRPBasicToken"));
    }

    @Test
    public void avatarFromTheCamera() throws Exception {
        UserInfoActivity screen = profile();
        click(screen.findViewById(R.id.iv_user_header));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.tv_take_photo));
        // The camera result comes back for ACT_ID_FACE, with the photo placed at the file the
        // activity names for the avatar.
        takePhoto(screen, UserInfoActivity.ACT_ID_FACE, new File(UserInfoActivity.filePath, UserInfoActivity.imageName_user_header));

        waitFor(() -> "上传成功".equals(toast()));
        waitFor(() -> showsLoadedPicture(screen.findViewById(R.id.iv_user_header)));
        // The 1200x800 photo went up shrunk to 600x400.
        Bitmap sent = BitmapFactory.decodeStream(new URL(user().get("headUrl").getAsString()).openStream());
        assertEquals(600, sent.getWidth());
        assertEquals(400, sent.getHeight());
    }

    @Test
    public void avatarFromTheGallery() throws Exception {
        UserInfoActivity screen = profile();
        click(screen.findViewById(R.id.iv_user_header));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.tv_select_photo_by_album));
        File picked = photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"));
        // The gallery result carries the picked file's URI; the app copies it into filePath under
        // the same name before uploading it.
        answer(screen, UserInfoActivity.ACT_GALLERY, new Intent().setData(Uri.fromFile(picked)));

        waitFor(() -> "上传成功".equals(toast()));
        assertTrue(new File(UserInfoActivity.filePath, "picked.jpg").exists());
        assertTrue(user().get("headUrl").getAsString().endsWith(".jpg"));
        waitFor(() -> showsLoadedPicture(screen.findViewById(R.id.iv_user_header)));
    }

    @Test
    public void faceVerificationFromTheProfile() {
        UserInfoActivity screen = profile();
        assertEquals("未实名认证", text(screen, R.id.tv_authorized_status));
        // Starting from an unverified status, the click runs verification. Afterwards the status
        // text flips, the backend has authFlag 1, and the name is filled in.
        click(screen.findViewById(R.id.rl_auth_status));

        waitFor(() -> "已实名认证".equals(text(screen, R.id.tv_authorized_status)));
        assertEquals(1, user().get("authFlag").getAsInt());
        assertEquals("张伟", text(screen, R.id.tv_name));
        // Both points: the verification started, and its result.
        waitFor(() -> Collections.frequency(backend.calls, "lessee/app/dataRecord") == 2);
    }

    @Test
    public void faceVerificationFromHome() {
        MainActivity home = mine();
        // The home screen's status row starts the same verification and shows the result in its
        // own text.
        click(home.findViewById(R.id.ll_status));

        waitFor(() -> "已实名认证".equals(text(home, R.id.tv_status)));
        assertEquals(1, user().get("authFlag").getAsInt());
        waitFor(() -> Collections.frequency(backend.calls, "lessee/app/dataRecord") == 2);
    }

    @Test
    public void faceVerificationScreenClosesWhenVerified() {
        loggedIn();
        // Built directly for a logged-in, unverified user, the screen verifies, shows its success
        // toast and closes itself.
        UnAuthActivity screen = Robolectric.buildActivity(UnAuthActivity.class).setup().get();

        waitFor(screen::isFinishing);
        assertEquals("认证成功", toast());
        assertEquals(1, user().get("authFlag").getAsInt());
    }
}
