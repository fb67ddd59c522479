/*
 * Checks that MyGiftAdapter puts each UserInster's nickname, creation time and inviter nickname
 * into the three text views of a row. It also checks that loadMore appends records to the very
 * list the adapter was built with and notifies registered observers. The test renders row 0 inside
 * a ListView parent and appends two records. It then passes that row view back in for position 2
 * and checks that the new values replace the old ones.
 */
package com.mitevia.tiantian.datapk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mitevia.tiantian.R;
import com.mitevia.tiantian.datapk.entitys.UserInster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyGiftAdapterTest {
    /**
     * Fills only the three fields the row displays, so each assertion maps to exactly one setter.
     */
    private static UserInster user(String name, String time, String inviter) {
        UserInster u = new UserInster();
        u.setNickname(name);
        u.setCreate_time(time);
        u.setP_nickname(inviter);
        return u;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bindsRowsAndLoadMoreAddsToThem() {
        List<UserInster> list = new ArrayList<>(Arrays.asList(user("甲", "2017-01-02", "乙")));
        MyGiftAdapter adapter = new MyGiftAdapter(RuntimeEnvironment.getApplication(), list);
        ListView listView = new ListView(RuntimeEnvironment.getApplication());
        listView.setAdapter(adapter);
        // A one-element array lets the anonymous observer set a flag the test body reads
        // afterwards, because captured locals must be effectively final.
        boolean[] changed = {false};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        View row = adapter.getView(0, null, listView);
        assertEquals("甲", text(row, R.id.my_NameTv));
        assertEquals("2017-01-02", text(row, R.id.crate_time));
        assertEquals("乙", text(row, R.id.inster_name));

        // The two records go in after the first, so the last of them lands at position 2.
        adapter.loadMore(Arrays.asList(user("丙", "2017-03-04", "丁"), user("戊", "2017-05-06", "己")));
        assertTrue(changed[0]);
        assertEquals(3, adapter.getCount());
        // The caller's own list has grown too, so loadMore appends to the list passed to the
        // constructor: 1 original plus 2 loaded gives 3 in both counts.
        assertEquals(3, list.size());
        // A recycled row shows the new record only.
        assertSame(row, adapter.getView(2, row, listView));
        assertEquals("戊", text(row, R.id.my_NameTv));
        assertEquals("2017-05-06", text(row, R.id.crate_time));
        assertEquals("己", text(row, R.id.inster_name));
    }
}
