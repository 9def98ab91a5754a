package com.example.sonyz4.kandeeda_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String HOME = "مهندس کاوه نمونه";
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.txt_titr_actionbar)).getText().toString();
    }

    @Test
    public void launchShowsHomeWithItsTitle() {
        assertEquals(HOME, title());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content) instanceof Frag_hom);
    }
}
