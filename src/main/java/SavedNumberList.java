import com.siemens.mp.io.File;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;

public class SavedNumberList extends List implements CommandListener {
	private Command backCommand;
	private Command deleteCommand;
	private Display display;
	private Canvas canvas;
	private CountedTextBox owner;
	private Ticker ticker;
	
	private static String title = "";
	private static String backLabel = "";
	private static String deleteLabel = "";
	private static String fileName = "";
	private static String emptyText = "";
	private static String loadErrorPrefix = "";
	private static String loadErrorMessage = "";
	private static String lineSuffix = "";
	private static String saveErrorPrefix = "";

	static {
		title = decode(title);
		backLabel = decode(backLabel);
		deleteLabel = decode(deleteLabel);
		fileName = decode(fileName);
		emptyText = decode(emptyText);
		loadErrorPrefix = decode(loadErrorPrefix);
		loadErrorMessage = decode(loadErrorMessage);
		lineSuffix = decode(lineSuffix);
		saveErrorPrefix = decode(saveErrorPrefix);
	}
	
	public SavedNumberList(CountedTextBox owner, Canvas canvas, Display display) {
		super(title, List.IMPLICIT);
		this.canvas = canvas;
		this.display = display;
		this.owner = owner;
		
		// setting up command set of the form
		backCommand = new Command (backLabel, Command.BACK, 1);
		deleteCommand = new Command (deleteLabel, Command.SCREEN, 2);
		addCommand (backCommand);
		addCommand (deleteCommand);
		
		// loading data
		loadList();
		
		setCommandListener(this);
	}
	
	public void commandAction(Command c, Displayable d) {
		if (c == SELECT_COMMAND) {
			owner.setString(getString(getSelectedIndex()));
			display.setCurrent(canvas);
		} else if (c == backCommand) {
			// just switch back
			display.setCurrent(canvas);
		} else if (c == deleteCommand && getSelectedIndex() >= 0) {
			delete(getSelectedIndex());
			saveList();
		}
		System.gc();
	}

	private void loadList() {
		String line;
		File inStream = new File();
		int fileHandle = 0;
		
		try {
			// open the data file
			int inEof = 0;	
			fileHandle = inStream.open(fileName);
			line = emptyText;
			while(true) {
				byte[] buff = new byte[300];
				int cnt = -1;
				// fill buffer from file
				try {
					cnt = inStream.read(fileHandle, buff, 0, 300);
				} catch (IOException e) {
				}		
				if (cnt <= 0)
					inEof = 1;
			
				// find line terminators (0x0d) in buffer
				int start = 0;
				for (int i = 0; i < 300; i++) {
					if (buff[i] == 13 && (i == 299 || buff[i+1] > 0)) {
						if (i > 0) {
							// higher part of the line
							line += new String(buff, start, i - start);
						}
						start = i+2;
						// add next string to last position
						append(line.trim(), null);
						line = emptyText;
					}
				}
				// add the rest of the buffer to next line
				if (start < 300 && inEof == 0)
					line += new String(buff, start, cnt - start);
			
				// quit when last bytes are copied
				if (inEof == 1)
					break;
			}
			inStream.close(fileHandle);
		} catch(IOException ioe) {
			System.out.println(loadErrorPrefix + ioe.getMessage());
			append (loadErrorMessage, null);
		}
	}

	private void saveList() {
		File outStream = new File();
		int fileHandle = -1;
		try {
			// delete previous list
			File.delete(fileName);
			fileHandle = outStream.open(fileName);
			for (int i = 0; i < size(); i++) {
				String line = getString(i) + lineSuffix;
				byte[] bytes = line.getBytes();
				outStream.write(fileHandle,bytes,0,bytes.length);
			}
			outStream.close(fileHandle);
		} catch(IOException ioe) {
			System.out.println(saveErrorPrefix + ioe.getMessage());
			append (loadErrorMessage, null);
			// close the file if it was opened
			try {
				if (fileHandle >= 0)
					outStream.close(fileHandle);
			} catch (IOException e) {
			}
		}
	}
	
	// Simple string decoding routine
	private static String decode(String X) {
		int j = X.length();
		char[] d = new char[j];
		for(int k = 0; k < j; k++) {
 			d[k] = (char) (X.charAt(k) ^ 0xffff543b);
		}
		return new String(d);
	}
}
