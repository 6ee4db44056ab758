/*
 * Checks the menu grid's cursor after each arrow key by sampling the display's pixels. The cursor
 * does not move past the first or last cell or down from the bottom row, and right and left wrap
 * between the rows.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends Phone {

	/** The selected menu item: the only black cell of the 2x4 grid. */
	private int selected() {
		int found = -1;
		for (int i = 0; i < 8; i++) {
			// Cell i sits in column i%4 and row i/4, and the sample is its centre: for i=5 that is
			// (40, 48).
			if (screen.black(3 + 25 * (i % 4) + 12, 17 + 21 * (i / 4) + 10)) {
				assertEquals("one cell selected", -1, found);
				found = i;
			}
		}
		return found;
	}

	@Test
	public void arrowKeysMoveTheCursorOverTheMenu() throws Exception {
		start();
		assertTrue(current() instanceof SmsSenderCanvas);
		key("UP");
		assertEquals(0, selected());
		assertTrue("header", screen.black(1, 5));
		assertTrue("label", screen.strings.contains(text(TextTable.textMenuEdit)));
		key("LEFT");
		assertEquals(0, selected());
		key("RIGHT");
		assertEquals(1, selected());
		key("DOWN");
		assertEquals(5, selected());
		key("DOWN");
		assertEquals(5, selected());
		key("RIGHT");
		key("RIGHT");
		assertEquals(7, selected());
		key("RIGHT");
		assertEquals(7, selected());
		key("UP");
		assertEquals(3, selected());
		key("RIGHT");
		assertEquals("right wraps to the next row", 4, selected());
		key("LEFT");
		assertEquals("left wraps to the row before", 3, selected());
	}
}
