/*
 * Checks the investment screens reached from a client's detail and from the me tab, under
 * Robolectric. It covers a client's assets by category with one investment's detail, a team
 * client's assets, investing clients per product tab, insurance clients split by account, the team
 * survey and app use. Helpers reach each screen by clicking through the app and following the
 * activity each click starts. Tab pages are found by the tag FragmentPagerAdapter gives them.
 * loginCounts recomputes the app-use figures from the backend store, so the screen can be compared
 * against them.
 */
package cn.dranevex.fso.crediteasemanager.jobs.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.view.ContactDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactInvestStatisticsActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactTeamInvestStatisticsActivity;
import cn.dranevex.fso.crediteasemanager.view.InvestCustomActivity;
import cn.dranevex.fso.crediteasemanager.view.InvestDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.MyAchievementActivity;
import cn.dranevex.fso.crediteasemanager.view.MyTeamActivity;
import cn.dranevex.fso.crediteasemanager.view.MyTeamClientActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Client assets, investment details, investing clients by type, team survey and members, app use. */
public class InvestStatisticsTest extends RecordJobTest {

    private static String screen(Activity activity) {
        // Collects the text of the whole window, so it covers every fragment and tab page the
        // activity shows.
        return texts(activity.getWindow().getDecorView());
    }

    /** Client detail -> its asset statistics. */
    private Activity assets(String clientId) {
        logIn();
        Activity detail = start(ContactDetailActivity.class, new Intent().putExtra("contact_id", clientId));
        // The detail's first statistics entry opens the asset screen. Which asset activity opens
        // depends on the client, as the team test shows.
        detail.findViewById(R.id.contact_detail_invest_statistics_id_0).performClick();
        return follow(detail);
    }

