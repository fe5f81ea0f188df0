/*
 * Sends a feedback message from the settings screen, checking the counter, the enabling rule for
 * submit, and the record the backend receives.
 */
package com.lorrotra.citizens.profile;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.OpinionFeedbackActivity;
import com.lorrotra.citizens.ui.activity.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** P7 feedback. */
public class FeedbackTest extends ProfileTestBase {

    @Test
    public void sendsFeedbackOfAType() {
        click(mine().findViewById(R.id.rl_settting));
        click(next(SettingActivity.class).findViewById(R.id.rl_opinion_feedback));
        OpinionFeedbackActivity screen = next(OpinionFeedbackActivity.class);
        TextView submit = screen.findViewById(R.id.tv_submit);
        EditText content = screen.findViewById(R.id.et_feedback_content);

        // The abnormal-situation type is chosen first; the backend stores it as type 2.
        click(screen.findViewById(R.id.tv_abnormal_situation));
        content.setText("开门要等十几秒");
        // The counter reads 7 of 200 characters. The seven-character text leaves submit disabled,
        // while the eleven-character one enables it.
        assertEquals("7/200", ((TextView) screen.findViewById(R.id.tv_comment_number)).getText().toString());
        assertFalse(submit.isEnabled());
        content.setText("开门要等十几秒才有反应");
        assertTrue(submit.isEnabled());
        click(submit);

        waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.contract_success), toast());
        // The first stored suggestion carries the chosen type, the text sent and user 10001.
        JsonObject sent = backend.state.getAsJsonArray("suggestions").get(0).getAsJsonObject();
        assertEquals(2, sent.get("type").getAsInt());
        assertEquals("开门要等十几秒才有反应", sent.get("content").getAsString());
        assertEquals("10001", sent.get("userId").getAsString());
    }
}
