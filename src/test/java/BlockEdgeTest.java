import java.io.FileOutputStream;

import javax.microedition.lcdui.List;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The loaders read their file in blocks of 300 bytes: a CR on the last byte of a block ends its entry too. */
public class BlockEdgeTest extends Phone {

	/** Keeps the entries as the program writes them, each followed by the line separator; the CR of the last but one
	 *  is byte 299. */
	private String[] keep(String path, String separator, String... entries) throws Exception {
		StringBuilder data = new StringBuilder();
		for (String entry : entries) {
			data.append(entry).append(separator);
		}
		assertEquals(13, data.charAt(299));
		FileOutputStream out = new FileOutputStream(file(path));
		out.write(data.toString().getBytes());
		out.close();
		return entries;
	}

	/** These entries, each numbered, then the last two given. */
	private static String[] numbered(String form, int count, String... last) {
		String[] entries = new String[count + last.length];
		for (int i = 0; i < count; i++) {
			entries[i] = String.format(form, i + 1, i + 1);
		}
		System.arraycopy(last, 0, entries, count, last.length);
		return entries;
	}

	@Test
	public void aCrOnTheLastByteOfABlockEndsItsEntryInContactsAndTemplates() throws Exception {
		start(); // the screens' literals need the device
		String tab = literal(CheckListScreen.class, "fieldSeparator");
		String[] contacts = keep(literal(CheckListScreen.class, "dataFilePath"), literal(CheckListScreen.class, "lineSeparator"),
				numbered("Contact %02d" + tab + "555000%02d", 13, "Maria Fernandez" + tab + "5550001234", "Contact 15" + tab + "55500015"));
		String[] templates = keep(literal(SavedListScreen.class, "fileName"), literal(SavedListScreen.class, "lineSeparator"),
				numbered("Template %02d", 12, LONG.substring(0, 143), "Template 14"));
		start(); // loads the files
		key("UP");
		assertTrue(screen.strings.contains(text(TextTable.textMenuEdit)));
		key("DOWN");
		key("SELECT");
		assertArrayEquals(contacts, entries((List) current()));
		command(text(TextTable.textBack));
		key("UP");
		key("RIGHT");
		key("SELECT");
		assertArrayEquals(templates, entries((List) current()));
	}
}
