import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Starts MultiSMS headless in this JVM as the host does, on the phone stand-in, and drives it by the phone's keys
 *  and the screens' commands. The canvas draws through a Screen: its off-screen image, and the strings drawn on it
 *  since the last key. */
public abstract class Phone {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The canvas's off-screen image, with the strings that the canvas drew on it since the last key. */
	protected Screen screen;

	protected static class Screen extends J2SEDisplayGraphics {
		final List<String> strings = new ArrayList<String>();

		Screen(J2SEMutableImage image) {
			super(clipped(image), image);
		}

		private static Graphics2D clipped(J2SEMutableImage image) {
			Graphics2D g = (Graphics2D) image.getImage().getGraphics();
			g.setClip(0, 0, image.getWidth(), image.getHeight());
			return g;
		}

		public void drawString(String s, int x, int y, int anchor) {
			strings.add(s);
			super.drawString(s, x, y, anchor);
		}

		/** Whether the emulator's display shows black here. */
		boolean black(int x, int y) {
			J2SEMutableImage shown = (J2SEMutableImage) ((NoUiDisplayComponent) DeviceImpl.getEmulatorContext().getDisplayComponent()).getDisplayImage();
			return (((BufferedImage) shown.getImage()).getRGB(x, y) & 0xffffff) == 0;
		}
	}

	@Before
	public void useFolder() {
		System.setProperty("phone.dir", folder.getRoot().getPath());
	}

	protected File file(String name) {
		return new File(folder.getRoot(), name);
	}

	/** Starts the MIDlet; from then on the canvas's drawing helpers draw on its off-screen image through the screen. */
	protected void start() throws Exception {
		Headless.main(new String[] {"--device", "org/microemu/device/default/phone.xml", "--appclassloader", "system", "MultiSMS"});
		sync();
		Field buffer = SmsSenderCanvas.class.getDeclaredField("buffer");
		Field graphics = SmsSenderCanvas.class.getDeclaredField("graphics");
		buffer.setAccessible(true);
		graphics.setAccessible(true);
		screen = new Screen((J2SEMutableImage) buffer.get(current()));
		graphics.set(null, screen);
	}

	protected DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	protected Displayable current() {
		return display().getCurrent();
	}

	/** Waits until the emulator's event thread has handled every event before this one, and those that they queued. */
	protected void sync() {
		for (int round = 0; round < 2; round++) {
			final CountDownLatch done = new CountDownLatch(1);
			display().getDisplay().callSerially(new Runnable() {
				public void run() {
					done.countDown();
				}
			});
			try {
				assertTrue(done.await(10, TimeUnit.SECONDS));
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Presses and releases the phone's key of this name (UP, DOWN, LEFT, RIGHT, SELECT, SOFT1, SOFT2), and waits. */
	protected void key(String name) {
		screen.strings.clear();
		press(name);
		sync();
	}

	protected void press(String name) {
		J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
		for (Enumeration e = DeviceFactory.getDevice().getButtons().elements(); e.hasMoreElements();) {
			J2SEButton button = (J2SEButton) e.nextElement();
			if (button.getName().equals(name)) {
				input.buttonPressed(button, '\0');
				input.buttonReleased(button, '\0');
				return;
			}
		}
		fail("no key " + name);
	}

	/** Chooses the command of this label on the current screen. */
	protected void command(String label) throws Exception {
		Displayable d = current();
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object c : (Vector) commands.invoke(d)) {
			if (((Command) c).getLabel().equals(label)) {
				display().commandAction((Command) c, d);
				sync();
				return;
			}
		}
		fail("no command " + label);
	}

	/** From the menu's first item: opens the contacts (menu 4) and adds a contact with the form. */
	protected CheckListScreen addContact(String name, String number) throws Exception {
		key("DOWN");
		key("SELECT");
		command(text(TextTable.textAdd));
		Form form = (Form) current();
		((TextField) form.get(0)).setString(name);
		((TextField) form.get(1)).setString(number);
		command(text(TextTable.textOk));
		CheckListScreen contacts = (CheckListScreen) current();
		command(text(TextTable.textBack));
		key("UP");
		return contacts;
	}

	/** From the menu's first item: toggles the check of these contacts with the keys. */
	protected void toggle(int... rows) throws Exception {
		key("DOWN");
		key("SELECT");
		CheckListScreen contacts = (CheckListScreen) current();
		for (int row : rows) {
			while (contacts.getSelectedIndex() != row) {
				key(contacts.getSelectedIndex() < row ? "DOWN" : "UP");
			}
			key("SELECT");
		}
		command(text(TextTable.textBack));
		key("UP");
	}

	/** From the menu's first item: writes the message in the editor (menu 0) and keeps it. */
	protected void write(String message) throws Exception {
		key("SELECT");
		((SmsTextBox) current()).setString(message);
		command(text(TextTable.textOk));
	}

	/** A message of 170 characters: two SMS. */
	protected static final String LONG;

	static {
		StringBuilder message = new StringBuilder();
		for (int i = 0; i < 17; i++) {
			message.append("abcdefghi").append((char) ('A' + i));
		}
		LONG = message.toString();
	}

	protected static String[] entries(javax.microedition.lcdui.List list) {
		String[] entries = new String[list.size()];
		for (int i = 0; i < entries.length; i++) {
			entries[i] = list.getString(i);
		}
		return entries;
	}

	/** A private static value of the program's, as its class decoded it. */
	protected static String literal(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return (String) f.get(null);
	}

	protected static String text(int index) {
		return MultiSMS.textTable.getText(index);
	}
}
