/*
 * Builds and runs the main blog-editing window: main creates a shell, places a MainApp in it,
 * sizes the shell around it and runs the SWT event loop until the shell is closed. The constructor
 * calls initialize, which has createComposite build a menu bar on the parent shell and four
 * stacked rows of children (a cool bar of tool bars, the blog and category combos, a tab folder
 * holding the post editor, and a footer with the post button) before giving this composite a
 * one-column GridLayout. The Edit > retrieve item fills the title and body fields from the shared
 * BlogPost object, and the footer button passes the trimmed title and body to blogapi's post.
 */
package com.jalridex.jblog;

import com.cloudgarden.resource.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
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
import org.eclipse.swt.widgets.CoolBar;
import org.eclipse.swt.widgets.CoolItem;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * The widget fields keep the controls created in createComposite; the listeners read TituloPost
 * and PostBody long after construction, so those two must stay assigned.
 */
public class MainApp extends Composite {
	private Composite composite;
	private ProgressBar barraProgreso;
	private Text text1;
	private Composite composite5;
	private ToolItem runToolItem;
	private ToolItem debugToolItem;
	private ToolBar toolBar1;
	private CoolItem coolItem1;
	private ToolItem toolItem13;
	private ToolItem separator3;
	private ToolItem toolItem8;
	private ToolItem toolItem5;
	private ToolItem toolItem6;
	private ToolItem newToolItem;
	private ToolBar toolBar2;
	private CoolItem coolItem3;
	private CoolBar coolBar1;

