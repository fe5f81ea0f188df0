package com.lorrotra.citizens.bluetooth;

import android.content.Intent;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.AddFingerActivity;
import com.lorrotra.device.BluetoothLock;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FingerTest extends BluetoothTestBase {

    @Test
    public void aFingerprintIsAddedRoundByRoundAndDeleted() {
        BluetoothLock lock = lock(10);
        AddFingerActivity screen = open(AddFingerActivity.class, new Intent().putExtra("IS_FINGER_LOCK", false)
                .putExtra("SERIAL_NO", "LK0502").putExtra("BT_MAC", "C47F51000502"));
        assertEquals("指纹开锁\n指纹\n未设置\n开始添加\n", visibleTexts(screen.getWindow().getDecorView()));
        click(screen.findViewById(R.id.lin_add_finger));
        assertEquals("正在连接锁\n", dialog());
        for (int i = 1; i <= 3; i++) {
            String round = "（" + i + "/3）\n";
            run(() -> dialog().equals("请按压手指" + round));
            lock.finger(true);
            run(() -> dialog().equals("请抬起手指" + round));
            lock.finger(false);
        }
        run(() -> "添加指纹成功!".equals(toast()));
        assertEquals("指纹开锁\n指纹\n已设置\n删除指纹\n", visibleTexts(screen.getWindow().getDecorView()));
        assertEquals(1, lock.fingers);
        run(() -> backend.state.has("fingers"));
        assertEquals("LK0502", backend.state.getAsJsonArray("fingers").get(0).getAsJsonObject().get("seriesNo").getAsString());

        click(screen.findViewById(R.id.lin_add_finger));
        run(() -> "删除指纹成功!".equals(toast()));
        assertEquals("指纹开锁\n指纹\n未设置\n开始添加\n", visibleTexts(screen.getWindow().getDecorView()));
        assertEquals(0, lock.fingers);
        assertEquals(0, backend.state.getAsJsonArray("fingers").size());
    }
}
