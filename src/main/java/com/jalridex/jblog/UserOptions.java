/*
 * Shows a modal preferences dialog for the blog connection: showGUI loads a fresh UserPrefs,
 * builds a UserOptions composite in an application-modal shell, sizes the shell and runs an event
 * loop until the dialog closes. initGUI builds a tab folder whose Server Options page pairs labels
 * with fields in a two-column grid, adds a footer with Save and Exit buttons, then fills the
 * fields from the stored preferences. Save writes the trimmed values back through UserPrefs and
 * closes the shell, while Get Blogs refills the Blog ID combo from blogapi's list of user blogs.
 * The listeners share the static shell and prefs, which each showGUI call replaces.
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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class UserOptions extends Composite {

	private Composite composite1;
	private Composite composite2;
	private Combo blogIDtext;
	private Button getBlogs;
	private Text Passwordtext;
	private Label label3;
	private TabItem tabItem3;
	private Text UserNametext;
	private Label label2;
	private Text ServerURLtext;
	private Label label1;
	private Button button2;
	private Button button1;
	private Label label4;
	private Composite composite3;
	private TabItem tabItem2;
	private TabItem tabItem1;
	private TabFolder tabFolder1;
	/**
	 * Static so the anonymous listeners can close the current dialog and save into its
	 * preferences; each showGUI call overwrites both.
	 */
	private static Shell shell;
	private static UserPrefs prefs;
	
	public static void main(String[] args) {
		UserOptions.showGUI();
	}

	/**
	 * Blocks in its own event loop until this dialog's shell is disposed, so a caller such as
	 * MainApp's Preferences item resumes only after Save, Exit or the close box.
	 */
	public static void showGUI() {
		prefs = new UserPrefs();
		Display display = Display.getDefault();
		// APPLICATION_MODAL blocks input to the application's other windows while the dialog is
		// open; the shell has only a title bar and a close box.
		shell = new Shell(display,SWT.TITLE | SWT.CLOSE | SWT.APPLICATION_MODAL);
		UserOptions inst = new UserOptions(shell, SWT.NULL);
		// initGUI sets a 441x309 size, so the else branch runs; this shell has no menu bar, so no
		// ALTO_MENU height is removed.
		Point size = inst.getSize();
		shell.setLayout(new FillLayout());
		shell.layout();
		if (size.x == 0 && size.y == 0) {
			inst.pack();
			shell.pack();
		} else {
			Rectangle shellBounds = shell.computeTrim(0, 0, size.x, size.y);
			final int ALTO_MENU = 22;
			if (shell.getMenuBar() != null){
				shellBounds.height -= ALTO_MENU;
			} 
			shell.setSize(shellBounds.width, shellBounds.height);
		}
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())		display.sleep();
		}
	}
	
	public UserOptions(Composite parent, int style) {
		super(parent, style);
		initGUI();
	}

	/**
	 * Any exception while building is printed and swallowed, leaving the dialog with whatever
	 * widgets were created up to that point.
	 */
	private void initGUI() {
		try {
			this.setLayout(new GridLayout());
			this.setSize(441, 309);
			{
				composite1 = new Composite(this, SWT.NONE);
				FillLayout composite1Layout = new FillLayout(org.eclipse.swt.SWT.HORIZONTAL);
				GridData composite1LData = new GridData();
				composite1LData.horizontalAlignment = GridData.FILL;
				composite1LData.grabExcessHorizontalSpace = true;
				composite1LData.grabExcessVerticalSpace = true;
				composite1LData.verticalAlignment = GridData.FILL;
				composite1.setLayoutData(composite1LData);
				composite1.setLayout(composite1Layout);
				{
					tabFolder1 = new TabFolder(composite1, SWT.NONE);
					tabFolder1.setSelection(0);
					tabFolder1.setSize(60, 30);
					{
						tabItem1 = new TabItem(tabFolder1, SWT.NONE);
						tabItem1.setText("Server Options");
						{
							composite3 = new Composite(tabFolder1, SWT.NONE);
							{
								GridLayout composite3Layout = new GridLayout();
								// Two columns pair each label with its field, so the rows are
								// Server URL, Username, Password and Blog ID; the Get Blogs button
								// then starts a fifth row in the left column.
								composite3Layout.numColumns = 2;
								composite3.setLayout(composite3Layout);
							}
							tabItem1.setControl(composite3);
							{
								label1 = new Label(composite3, SWT.NONE);
								label1.setText("Server URL:");
							}
							{
								ServerURLtext = new Text(composite3, SWT.BORDER);
								GridData ServerURLtextLData = new GridData();
								ServerURLtextLData.widthHint = 328;
								ServerURLtextLData.heightHint = 17;
								ServerURLtext.setLayoutData(ServerURLtextLData);
								ServerURLtext.setToolTipText("example: http://www.myserver.com/weblog/xmlsrv/xmlrpc.php");
							}
							{
								label2 = new Label(composite3, SWT.NONE);
								label2.setText("Username:");
							}
							{
								UserNametext = new Text(composite3, SWT.BORDER);
								GridData UserNametextLData = new GridData();
								UserNametextLData.widthHint = 328;
								UserNametextLData.heightHint = 17;
								UserNametext.setLayoutData(UserNametextLData);
							}
							{
								label3 = new Label(composite3, SWT.NONE);
								label3.setText("Password:");
							}
							{
								Passwordtext = new Text(composite3, SWT.BORDER);
								GridData PasswordtextLData = new GridData();
								PasswordtextLData.widthHint = 328;
								PasswordtextLData.heightHint = 17;
								Passwordtext.setLayoutData(PasswordtextLData);
								// Shows '*' for each typed character; getText still returns the
								// real text, which Save stores.
								Passwordtext.setEchoChar('*');
							}
							{
								label4 = new Label(composite3, SWT.NONE);
								label4.setText("Blog ID:");
							}
							{
								blogIDtext = new Combo(composite3, SWT.NONE);
								GridData blogIDtextLData = new GridData();
								blogIDtextLData.widthHint = 118;
								blogIDtextLData.heightHint = 25;
								blogIDtext.setLayoutData(blogIDtextLData);
							}
							{
								getBlogs = new Button(composite3, SWT.PUSH | SWT.CENTER);
								getBlogs.setText("Get Blogs!");
								getBlogs.addSelectionListener(new SelectionAdapter() {
									@Override
									public void widgetSelected(SelectionEvent event) {
										System.out.println("getBlogs.widgetSelected, event="+event);
	    // Fetches the user's blogs, then replaces the combo's items with their string forms.
	    Vector blogs=blogapi.dameAblogapi().getUserBlogs();
	    // remove(start, end) is inclusive, so 0 through getItemCount() - 1 clears every existing
	    // item.
	    blogIDtext.remove(0, blogIDtext.getItemCount() - 1);
	    // Only the add is inside the loop; select(0) runs once afterwards, e.g. with three blogs
	    // the items sit at 0 to 2 and index 0 becomes the combo's text.
	    for (int i=0; i < blogs.size(); i++)	    	blogIDtext.add(blogs.get(i).toString());	    	blogIDtext.select(0);
	    System.out.println("a->"+blogIDtext.getText());
	    
										
									}
								});
							}
						}
					}
					{
						tabItem2 = new TabItem(tabFolder1, SWT.NONE);
						tabItem2.setText("tabItem2");
					}
					{
						tabItem3 = new TabItem(tabFolder1, SWT.NONE);
						tabItem3.setText("tabItem3");
					}
				}
			}
			{
				// Footer row: 34 pixels high and bottom-aligned, with Exit at x 270 and Save at x
				// 357.
				composite2 = new Composite(this, SWT.BORDER);
				FormLayout composite2Layout = new FormLayout();
				GridData composite2LData = new GridData();
				composite2LData.horizontalAlignment = GridData.FILL;
				composite2LData.verticalAlignment = GridData.END;
				composite2LData.heightHint = 34;
				composite2.setLayoutData(composite2LData);
				composite2.setLayout(composite2Layout);
				{
					button2 = new Button(composite2, SWT.PUSH | SWT.CENTER);
					button2.setText("Exit");
					FormData button2LData = new FormData();
					button2.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(SelectionEvent event) {
							System.out.println("button2.widgetSelected, event="+event);
							// Closing disposes the shell, which ends the loop in showGUI without
							// saving anything.
							shell.close();
						}
					});

					button2LData.height = 25;
					button2LData.width = 60;
					button2LData.left =  new FormAttachment(0, 1000, 270);
					button2LData.top =  new FormAttachment(0, 1000, 8);
					button2.setLayoutData(button2LData);
				}
				{
					button1 = new Button(composite2, SWT.PUSH | SWT.CENTER);
					button1.setText("Save");
					FormData button1LData = new FormData();
					button1.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(SelectionEvent event) {
							
							// Values are trimmed before storing, and each setter writes straight
							// into the preferences node.
							prefs.setBlogID(blogIDtext.getText().trim());
							prefs.setPassword(Passwordtext.getText().trim());
							prefs.setServerURL(ServerURLtext.getText().trim());
							prefs.setUsername(UserNametext.getText().trim());
							
							System.out.println("Datos Guardados");
							
							
							shell.close();
						}
					});

					button1LData.height = 26;
					button1LData.width = 60;
					button1LData.left =  new FormAttachment(0, 1000, 357);
					button1LData.top =  new FormAttachment(0, 1000, 8);
					button1.setLayoutData(button1LData);
				}

				// The getters return "NULL" for keys never saved, so a field is prefilled only
				// when a stored value exists.
				if (prefs.getBlogID()!="NULL") blogIDtext.setText(prefs.getBlogID());
				if (prefs.getPassword()!="NULL") Passwordtext.setText(prefs.getPassword());
				if (prefs.getUsername()!="NULL") UserNametext.setText(prefs.getUsername());
				if (prefs.getServerURL()!="NULL") ServerURLtext.setText(prefs.getServerURL());
			}
			this.layout();
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

}
