/*
 * Draws an eight-icon menu on an off-screen image and turns key presses into actions on one text
 * message: edit it, load or save templates, count it, pick contacts, send it with the Siemens SMS
 * API, or show info and help. The first paint creates the buffer and the contact list and switches
 * to the menu state. buildMenu loads the icons, and refreshMenu redraws the highlight from the
 * GridCursor. keyPressed either moves the cursor or acts on the selected cell, depending on
 * `state`, which the count, about and message screens change. All drawing helpers share the static
 * graphics of the buffer, so that buffer exists only once paint has run.
 */
import com.siemens.mp.game.Vibrator;
import com.siemens.mp.gsm.SMS;
import com.siemens.mp.io.File;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

public class SmsSenderCanvas extends Canvas implements CommandListener {

	/**
	 * Switches the screen between this canvas and the editor, contact list, template list and help
	 * form.
	 */
	private Display display;
	/**
	 * Used here only to end the application from the Exit cell.
	 */
	private MultiSMS midlet;
	private static Graphics graphics; // graphics of the off-screen image, used by the drawing helpers
	private Image buffer; // the off-screen image that the helpers draw on and paint shows
	private static final int ITEM_SPACING = 20;
	/**
	 * Its index selects a menuItems entry. The cells are placed four across (x 3, 28, 53, 78) and
	 * two down (y 17, 38), so indices 0-3 form the top row and 4-7 the bottom row.
	 */
	private GridCursor cursor = new GridCursor(2, 4);
	/**
	 * refreshMenu draws every index from 0 to itemCount - 1, so this must equal the length of
	 * menuItems and the number of MENU_ constants.
	 */
	private static final int itemCount = 8;
	/**
	 * Filled by buildMenu. Each MENU_ constant is both the index into this array and the text id
	 * passed to textTable.getText for that cell's label.
	 */
	private ImageCell[] menuItems = new ImageCell[itemCount];
	// indices for the menu items
	private static final byte MENU_EDIT = 0;
	private static final byte MENU_TEMPLATE = 1;
	private static final byte MENU_SAVE = 2;
	private static final byte MENU_COUNT = 3;
	private static final byte MENU_CONTACTS = 4;
	private static final byte MENU_SEND = 5;
	private static final byte MENU_INFO = 6;
	private static final byte MENU_EXIT = 7;
	/**
	 * Set only after all sixteen images load. If one load throws, it stays false and each later
	 * paint calls buildMenu again.
	 */
	private boolean menuBuilt = false;
	/**
	 * Created lazily on the first Edit or Templates choice. While it is null, send, save and count
	 * treat the message as not written.
	 */
	private SmsTextBox editor = null;
	/**
	 * Its creation marks the first paint. Send, Count and Contacts use it without a null check.
	 */
	private CheckListScreen contactList = null;
	/**
	 * Recreated each time the help form is built. commandAction compares by identity, so only the
	 * latest instance brings the user back to the menu.
	 */
	private Command backCommand;
	// states for the interface to occur in
	private static final int STATE_SPLASH = 0;
	private static final int STATE_MENU = 1;
	private static final int STATE_COUNTER = 2;
	private static final int STATE_INFO = 3;
	private static final byte STATE_DONE = 99;
	/**
	 * Drives keyPressed. Navigation keys act only in STATE_MENU, select in STATE_INFO opens the
	 * help form, and select in any other state redraws the menu.
	 */
	int state = STATE_SPLASH;
	// icon codes for use with showMessage(String msg, byte icon)
	private static final byte RESULT_OK = 0;
	/**
	 * Each code is also joined into the status icon path in showMessage, e.g. RESULT_ERROR gives
	 * iconPrefix + "2" + iconSuffix, so every code needs a matching image. Codes 2 and 3 also
	 * vibrate.
	 */
	private static final byte RESULT_SENT = 1;
	private static final byte RESULT_ERROR = 2;
	private static final byte RESULT_WARNING = 3;

