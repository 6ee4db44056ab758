import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;

public class CountedTextBox extends TextBox implements CommandListener {
    private static String title = xorString("");
    private static String tickerText = xorString("");
    private static String okLabel = xorString("");
    private static String cancelLabel = xorString("");
    private static String refreshLabel = xorString("");
    private static String counterPrefix = xorString("");
    private static String counterSuffix = xorString("");

    private Command okCommand;
    private Command cancelCommand;
    private Command refreshCommand;
    private Display display;
    private Canvas returnCanvas;
    private Ticker ticker;
    private String savedText;

    public CountedTextBox(String text,
                           Canvas returnCanvas, Display display) {
        super(title, text, 0x0280, TextField.ANY);
        setMaxSize(getMaxSize());
        setString(text);

        this.returnCanvas = returnCanvas;
        this.display = display;

        ticker = new Ticker(tickerText);
        setTicker(ticker);

        okCommand = new Command(okLabel, Command.OK, 0);
        cancelCommand = new Command(cancelLabel, Command.CANCEL, 1);
        refreshCommand = new Command(refreshLabel, Command.SCREEN, 2);

        addCommand(okCommand);
        addCommand(cancelCommand);
        addCommand(refreshCommand);
    }

    public void beginEditing() {
        savedText = getString();
        setCommandListener(this);
        updateTicker();
    }

    public void commandAction(Command c, Displayable s) {
        if (c == okCommand) {
            //nop
        } else if (c == cancelCommand) {
            setString(savedText);
        } else if (c == refreshCommand) {
            updateTicker();
            return;
        }

        System.gc();
        display.setCurrent(returnCanvas);
    }

    // Shows the number of 160-character parts and the total length.
    private void updateTicker() {
        ticker.setString(counterPrefix +
                         Integer.toString(1 + (size()-1)/160) +
                         counterSuffix +
                         Integer.toString(size()));
    }

    // Decodes a string by XOR-ing each character with a fixed key.
    private static String xorString(String s) {
        char[] chars = new char[s.length()];
        for (int i = 0; i < chars.length; i++) chars[i] = (char)(s.charAt(i) ^ 0x6B8A);
        return new String(chars);
    }
}
