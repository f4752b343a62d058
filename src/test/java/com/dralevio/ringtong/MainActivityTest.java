/*
 * Checks that MainActivity's radio buttons switch its tab host and its button highlights together.
 * The four arrays are parallel and indexed by tab: the button id, its plain icon, its highlighted
 * icon, and the activity class that the tab's content intent names. The test starts on tab 1 and
 * clicks tabs 0, 2, 3 and 1 in turn. After each click, assertOnlySelected checks the tab index,
 * the tab spec's target class, and that exactly that button is checked and wears its highlight.
 */
package com.dralevio.ringtong;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import com.eldedor.app.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final int[] BUTTONS = { R.id.radio_button0, R.id.radio_button1, R.id.radio_button2,
			R.id.radio_button3 };
	private static final int[] ICONS = { R.drawable.tab_1, R.drawable.tab_2, R.drawable.tab_3, R.drawable.tab_4 };
	private static final int[] HIGHLIGHTS = { R.drawable.tab_1_h, R.drawable.tab_2_h, R.drawable.tab_3_h,
			R.drawable.tab_4_h };
	private static final Class<?>[] TABS = { HomePageActivity.class, MusicActivity.class,
			MyFavouriteActivity.class, MoreActivity.class };

	@Test
	public void radioButtonsSwitchTheTabAndHighlightOnlyTheirIcon() throws Exception {
		Device.mountSdCard();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no "currentTab" extra the app opens on 音乐.
		assertOnlySelected(main, 1);
		// The order visits every other tab and ends back on tab 1, so switching back to the
		// starting tab is covered too.
		for (int tab : new int[] { 0, 2, 3, 1 }) {
			main.findViewById(BUTTONS[tab]).performClick();
			assertOnlySelected(main, tab);
		}
	}

	private static void assertOnlySelected(MainActivity main, int tab) {
		// The tab host is read through the static MainActivity.mTabHost field, not through the
		// main instance passed in.
		assertEquals(tab, MainActivity.mTabHost.getCurrentTab());
		assertEquals(TABS[tab].getName(), shadowOf(shadowOf(MainActivity.mTabHost).getCurrentTabSpec())
				.getContentAsIntent().getComponent().getClassName());
		for (int i = 0; i < BUTTONS.length; i++) {
			RadioButton button = (RadioButton) main.findViewById(BUTTONS[i]);
			assertEquals(i == tab, button.isChecked());
			// The chosen button must be drawn from its highlight and every other from its plain
			// icon; for example, with tab 2 chosen, button 2 shows tab_3_h and button 0 shows
			// tab_1.
			assertEquals(i == tab ? HIGHLIGHTS[i] : ICONS[i], shadowOf(button.getBackground()).getCreatedFromResId());
		}
	}
}
