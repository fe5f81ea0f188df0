/*
 * Robolectric tests of the stay information screen. open builds the activity with a RoomListBean
 * that carries only a contract id. Each test then waits until the pager's current page shows the
 * texts it expects, and compares them as one string. The second test edits the backend's in-memory
 * contracts between loads, so the screen's tap-to-refresh path runs against changed server state.
 */
package com.lorrotra.citizens.resident;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorrotra.citizens.JobTestBase;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.ui.activity.StayInInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** R5: the stay information, started from its manifest entry with the room it is about. */
public class StayInformationTest extends JobTestBase {

    private StayInInformationActivity open(long contractId) {
        loggedIn();
        RoomListBean room = new RoomListBean();
        room.setContractId(contractId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StayInInformationActivity.class);
        intent.putExtra("OPEN_ROOM_INFO", room);
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById is used.
        return Robolectric.buildActivity(StayInInformationActivity.class, intent).setup().get();
    }

    /** The page of the pager now showing. */
    private static View page(StayInInformationActivity screen) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        return pager.getChildAt(pager.getCurrentItem());
    }

    @Test
    public void showsMyStayAndTheLandlord() {
        StayInInformationActivity screen = open(501);
        // Waiting for both the operator call and the last row, 交租日, keeps the assertion from
        // running before the page has filled.
        waitFor(() -> backend.called("lessee/operator/getOperatorInfo") && visibleTexts(page(screen)).contains("交租日"));

        // Labels and values alternate, each ending in a newline, and the ID number arrives masked
        // in the middle.
        assertEquals("入住日期\n2024年03月01日\n租客姓名\n张伟\n手机号\n13800138000\n身份证号\n110101********1234\n性别\n男\n"
                + "租赁房址\n杭州市西湖区文三路88号阳光公寓1栋101\n租期\n2024年03月01日  至  2025年02月28日\n租房租金\n1500元/月\n"
                + "租房押金\n1500元\n电费\n1.2元/度\n冷水费\n5元/吨\n物业费\n100元/月\n交租日\n每月5号\n", visibleTexts(page(screen)));

        click(screen.findViewById(R.id.landlord_information));
        waitFor(() -> visibleTexts(page(screen)).contains("房东姓名"));
        assertEquals("房东姓名\n李明\n手机号\n13900139000\n", visibleTexts(page(screen)));
        assertTrue(screen.findViewById(R.id.line_landlord_information).isShown());
    }

    @Test
    public void showsTheEmptyPageToWhoDidNotSignAndTheServersRefusal() {
        // Giving contract 501 to user 10002 makes the logged-in user's request find no contract of
        // theirs, so the empty page shows.
        backend.state.getAsJsonArray("contracts").get(0).getAsJsonObject().addProperty("userId", "10002");
        StayInInformationActivity screen = open(501);
        waitFor(() -> visibleTexts(page(screen)).contains("暂无数据"));
        // Signed after all: a tap on the empty page asks again.
        backend.state.getAsJsonArray("contracts").get(0).getAsJsonObject().addProperty("userId", "10001");
        click(page(screen).findViewById(R.id.tv_empty_view));
        waitFor(() -> visibleTexts(page(screen)).contains("交租日"));

        StayInInformationActivity unknown = open(599);
        // 599 is an id that no contract has. The server's refusal message shows as a toast, and
        // the page falls back to the empty view.
        waitFor(() -> "合同不存在".equals(toast()) && visibleTexts(page(unknown)).equals("暂无数据，点击刷新\n"));
    }
}