	private MenuItem menuItem4;
	private MenuItem menuItem8;
	private MenuItem menuItem3;
	private MenuItem menuItem2;
	private Composite composite4;
	private Combo listacategorias;
	private Combo listablogs;
	private Label label3;
	private Label label2;
	private Button button1;
	private Composite piepagina;
	private Text PostBody;
	private Text TituloPost;
	private Label label1;
	private Composite composite3;
	private Composite composite2;
	private Composite composite1;
	private TabItem tabItem3;
	private TabItem tabItem2;
	private TabItem tabItem1;
	private TabFolder tabFolder1;
	private MenuItem menuItem1;
	private Menu menu1;
	private Menu menu2;
	private MenuItem EditMenu;
	private Menu menu;
	private Composite abajo;
	private static CoolBar coolBar;
	/**
	 * Set only by main; the instance itself reaches its window through getShell(), so a MainApp
	 * placed under another parent does not depend on this field.
	 */
	private static Shell shell;
	private Browser browser;
	/**
	 * Creates the top-level shell and blocks in the event loop until it is disposed, so closing
	 * the window ends main.
	 */
	public static void main(String[] args) {
		Display display = Display.getDefault();
		shell = new Shell(display);
		shell.setLayout(new FillLayout());
		 shell.setText("Java interface to Blog");

		// The constructor builds every child and calls setSize(535, 365), so size is non-zero here
		// and the else branch below is the one taken.
		MainApp inst = new MainApp(shell, SWT.NULL);
		Point size = inst.getSize();
		shell.setLayout(new FillLayout());
		shell.layout();
		// A zero size would mean no explicit size was set; packing then lets the widgets pick
		// their preferred sizes.
		if (size.x == 0 && size.y == 0) {
			inst.pack();
			shell.pack();
		} else {
			// computeTrim grows the 535x365 client area by the shell's borders and title bar, so
			// the MainApp keeps its requested size inside the window.
			Rectangle shellBounds = shell.computeTrim(0, 0, size.x, size.y);
			final int ALTO_MENU = 22;
			// createComposite installed a menu bar on this shell, so this test holds and ALTO_MENU
			// pixels are taken off the trimmed height.
			if (shell.getMenuBar() != null){
				shellBounds.height -= ALTO_MENU;
			} 
			shell.setSize(shellBounds.width, shellBounds.height);
		}
		shell.open();
		// Dispatches pending events and sleeps when there are none, until the shell is disposed.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())	display.sleep();
		}
	}

	private void createToolBar() {
	}

	/**
	 * Builds the whole widget tree; because initialize later sets a one-column GridLayout, the
	 * four direct children composite4, composite, abajo and piepagina become rows stacked top to
	 * bottom in creation order.
	 */
	private void createComposite() {
		// Height hint shared by the title row inside the Edit Post tab and by the footer row.
		final int ALTO_NORMAL = 30;

		// The menu bar belongs to the parent shell, not to this composite, so it sits at the top
		// of the window and is why main subtracts ALTO_MENU.
		menu = new Menu(getShell(), SWT.BAR);
		getShell().setMenuBar(menu);


			menuItem1 = new MenuItem(menu, SWT.CASCADE);
			menuItem1.setText("File");
				menu1 = new Menu(menuItem1);
				menuItem1.setMenu(menu1);
					menuItem2 = new MenuItem(menu1, SWT.PUSH);
					menuItem2.setText("asd");
					menuItem3 = new MenuItem(menu1, SWT.PUSH);
					menuItem3.setText("Preferences");
					menuItem3.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(SelectionEvent event) {
							System.out.println("menuItem3.widgetSelected, event="+event);
							// showGUI runs its own modal event loop, so this listener does not
							// return until the preferences dialog is closed.
							UserOptions.showGUI();
						}
					});
					menuItem8 = new MenuItem(menu1, SWT.PUSH);
					menuItem8.setText("Exit");
					menuItem8.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(SelectionEvent event) {
							System.out.println("menuItem8.widgetSelected, event="+event);
							// Ends the JVM directly, without disposing the shell or the display.
							System.exit(0);
						}
					});
			EditMenu = new MenuItem(menu, SWT.CASCADE);
			EditMenu.setText("Edit");
				menu2 = new Menu(EditMenu);
				EditMenu.setMenu(menu2);
					menuItem4 = new MenuItem(menu2, SWT.PUSH);
					menuItem4.setText("retrieve");
					menuItem4.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(SelectionEvent event) {
							System.out.println("menuItem4.widgetSelected, event="+event);
							// Clearing the shared content first means the check below only sees
							// content set after this reset, not a post left over from an earlier
							// retrieve.
							BlogPost.getSingletonObject().setContent(null);
							ListaDePosts.showGUI();
					// Title and body are copied only when content is present; otherwise the editor
					// keeps its current text.
					if (BlogPost.getSingletonObject().getContent() != null) {
							TituloPost.setText(BlogPost.getSingletonObject().getTitle());
							PostBody.setText(BlogPost.getSingletonObject().getContent());
						}
					}
					});
		//luego se llama a createToolBar();

		composite4 = new Composite(this, SWT.NONE);

		FillLayout composite4Layout;

		composite4Layout = new FillLayout(org.eclipse.swt.SWT.HORIZONTAL);
		// First grid row: a strip 26 pixels high that fills the width and holds the cool bar,
		// matching the 26-pixel height of the cool items below.
		GridData composite4LData = new GridData();
		composite4LData.heightHint = 26;

		composite4LData.grabExcessHorizontalSpace = true;
		composite4LData.verticalAlignment = GridData.BEGINNING;
		composite4LData.horizontalAlignment = GridData.FILL;
		composite4.setLayoutData(composite4LData);
		composite4.setLayout(composite4Layout);


		coolBar1 = new CoolBar(composite4, SWT.NONE);

		// Minimum equals preferred size, so dragging the band cannot narrow it below 144 pixels;
		// coolItem1 below is held at 68 pixels the same way.
		coolItem3 = new CoolItem(coolBar1, SWT.DROP_DOWN);
		coolItem3.setPreferredSize(new Point(144, 26));
		coolItem3.setMinimumSize(new Point(144, 26));
		coolItem3.setText("coolItem3");

		toolBar2 = new ToolBar(coolBar1, SWT.FLAT);
		// setControl embeds the tool bar in the cool item, which SWT only accepts because toolBar2
		// is a child of coolBar1.
		coolItem3.setControl(toolBar2);

			newToolItem = new ToolItem(toolBar2, SWT.DROP_DOWN);
			// Images are fetched from SWTResourceManager by resource path, the manager this
			// composite registers with in its constructor.
			newToolItem.setImage(SWTResourceManager.getImage("com/jalridex/jblog/icons/new_wiz.gif"));
			newToolItem.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent event) {
				}
			});
			toolItem6 = new ToolItem(toolBar2, SWT.NONE);
			toolItem6.setImage(SWTResourceManager.getImage("com/jalridex/jblog/icons/save_edit.gif"));
			toolItem5 = new ToolItem(toolBar2, SWT.NONE);
			toolItem5.setImage(SWTResourceManager.getImage("com/jalridex/jblog/icons/saveas_edit.gif"));
			toolItem8 = new ToolItem(toolBar2, SWT.NONE);
			toolItem8.setImage(SWTResourceManager.getImage("com/jalridex/jblog/icons/print_edit.gif"));
			separator3 = new ToolItem(toolBar2, SWT.SEPARATOR);
			toolItem13 = new ToolItem(toolBar2, SWT.NONE);
			toolItem13.setImage(SWTResourceManager.getImage("com/jalridex/jblog/icons/build_exec.gif"));

		coolItem1 = new CoolItem(coolBar1, SWT.DROP_DOWN);
		coolItem1.setPreferredSize(new Point(68, 26));
		coolItem1.setMinimumSize(new Point(68, 26));

		toolBar1 = new ToolBar(coolBar1, SWT.FLAT);
		coolItem1.setControl(toolBar1);

			debugToolItem = new ToolItem(toolBar1, SWT.DROP_DOWN);
			debugToolItem.setImage(SWTResourceManager.getImage("com/jalridex/jblog/icons/debug_exec.gif"));
			debugToolItem.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent event) {
				}
			});
			runToolItem = new ToolItem(toolBar1, SWT.DROP_DOWN);
			runToolItem.setImage(SWTResourceManager.getImage("com/jalridex/jblog/icons/run_exec.gif"));
			runToolItem.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent event) {
				}
			});

		{
			// Second grid row: the Blog and Categories combos and their labels, each placed at
			// fixed pixel offsets.
			composite = new Composite(this, SWT.NONE);
			GridData compositeLData0;

			composite.setLayout(new FormLayout());
			compositeLData0 = new GridData();
			composite.setSize(525, 45);
			compositeLData0.verticalAlignment = GridData.FILL;
			compositeLData0.horizontalAlignment = GridData.FILL;
			compositeLData0.grabExcessHorizontalSpace = true;
			composite.setLayoutData(compositeLData0);

			listacategorias = new Combo(composite, SWT.NONE);
			listacategorias.setText("listacategorias");
			FormData listacategoriasLData0 = new FormData();
			listacategoriasLData0.height = 25;
			listacategoriasLData0.width = 155;
			// FormAttachment(0, 1000, 326) means 0/1000 of the parent width plus 326 pixels, i.e.
			// a fixed x of 326 whatever the window size; every control in this row uses that form.
			listacategoriasLData0.left =  new FormAttachment(0, 1000, 326);
			listacategoriasLData0.top =  new FormAttachment(0, 1000, 6);
			listacategorias.setLayoutData(listacategoriasLData0);

			listablogs = new Combo(composite, SWT.NONE);
			listablogs.setText("listablogs");
			FormData listablogsLData0 = new FormData();
			listablogsLData0.height = 25;
			listablogsLData0.width = 155;
			listablogsLData0.left =  new FormAttachment(0, 1000, 56);
			listablogsLData0.top =  new FormAttachment(0, 1000, 8);
			listablogs.setLayoutData(listablogsLData0);

			label3 = new Label(composite, SWT.NONE);
			label3.setText("Categories:");
			FormData label3LData = new FormData();
			label3LData.height = 20;
			label3LData.width = 80;
			label3LData.left =  new FormAttachment(0, 1000, 225);
			label3LData.top =  new FormAttachment(0, 1000, 12);
			label3.setLayoutData(label3LData);

			label2 = new Label(composite, SWT.NONE);
			label2.setText("Blog:");
			FormData label2LData = new FormData();
			label2LData.height = 20;
			label2LData.width = 40;
			label2LData.left =  new FormAttachment(0, 1000, 5);
			label2LData.top =  new FormAttachment(0, 1000, 15);
			label2.setLayoutData(label2LData);
		}


		{
			// Third grid row and the only one that grabs extra vertical space, so it takes all
			// height left after the fixed-height rows and grows with the window.
			abajo = new Composite(this, SWT.NONE);

			FillLayout abajoFillLayout = new FillLayout(org.eclipse.swt.SWT.HORIZONTAL);
			GridData abajoLData = new GridData();
			abajoLData.grabExcessHorizontalSpace = true;
			abajoLData.horizontalAlignment = GridData.FILL;
			abajoLData.grabExcessVerticalSpace = true;
			abajoLData.verticalAlignment = GridData.FILL;

			abajo.setLayoutData(abajoLData);
			abajo.setLayout(abajoFillLayout);



				tabFolder1 = new TabFolder(abajo, SWT.NONE);
				tabFolder1.setSelection(0);
				tabFolder1.setSize(493, 261);


					tabItem1 = new TabItem(tabFolder1, SWT.NONE);
					tabItem1.setText("Edit Post");
						// Tab pages must be children of the tab folder itself; setControl then
						// shows composite1 while Edit Post is selected.
						composite1 = new Composite(tabFolder1, SWT.NONE);
							GridLayout composite1Layout = new GridLayout();
							composite1Layout.makeColumnsEqualWidth = true;
							composite1.setLayout(composite1Layout);
						tabItem1.setControl(composite1);

						{
							// Title row: held at ALTO_NORMAL (30) pixels high and stretched across
							// the page.
							composite2 = new Composite(composite1, SWT.NONE);
							FormLayout composite2Layout = new FormLayout();
							GridData composite2LData = new GridData();
							composite2LData.grabExcessHorizontalSpace = true;
							composite2LData.horizontalAlignment = GridData.FILL;
							composite2LData.heightHint = ALTO_NORMAL;
							composite2.setLayoutData(composite2LData);
							composite2.setLayout(composite2Layout);

							label1 = new Label(composite2, SWT.NONE);
							label1.setText("Title:");
							FormData label1LData = new FormData();
							label1LData.height = 17;
							label1LData.width = 30;
							// Each edge is a fraction of composite2 in thousandths with no offset,
							// and with both sides attached the span comes from the attachments
							// rather than width and height; for a 500-pixel-wide row, left is
							// 11*500/1000 = 5, right 74*500/1000 = 37, top 157*30/1000 = 4, bottom
							// 642*30/1000 = 19.
							label1LData.left =  new FormAttachment(11, 1000, 0);
							label1LData.right =  new FormAttachment(74, 1000, 0);
							label1LData.top =  new FormAttachment(157, 1000, 0);
							label1LData.bottom =  new FormAttachment(642, 1000, 0);
							label1.setLayoutData(label1LData);
						}
						{
							TituloPost = new Text(composite2, SWT.BORDER);
							FormData TituloPostLData = new FormData();
							TituloPostLData.height = 14;
							TituloPostLData.width = 404;
							// Same proportional scheme: at 500 pixels wide the field runs from x
							// 63 to 491 and from y 4 to 21, starting just right of the label's
							// edge at 37.
							TituloPostLData.left =  new FormAttachment(126, 1000, 0);
							TituloPostLData.right =  new FormAttachment(982, 1000, 0);
							TituloPostLData.top =  new FormAttachment(157, 1000, 0);
							TituloPostLData.bottom =  new FormAttachment(728, 1000, 0);
							TituloPost.setLayoutData(TituloPostLData);
						}
						{
							// Body row: grabs the page's remaining height so the multi-line
							// PostBody fills it.
							composite3 = new Composite(composite1, SWT.NONE);
							FillLayout composite3Layout = new FillLayout(org.eclipse.swt.SWT.HORIZONTAL);
							GridData composite3LData = new GridData();
							composite3LData.horizontalAlignment = GridData.FILL;
							composite3LData.grabExcessHorizontalSpace = true;
							composite3LData.grabExcessVerticalSpace = true;
							composite3LData.verticalAlignment = GridData.FILL;

							composite3.setLayoutData(composite3LData);
							composite3.setLayout(composite3Layout);

							// Wraps long lines and scrolls vertically; its text is what retrieve
							// fills and the Post it! button sends.
							PostBody = new Text(composite3, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
						}

					tabItem2 = new TabItem(tabFolder1, SWT.NONE);
					tabItem2.setText("Preview");
						// The Preview page holds one borderless text field that fills the whole
						// page.
						composite5 = new Composite(tabFolder1, SWT.NONE);
						FillLayout composite5Layout = new FillLayout(org.eclipse.swt.SWT.HORIZONTAL);
						composite5.setLayout(composite5Layout);
						tabItem2.setControl(composite5);
						{
							text1 = new Text(composite5, SWT.NONE);
							text1.setText("text1");
						}

					// No control is set for this tab, so selecting Other shows an empty page.
					tabItem3 = new TabItem(tabFolder1, SWT.NONE);
					tabItem3.setText("Other");
						{
							// Although built inside the tab block, piepagina is parented to this
							// composite, not to the tab folder, so it becomes the fourth and last
							// grid row rather than content of the Other tab.
							piepagina = new Composite(this, SWT.NONE);
							FormLayout piepaginaLayout = new FormLayout();
							GridData piepaginaLData = new GridData();
							piepaginaLData.heightHint = ALTO_NORMAL;
							piepaginaLData.horizontalAlignment = GridData.FILL;
							piepaginaLData.grabExcessHorizontalSpace = true;
							// END alignment with a 30-pixel hint keeps the footer at the bottom
							// while the tab row above absorbs any extra height.
							piepaginaLData.verticalAlignment = GridData.END;
							piepagina.setLayoutData(piepaginaLData);
							piepagina.setLayout(piepaginaLayout);
							{
								button1 = new Button(piepagina, SWT.PUSH | SWT.CENTER);
								button1.setText("Post it !");
								FormData button1LData = new FormData();
								button1LData.height = 25;
								button1LData.width = 60;
								// Fixed x of 450 pixels; in the 535-pixel-wide composite the
								// 60-pixel button ends at 510.
								button1LData.left =  new FormAttachment(0, 1000, 450);
								button1LData.top =  new FormAttachment(0, 1000, 0);
								button1.setLayoutData(button1LData);
								button1.addSelectionListener(new SelectionAdapter() {
									@Override
									public void widgetSelected(SelectionEvent event) {
										System.out.println("button1.widgetSelected, event="+event);
			// Sends the trimmed title and body; the editor fields keep their text afterwards.
			blogapi.dameAblogapi().post(TituloPost.getText().trim(), PostBody.getText().trim());

									}
								});
							}
						}
		}

	}

	/**
	 * Registers with SWTResourceManager before building, then creates all children, so the caller
	 * only has to place the result in a shell.
	 */
	public MainApp(Composite parent, int style) {
		super(parent, style);
		SWTResourceManager.registerResourceUser(this);
		composite = null;
		initialize();
	}

	/**
	 * Builds the widgets, then gives this composite its one-column grid and the 535x365 size that
	 * main reads back to size the shell.
	 */
	private void initialize() {
		createComposite();
		createToolBar();
		this.setLayout(new GridLayout());
		this.setSize(535, 365);

	}

}
