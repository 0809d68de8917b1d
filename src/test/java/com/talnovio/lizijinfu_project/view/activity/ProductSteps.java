package com.talnovio.lizijinfu_project.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talnovio.lizijinfu_project.AppTestSupport;
import com.talnovio.lizijinfu_project.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static com.talnovio.lizijinfu_project.AppTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the analyst, combination and internal-reference job tests. */
final class ProductSteps {
    private ProductSteps() {
    }

    /** A new user of the server's store, logged in through the app's login screen; returns its id. */
    static String register(String phone) {
        Store store = AppTestSupport.server().store;
        String id;
        synchronized (store) {
            id = store.register(phone, "u" + phone, "abc123").get("ID").getAsString();
        }
        logIn(phone, "abc123");
        return id;
    }

    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(500);
        return main;
    }

    /** Home → 找分析师 → the analyst's row → the profile, once its header has loaded. */
    static AnalystsActivity openAnalyst(MainActivity main, String name) {
        main.findViewById(R.id.iv_find_interest).performClick();
        FindInterestActivity find = next(FindInterestActivity.class, 5000);
        row(find.findViewById(R.id.lrv_find_interest), name).findViewById(R.id.rl_find_interest_details).performClick();
        AnalystsActivity a = next(AnalystsActivity.class, 5000);
        waitFor(() -> name.equals(text(a, R.id.tv_name)), 5000);
        return a;
    }

    /** The analyst's 组合 tab → the combination's row → its details, once loaded. */
    static CombinationDetailsActivity openCombination(MainActivity main) {
        AnalystsActivity a = openAnalyst(main, "王明远");
        row(tab(a, R.id.rb_combination, R.id.lrv_analysts_combination, "稳健价值一号"), "稳健价值一号").performClick();
        CombinationDetailsActivity c = next(CombinationDetailsActivity.class, 5000);
        waitFor(() -> "稳健价值一号".equals(text(c, R.id.tv_combination_name)), 5000);
        return c;
    }

    /** Home → 内参: the list of internal references. */
    static View openList(MainActivity main) {
        main.findViewById(R.id.iv_subscribe).performClick();
        return next(SubscribeActivity.class, 5000).findViewById(R.id.lrv_subscribe);
    }

    /** A row of the list → its introduction, once loaded. */
    static SubscriptionIntroductionActivity openIntro(View list, String name, String price) {
        row(list, name).performClick();
        SubscriptionIntroductionActivity intro = next(SubscriptionIntroductionActivity.class, 5000);
        waitFor(() -> price.equals(text(intro, R.id.tv_signing_price)), 5000);
        return intro;
    }

    /** The profile's tab (its radio button), once its list shows the text. */
    static View tab(AnalystsActivity a, int button, int list, String text) {
        a.findViewById(button).performClick();
        View v = a.findViewById(list);
        waitFor(() -> allText(v).contains(text), 5000);
        return v;
    }

    /** Taps the view and waits for the toast that answers it. */
    static void tap(View v, String toast) {
        ShadowToast.reset();
        v.performClick();
        waitFor(() -> ShadowToast.showedToast(toast), 5000);
    }

    /** The first row of a list that shows the text, waiting for it to arrive. */
    static View row(View list, String text) {
        ViewGroup g = (ViewGroup) list;
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < g.getChildCount() && found[0] == null; i++) {
                if (allText(g.getChildAt(i)).contains(text)) {
                    found[0] = g.getChildAt(i);
                }
            }
            return found[0] != null;
        }, 5000);
        return found[0];
    }

    /** The rows the list holds (its refresh header and load-more footer aside). */
    static int rows(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount() - 2;
    }

    /** A scroll to the list's end, as the user's finger gives it; waits for a page to arrive. */
    static void scroll(View list) {
        RecyclerView rv = (RecyclerView) list;
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle(100);
        rv.onScrolled(0, 10);
        settle(800);
    }

    /** The next screen the app asked for, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
