/*
 * Text editor for the message, limited to 640 characters, whose ticker shows the SMS part count
 * and the character count. rememberText must run before each display: it takes a snapshot of the
 * text for Cancel, registers the listener and refreshes the ticker. OK and Cancel return to the
 * parent canvas, with Cancel first restoring the snapshot; Count only updates the ticker.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;

public class SmsTextBox extends TextBox implements CommandListener {

    private Command backCommand;
    private Command resetCommand;
    private Command countCommand;
    private Display display;
    private Canvas parentCanvas;
    private Ticker counterTicker;
    private String originalText;
    /**
     * Decoded in the static block below with this class's own mask, which differs from the
     * canvas's mask.
     */
    private static String TICKER_PREFIX = "\u51ea\u51f4\u51ea";
    private static String COUNTER_PREFIX = "\u51e9\u51d8\u51cb\u51cd\u51ca\u5183\u5199";
    private static String COUNTER_SUFFIX = "\u5199\u5199\u51fa\u51d1\u51d8\u51cb\u51d8\u51da\u51cd\u51dc\u51cb\u51ca\u5183\u5199";

    static {
		TICKER_PREFIX = decode(TICKER_PREFIX);
		COUNTER_PREFIX = decode(COUNTER_PREFIX);
		COUNTER_SUFFIX = decode(COUNTER_SUFFIX);
    }

    public SmsTextBox(String defaultText, Canvas parentCanvas, Display display) {
        super(MultiSMS.textTable.getText(TextTable.textEditorTitle), defaultText, 640, TextField.ANY);
        // Reapplies the capacity the implementation actually granted, which can be below the 640
        // requested.
        setMaxSize(getMaxSize());
        setString(defaultText);
        this.parentCanvas = parentCanvas;
        this.display = display;
        counterTicker = new Ticker(TICKER_PREFIX);
        this.setTicker(counterTicker);
        // add commands
        backCommand = new Command(MultiSMS.textTable.getText(TextTable.textOk), Command.OK, 0);
        resetCommand = new Command(MultiSMS.textTable.getText(TextTable.textCancel), Command.CANCEL, 1);
        countCommand = new Command(MultiSMS.textTable.getText(TextTable.textCount), Command.SCREEN, 2);
        addCommand(backCommand);
        addCommand(resetCommand);
        addCommand(countCommand);
    }

    public void rememberText() {
    	originalText = getString();
    	setCommandListener(this);
        updateCounter();
    }

    public void commandAction(Command c, Displayable d) {
        // Both OK and Cancel fall through to the return to the parent canvas.
        if ((c == backCommand) || (c == resetCommand)) {
            if (c == resetCommand) {
                setString(originalText);
            }
        } else if (c == countCommand) {
        	updateCounter();
        	// Returns early so that the editor stays on screen.
        	return;
        }
        System.gc();
        display.setCurrent(parentCanvas);
    }

    // show the number of SMS parts and the character count in the ticker
    private void updateCounter() {
    	// The parts figure is (size - 1) / 160 + 1. Integer division makes size 0 give 1, 160 give
    	// 1 and 161 give 2.
    	counterTicker.setString(COUNTER_PREFIX
    			+ Integer.toString( ( (size() - 1) / 160 + 1))
    			+ COUNTER_SUFFIX
    			+ Integer.toString(size()));
	}

    // XOR string decoder
	private static String decode(String s) {
		int i, len = s.length();
		StringBuffer dest = new StringBuffer(len);
		for (i = 0; i < len; i++)
			dest.append((char) ((s.charAt(i) ^ 0xffff51b9)));
		return dest.toString();
	}

}
