package com.norsavel.auctionlite.sing;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import com.eldedor.app.player.R;

/**
 * Base of the sing screens: the bottom radio group switches charts, search and package.
 */
public class MusicBaseActivity extends Activity {
	private static final int[] BUTTONS = { R.id.radio_button0,
			R.id.radio_button1, R.id.radio_button2 };
	private static final Class<?>[] SCREENS = { MusicListActivity.class,
			SearchSongActivity.class, RecommActivity.class };

	/**
	 * Checks button "current" of the group; picking another opens its screen, closing this one
	 * when finish is true.
	 */
	public void setRadioGroupListener(final Activity activity,
			final boolean finish, final int current) {
		final RadioGroup group = (RadioGroup) activity.findViewById(R.id.main_radio);
		group.check(BUTTONS[current]);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				for (int i = 0; i < BUTTONS.length; i++) {
					if (BUTTONS[i] == checkedId && i != current) {
						activity.startActivity(new Intent(activity, SCREENS[i]));
						group.check(BUTTONS[current]);
						if (finish) {
							activity.finish();
						}
					}
				}
			}
		});
	}
}
