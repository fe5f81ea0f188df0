package com.lorrotra.citizens.bluetooth;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.DeleteIdCardActivity;
import com.lorrotra.citizens.ui.activity.SetIdCardPasswordActivity;
import com.lorrotra.device.BluetoothLock;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class IdCardTest extends BluetoothTestBase {

    @Test
    public void anIdCardIsAddedAtTheLock() {
        BluetoothLock lock = lock(8);
        loggedIn();
        SetIdCardPasswordActivity screen = open(SetIdCardPasswordActivity.class, new Intent().putExtra("IS_ADD_CARD", true));
        System.out.println(visibleTexts(screen.getWindow().getDecorView()));
        click(screen.findViewById(R.id.tv_start_add));
        System.out.println(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        lock.placeCard("3b9f0c21");
        run(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        DeleteIdCardActivity delete = next(DeleteIdCardActivity.class);
        System.out.println(backend.state.get("idCards"));
        System.out.println(backend.calls);
    }

    @Test
    public void anIdCardIsDeletedAtTheLock() {
        BluetoothLock lock = lock(8);
        lock.placeCard("3b9f0c21");
        loggedIn();
        JsonObject card = new JsonObject();
        card.addProperty("accountId", 801);
        card.addProperty("userId", "10001");
        card.addProperty("contractId", 502);
        card.addProperty("authId", 702);
        card.addProperty("seriesNo", "LK0502");
        card.addProperty("cardNo", "3b9f0c21");
        lock.cards.add("3b9f0c21");
        backend.state.add("idCards", new JsonArray());
        backend.state.getAsJsonArray("idCards").add(card);
        DeleteIdCardActivity screen = open(DeleteIdCardActivity.class, new Intent().putExtra("IdcardAccountId", 801));
        System.out.println(visibleTexts(screen.getWindow().getDecorView()));
        click(screen.findViewById(R.id.tv_delete_id_card));
        run(() -> screen.isFinishing());
        System.out.println(backend.state.get("idCards"));
        System.out.println(backend.calls + " " + lock.cards);
    }
}