    /** The me tab -> investing clients, on the tab of that position (0 P2P, 1 new products, 2 insurance, 3 YiNongDai). */
    private Activity investingClients(int tab) {
        logIn();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.bottom_tab_personal).performClick();
        settle();
        // Pops every intent the home screen queued while loading, so that follow(main) below gets
        // the investing-clients screen rather than one of those.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the home tab's own starts
        }
        main.findViewById(R.id.client_custom_info_id).performClick();
        Activity custom = follow(main);
        ((ViewPager) custom.findViewById(R.id.pager)).setCurrentItem(tab);
        // Settling after the pager moves lets the tab's fragment create and load its list before
        // callers read it.
        settle();
        return custom;
    }

    /** The page of the investing-clients tab shown. */
    private static View shownPage(Activity custom) {
        ViewPager pager = (ViewPager) custom.findViewById(R.id.pager);
        // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position, so
        // this finds the current page's fragment. It throws a NullPointerException if that page
        // was never created.
        return ((FragmentActivity) custom).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem()).getView();
    }

    private static ListView shownList(Activity custom) {
        return (ListView) shownPage(custom).findViewById(R.id.invest_list_xListView);
    }

    @Test
    public void clientAssetsByCategoryAndInnovationDetail() {
        // Client 501's asset screen opens on the P2P category. It must list only P2P items until
        // the innovation category is chosen.
        Activity assets = assets("501");
        assertTrue(assets instanceof ContactInvestStatisticsActivity);
        String p2p = screen(assets);
        assertTrue(p2p, p2p.contains("稳盈宝12期") && !p2p.contains("睿盈一号"));
        assets.findViewById(R.id.chuangxintouzi_id).performClick();
        settle();
        String innovation = screen(assets);
        assertTrue(innovation, innovation.contains("睿盈一号私募股权") && !innovation.contains("稳盈宝12期"));

        View item = assets.findViewById(R.id.contact_invest_item_name_id);
        ((View) item.getParent()).performClick();
        Activity detail = follow(assets);
        assertTrue(detail instanceof InvestDetailActivity);
        String shown = screen(detail);
        assertTrue(shown, shown.contains("N501001") && shown.contains("2016-04-15") && shown.contains("收益1,300元")
                && shown.contains("已分配2次") && !shown.contains("2016年4月17日"));
    }

    @Test
    public void teamClientAssetsAreShownWithoutDetail() {
        // Client 601 opens the team variant of the asset screen. Its group is display only:
        // clicking it starts no activity.
        Activity assets = assets("601");
        assertTrue(assets instanceof ContactTeamInvestStatisticsActivity);
        String shown = screen(assets);
        assertTrue(shown, shown.contains("悉尼海景公寓") && shown.contains("美元收益精选"));
        assets.findViewById(R.id.contact_team_invest_group_container_id).performClick();
        assertEquals(null, shadowOf(assets).getNextStartedActivity());
    }

    @Test
    public void investingClientsByTypeOpenInvestorAndDetail() {
        Activity custom = investingClients(0);
        assertTrue(custom instanceof InvestCustomActivity);
        ListView p2p = shownList(custom);
        tapRow(p2p, "稳盈宝12期");
        Activity detail = follow(custom);
        assertTrue(screen(detail), screen(detail).contains("稳盈宝12期") && screen(detail).contains("10万元"));

        // The XListView wraps its rows in a HeaderViewListAdapter. The wrapped adapter indexes
        // data rows only, so position 0 is the first client row and not the header.
        ListAdapter rows = ((HeaderViewListAdapter) p2p.getAdapter()).getWrappedAdapter();
        // getView builds a fresh row off screen, and clicking its name view must still open that
        // investor. This holds only if the listener is attached when the row is built.
        rows.getView(0, null, p2p).findViewById(R.id.invest_item_custom_name_textview).performClick();
        Activity investor = follow(custom);
        assertTrue(investor instanceof ContactDetailActivity);
        assertTrue(screen(investor), screen(investor).contains("王小明"));

        ((ViewPager) custom.findViewById(R.id.pager)).setCurrentItem(1);
        settle();
        tapRow(shownList(custom), "墨尔本学区公寓");
        String overseas = screen(follow(custom));
        assertTrue(overseas, overseas.contains("墨尔本") && overseas.contains("南岸置业") && overseas.contains("2018-06-30"));

        ((ViewPager) custom.findViewById(R.id.pager)).setCurrentItem(3);
        settle();
        tapRow(shownList(custom), "赵丽");
        String ynd = screen(follow(custom));
        assertTrue(ynd, ynd.contains("宜农贷") && ynd.contains("3,600元") && ynd.contains("2,400元"));
    }

    @Test
    public void insuranceClientsSplitByAccountAndShowRiders() {
        Activity custom = investingClients(2);
        ListView insurance = shownList(custom);
        String withAccount = rowTexts(insurance);
        // The insurance tab opens on clients with an account. Only the account-holding policy is
        // listed, and the screen's count reads one person.
        assertTrue(withAccount, withAccount.contains("团体安康保障计划") && !withAccount.contains("安心驾车险"));
        String counts = screen(custom);
        assertTrue(counts, counts.contains("1人"));

        tapRow(insurance, "团体安康保障计划");
        Activity detail = follow(custom);
        String shown = screen(detail);
        assertTrue(shown, shown.contains("BX504001") && shown.contains("周总"));
        // Each date must be followed directly, after a newline, by its label. This fixes the order
        // of the signing pair and of the visit pair in the detail.
        assertTrue(shown, shown.contains("2015-12-05签收时间\n2015-12-06录入时间")
                && shown.contains("2015-12-20回访时间\n2015-12-21录入时间"));
        detail.findViewById(R.id.invest_detail_title_arrow_view).performClick();
        // The title arrow opens a popup, found through the application shadow, whose list holds
        // the policy's riders.
        PopupWindow riders = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(rowTexts((ListView) riders.getContentView().findViewById(R.id.popupwindow_right_listView))
                .contains("附加意外医疗"));

        // The no-account switch on the current page reloads the same list with the other set of
        // policies.
        shownPage(custom).findViewById(R.id.invest_baoxian_un_account_layout).performClick();
        settle();
        String noAccount = rowTexts(shownList(custom));
        assertTrue(noAccount, noAccount.contains("安心驾车险") && !noAccount.contains("团体安康保障计划"));
    }

    @Test
    public void teamSurveyMembersAndAchievement() {
        Activity team = fromHome(R.string.main_app_my_team);
        assertTrue(team instanceof MyTeamActivity);
        String survey = screen(team);
        assertTrue(survey, survey.contains("+..."));
        // The prompt next to the innovation figure opens a dialog that must give its amounts in
        // dollars.
        team.findViewById(R.id.chuangxin_detail_invest_prompt).performClick();
        String amounts = dialogTexts();
        assertTrue(amounts, amounts.contains("美元"));

        team.findViewById(R.id.invest_team_detail).performClick();
        Activity members = follow(team);
        assertTrue(members instanceof MyTeamClientActivity);
        ListView list = (ListView) members.findViewById(R.id.my_team_client_xListView);
        // Tapping a member opens that member's achievement screen, which must show the name and
        // hide the no-data text.
        tapRow(list, "张组员");
        Activity member = follow(members);
        assertTrue(member instanceof MyAchievementActivity);
        String achievement = screen(member);
        assertTrue(achievement, achievement.contains("张组员") && !member.findViewById(R.id.no_data_textview).isShown());
    }

    /** "logged in/not logged in" of the seeded user's clients of the classes (all when none are given). */
    private String loginCounts(String... classes) {
        // Splits manager 10001's clients into those with appLoginStatus 1 and those with any other
        // value. With no classes every client counts; otherwise only clients whose clientClass is
        // listed count. For example, three matching clients with statuses 1, 0 and 1 give "2/1".
        int in = 0;
        int out = 0;
        for (JSONObject client : backend.store().findAll("clients", "clientManagerId", 10001)) {
            if (classes.length == 0 || Arrays.asList(classes).contains(client.getString("clientClass"))) {
                in += client.getIntValue("appLoginStatus") == 1 ? 1 : 0;
                out += client.getIntValue("appLoginStatus") == 1 ? 0 : 1;
            }
        }
        return in + "/" + out;
    }

    @Test
    public void appUseByClientClassAndJumpToClients() throws Exception {
        logIn();
        MainActivity main = start(MainActivity.class);
        // The overall tab must show the counts for all of the manager's clients, in the same
        // "in/out" text that loginCounts builds.
        Activity use = open(main, R.string.main_app_statics_count);
        String all = screen(use);
        assertTrue(all, all.contains(loginCounts()));
        ((ViewPager) use.findViewById(R.id.pager)).setCurrentItem(3);
        settle();
        String best = screen(use);
        // Tab 3 must show the combined counts of client classes 1 and 2.
        assertTrue(best, best.contains(loginCounts("1", "2")));
        use.findViewById(R.id.to_contact_list).performClick();
        // The jump starts MainActivity again with main_activity_index 1, rather than opening a
        // list screen of its own.
        Intent next = shadowOf(use).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("main_activity_index", 0));
        // the running home screen takes the intent, as Android hands it to a singleTask screen, and shows its clients tab
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode);
        // Instrumentation delivers the intent to the running main activity's onNewIntent. That
        // activity must then select the contact tab and deselect the home tab.
        new Instrumentation().callActivityOnNewIntent(main, next);
        settle();
        assertTrue(main.findViewById(R.id.bottom_tab_contact).isSelected());
        assertFalse(main.findViewById(R.id.bottom_tab_manager).isSelected());
    }
}
