/*
 * Drives the preferences window against the local blog server. Saved values must reach UserPrefs
 * and show again on reopening, and Get Blogs must list the account's blog ids. Each test queues
 * its steps with Gui.later before UserOptions.main or showGUI opens the window and runs its loop.
 */
package com.jalridex.jblog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.prefs.Preferences;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

public class UserOptionsTest {

	@After
	public void closeWindows() {
		Gui.closeAll();
	}

	@Test
	public void preferencesStartEmptyThenSaveAndShowTheSavedValues() throws Exception {
		// Clearing the stored preferences is what lets every field start empty.
		Preferences.userNodeForPackage(UserPrefs.class).clear();
		Gui.later(() -> {
			UserOptions options = Gui.window(UserOptions.class);
			List<Text> texts = Gui.find(options, Text.class);
			Combo blogID = Gui.find(options, Combo.class).get(0);
			for (Text text : texts) assertEquals("", text.getText());
			assertEquals("", blogID.getText());
			texts.get(0).setText(Gui.URL);
			texts.get(1).setText(Gui.USER);
			texts.get(2).setText(Gui.PASSWORD);
			blogID.setText("1");
			Gui.click(Gui.button(options, "Save"));
		});
		// The test expects Save to close the window so that main returns, after which the values
		// are read back through a new UserPrefs.
		UserOptions.main(new String[0]);

		UserPrefs prefs = new UserPrefs();
		assertEquals(Gui.URL, prefs.getServerURL());
		assertEquals(Gui.USER, prefs.getUsername());
		assertEquals(Gui.PASSWORD, prefs.getPassword());
		assertEquals("1", prefs.getBlogID());

		Gui.later(() -> {
			UserOptions options = Gui.window(UserOptions.class);
			List<Text> texts = Gui.find(options, Text.class);
			assertEquals(Gui.URL, texts.get(0).getText());
			assertEquals(Gui.USER, texts.get(1).getText());
			assertEquals(Gui.PASSWORD, texts.get(2).getText());
			assertEquals("1", Gui.find(options, Combo.class).get(0).getText());
			Gui.click(Gui.button(options, "Exit"));
		});
		UserOptions.main(new String[0]);
	}

	@Test
	public void getBlogsListsTheAccountsBlogIdsAndNoneForAWrongPassword() {
		Gui.savePrefs(Gui.PASSWORD);
		Gui.later(() -> {
			UserOptions options = Gui.window(UserOptions.class);
			Gui.click(Gui.button(options, "Get Blogs!"));
			assertArrayEquals(new String[] {"1"}, Gui.find(options, Combo.class).get(0).getItems());
			Gui.click(Gui.button(options, "Exit"));
		});
		UserOptions.showGUI();

		Gui.savePrefs("wrong");
		Gui.later(() -> {
			UserOptions options = Gui.window(UserOptions.class);
			Gui.click(Gui.button(options, "Get Blogs!"));
			// With a wrong password the server refuses the call, and the combo is expected to be
			// empty rather than keep the earlier id.
			assertEquals(0, Gui.find(options, Combo.class).get(0).getItemCount());
			Gui.click(Gui.button(options, "Save"));
		});
		UserOptions.showGUI();
	}
}
