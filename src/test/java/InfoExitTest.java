/*
 * Walks to the menu's info item (down, then right twice) and checks the about screen, then the
 * help form of one intro and one item per menu entry, then the way back to the canvas with the
 * cursor still there. A second test chooses the exit item one further right.
 */
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class InfoExitTest extends Phone {

	@Test
	public void infoShowsTheAboutScreenThenTheHelpFormWhoseCommandReturnsToTheMenu() throws Exception {
		start();
		key("DOWN");
		key("RIGHT");
		key("RIGHT");
		key("SELECT");
		assertTrue(screen.strings.contains(TextTable.texts));
		assertTrue(screen.strings.contains(text(TextTable.textPressKey)));
		key("SELECT");
		Form help = (Form) current();
		assertEquals(text(TextTable.textHelpTitle), help.getTitle());
		assertEquals(9, help.size());
		assertEquals(text(TextTable.textHelpIntro), ((StringItem) help.get(0)).getText());
		// Item i+1 takes menu entry i's label and its help text, both found at consecutive text
		// indexes.
		for (int i = 0; i < 8; i++) {
			assertEquals(text(TextTable.textMenuEdit + i), ((StringItem) help.get(i + 1)).getLabel());
			assertEquals(text(TextTable.textHelpEdit + i), ((StringItem) help.get(i + 1)).getText());
		}
		command(text(TextTable.textOk));
		assertTrue(current() instanceof SmsSenderCanvas);
		key("LEFT");
		assertTrue(screen.strings.contains(text(TextTable.textMenuSend)));
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		start();
		key("DOWN");
		key("RIGHT");
		key("RIGHT");
		key("RIGHT");
		// This uses press without sync; the loop then polls up to 100 times 100 ms until the
		// current MIDlet is no longer this one.
		press("SELECT");
		for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() instanceof MultiSMS; i++) {
			Thread.sleep(100);
		}
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof MultiSMS);
	}
}
