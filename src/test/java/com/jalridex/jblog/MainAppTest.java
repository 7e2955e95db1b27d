/*
 * Drives the main window end to end against the local blog server. Tests check its menus, icons
 * and tabs, that File > Exit ends the process, that Post it publishes, and that Edit > retrieve
 * loads a chosen post. Titles carry System.nanoTime(), so a server holding earlier posts still
 * gives unique matches.
 */
package com.jalridex.jblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.After;
import org.junit.Test;

public class MainAppTest {

	/** Started by exitEndsTheProgram in a JVM of its own: selects File > Exit in the main window. */
	public static void main(String[] args) {
		Gui.later(() -> Gui.click(Gui.menu(Gui.window(MainApp.class).getShell(), "File", "Exit")));
		MainApp.main(args);
		// Reached only if MainApp.main returns. exitEndsTheProgram expects status 0, so File >
		// Exit must end the JVM itself for the test to pass.
		System.exit(1);
	}

	@After
	public void closeWindows() {
		Gui.closeAll();
	}

	@Test
	public void mainWindowHasItsMenusToolbarIconsAndTabs() {
		Gui.runMain(shell -> {
			assertEquals("Java interface to Blog", shell.getText());
			Gui.menu(shell, "File", "Exit");
			Gui.menu(shell, "Edit", "retrieve");
			for (ToolBar toolBar : Gui.find(shell, ToolBar.class))
				for (ToolItem item : toolBar.getItems())
					if ((item.getStyle() & SWT.SEPARATOR) == 0) assertNotNull(item.getImage());
			TabItem[] tabs = Gui.find(shell, TabFolder.class).get(0).getItems();
			assertEquals("Edit Post", tabs[0].getText());
			Gui.button(shell, "Post it !");

			// Queued before the click because Preferences opens UserOptions, whose loop then runs
			// this step and closes the window via Exit.
			Gui.later(() -> Gui.click(Gui.button(Gui.window(UserOptions.class), "Exit")));
			Gui.click(Gui.menu(shell, "File", "Preferences"));
		});
	}

	@Test
	public void exitEndsTheProgram() throws Exception {
		// A separate JVM is needed since Exit ends the whole process. It reuses this JVM's java
		// binary and class path so MainAppTest.main is found.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path"), "-Djava.util.prefs.userRoot=target/prefs",
				MainAppTest.class.getName()).inheritIO().start();
		try {
			// waitFor gives false if the child still runs after 60 seconds, and the finally kills
			// the child either way.
			assertTrue(process.waitFor(60, TimeUnit.SECONDS));
			assertEquals(0, process.exitValue());
		} finally {
			process.destroyForcibly();
		}
	}

	@Test
	public void postItPublishesTheTitleAndBody() throws Exception {
		Gui.savePrefs(Gui.PASSWORD);
		String title = "Post it " + System.nanoTime();
		Gui.runMain(shell -> {
			List<Text> texts = Gui.find(shell, Text.class);
			texts.get(0).setText(title);
			texts.get(1).setText("body of " + title);
			Gui.click(Gui.button(shell, "Post it !"));
		});
		assertEquals("body of " + title, recentPosts().get(title).get("description"));
	}

	@Test
	public void retrieveListsRecentPostsAndLoadsTheChosenOne() throws Exception {
		Gui.savePrefs(Gui.PASSWORD);
		String first = "Retrieve first " + System.nanoTime();
		String second = "Retrieve second " + System.nanoTime();
		for (String title : new String[] {first, second}) {
			Map<String, Object> post = new HashMap<>();
			post.put("title", title);
			post.put("description", "body of " + title);
			Gui.call("metaWeblog.newPost", "1", Gui.USER, Gui.PASSWORD, post, true);
		}
		Gui.runMain(shell -> {
			String[] chosen = new String[1];
			// Runs inside the ListaDePosts loop that the retrieve click below opens. chosen is a
			// one-element array so the lambda can hand the title back out.
			Gui.later(() -> {
				ListaDePosts list = Gui.window(ListaDePosts.class);
				Table table = Gui.find(list, Table.class).get(0);
				Map<String, TableItem> rows = new HashMap<>();
				for (TableItem row : table.getItems()) rows.put(row.getText(1), row);
				for (String title : new String[] {first, second}) {
					assertTrue(title, rows.containsKey(title));
					// Column 0 must be all digits, such as 42, and column 2 must hold a time such
					// as 12:34:56.
					assertTrue(rows.get(title).getText(0).matches("\\d+"));
					assertTrue(rows.get(title).getText(2).matches(".*\\d\\d:\\d\\d:\\d\\d.*"));
				}
				table.select(1);
				// Table.select fires no event, so the Selection is sent by hand.
				Gui.click(table);
				chosen[0] = table.getItem(1).getText(1);
				Gui.click(Gui.button(list, "edit/show"));
			});
			Gui.click(Gui.menu(shell, "Edit", "retrieve"));
			List<Text> texts = Gui.find(shell, Text.class);
			assertEquals(chosen[0], texts.get(0).getText());
			assertEquals(recentPosts().get(chosen[0]).get("description"), texts.get(1).getText());

			texts.get(1).append(" edited");
			String edited = texts.get(1).getText();
			// With the password now wrong, the test expects edit/show to leave the edited title
			// and body as they are.
			Gui.savePrefs("wrong");
			Gui.later(() -> Gui.click(Gui.button(Gui.window(ListaDePosts.class), "edit/show")));
			Gui.click(Gui.menu(shell, "Edit", "retrieve"));
			assertEquals(chosen[0], texts.get(0).getText());
			assertEquals(edited, texts.get(1).getText());
		});
	}

	/**
	 * Reads the latest 20 posts from the server and indexes them by title. A repeated title keeps
	 * the later struct, and any failure fails the test.
	 */
	private static Map<String, Map<?, ?>> recentPosts() {
		Map<String, Map<?, ?>> byTitle = new HashMap<>();
		try {
			for (Object post : (Object[]) Gui.call("metaWeblog.getRecentPosts", "1", Gui.USER, Gui.PASSWORD, 20))
				byTitle.put((String) ((Map<?, ?>) post).get("title"), (Map<?, ?>) post);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return byTitle;
	}
}