	/**
	 * These literals are stored encoded and are replaced by decode(...) in the static initializer.
	 * A new string of this kind must be encoded with the same mask and added there.
	 */
	private static String logoPath = "\ud52f\ud56c\ud56f\ud567\ud56f\ud52e\ud570\ud56e\ud567";
    private static String contactListTitle = "";
    /**
     * There is no unselected contacts path. buildMenu uses logoPath for that cell's normal image.
     */
    private static String editIconPath = "\ud52f\ud56d\ud530\ud52e\ud570\ud56e\ud567",
            editIconSelectedPath = "\ud52f\ud56d\ud530\ud573\ud52e\ud570\ud56e\ud567",
            templateIconPath = "\ud52f\ud56d\ud531\ud52e\ud570\ud56e\ud567",
            templateIconSelectedPath = "\ud52f\ud56d\ud531\ud573\ud52e\ud570\ud56e\ud567",
            saveIconPath = "\ud52f\ud56d\ud532\ud52e\ud570\ud56e\ud567",
            saveIconSelectedPath = "\ud52f\ud56d\ud532\ud573\ud52e\ud570\ud56e\ud567",
            countIconPath = "\ud52f\ud56d\ud533\ud52e\ud570\ud56e\ud567",
            countIconSelectedPath = "\ud52f\ud56d\ud533\ud573\ud52e\ud570\ud56e\ud567",
            contactsIconSelectedPath = "\ud52f\ud56d\ud534\ud573\ud52e\ud570\ud56e\ud567",
            sendIconPath = "\ud52f\ud56d\ud535\ud52e\ud570\ud56e\ud567",
            sendIconSelectedPath = "\ud52f\ud56d\ud535\ud573\ud52e\ud570\ud56e\ud567",
            infoIconPath = "\ud52f\ud56d\ud536\ud52e\ud570\ud56e\ud567",
            infoIconSelectedPath = "\ud52f\ud56d\ud536\ud573\ud52e\ud570\ud56e\ud567",
            exitIconPath = "\ud52f\ud56d\ud537\ud52e\ud570\ud56e\ud567",
            exitIconSelectedPath = "\ud52f\ud56d\ud537\ud573\ud52e\ud570\ud56e\ud567";
    private static String headerTitle = "\ud553\ud54d\ud553\ud520\ud574\ud56f\ud520\ud56d\ud561\ud56e\ud579";
    private static String headerIconPath = "\ud52f\ud568\ud565\ud561\ud564\ud565\ud572\ud52e\ud570\ud56e\ud567";
    private static String defaultText = "";
    private static String charCountSuffix = "\ud52e\ud52e\ud52e";
    private static String separator = "\ud52f";
    private static String aboutIconPath = "\ud52f\ud561\ud562\ud56f\ud575\ud574\ud52e\ud570\ud56e\ud567";
    private static String aboutText = "\ud556\ud565\ud572\ud573\ud569\ud56f\ud56e\ud520\ud531\ud52e\ud530";
    private static String smsIconPath = "\ud52f\ud573\ud56d\ud573\ud52e\ud570\ud56e\ud567";
    /**
     * showMessage puts a RESULT_ code between these two to build the status icon's resource path.
     */
    private static String iconPrefix = "\ud52f\ud572",
            iconSuffix = "\ud52e\ud570\ud56e\ud567";
    /**
     * The Save action appends each template to this file and follows it with storageSuffix, which
     * separates the stored entries.
     */
    private static String storagePath = "\ud574\ud565\ud56d\ud570\ud56c\ud561\ud574\ud565\ud573\ud52e\ud574\ud578\ud574";
    private static String storageSuffix = "\ud50d\ud50a";

	static{
		// Runs once at class load, before any constructor or paint, so later code sees decoded
		// values. A field left out of this block keeps its encoded form.
		logoPath = decode(logoPath);
		contactListTitle = decode(contactListTitle);
		editIconPath = decode(editIconPath);
		editIconSelectedPath = decode(editIconSelectedPath);
		templateIconPath = decode(templateIconPath);
		templateIconSelectedPath = decode(templateIconSelectedPath);
		saveIconPath = decode(saveIconPath);
		saveIconSelectedPath = decode(saveIconSelectedPath);
		countIconPath = decode(countIconPath);
		countIconSelectedPath = decode(countIconSelectedPath);
		contactsIconSelectedPath = decode(contactsIconSelectedPath);
		sendIconPath = decode(sendIconPath);
		sendIconSelectedPath = decode(sendIconSelectedPath);
		infoIconPath = decode(infoIconPath);
		infoIconSelectedPath = decode(infoIconSelectedPath);
		exitIconPath = decode(exitIconPath);
		exitIconSelectedPath = decode(exitIconSelectedPath);
		headerTitle = decode(headerTitle);
		headerIconPath = decode(headerIconPath);
		defaultText = decode(defaultText);
		charCountSuffix = decode(charCountSuffix);
		separator = decode(separator);
		aboutIconPath = decode(aboutIconPath);
		aboutText = decode(aboutText);
		smsIconPath = decode(smsIconPath);
		iconPrefix = decode(iconPrefix);
		iconSuffix = decode(iconSuffix);
		storagePath = decode(storagePath);
		storageSuffix = decode(storageSuffix);
	}
	// custom constructor to save the link to our SMS sender object

