/*
 * Stand-in for the Siemens phone on MicroEmulator (device class of org/microemu/device/default/phone.xml).
 * The MIDlet draws on the Graphics of its last paint from keyPressed, as the phone allows; the emulator shows
 * such drawing only when it repaints, so the display is repainted after every key press.
 */
package phone;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEInputMethod;

public class PhoneDevice extends J2SEDevice {

	private final J2SEInputMethod inputMethod = new J2SEInputMethod() {
		public void buttonPressed(J2SEButton button, char keyChar) {
			super.buttonPressed(button, keyChar);
			MIDletAccess access = MIDletBridge.getMIDletAccess();
			if (access != null && access.getDisplayAccess() != null) {
				access.getDisplayAccess().repaint();
			}
		}
	};

	public InputMethod getInputMethod() {
		return inputMethod;
	}
}
