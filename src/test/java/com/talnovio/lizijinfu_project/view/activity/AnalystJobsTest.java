package com.talnovio.lizijinfu_project.view.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.talnovio.lizijinfu_project.AppTestSupport;
import com.talnovio.lizijinfu_project.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Set;

import static com.talnovio.lizijinfu_project.AppTestSupport.*;
import static com.talnovio.lizijinfu_project.view.activity.ProductSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 41-48: an analyst's profile, following, and the profile's six tabs. */
@RunWith(RobolectricTestRunner.class)
public class AnalystJobsTest {
    private Set<String> follows;

    @Before
    public void setUp() {
        follows = AppTestSupport.server().store.follows;
    }

    /** Job 41: home → 找分析师 → a row opens the profile with the server's analyst. */
    @Test
    public void profileShowsTheAnalyst() {
        AnalystsActivity a = openAnalyst(main(), "王明远");
        assertEquals("首席分析师", text(a, R.id.tv_type));
        assertEquals("简介:从业十五年，擅长宏观研判与行业轮动。", text(a, R.id.tv_introduction));
        assertTrue(Integer.parseInt(text(a, R.id.tv_fans_number)) > 0);
        assertEquals(0, ((ViewPager) a.findViewById(R.id.vp_function)).getCurrentItem());
    }

    /** Job 42: follow and unfollow from the find-analysts list, the profile and "my follows". */
    @Test
    public void followAndUnfollowFromEachEntry() {
        String me = register("13114000001") + "|A1";
        MainActivity main = main();
        main.findViewById(R.id.iv_find_interest).performClick();
        FindInterestActivity find = next(FindInterestActivity.class, 5000);
        View list = find.findViewById(R.id.lrv_find_interest);
        tap(row(list, "王明远").findViewById(R.id.rb_add_focus), "添加关注成功");
        assertTrue(follows.contains(me));
        // the row now holds the followed state, so the same button unfollows
        tap(row(list, "王明远").findViewById(R.id.rb_add_focus), "取消关注成功");
        assertFalse(follows.contains(me));

        AnalystsActivity a = openAnalyst(main, "王明远");
        ImageView star = a.findViewById(R.id.iv_focus);
        int fans = Integer.parseInt(text(a, R.id.tv_fans_number));
        tap(star, "添加关注成功");
        assertTrue(follows.contains(me));
        assertEquals(fans + 1, Integer.parseInt(text(a, R.id.tv_fans_number)));
        assertEquals(R.drawable.icon_already_focus, shadowOf(star.getDrawable()).getCreatedFromResId());
        tap(star, "取消关注成功");
        assertFalse(follows.contains(me));
        assertEquals(fans, Integer.parseInt(text(a, R.id.tv_fans_number)));
        tap(star, "添加关注成功");

        ((ViewPager) main.findViewById(R.id.tabmain_viewPager)).setCurrentItem(4);
        main.findViewById(R.id.tv_my_concern).performClick();
        MineAttentionActivity mine = next(MineAttentionActivity.class, 5000);
        CheckBox box = row(mine.findViewById(R.id.rv_MineAttention), "王明远").findViewById(R.id.rb_add_focus);
        assertTrue(box.isChecked());
        tap(box, "取消关注成功");
        assertFalse(follows.contains(me));
        tap(box, "添加关注成功");
        assertTrue(follows.contains(me));
    }

    /** Job 43: the 观点 tab lists the analyst's viewpoints; a row opens the viewpoint. */
    @Test
    public void viewpointsTab() {
        AnalystsActivity a = openAnalyst(main(), "王明远");
        View list = tab(a, R.id.rb_viewpoint, R.id.lrv_analysts_viewpoint, "降准之后，关注券商与地产链");
        assertTrue(allText(list).contains("指数震荡中的防守策略"));
        row(list, "降准之后").performClick();
        assertOpened(ArticleActivity.class, "Article", "301");
    }

    /** Job 44: the 诊股 tab lists the analyst's answers; a row opens the answer page. */
    @Test
    public void diagnosesTab() {
        AnalystsActivity a = openAnalyst(main(), "王明远");
        View list = tab(a, R.id.rb_diagnose_stock, R.id.lrv_analysts_diagnose_stock, "中国平安的估值怎么看？");
        assertTrue(allText(list).contains("估值处于低位，可适当关注。"));
        row(list, "中国平安的估值怎么看？").performClick();
        assertOpened(WebActivity.class, "Web", "ANSWER_PARTICULARS");
    }

    /** Job 45: the 荐股 tab lists the analyst's recommended stocks; a row opens its page. */
    @Test
    public void recommendedStocksTab() {
        AnalystsActivity a = openAnalyst(main(), "王明远");
        View list = tab(a, R.id.rb_recommend_stock, R.id.lrv_analysts_recommend_stock, "贵州茅台");
        assertTrue(allText(list).contains("(600519)"));
        row(list, "贵州茅台").findViewById(R.id.rl_recommend_stock_details).performClick();
        assertEquals(WebActivity.class.getName(), started().getComponent().getClassName());
    }

    /** Job 46: the 直播 tab shows the current live (entered by a tap) or none, and past lives. */
    @Test
    public void livesTab() {
        MainActivity main = main();
        AnalystsActivity a = openAnalyst(main, "王明远");
        tab(a, R.id.rb_the_live, R.id.tv_the_live, "王明远午间直播");
        a.findViewById(R.id.tv_the_live).performClick();
        assertOpened(LiveVideoActivity.class, "LiveVideo", "901");

        AnalystsActivity b = openAnalyst(main, "李思涵");
        tab(b, R.id.rb_the_live, R.id.lrv_analysts_the_live, "李思涵周末复盘");
        assertEquals("暂无直播", text(b, R.id.tv_the_live));
        b.findViewById(R.id.tv_the_live).performClick();
        assertEquals("暂无直播", toast());
        assertNull(started());
    }

    /** Job 47: the 组合 tab lists the analyst's combinations; a row opens its details. */
    @Test
    public void combinationsTab() {
        AnalystsActivity a = openAnalyst(main(), "王明远");
        View list = tab(a, R.id.rb_combination, R.id.lrv_analysts_combination, "稳健价值一号");
        assertTrue(allText(list).contains("120人订阅"));
        row(list, "稳健价值一号").performClick();
        assertOpened(CombinationDetailsActivity.class, "CombinationDetails", "601");
    }

    /** Job 48: the 内参 tab lists the analyst's internal references; a row opens the introduction. */
    @Test
    public void internalReferencesTab() {
        AnalystsActivity a = openAnalyst(main(), "王明远");
        View list = tab(a, R.id.rb_internal, R.id.lrv_internal, "王明远宏观内参");
        assertTrue(allText(row(list, "年度策略精选")).contains("¥999"));
        row(list, "王明远宏观内参").performClick();
        Intent i = started();
        assertEquals(SubscriptionIntroductionActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("701", i.getStringExtra("id"));
    }

    private static void assertOpened(Class<?> screen, String key, String value) {
        Intent i = started();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertTrue(Arrays.asList(i.getStringArrayExtra(key)).contains(value));
    }
}