	SmsSenderCanvas(Display display, MultiSMS midlet) {
		this.display = display;
		this.midlet = midlet;
		// Making the canvas current leads to the first paint, which creates the buffer and the
		// contact list.
		display.setCurrent(this);
	}

	/**
	 * Clears the current displayable; the argument is not used.
	 */
	protected void releaseDisplay(boolean mm) {
		display.setCurrent(null);
	}

	// overridden Canvas.paint(Graphics g)
	public void paint(Graphics g) {
		// the drawing helpers draw on an off-screen image, from here and from keyPressed
		if (buffer == null) {
			// Sized from the canvas when paint first runs. The static graphics field then serves
			// every drawing helper, including those called from keyPressed.
			buffer = Image.createImage(getWidth(), getHeight());
			graphics = buffer.getGraphics();
		}
		// Redrawn on every paint, and it also resets the clip that later drawing on the shared
		// graphics uses.
		drawHeader();
		// build initial menu format
		if (contactList == null) {
			try {
				Image logoImg = Image.createImage(logoPath);
				graphics.drawImage(logoImg, this.getWidth() / 2, 36, Graphics.HCENTER | Graphics.VCENTER);
			} catch (java.io.IOException e) {
			}
			graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			graphics.drawString(MultiSMS.textTable.getText(TextTable.textStartHint), 2, getHeight() - 6, Graphics.BOTTOM | Graphics.LEFT);
			// Once the list exists this block is skipped, so the splash drawing happens only on
			// the first paint.
			contactList = new CheckListScreen(contactListTitle, this, display);
			// white screen background
			graphics.setColor(0x00ffffff);
			graphics.fillRect(0, 0, getWidth(), getHeight() - 18);
			// Switching state here lets buildMenu and refreshMenu below draw the grid in this same
			// paint.
			state = STATE_MENU;
		}
		// menu not yet built
		if (!menuBuilt) {
			// Runs on each paint until every icon has loaded.
			buildMenu();
		}
		// menu is visible, must be up-to-date at all times
		if (state == STATE_MENU) {
			refreshMenu();
		}
		// show the off-screen image
		g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
	} // end paint()

	/**
	 * Builds each cell from a label and a normal and a selected image. Cells are 25 pixels apart
	 * across and 21 apart down, and all draw through the shared graphics. Any IOException leaves
	 * menuBuilt false, so the next paint tries again.
	 */
	private void buildMenu() {
		try {
			menuItems[MENU_EDIT] = new ImageCell(3, 17, MultiSMS.textTable.getText(MENU_EDIT), Image.createImage(editIconPath), Image.createImage(editIconSelectedPath), graphics);
			menuItems[MENU_TEMPLATE] = new ImageCell(28, 17, MultiSMS.textTable.getText(MENU_TEMPLATE), Image.createImage(templateIconPath), Image.createImage(templateIconSelectedPath), graphics);
			menuItems[MENU_SAVE] = new ImageCell(53, 17, MultiSMS.textTable.getText(MENU_SAVE), Image.createImage(saveIconPath), Image.createImage(saveIconSelectedPath), graphics);
			menuItems[MENU_COUNT] = new ImageCell(78, 17, MultiSMS.textTable.getText(MENU_COUNT), Image.createImage(countIconPath), Image.createImage(countIconSelectedPath), graphics);
			menuItems[MENU_CONTACTS] = new ImageCell(3, 38, MultiSMS.textTable.getText(MENU_CONTACTS), Image.createImage(logoPath), Image.createImage(contactsIconSelectedPath), graphics);
			menuItems[MENU_SEND] = new ImageCell(28, 38, MultiSMS.textTable.getText(MENU_SEND), Image.createImage(sendIconPath), Image.createImage(sendIconSelectedPath), graphics);
			menuItems[MENU_INFO] = new ImageCell(53, 38, MultiSMS.textTable.getText(MENU_INFO), Image.createImage(infoIconPath), Image.createImage(infoIconSelectedPath), graphics);
			menuItems[MENU_EXIT] = new ImageCell(78, 38, MultiSMS.textTable.getText(MENU_EXIT), Image.createImage(exitIconPath), Image.createImage(exitIconSelectedPath), graphics);
			menuBuilt = true;
			// Draws the grid with the current cursor highlight straight after loading.
			refreshMenu();
		} catch (java.io.IOException e) {
			// do nothing
		}
	} // end buildMenu()

