/*
 * Restarts the MIDlet under three values of the locale property named in MultiSMS and checks which
 * text table each start picks, and that the menu and the contacts title use the chosen one.
 */
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class LanguageTest extends Phone {

	private String property;

	/**
	 * Clears the property so that later starts get the default table again.
	 */
	@After
	public void clearProperty() {
		System.clearProperty(property);
	}

	@Test
	public void theLocalePropertyChoosesTheTextTableThatEveryScreenShows() throws Exception {
		property = literal(MultiSMS.class, "propertyKey");
		start();
		assertEquals(StringDecoder.class, MultiSMS.textTable.getClass());
		System.setProperty(property, "en");
		start();
		assertEquals(StringDecoder.class, MultiSMS.textTable.getClass());

		System.setProperty(property, literal(MultiSMS.class, "expectedValue"));
		start();
		assertEquals(StringTable.class, MultiSMS.textTable.getClass());
		TextTable chosen = new StringTable();
		// The two tables must differ here, or the screen checks below could not tell them apart.
		assertNotEquals(chosen.getText(TextTable.textMenuContacts), new StringDecoder().getText(TextTable.textMenuContacts));
		key("DOWN");
		assertTrue(screen.strings.contains(chosen.getText(TextTable.textMenuContacts)));
		key("SELECT");
		assertEquals(chosen.getText(TextTable.textListTitle), current().getTitle());
	}
}
