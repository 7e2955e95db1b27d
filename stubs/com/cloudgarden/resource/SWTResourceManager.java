/*
 * Stand-in for the GUI builder's SWTResourceManager, which no package registry serves.
 * It holds only the members MainApp calls: images loaded from the classpath and cached,
 * disposed when a registered widget is disposed.
 */
package com.cloudgarden.resource;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Widget;

public class SWTResourceManager {

	private static HashMap<String, Image> images = new HashMap<String, Image>();

	public static Image getImage(String path) {
		Image image = images.get(path);
		if (image == null || image.isDisposed()) {
			try (InputStream in = SWTResourceManager.class.getClassLoader().getResourceAsStream(path)) {
				image = new Image(Display.getDefault(), in);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			images.put(path, image);
		}
		return image;
	}

	public static void registerResourceUser(Widget widget) {
		widget.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent event) {
				for (Image image : images.values())
					image.dispose();
				images.clear();
			}
		});
	}
}
