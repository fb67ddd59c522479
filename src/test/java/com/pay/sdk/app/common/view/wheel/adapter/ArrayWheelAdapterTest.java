/*
 * Checks that ArrayWheelAdapter shows each array value followed by the label in a grey TextView.
 * This also holds when an existing view is passed in for reuse. An index outside the array gives
 * null.
 */
package com.pay.sdk.app.common.view.wheel.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The array wheel adapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArrayWheelAdapterTest {
    @Test
    public void itemsCarryTheLabelAndOutOfRangeIsNull() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayWheelAdapter<Integer> adapter = new ArrayWheelAdapter<>(app, new Integer[] {1, 5}, "kg");
        FrameLayout parent = new FrameLayout(app);
        // Index 1 of {1, 5} with label "kg" gives "5kg".
        TextView item = (TextView) adapter.getItemView(1, null, parent);
        assertEquals("5kg", item.getText().toString());
        assertEquals(0xFF585858, item.getCurrentTextColor());
        assertEquals("1kg", ((TextView) adapter.getItemView(0, item, parent)).getText().toString());
        // With two items, indexes 2 and -1 fall just past each end of the array.
        assertNull(adapter.getItemView(2, null, parent));
        assertNull(adapter.getItemView(-1, null, parent));
    }
}