	/**
	 * Draws the black title bar with headerTitle centred, the frame below it, a divider above the
	 * bottom label strip and the footer icon, then narrows the clip. With height 80, bottommargin
	 * is 75, the frame runs from y 11 with height 63, and the divider sits at y 62.
	 */
	private void drawHeader() {
		int bottommargin = getHeight() - 5;
		int width = getWidth();
		graphics.setColor(0);
		graphics.fillRect(0, 0, width, 11);
		graphics.setColor(0x00ffffff);
		// Puts a single white pixel at each of the two top corners of the black bar.
		graphics.drawLine(0, 0, 0, 0);
		graphics.drawLine(width - 1, 0, width - 1, 0);
		graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		graphics.drawString(headerTitle, width / 2, 2, Graphics.TOP | Graphics.HCENTER);
		graphics.setColor(0);
		graphics.setStrokeStyle(Graphics.SOLID);
		graphics.drawRect(0, 11, width - 1, bottommargin - 12);
		graphics.drawLine(0, bottommargin - 13, width, bottommargin - 13);
		// draw the header icon and set the clip
		try {
			graphics.drawImage(Image.createImage(headerIconPath), 11, getHeight() - 4, Graphics.TOP | Graphics.LEFT);
		} catch (java.io.IOException e) {
		}
		// The clip stays on the shared graphics, so every helper drawing after this is limited to
		// the area below the title bar and inside the frame's side edges.
		graphics.setClip(1, 12, width - 2, bottommargin - 1);
	} // end drawHeader

	// method to manage the menu contents including selection indicators
	private void refreshMenu() {
		for (int i = 0; i < itemCount; i++) {
			if (cursor.getIndex() == i) {
				menuItems[i].draw(true);
				// draw a bit of text below the menu to show what's selected
				graphics.setColor(0x00ffffff);
				graphics.fillRect(1, getHeight() - 17, this.getWidth() - 2, 11);
				graphics.setColor(0);
				graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
				graphics.drawString(menuItems[i].getLabel(), 2, getHeight() - 6, Graphics.BOTTOM | Graphics.LEFT);
			} else {
				menuItems[i].draw(false);
			}
		}
	} // end refreshMenu()

