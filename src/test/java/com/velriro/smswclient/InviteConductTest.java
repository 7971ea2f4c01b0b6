/*
 * Robolectric tests of the invite-investment home, the list of projects in conduct, its search
 * round trip and its tabbed details screen. They borrow start, column, menuList, lastTo and grant
 * from InviteInvestmentTest, wait on the inherited ApiServer's replies with waitFor, and check the
 * requests that server recorded. Permissions live as saved PermissionsBean rows, so grant has to
 * run before the tap that checks it.
 */
package com.velriro.smswclient;

import static com.velriro.smswclient.InviteInvestmentTest.column;
import static com.velriro.smswclient.InviteInvestmentTest.grant;
import static com.velriro.smswclient.InviteInvestmentTest.lastTo;
import static com.velriro.smswclient.InviteInvestmentTest.menuList;
import static com.velriro.smswclient.InviteInvestmentTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velriro.smswclient.module.insidesystem.common.SearchActivity;
import com.velriro.smswclient.module.insidesystem.inviteinvestment.FollowUpFragment;
import com.velriro.smswclient.module.insidesystem.inviteinvestment.InvestmentConductActivity;
import com.velriro.smswclient.module.insidesystem.inviteinvestment.InvestmentConductInfoActivity;
import com.velriro.smswclient.module.insidesystem.inviteinvestment.InvestmentProjectActivity;
import com.velriro.smswclient.module.insidesystem.inviteinvestment.InviteInvestmentActivity;
import com.velriro.smswclient.module.insidesystem.inviteinvestment.UnsureItemDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * The projects in conduct, whose details screen shows its tabs with com.flyco.tablayout.
 */
public class InviteConductTest extends AppTestBase {

    /**
     * Returns the first attached fragment of the given class, or null when none is attached yet; a
     * pager page only appears after the looper has run, which is why the follow-up lookup idles
     * first.
     */
    static <F extends Fragment> F tab(AppCompatActivity screen, Class<F> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void theHomeOpensEachListTheUserMayUse() {
        // Only the ensured-project list role is granted, so the first tap starts its screen and
        // the second is refused.
        grant("ROLE_APP_ENSUREITEM_LIST");
        Activity home = start(InviteInvestmentActivity.class, null);
        home.findViewById(R.id.tv_investment_project).performClick();
        assertEquals(InvestmentProjectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.tv_investment_conduct).performClick();
        // Runs the work the click posted, so the refusal dialog exists before it is read.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(home).getNextStartedActivity());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("您没有访问该模块的权限", message.getText().toString());
        // The same button then opens the screen, showing the role is checked at each tap rather
        // than once when the home is built.
        grant("ROLE_APP_UNSUREITEM_LIST");
        home.findViewById(R.id.tv_investment_conduct).performClick();
        assertEquals(InvestmentConductActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void projectsInConductListByAreaAndOpenTheirDetails() throws Exception {
        InvestmentConductActivity screen = start(InvestmentConductActivity.class, null);
        ListView list = screen.findViewById(R.id.mListView);
        waitFor(() -> column(list, R.id.tv_title).size() == 3);
        assertEquals("东湖街道 现代服务", column(list, R.id.tv_street_and_type).get(0));

        screen.findViewById(R.id.tv_duty_unit).performClick();
        // Menu 0 is the area menu; picking its row at position 1 makes the reload send area code
        // 101, as checked below.
        menuList(screen.findViewById(R.id.menuLayout), 0).performItemClick(null, 1, 1);
        waitFor(() -> column(list, R.id.tv_title).equals(Arrays.asList("智造机器人产业园")));
        // lastTo takes the newest matching request, so this is the filtered reload and not the
        // first load.
        assertEquals("101", lastTo(server, "unsure-item-list").get("areaCode"));

        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(InvestmentConductInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The id travels as a string extra, here "12" for the single filtered row.
        assertEquals("12", opened.getStringExtra("id"));
    }

    @Test
    public void searchingListsTheProjectsInConductWithTheWord() throws Exception {
        Activity screen = start(InvestmentConductActivity.class, null);
        screen.findViewById(R.id.tv_right).performClick();
        SearchActivity search = start(SearchActivity.class, shadowOf(screen).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.et_search)).setText("温泉");
        search.findViewById(R.id.tv_search).performClick();
        // The results screen is the same list activity, built from the intent the search screen
        // fired.
        Activity found = start(InvestmentConductActivity.class, shadowOf(search).getNextStartedActivity());
        ListView list = found.findViewById(R.id.mListView);
        waitFor(() -> column(list, R.id.tv_title).equals(Arrays.asList("西山温泉度假区")));
    }

    @Test
    public void detailsScreenShowsTheProjectThenItsFollowUps() throws Exception {
        InvestmentConductInfoActivity info = start(InvestmentConductInfoActivity.class, new Intent().putExtra("id", "11"));
        ListView rows = tab(info, UnsureItemDetailFragment.class).getView().findViewById(R.id.mListView);
        waitFor(() -> column(rows, R.id.tv_item_content).size() == 10);
        assertEquals("星联物流总部项目", column(rows, R.id.tv_item_content).get(0));

        ((ViewPager) info.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Lets the pager create the second page; without it tab() would still find no
        // FollowUpFragment.
        ShadowLooper.idleMainLooper();
        ListView list = tab(info, FollowUpFragment.class).getView().findViewById(R.id.mListView);
        waitFor(() -> column(list, R.id.tv_content).size() == 2);
        // The follow-up request carries the project id the details screen was opened with, "11".
        assertEquals("11", lastTo(server, "item-followup-list").get("unsureItemId"));
    }
}
