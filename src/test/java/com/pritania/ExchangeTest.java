/*
 * Opens the exchange page as a signed-in user and checks how the server's lists shape it. With
 * both lists, tabs show and swiping works; with bidding alone, the tabs hide on page 1; with
 * neither, the pager stays on page 0. It also covers the history button, which shows while an old
 * exchange is open and hides when none is open, the list is null or the request fails, and the
 * toolbar's back button.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pritania.cache.history.SpHistory;
import com.pritania.core.exchange.ExchangeRecordOldActivity;
import com.pritania.core.exchange.NewExchangeActivity;
import com.pritania.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ExchangeTest extends AppTestCase {

    private NewExchangeActivity exchange;

    /**
     * JUnit runs this after the base class's setup, so sign-in goes to the freshly started server.
     */
    @Before
    public void signedIn() {
        signIn("13800000001");
    }

    private NewExchangeActivity open() {
        exchange = Robolectric.buildActivity(NewExchangeActivity.class).setup().get();
        // Waits until the server stops answering, so the tabs and lists reflect every reply.
        settle();
        return exchange;
    }

    private TabLayout tabs() {
        return exchange.findViewById(R.id.tab_layout);
    }

    private ViewPager2 pager() {
        return exchange.findViewById(R.id.vp_exchange_content);
    }

    private TextView tab(int position) {
        return tabs().getTabAt(position).getCustomView().findViewById(R.id.tv_tab);
    }

    private void assertSelected(TextView tab, boolean selected) {
        // A selected tab must be both bold and pink, and an unselected one neither bold nor pink
        // but gray.
        assertEquals(selected, Typeface.defaultFromStyle(Typeface.BOLD).equals(tab.getTypeface()));
        assertEquals(exchange.getColor(selected ? R.color.pink_F585B0 : R.color.gray_aaaaaa), tab.getCurrentTextColor());
    }

    private View historyButton() {
        return exchange.findViewById(R.id.tv_title_right);
    }

    @Test
    public void withBothListsTheTabsShowAndSwitchPagesTheSelectedOneBoldAndPink() {
        open();
        assertEquals(View.VISIBLE, tabs().getVisibility());
        assertTrue(pager().isUserInputEnabled());
        assertEquals("皮肤兑换", tab(0).getText().toString());
        assertSelected(tab(0), true);
        assertSelected(tab(1), false);
        tabs().selectTab(tabs().getTabAt(1));
        // Lets the pager move and the second page load its list.
        settle();
        assertEquals(1, pager().getCurrentItem());
        assertSelected(tab(0), false);
        assertSelected(tab(1), true);
        // The second fragment is the bidding page, and its first row shows the first bidding item.
        RecyclerView bidding = exchange.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.rv_exchange_list);
        assertEquals("精英手册豪华版", ((TextView) bidding.getChildAt(0)).getText().toString());
    }

    @Test
    public void withOnlyBiddingItemsTheTabsHideOnTheBiddingPage() {
        // With no exchange items, swiping is turned off and the pager sits on page 1, the bidding
        // page.
        server.data.exchanges.clear();
        open();
        assertEquals(View.GONE, tabs().getVisibility());
        assertFalse(pager().isUserInputEnabled());
        assertEquals(1, pager().getCurrentItem());
    }

    @Test
    public void withNeitherListTheRecordPageStays() {
        server.data.exchanges.clear();
        server.data.bidding.clear();
        open();
        assertEquals(View.GONE, tabs().getVisibility());
        assertFalse(pager().isUserInputEnabled());
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void theHistoryButtonShowsForAnOpenOldExchangeAndOpensTheHistory() {
        open();
        assertEquals(View.VISIBLE, historyButton().getVisibility());
        // The I-know flag starts unset while an old exchange is open.
        assertFalse(SpHistory.isKnow());
        tap(historyButton());
        ExchangeRecordOldActivity history = next(exchange, ExchangeRecordOldActivity.class);
        settle();
        RecyclerView list = history.findViewById(R.id.rv_exchange_list);
        assertEquals("战令典藏进阶卡（进行中）", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void theHistoryButtonStaysHiddenWhenNoOldExchangeIsOpenOrTheRequestFails() {
        for (StubServer.Item item : server.data.oldExchanges) {
            // Setting status 3 on every old exchange leaves none open, so the button hides and the
            // flag gets set.
            item.status = 3;
        }
        open();
        assertEquals(View.GONE, historyButton().getVisibility());
        assertTrue(SpHistory.isKnow());

        // Clears the flag; a null list must then hide the button and set the flag again.
        SpHistory.saveIKnow(false);
        server.data.oldExchanges = null;
        open();
        assertEquals(View.GONE, historyButton().getVisibility());
        assertTrue(SpHistory.isKnow());

        // With the server stopped the request fails, and the button must still stay hidden.
        server.stop();
        open();
        assertEquals(View.GONE, historyButton().getVisibility());
    }

    @Test
    public void backCloses() {
        open();
        Toolbar toolbar = exchange.findViewById(R.id.toolbar);
        // The toolbar's navigation icon is an ImageButton child, and clicking it must finish the
        // page.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(exchange.isFinishing());
    }
}
