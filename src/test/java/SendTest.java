/*
 * Adds three contacts, checks the first and third, and sends from the menu's send item while
 * capturing standard output, where SMS sending and vibration print their calls. It checks who got
 * the message and that a 170-character message goes as 160 plus 10. It also checks that each
 * refused send vibrates and sends nothing.
 */
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SendTest extends Phone {

	private CheckListScreen contacts;

	/** Three contacts, the first and the third checked. */
	private void threeContactsTwoChecked() throws Exception {
		addContact("Ana", "555123");
		addContact("Bea", "555234");
		contacts = addContact("Cid", "555345");
		toggle(0, 2);
	}

	/** Sends (menu 5) from the menu's first item; returns what the phone printed. */
	private String send() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush is on, and key waits for the event thread, so every print of the send lands
		// before System.out is restored in finally.
		System.setOut(new PrintStream(printed, true));
		try {
			key("DOWN");
			key("RIGHT");
			key("SELECT");
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	private static int count(String s, String part) {
		// Counts the matches of a regex: limit -1 keeps trailing empty pieces, so "aXbX" split on
		// X gives 3 pieces, and so 2 matches.
		return s.split(part, -1).length - 1;
	}

	@Test
	public void theCheckedContactsGetTheMessageAndAreUnchecked() throws Exception {
		start();
		threeContactsTwoChecked();
		write("See you at eight");
		String printed = send();
		assertEquals(2, count(printed, "See you at eight"));
		assertEquals(1, count(printed, "555123"));
		assertEquals(1, count(printed, "555345"));
		assertFalse(printed.contains("555234"));
		assertTrue(screen.strings.contains(text(TextTable.textSentPrefix) + "2" + literal(SmsSenderCanvas.class, "separator") + "2"));
		assertEquals(0, contacts.countChecked());
	}

	@Test
	public void aMessagePast160CharactersGoesAsTwo() throws Exception {
		start();
		threeContactsTwoChecked();
		write(LONG);
		String printed = send();
		// Each of the two checked contacts gets the first 160 characters and then the last 10,
		// each printed after ": " as a line of its own.
		assertEquals(2, count(printed, ": " + LONG.substring(0, 160) + System.lineSeparator()));
		assertEquals(2, count(printed, ": " + LONG.substring(160) + System.lineSeparator()));
	}

	@Test
	public void nothingWrittenAnEmptyMessageOrNoContactCheckedWarnsVibratesAndSendsNothing() throws Exception {
		start();
		threeContactsTwoChecked();
		String printed = send();
		assertTrue(screen.strings.contains(text(TextTable.textNothingWritten)));
		key("SELECT");
		// UP then LEFT lead from the send item back to the first item.
		key("UP");
		key("LEFT");
		write("");
		printed += send();
		assertTrue(screen.strings.contains(text(TextTable.textEmptyMessage)));
		key("SELECT");
		key("UP");
		key("LEFT");
		write("Hello");
		// Unchecks both contacts, so that none is checked.
		toggle(0, 2);
		printed += send();
		assertTrue(screen.strings.contains(text(TextTable.textNoContactChecked)));
		assertEquals(3, count(printed, "Vibrate"));
		assertFalse(printed.contains("SMS"));
	}
}
