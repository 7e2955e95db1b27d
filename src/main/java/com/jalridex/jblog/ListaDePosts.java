/*
 * Shows a modal SWT window listing recent blog posts in a four-column table and lets the user pick
 * one. initGUI builds the table and two buttons, then fills one row per post from
 * blogapi.dameAblogapi().getRecentPosts. Clicking a row stores its index in IndexSelected.
 * "edit/show" copies that row's cells into the BlogPost singleton and closes the window, and
 * "cancel" only closes it. showGUI opens the window and blocks until it is closed, so callers read
 * BlogPost afterwards.
 */
package com.jalridex.jblog;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class ListaDePosts extends Composite {
	private Composite composite1;
	private Composite composite2;
	private Button button1;
	private TableColumn tableColumn4;
	private Button button2;
	private TableColumn tableColumn3;
	private TableColumn tableColumn2;
	private TableColumn tableColumn1;
	private Table table1;
	/**
	 * Static so the button listeners can close the window that showGUI created; each showGUI call
	 * replaces it.
	 */
	private static Shell shell;
	/**
	 * Starts at 0, so pressing edit/show without clicking a row copies the first row when the
	 * table has one.
	 */
	public int IndexSelected;

	public static void showGUI() {
		Display display = Display.getDefault();
		shell = new Shell(display, SWT.APPLICATION_MODAL | SWT.TITLE | SWT.CLOSE | SWT.RESIZE);
		ListaDePosts inst = new ListaDePosts(shell, SWT.NULL);

		
		// initGUI sets the size to 663x378, so the trim branch runs; pack is used only when no
		// size was set.
		Point size = inst.getSize();
		shell.setLayout(new FillLayout());
		shell.layout();
		if (size.x == 0 && size.y == 0) {
			inst.pack();
			shell.pack();
		} else {
			// computeTrim adds the borders and title bar to the 663x378 client size, so the
			// content keeps that size inside the window.
			Rectangle shellBounds = shell.computeTrim(0, 0, size.x, size.y);
			final int menubarheight = 22;
			if (shell.getMenuBar() != null) {
				// A menu bar's height is subtracted only when one is attached.
				shellBounds.height -= menubarheight;
			}
			shell.setSize(shellBounds.width, shellBounds.height);
		}
	
		shell.open();
		// Blocks the caller until the window is closed by its close box or either button.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}

	}

	public ListaDePosts(Composite parent, int style) {
		super(parent, style);
		initGUI();
	}

	private void initGUI() {
		try {
			{
				GridLayout thisLayout = new GridLayout();
				this.setLayout(thisLayout);
				this.setSize(663, 378);
				{
					composite1 = new Composite(this, SWT.NONE);
					FillLayout composite1Layout = new FillLayout(SWT.HORIZONTAL);
					GridData composite1LData = new GridData();
					composite1LData.grabExcessHorizontalSpace = true;
					composite1LData.horizontalAlignment = GridData.FILL;
					composite1LData.grabExcessVerticalSpace = true;
					composite1LData.verticalAlignment = GridData.FILL;
					composite1.setLayoutData(composite1LData);
					composite1.setLayout(composite1Layout);
					{
						table1 = new Table(composite1, SWT.NONE);
						table1.setHeaderVisible(true);
						table1.addSelectionListener(new SelectionAdapter() {
							public void widgetSelected(SelectionEvent evt) {
								System.out.println("table1.widgetSelected, event=" + evt);
								// Updated on every selection; stays at its last value until
								// another row is clicked.
								IndexSelected =table1.getSelectionIndex();
								System.out.println(IndexSelected);
								
							}
						});
						{
							tableColumn1 = new TableColumn(table1, SWT.NONE);
							tableColumn1.setText("id");
							tableColumn1.setWidth(25);
						}
						{
							tableColumn2 = new TableColumn(table1, SWT.NONE);
							tableColumn2.setText("Title");
							tableColumn2.setWidth(355);
						}
						{
							tableColumn3 = new TableColumn(table1, SWT.NONE);
							tableColumn3.setText("Date");
							tableColumn3.setWidth(265);
						}
						{
							tableColumn4 = new TableColumn(table1, SWT.NONE);
							// Holds each post's content; it has no width set.
							tableColumn4.setText("tableColumn4");
						}
					}
					{
						composite2 = new Composite(this, SWT.NONE);
						FormLayout composite2Layout = new FormLayout();
						GridData composite2LData = new GridData();
						composite2LData.verticalAlignment = GridData.END;
						composite2LData.heightHint = 30;
						composite2LData.horizontalAlignment = GridData.FILL;
						composite2.setLayoutData(composite2LData);
						composite2.setLayout(composite2Layout);
						{
							button2 = new Button(composite2, SWT.PUSH
									| SWT.CENTER);
							button2.setText("cancel");
							FormData button2LData = new FormData();
							button2.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									System.out.println("button2.widgetSelected, event=" + evt);
									shell.close();
								}
							});
							button2LData.height = 30;
							button2LData.width = 60;
							// Numerator 0 over denominator 1000 plus offset 15 places the left
							// edge a fixed 15 pixels from the left; button1 uses 365.
							button2LData.left =  new FormAttachment(0, 1000, 15);
							button2LData.top =  new FormAttachment(0, 1000, 0);
							button2.setLayoutData(button2LData);
						}
						{
							button1 = new Button(composite2, SWT.PUSH | SWT.CENTER);
							button1.setText("edit/show");
							FormData button1LData = new FormData();
							button1.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									System.out.println("button1.widgetSelected, event=" + evt);
									// With an empty table the item count is 0, so the default
									// index 0 fails this test and the window closes without
									// changing BlogPost.
									if (IndexSelected >= table1.getItemCount()) { shell.close(); return; }
									System.out.println(table1.getItem(IndexSelected).getText(0));
									
									// Copy the selected row into the shared post
									BlogPost.getSingletonObject().setPostid(table1.getItem(IndexSelected).getText(0));
									BlogPost.getSingletonObject().setTitle(table1.getItem(IndexSelected).getText(1));
									BlogPost.getSingletonObject().setDateCreated(table1.getItem(IndexSelected).getText(2));
									// Cells 0 to 3 follow the order the loader writes: id, title,
									// date, content.
									BlogPost.getSingletonObject().setContent(table1.getItem(IndexSelected).getText(3));
									
								
									shell.close();
										
									}
								});
							button1LData.height = 30;
							button1LData.width = 80;
							button1LData.left =  new FormAttachment(0, 1000, 365);
							button1LData.top =  new FormAttachment(0, 1000, 0);
							button1.setLayoutData(button1LData);
						}
					}
				}
				{
					int numberOfPostsToRetrieve = 10;

					// Asks for at most 10 posts; the table shows as many as come back.
					Vector v = blogapi.dameAblogapi().getRecentPosts(numberOfPostsToRetrieve);

					// An empty vector gives an upper bound of -1, so no rows are added.
					for (int i = 0; i <= v.size()-1; i++)
					{
						TableItem itemNuevo = new TableItem(table1, SWT.NONE);
						itemNuevo.setText (new String [] {((BlogPost)v.elementAt(i)).getPostid(),((BlogPost)v.elementAt(i)).getTitle(), ((BlogPost)v.elementAt(i)).getDateCreated(),((BlogPost)v.elementAt(i)).getContent()});
					}
				}
				
				this.layout();
			}
		} catch (Exception e) {
			// Any failure, including the post fetch, is only printed; the window still opens with
			// whatever was built.
			e.printStackTrace();
		}
	}

}
