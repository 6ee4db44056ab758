/*
 * Tests the message editor, saving to the templates file, choosing and removing templates, and the
 * count screen, all by keys and commands on the canvas menu. The helpers menu and home work as a
 * pair: menu moves right from the first item and selects, and home moves left by as many steps.
 * Each step therefore leaves the cursor on the first item, as the write and addContact helpers
 * expect.
 */
import java.lang.reflect.Field;

import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageTest extends Phone {

	/** From the menu's first item: chooses menu item 1, 2 or 3. */
	private void menu(int item) {
		for (int i = 0; i < item; i++) {
			key("RIGHT");
		}
		key("SELECT");
	}

	/** Back on the menu: moves from item 1, 2 or 3 to the first item. */
	private void home(int item) {
		for (int i = 0; i < item; i++) {
			key("LEFT");
		}
	}

	/** Saves the message (menu 2) and leaves its result for the menu's first item. */
	private void save() {
		menu(2);
		// This SELECT dismisses the result notice before home returns.
		key("SELECT");
		home(2);
	}

	@Test
	public void editKeepsTheTextOnOkRestoresItOnCancelAndCountsIt() throws Exception {
		start();
		write("Hello");
		key("SELECT");
		SmsTextBox editor = (SmsTextBox) current();
		assertEquals("Hello", editor.getString());
		editor.setString("Bye");
		command(text(TextTable.textCancel));
		assertTrue(current() instanceof SmsSenderCanvas);
		assertEquals("Hello", editor.getString());
		key("SELECT");
		// Count on LONG, 170 characters, keeps the editor shown and sets its ticker to prefix, 2
		// parts, suffix, 170.
		editor.setString(LONG);
		command(text(TextTable.textCount));
		assertEquals(editor, current());
		Field ticker = SmsTextBox.class.getDeclaredField("counterTicker");
		ticker.setAccessible(true);
		assertEquals(literal(SmsTextBox.class, "COUNTER_PREFIX") + "2" + literal(SmsTextBox.class, "COUNTER_SUFFIX") + "170",
				((Ticker) ticker.get(editor)).getString());
	}

	@Test
	public void saveAppendsTheMessageToTheTemplatesOrWarnsWhenThereIsNone() throws Exception {
		start();
		menu(2);
		assertTrue(screen.strings.contains(text(TextTable.textNothingToSave)));
		key("SELECT");
		home(2);
		// An empty message counts as nothing to save, just as no message at all.
		write("");
		menu(2);
		assertTrue(screen.strings.contains(text(TextTable.textNothingToSave)));
		key("SELECT");
		home(2);
		// The templates file has no bytes yet; java.io.File.length also gives 0 when the file is
		// missing.
		assertEquals(0, file(literal(SmsSenderCanvas.class, "storagePath")).length());
		write("First");
		menu(2);
		assertTrue(screen.strings.contains(text(TextTable.textSaved)));
		key("SELECT");
		home(2);
		write("Second");
		save();
		menu(1);
		assertArrayEquals(new String[] {"First", "Second"}, entries((List) current()));
	}

	@Test
	public void aTemplateChosenGoesIntoTheEditorAndOneRemovedStaysRemoved() throws Exception {
		start();
		for (String message : new String[] {"One", "Two", LONG}) {
			write(message);
			save();
		}
		write("");
		menu(1);
		assertArrayEquals(new String[] {"One", "Two", LONG}, entries((List) current()));
		// Two DOWNs select LONG, the third template; choosing it returns to the canvas and puts it
		// in the editor.
		key("DOWN");
		key("DOWN");
		key("SELECT");
		assertTrue(current() instanceof SmsSenderCanvas);
		home(1);
		key("SELECT");
		assertEquals(LONG, ((SmsTextBox) current()).getString());
		command(text(TextTable.textOk));
		menu(1);
		// One DOWN selects Two, so Remove leaves One and LONG.
		key("DOWN");
		command(text(TextTable.textRemove));
		assertArrayEquals(new String[] {"One", LONG}, entries((List) current()));
		command(text(TextTable.textCancel));
		assertTrue(current() instanceof SmsSenderCanvas);

		// A fresh start reloads the file, so the removal must have been written to it.
		start();
		menu(1);
		assertArrayEquals(new String[] {"One", LONG}, entries((List) current()));
	}

	@Test
	public void aTemplatesFileThatCannotBeOpenedFailsSaveAndShowsTheFileError() throws Exception {
		start();
		// A folder at the templates path makes opening it as a file fail.
		assertTrue(file(literal(SmsSenderCanvas.class, "storagePath")).mkdir());
		write("Hello");
		menu(2);
		assertTrue(screen.strings.contains(text(TextTable.textSaveFailed)));
		key("SELECT");
		home(2);
		menu(1);
		// The templates list then holds the file error text as its only row.
		assertArrayEquals(new String[] {text(TextTable.textFileError)}, entries((List) current()));
	}

	@Test
	public void countShowsCharactersPartsAndCheckedContactsThenAKeyReturns() throws Exception {
		start();
		addContact("Ana", "555123");
		addContact("Bea", "555234");
		// Checks Bea only, so the count screen shows one checked contact of two.
		toggle(1);
		write(LONG);
		menu(3);
		// The screen shows the first 10 characters with the suffix, 170 characters, 2 parts and 1,
		// separator, 2 contacts.
		assertTrue(screen.strings.contains(LONG.substring(0, 10) + literal(SmsSenderCanvas.class, "charCountSuffix")));
		assertTrue(screen.strings.contains("170"));
		assertTrue(screen.strings.contains("2"));
		assertTrue(screen.strings.contains("1" + literal(SmsSenderCanvas.class, "separator") + "2"));
		key("SELECT");
		key("LEFT");
		assertTrue(screen.strings.contains(text(TextTable.textMenuSave)));
	}
}
