/*
 * Walks real-name verification against the fake backend: the ID-card screen takes two camera
 * photos, a confirmation dialog shows and edits what was read from them, the face screen takes a
 * third photo, and the waiting screen then moves on to success or failure. Photos are written to
 * the folder and file names the screens expose, so each camera answer carries no data. Results are
 * checked both on screen and in the backend's record for user 10001.
 */
package com.lorrotra.citizens.profile;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.AuthFailedActivity;
import com.lorrotra.citizens.ui.activity.AuthSuccessActivity;
import com.lorrotra.citizens.ui.activity.FaceAuthActivity;
import com.lorrotra.citizens.ui.activity.MainActivity;
import com.lorrotra.citizens.ui.activity.OnAuthActivity;
import com.lorrotra.citizens.ui.activity.RealNameAuthActivity1;
import com.lorrotra.citizens.ui.activity.RealNameAuthActivity2;
import com.lorrotra.citizens.ui.dialog.AuthInfoDialog;
import com.lorrotra.citizens.utils.SPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P5 real-name verification by ID photos and a face photo. */
public class RealNameAuthTest extends ProfileTestBase {

    @Test
    public void verifiesByIdPhotos() throws Exception {
        // Logs in first, so the screens below act for user 10001, whose stored record the end of
        // the test checks.
        loggedIn();
        RealNameAuthActivity1 start = Robolectric.buildActivity(RealNameAuthActivity1.class).setup().get();
        click(start.findViewById(R.id.tv_start_auth));
        RealNameAuthActivity2 idCard = next(RealNameAuthActivity2.class);
        click(idCard.findViewById(R.id.rl_take_photo_face));
        // The answer checks the request code, so each photo tile has to be tapped just before its
        // own takePhoto call, or the code assertion fails.
        takePhoto(idCard, RealNameAuthActivity2.ACT_ID_FACE, new File(RealNameAuthActivity2.filePath, RealNameAuthActivity2.imageName_face));
        click(idCard.findViewById(R.id.rl_take_photo_iv_id_emblem));
        takePhoto(idCard, RealNameAuthActivity2.ACT_ID_EMBLEM, new File(RealNameAuthActivity2.filePath, RealNameAuthActivity2.imageName_emblem));
        click(idCard.findViewById(R.id.tv_submit));

        // What the card reads, to be confirmed or corrected.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AuthInfoDialog);
        // The dialog is filled from the backend's reading of the two ID photos.
        Dialog confirm = ShadowDialog.getLatestDialog();
        EditText name = confirm.findViewById(R.id.et_nickname);
        EditText id = confirm.findViewById(R.id.et_id_card_number);
        assertEquals("张伟", name.getText().toString());
        assertEquals("110101199003071234", id.getText().toString());
        // A 17-character number is refused locally with a format toast and the dialog stays open;
        // both fields are then edited, so the server must store the corrected values rather than
        // the ones read from the card.
        id.setText("11010119900307123");
        click(confirm.findViewById(R.id.btn_next_step));
        assertEquals("身份证号格式不正确", toast());
        name.setText("张伟伟");
        id.setText("11010119900307123X");
        click(confirm.findViewById(R.id.btn_next_step));

        // The face screen is started only once the server has answered the confirmed details,
        // hence the wait rather than a plain next.
        FaceAuthActivity face = nextOnceStarted(FaceAuthActivity.class);
        click(face.findViewById(R.id.ll_take_photo));
        takePhoto(face, FaceAuthActivity.ACT_ID_FACE, new File(FaceAuthActivity.filePath, FaceAuthActivity.imageName_face));
        click(face.findViewById(R.id.tv_submit));
        // OnAuthActivity starts right after submitting, while the success screen only follows the
        // server's answer.
        next(OnAuthActivity.class);

        nextOnceStarted(AuthSuccessActivity.class);
        // The record holds the edited name and the 18-character number ending in X, and authFlag
        // has become 1.
        assertEquals("张伟伟", backend.userById("10001").get("realName").getAsString());
        assertEquals("11010119900307123X", backend.userById("10001").get("identityCard").getAsString());
        assertEquals(1, backend.userById("10001").get("authFlag").getAsInt());
        // Idling the main looper for two seconds lets the success screen's delayed move to the
        // home screen run, after which the MAIN_ACTIVITY_KEY preference is true.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SPreferenceUtil.getValue("MAIN_ACTIVITY_KEY", false));
    }

    @Test
    public void eachStepWantsItsPhotos() throws Exception {
        loggedIn();
        // The ID screen is built directly, skipping the start screen; submitting with no photo and
        // then with only the face side gives two different toasts.
        RealNameAuthActivity2 idCard = Robolectric.buildActivity(RealNameAuthActivity2.class).setup().get();
        click(idCard.findViewById(R.id.tv_submit));
        assertEquals("请上传身份证人像面和国徽面照片", toast());
        click(idCard.findViewById(R.id.rl_take_photo_face));
        takePhoto(idCard, RealNameAuthActivity2.ACT_ID_FACE, new File(RealNameAuthActivity2.filePath, RealNameAuthActivity2.imageName_face));
        click(idCard.findViewById(R.id.tv_submit));
        assertEquals("请上传身份证国徽面照片", toast());

        FaceAuthActivity face = Robolectric.buildActivity(FaceAuthActivity.class).setup().get();
        click(face.findViewById(R.id.tv_submit));
        assertEquals("请上传人脸照片", toast());
        // None of the refused submissions reached the backend.
        assertTrue(backend.calls.isEmpty());
    }

    @Test
    public void aFaceWithoutIdPhotosFailsAndStartsAgain() throws Exception {
        loggedIn();
        // Only a face photo exists and no ID photos were ever submitted, and OnAuthActivity gets
        // the photo's folder and file name as its extras.
        File photo = photo(new File(FaceAuthActivity.filePath, FaceAuthActivity.imageName_face));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnAuthActivity.class)
                .putExtra("FACE_IMAGE_PATH", photo.getParent()).putExtra("FACE_IMAGE_NAME", photo.getName());
        Robolectric.buildActivity(OnAuthActivity.class, intent).setup();

        // The backend fails this verification, authFlag stays 0, and the failed screen's button
        // leads back to the ID-card step.
        AuthFailedActivity failed = nextOnceStarted(AuthFailedActivity.class);
        assertEquals(0, backend.userById("10001").get("authFlag").getAsInt());
        click(failed.findViewById(R.id.tv_auth));
        next(RealNameAuthActivity2.class);
    }
}
