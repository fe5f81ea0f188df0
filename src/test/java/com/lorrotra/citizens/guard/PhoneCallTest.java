/*
 * Drives an incoming intercom call under Robolectric. call() feeds a "callUp" message with guid
 * g-1 into the intercom client singleton and picks up the PhoneCallActivity it starts. Each test
 * then taps that screen and moves the main looper's clock forward to check what happens over time.
 * The tests cover answering on the speaker, opening the door, hanging up, the caller hanging up
 * with the same guid, and the automatic hang-up after 56 seconds.
 */
package com.lorrotra.citizens.guard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.fenlanor.mclient.client.ZghlMClient;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.home.HomeTestBase;
import com.lorrotra.citizens.ui.activity.MainActivity;
import com.lorrotra.citizens.ui.activity.PhoneCallActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H9: a door machine calls the tenant through the intercom host. */
public class PhoneCallTest extends HomeTestBase {

    @Test
    public void answersOnTheSpeakerOpensTheDoorAndHangsUp() {
        // The tenant came in through the intercom's gate before; the call's door is not the gate.
        MainActivity home = home();
        gate(home, 1);
        later(2);
        PhoneCallActivity call = call();
        // The first two lines are the "community" and "name" fields of the callUp message sent in
        // call().
        assertEquals("阳光公寓\n2栋单元门口\n访客画面\n挂断\n开门\n接听\n", visibleTexts(call.getWindow().getDecorView()));

        // Tapping hands-free answers the call. One second of looper time later, the state line
        // shows the elapsed call time "00:01".
        click(call.findViewById(R.id.tv_hands_free));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView handsFree = call.findViewById(R.id.tv_hands_free);
        assertEquals("免提", handsFree.getText().toString());
        assertEquals("00:01", ((TextView) call.findViewById(R.id.tv_state)).getText().toString());
        // The speaker flag is read back from the system AudioManager, so a second tap on the same
        // control must turn it off while the call goes on.
        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        assertTrue(audio.isSpeakerphoneOn());
        click(handsFree);
        assertFalse(audio.isSpeakerphoneOn());

        click(call.findViewById(R.id.layout_open_door));
        assertEquals("开门成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_state)).getText().toString());

        // The screen is only required to finish within half a second of looper time after the
        // hang-up tap.
        click(call.findViewById(R.id.tv_hang_up));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(call.isFinishing());
    }

    @Test
    public void theCallerHangingUpEndsTheCall() {
        PhoneCallActivity call = ring();
        click(call.findViewById(R.id.tv_hands_free));
        // The payload is the guid that call() sent, "g-1". The screen reacts only once the looper
        // idles, titles a dialog "对方已挂断" and finishes within three more seconds.
        ZghlMClient.getInstance().receive("hangUp", "g-1");
        shadowOf(getMainLooper()).idle();
        assertEquals("对方已挂断", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_title)).getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(call.isFinishing());
    }

    @Test
    public void aCallIsHungUpAfter56Seconds() {
        PhoneCallActivity call = ring();
        click(call.findViewById(R.id.tv_hands_free));
        // 46 s after answering, the state line counts down the last ten seconds. After 10 s more,
        // 56 in all, the screen has finished.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(46));
        assertEquals("10秒后自动挂断", ((TextView) call.findViewById(R.id.tv_state)).getText().toString());
        assertFalse(call.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(call.isFinishing());
    }

    private PhoneCallActivity ring() {
        home();
        return call();
    }

    /** The door machine calls. */
    private PhoneCallActivity call() {
        // The JSON carries the call's guid, the tenant's SIP number 10001 and the door's SIP id.
        // It also carries an empty image URL and the name and community that the screen shows
        // first.
        ZghlMClient.getInstance().receive("callUp", "{\"guid\":\"g-1\",\"mySip\":\"10001\",\"callSip\":\"door-702\","
                + "\"imgUrl\":\"\",\"name\":\"2栋单元门口\",\"community\":\"阳光公寓\"}");
        return next(PhoneCallActivity.class);
    }
}
