/*
 * Drives the contacts list from the menu and checks that what it does survives a restart. It first
 * tries Edit and Delete on an empty list, then adds three contacts, toggles a check on and off,
 * edits a number and deletes a row. A second start must then load the same rows from the file. The
 * ticker shows the checked count, the program's separator and the total, and each row's icon shows
 * its check.
 */
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ContactsTest extends Phone {

	/**
	 * Reads the top-left pixel of row i's icon; black (0 in its RGB bits) stands for a checked
	 * row.
	 */
	private static boolean checkedIcon(CheckListScreen list, int i) {
		int[] pixel = new int[1];
		list.getImage(i).getRGB(pixel, 0, 1, 0, 0, 1, 1);
		return (pixel[0] & 0xffffff) == 0;
	}

	@Test
	public void addEditCheckAndDeleteAreKeptAcrossAStart() throws Exception {
		start();
		key("DOWN");
		key("SELECT");
		command(text(TextTable.textEdit));
		command(text(TextTable.textDelete));
		// Edit and Delete must leave an empty list as it is.
		assertEquals("nothing to edit or delete", 0, ((CheckListScreen) current()).size());
		command(text(TextTable.textBack));
		key("UP");
		String count = literal(CheckListScreen.class, "countSeparator");
		addContact("Ana", "555123");
		addContact("Bea", "555234");
		CheckListScreen list = addContact("Cid", "555345");
		key("DOWN");
		key("SELECT");
		assertEquals("0" + count + "3", list.getTicker().getString());

		// SELECT toggles the selected row, here row 0, so two presses leave it unchecked.
		key("SELECT");
		assertTrue(checkedIcon(list, 0));
		assertEquals("1" + count + "3", list.getTicker().getString());
		key("SELECT");
		assertFalse(checkedIcon(list, 0));
		assertEquals(0, list.countChecked());

		command(text(TextTable.textEdit));
		Form form = (Form) current();
		assertEquals("Ana", ((TextField) form.get(0)).getString());
		assertEquals("555123", ((TextField) form.get(1)).getString());
		((TextField) form.get(1)).setString("555999");
		command(text(TextTable.textOk));
		assertTrue(list.getString(0).startsWith("Ana"));
		assertTrue(list.getString(0).endsWith("555999"));

		// Row 1 (Bea) is selected and then checked, so the ticker's 0 after Delete shows that its
		// check went with it.
		key("DOWN");
		key("SELECT");
		command(text(TextTable.textDelete));
		assertEquals(2, list.size());
		assertTrue(list.getString(1).startsWith("Cid"));
		assertEquals("0" + count + "2", list.getTicker().getString());
		String[] before = entries(list);

		start();
		key("DOWN");
		key("SELECT");
		CheckListScreen again = (CheckListScreen) current();
		assertArrayEquals(before, entries(again));
		command(text(TextTable.textEdit));
		assertEquals("555999", ((TextField) ((Form) current()).get(1)).getString());
	}
}