	/**
	 * Sets STATE_COUNTER so the next select returns to the menu. Text longer than 10 characters is
	 * cut to 10 and followed by charCountSuffix. The parts figure is (length - 1) / 160 + 1, e.g.
	 * 160 gives 1, 161 gives 2 and 321 gives 3. The last line shows checked contacts and total
	 * contacts joined by separator.
	 */
	private void drawCountScreen() {
		String text = defaultText;
		state = STATE_COUNTER;
		graphics.setColor(0x00ffffff);
		graphics.fillRect(0, 0, getWidth(), getHeight() - 6);
		graphics.setColor(0);
		graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_UNDERLINED, Font.SIZE_SMALL));
		graphics.drawString(MultiSMS.textTable.getText(TextTable.textCountMessage), 2, 15, Graphics.TOP + Graphics.LEFT);
		graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		if (editor != null) {
			text = editor.getString();
		}
		// An empty text skips the character and part lines. Otherwise (0 - 1) / 160 + 1 would
		// report one part.
		if (text.length() == 0) {
			graphics.drawString(MultiSMS.textTable.getText(TextTable.textCountNoMessage), 35, 15, Graphics.TOP + Graphics.LEFT);
		} else {
			if (text.length() > 10) {
				graphics.drawString(text.substring(0, 10) + charCountSuffix, 35, 15, Graphics.TOP + Graphics.LEFT);
			} else {
				graphics.drawString(text, 35, 15, Graphics.TOP + Graphics.LEFT);
			}
			graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_UNDERLINED, Font.SIZE_SMALL));
			graphics.drawString(MultiSMS.textTable.getText(TextTable.textCountCharacters), 2, 27, Graphics.TOP + Graphics.LEFT);
			graphics.drawString(MultiSMS.textTable.getText(TextTable.textCountParts), 2, 39, Graphics.TOP + Graphics.LEFT);
			graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			graphics.drawString(new Integer(text.length()).toString(), 50, 27, Graphics.TOP + Graphics.LEFT);
			graphics.drawString(new Integer(( (text.length() - 1) / 160 + 1)).toString(), 50, 39, Graphics.TOP + Graphics.LEFT);
		}
		graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_UNDERLINED, Font.SIZE_SMALL));
		graphics.drawString(MultiSMS.textTable.getText(TextTable.textCountContacts), 2, 51, Graphics.TOP + Graphics.LEFT);
		graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		graphics.drawString(new Integer(contactList.countChecked()).toString() + separator +
		new Integer(contactList.size()).toString(), 50, 51, Graphics.TOP + Graphics.LEFT);
	}

	/**
	 * Sets STATE_INFO so that the next select key builds and shows the help form.
	 */
	private void drawAbout() {
		state = STATE_INFO;
		int bottommargin = getHeight() - 5;
		int width = getWidth();
		graphics.setColor(0x00ffffff);
		graphics.fillRect(0, 0, getWidth(), getHeight() - 6);
		graphics.setColor(0);
		// draw the icon
		try {
			graphics.drawImage(Image.createImage(aboutIconPath), width / 2, 20, Graphics.VCENTER + Graphics.HCENTER);
		} catch (java.io.IOException e) {
		}
		graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
		graphics.drawString(TextTable.texts, width / 2, 30, Graphics.TOP + Graphics.HCENTER);
		graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		graphics.drawLine(1, 44, 100, 44);
		graphics.setColor(0);
		graphics.drawString(aboutText, width / 2, 45, Graphics.TOP + Graphics.HCENTER);
		graphics.setColor(0);
		graphics.drawString(MultiSMS.textTable.getText(TextTable.textPressKey), width / 2, 63, Graphics.TOP + Graphics.HCENTER);
		// draw the icon in the lower-left and lower-right corners
		try {
			Image smsImg = Image.createImage(smsIconPath);
			graphics.drawImage(smsImg, 3, 66, Graphics.TOP + Graphics.LEFT);
			graphics.drawImage(smsImg, 93, 66, Graphics.TOP + Graphics.LEFT);
			graphics.drawLine(5, 66, 8, 66);
			graphics.drawLine(92, 66, 95, 66);
		} catch (java.io.IOException e) {
		}
	}

	// method to alert user to sending results or whatever else
	private void showMessage(String msg, byte icon) {
		// All four RESULT_ codes are below STATE_DONE, so each message puts the canvas in a state
		// where the next select returns to the menu.
		if (icon < STATE_DONE) {
			state = STATE_DONE;
		}
		int width = getWidth();
		graphics.setColor(0x00ffffff);
		graphics.fillRect(0, 0, getWidth(), getHeight() - 6);
		graphics.setColor(0);
		try {
			Image statusIcon = Image.createImage(iconPrefix + icon + iconSuffix);
			graphics.drawImage(statusIcon, width / 2, 25, Graphics.VCENTER + Graphics.HCENTER);
		} catch (java.io.IOException e) {
		}
		graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
		graphics.drawString(msg, width / 2, 38, Graphics.TOP + Graphics.HCENTER);
		if (icon < STATE_DONE) {
			graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			graphics.drawString(MultiSMS.textTable.getText(TextTable.textPressKey), width / 2, 64, Graphics.TOP + Graphics.HCENTER);
			try {
				// draw an SMS image on the lower-left and lower-right of the screen
				Image smsImg = Image.createImage(smsIconPath);
				graphics.drawImage(smsImg, 3, 66, Graphics.TOP + Graphics.LEFT);
				graphics.drawImage(smsImg, 93, 66, Graphics.TOP + Graphics.LEFT);
				graphics.drawLine(5, 66, 8, 66);
				graphics.drawLine(92, 66, 95, 66);
			} catch (java.io.IOException e) {
			}
		}
		if (icon == RESULT_ERROR || icon == RESULT_WARNING) {
			vibrate(300);
		}
	}

	public void onNothing() {
	}

	/**
	 * Passes the length straight to the Siemens vibrator.
	 */
	private void vibrate(int length) {
		Vibrator.triggerVibrator(length);
	}

	/**
	 * Returns how many checked contacts were sent to. It returns -1 after showing a warning when
	 * nothing is written, the text equals defaultText, or no contact is checked. Text over 160
	 * characters goes as two messages: the first 160 characters, then the whole remainder. An
	 * exception for one contact is swallowed, so that contact stays checked and counts in reported
	 * but not in totalsent.
	 */
	private int sendSms() {
		String to, name;
		int totalsent = 0, reported = 0;
		String message1, message2 = null;
		if (editor != null) {
			message1 = new String(editor.getString());
			if (message1.equals(defaultText)) {
				showMessage(MultiSMS.textTable.getText(TextTable.textEmptyMessage), RESULT_WARNING);
				totalsent = -1;
			} else {
				if (message1.length() > 160) {
					message2 = new String(message1.substring(160, message1.length()));
					message1 = message1.substring(0, 160);
				}
				// do the sending
				for (int i = 0; i < contactList.size(); i++) {
					if (contactList.isSelected(i)) {
						reported++;
						try {
							// entries are "name<TAB>number"
							to = contactList.getString(i);
							// An entry with no tab makes substring throw. The catch below then
							// skips that contact.
							name = to.substring(0, to.indexOf('\t'));
							to = to.substring(to.indexOf('\t') + 1);
							SMS.send(to, message1);
							if (message2 != null) {
								SMS.send(to, message2);
							}
							totalsent++;
							// Sent contacts are unchecked, so sending again after a partial
							// failure reaches only the contacts still checked.
							contactList.setChecked(i, false);
						} catch (Exception e) {
						}
					}
				}
				// reported counts checked contacts, so zero means none were selected, not that
				// every send failed.
				if (reported == 0) {
					showMessage(MultiSMS.textTable.getText(TextTable.textNoContactChecked), RESULT_WARNING);
					totalsent = -1;
				}
			}
		} else {
			showMessage(MultiSMS.textTable.getText(TextTable.textNothingWritten), RESULT_WARNING);
			totalsent = -1;
		}
		return totalsent;
	} // end sendSms()

	/**
	 * Codes -62 and -14 move right, -61 and -13 move left, -59 moves up and -60 moves down, each
	 * only in the menu. Codes -63, -4 and -1 act according to state. Every key, even an unhandled
	 * one, ends with a refresh and a repaint.
	 */
	protected void keyPressed(int keycode) {
		File file;
		String savedtxt;
		int temp;
		int reported;
		switch (keycode) {
			case -62:
			case -14:
				if (state == STATE_MENU) {
					cursor.moveRight();
				}
				break;
			case -61:
			case -13:
				if (state == STATE_MENU) {
					cursor.moveLeft();
				}
				break;
			case -63:
			case -4:
			case -1:
				switch (state) {
					case STATE_MENU:
						switch (cursor.getIndex()) {
							case MENU_EDIT:
								try {
									if (editor == null) {
										editor = new SmsTextBox(defaultText, this, display);
									}
									// Takes a snapshot of the text for Cancel and registers the
									// editor's listener each time it is opened.
									editor.rememberText();
									display.setCurrent(editor);
								} catch (Exception e) {
								}
								break;
							case MENU_TEMPLATE:
								try {
									// if we haven't created an editing object (first time?), create one
									if (editor == null) {
										editor = new SmsTextBox(defaultText, this, display);
									}
									SavedListScreen load = new SavedListScreen(editor, this, display);
									display.setCurrent(load);
								} catch (Exception e) {
								}
								break;
							case MENU_SEND:
								// store the number of selected contacts
								reported = contactList.countChecked();
								// do the sending
								temp = sendSms();
								if (temp >= 0) {
									// E.g. three sent of four checked shows textSentPrefix + "3" +
									// separator + "4".
									showMessage(MultiSMS.textTable.getText(TextTable.textSentPrefix) + temp + separator + reported, RESULT_SENT);
								}
								break;
							case MENU_COUNT:
								drawCountScreen();
								break;
							case MENU_CONTACTS:
								try {
									contactList.show();
									display.setCurrent(contactList);
								} catch (Exception e) {
								}
								break;
							case MENU_SAVE:
								// save a message as a template
								file = new File();
								try {
									if (editor == null || editor.getString().length() == 0) {
										showMessage(MultiSMS.textTable.getText(TextTable.textNothingToSave), RESULT_WARNING);
									} else if ((temp = file.open(storagePath)) < 0) {
										showMessage(MultiSMS.textTable.getText(TextTable.textSaveFailed), RESULT_ERROR);
									} else {
										// Seeking to the file's current length appends, so each
										// save adds an entry after the earlier templates.
										file.seek(temp, file.length(temp));
										savedtxt = editor.getString() + storageSuffix;
										// Converted with the platform's default encoding.
										byte[] savedBytes = savedtxt.getBytes();
										file.write(temp, savedBytes, 0, savedBytes.length);
										file.close(temp);
										showMessage(MultiSMS.textTable.getText(TextTable.textSaved), RESULT_OK);
									}
								} catch (IOException e) {
									showMessage(MultiSMS.textTable.getText(TextTable.textSaveFailed), RESULT_ERROR);
								}
								break;
							case MENU_INFO:
								drawAbout();
								break;
							case MENU_EXIT:
								// end the application altogether
								midlet.exit();
								break;
							default:
								break;
						}
						break;
					case STATE_INFO:
						// show the help form
						Form help = new Form(MultiSMS.textTable.getText(TextTable.textHelpTitle));
						backCommand = new Command(MultiSMS.textTable.getText(TextTable.textOk), Command.OK, 0);
						help.append(MultiSMS.textTable.getText(TextTable.textHelpIntro));
						help.append(new StringItem(MultiSMS.textTable.getText(TextTable.textMenuEdit), MultiSMS.textTable.getText(TextTable.textHelpEdit)));
						help.append(new StringItem(MultiSMS.textTable.getText(TextTable.textMenuTemplates), MultiSMS.textTable.getText(TextTable.textHelpTemplates)));
						help.append(new StringItem(MultiSMS.textTable.getText(TextTable.textMenuSave), MultiSMS.textTable.getText(TextTable.textHelpSave)));
						help.append(new StringItem(MultiSMS.textTable.getText(TextTable.textMenuCount), MultiSMS.textTable.getText(TextTable.textHelpCount)));
						help.append(new StringItem(MultiSMS.textTable.getText(TextTable.textMenuContacts), MultiSMS.textTable.getText(TextTable.textHelpContacts)));
						help.append(new StringItem(MultiSMS.textTable.getText(TextTable.textMenuSend), MultiSMS.textTable.getText(TextTable.textHelpSend)));
						help.append(new StringItem(MultiSMS.textTable.getText(TextTable.textMenuInfo), MultiSMS.textTable.getText(TextTable.textHelpInfo)));
						help.append(new StringItem(MultiSMS.textTable.getText(TextTable.textMenuExit), MultiSMS.textTable.getText(TextTable.textHelpExit)));
						help.addCommand(backCommand);
						// On OK, commandAction sets the menu state and shows this canvas again.
						help.setCommandListener(this);
						display.setCurrent(help);
						break;
					default:
						// back to the menu
						state = STATE_MENU;
						graphics.setColor(0x00ffffff);
						graphics.fillRect(0, 0, getWidth(), getHeight());
						drawHeader();
						break;
				}
				break;
			case -59:
				if (state == STATE_MENU) {
					cursor.moveUp();
				}
				break;
			case -60:
				if (state == STATE_MENU) {
					cursor.moveDown();
				}
				break;
			default:
				break;
		}
		// The cursor may have moved, so the highlight is redrawn on the buffer before the repaint
		// copies it to the screen.
		if (state == STATE_MENU) {
			refreshMenu();
		}
		repaint();
	} // end keyPressed()

	/**
	 * Handles only the help form's OK. Resetting the state lets the next paint redraw the menu
	 * grid.
	 */
	public void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			state = STATE_MENU;
			display.setCurrent(this);
		}
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}

	// XOR string decoder
	private static String decode (String s) {
		int i, len = s.length();
		StringBuffer dest = new StringBuffer(len);
		for (i = 0; i < len; i++)
			dest.append( (char) ( ( (s.charAt(i)) ^ (0xfffed500))));
		return dest.toString();
	}

}
