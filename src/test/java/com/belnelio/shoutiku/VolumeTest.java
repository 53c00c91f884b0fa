/*
 * Checks that choosing 卷二 in the volume popup updates the label, saves bookid 2, narrows the
 * subjects from 刑法 and 刑事诉讼法 to 民法, and is still shown by a newly built MainActivity.
 */
package com.belnelio.shoutiku;

import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belnelio.shoutiku.utils.SaveUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VolumeTest {

	/** 打开同步练习题，返回科目列表 */
	private static ExpandableListView subjects(MainActivity main) throws Exception {
		// Called once per volume, so each returned list is read after the click for the volume
		// chosen at that moment.
		main.findViewById(R.id.rl_tblxt).performClick();
		return Host.groups(Host.next(main));
	}

	@Test
	public void chosenVolumeIsKeptAndChangesTheLists() throws Exception {
		SaveUtils saveUtils = Host.reset();
		Host.login("volume@example.com");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView juan = (TextView) main.findViewById(R.id.tv_jun_number);
		assertEquals("卷一", juan.getText().toString());
		assertEquals(Arrays.asList("刑法", "刑事诉讼法"), Host.texts(subjects(main)));
		main.findViewById(R.id.rl_jun_number).performClick();
		Host.popup().getContentView().findViewById(R.id.tv_juan2).performClick();
		assertEquals("卷二", juan.getText().toString());
		assertEquals("2", saveUtils.getBookId("bookid"));
		assertEquals(Arrays.asList("民法"), Host.texts(subjects(main)));
		// A second MainActivity is built so the 卷二 label can only come from the saved choice, not
		// from the first instance's views.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("卷二", ((TextView) main.findViewById(R.id.tv_jun_number)).getText().toString());
	}
}
