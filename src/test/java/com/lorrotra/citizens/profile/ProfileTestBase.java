package com.lorrotra.citizens.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.lorrotra.citizens.JobTestBase;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.MainActivity;
import com.lorrotra.citizens.ui.activity.UserInfoActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the profile tests share: photos handed back by the camera or gallery, loaded pictures. */
abstract class ProfileTestBase extends JobTestBase {

    /** From the app's start, the home screen's "mine" tab with the user's info loaded. */
    MainActivity mine() {
        loggedIn();
        MainActivity home = (MainActivity) startApp();
        settle();
        click(home.findViewById(R.id.rl_mine));
        waitFor(() -> ((TextView) home.findViewById(R.id.tv_phone_number)).length() > 0);
        return home;
    }

    /** The profile, opened from the home screen's user tile. */
    UserInfoActivity profile() {
        click(mine().findViewById(R.id.ll_user_info));
        return next(UserInfoActivity.class);
    }

    /** Opens the screen the app starts on a server's answer, once it has started it. */
    <T extends Activity> T nextOnceStarted(Class<T> expected) {
        waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return started != null && started.getComponent() != null
                    && expected.getName().equals(started.getComponent().getClassName());
        });
        return next(expected);
    }

    /** Writes a 1200x800 JPEG to file, as a camera app does. */
    static File photo(File file) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Answers the camera or gallery the screen started last, after checking its request code. */
    static void answer(Activity screen, int requestCode, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(started.intent, shadowOf(screen).getNextStartedActivity());
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    /** The camera took a photo into output. */
    static void takePhoto(Activity screen, int requestCode, File output) throws IOException {
        photo(output);
        answer(screen, requestCode, null);
    }

    /** Whether the view shows a picture Glide loaded (it cross-fades from the placeholder). */
    static boolean showsLoadedPicture(ImageView view) {
        Drawable d = view.getDrawable();
        return (d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d) instanceof GlideDrawable;
    }
}
