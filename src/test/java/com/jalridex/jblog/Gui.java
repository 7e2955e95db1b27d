/*
 * Test helpers that find windows, widgets and menu items in the running SWT display by type or
 * text, and fire selection events on them. Steps that touch a window are queued before the
 * blocking call that opens it. savePrefs stores settings through UserPrefs, and call talks to the
 * server directly so tests can seed and check posts without the program's own code.
 */
package com.jalridex.jblog;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

/** Drives the program's windows as a user does, and talks to the local blog server of the README. */
class Gui {
	static final String URL = "http://localhost:8080/xmlrpc.php";
	static final String USER = "admin";
	static final String PASSWORD = "admin";

	/** Runs the steps inside the event loop of the window that opens next. */
	static void later(Runnable steps) {
		Display.getDefault().asyncExec(steps);
	}

	/** Starts MainApp.main, runs the steps against its window, then closes it. */
	static void runMain(Consumer<Shell> steps) {
		// The steps are queued first because they can only run once main's event loop reads the
		// display queue. The finally closes the shell even when an assertion fails, so main can
		// return.
		later(() -> {
			Shell shell = window(MainApp.class).getShell();
			try {
				steps.accept(shell);
			} finally {
				shell.close();
			}
		});
		MainApp.main(new String[0]);
	}

	/**
	 * Looks only at the direct children of each open shell, and the first match wins.
	 */
	static <T extends Control> T window(Class<T> type) {
		for (Shell shell : Display.getDefault().getShells())
			for (Control child : shell.getChildren())
				if (type.isInstance(child)) return type.cast(child);
		throw new AssertionError("no open " + type.getSimpleName());
	}

	static <T> List<T> find(Control root, Class<T> type) {
		List<T> found = new ArrayList<>();
		// Walks depth first, root before descendants and children in getChildren order. This is
		// why tests can take texts 0 and 1 as title and body.
		if (type.isInstance(root)) found.add(type.cast(root));
		if (root instanceof Composite)
			for (Control child : ((Composite) root).getChildren()) found.addAll(find(child, type));
		return found;
	}

	static Button button(Control root, String text) {
		for (Button button : find(root, Button.class))
			if (text.equals(button.getText())) return button;
		throw new AssertionError("no button " + text);
	}

	static MenuItem menu(Shell shell, String menu, String item) {
		for (MenuItem top : shell.getMenuBar().getItems())
			if (menu.equals(top.getText()))
				for (MenuItem entry : top.getMenu().getItems())
					if (item.equals(entry.getText())) return entry;
		throw new AssertionError("no menu item " + menu + " > " + item);
	}

	static void click(Widget widget) {
		// Delivers an empty Selection event straight to the widget's listeners, with no OS input
		// involved.
		widget.notifyListeners(SWT.Selection, new Event());
	}

	static void closeAll() {
		for (Shell shell : Display.getDefault().getShells()) shell.dispose();
	}

	static void savePrefs(String password) {
		UserPrefs prefs = new UserPrefs();
		prefs.setServerURL(URL);
		prefs.setUsername(USER);
		prefs.setPassword(password);
		prefs.setBlogID("1");
	}

	static Object call(String method, Object... params) throws Exception {
		XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
		config.setServerURL(new URL(URL));
		XmlRpcClient client = new XmlRpcClient();
		client.setConfig(config);
		return client.execute(method, params);
	}
}
