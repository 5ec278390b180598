/*
 * Checks the compound grid in a hosted fragment once the server's list has loaded. It covers the
 * items, the ranking page a tap opens with the item's id and name, and the empty view shown for an
 * empty list.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritania.activity.RankingOldActivity;
import com.pritania.fragment.CompoundedFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CompoundedTest extends AppTestCase {

    private RecyclerView open() {
        signIn("13800000001");
        CompoundedFragment fragment = host(new CompoundedFragment());
        // Waits until the server stops answering, so the grid holds the loaded list.
        settle();
        return fragment.requireView().findViewById(R.id.rv_my_compound);
    }

    @Test
    public void theGridListsMyCompoundsAndATapOpensThatCompoundsRanking() {
        RecyclerView grid = open();
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("典藏皮肤碎片", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_compound_name)).getText().toString());
        tap(grid.getChildAt(1));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RankingOldActivity.class.getName(), intent.getComponent().getClassName());
        // The second item carries id 2, and the ranking page receives that id along with the
        // item's name.
        assertEquals(2, intent.getIntExtra(RankingOldActivity.KEY_ID, -1));
        assertEquals("典藏皮肤碎片", intent.getStringExtra(RankingOldActivity.KEY_PRODUCT_NAME));
    }

    @Test
    public void withoutCompoundsTheEmptyViewShows() {
        server.data.compounds.clear();
        RecyclerView grid = open();
        // With nothing to show, the grid holds a single empty view whose first child shows the
        // message.
        assertEquals(1, grid.getChildCount());
        assertEquals("还没有合成的物品哦~", ((TextView) ((ViewGroup) grid.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
