import com.siemens.mp.io.File;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;

/**
 * Name - Number pairs stored in a multiple selection list.<br>
 * Usage: adding, modifying, and deletion of items, controlling selections.
 * 
 */
public class NumberEditList extends List implements CommandListener {
	private Command okCommand;
	private Command addCommand;
	private Command editCommand;
	private Command deleteCommand;
	private Command saveNewCommand;
	private Command saveEditCommand;
	private Command cancelCommand;
	private Display display;
	private Canvas canvas;
	private Ticker ticker;
	private Form form = null;
	private Image[] icons;
	private Vector selectionStates;
	
	private static String title = "";
	private static String tickerText = "";
	private static String uncheckedIconPath = "";
	private static String checkedIconPath = "";
	private static String okLabel = ""; 
	private static String addLabel = "";
	private static String editFormTitle = "";
	private static String deleteLabel = "";
	private static String addFormTitle = "";
	private static String fieldNameLabel = "";
	private static String emptyText = "";
	private static String fieldValueLabel = "";
	private static String saveLabel = "";
	private static String cancelLabel = "";
	private static String fieldSeparator = "";
	private static String blankTitle = "";
	private static String countSeparator = "";
	private static String dataFileName = "";
	private static String lineTerminator = "";

	static {
		title = decode(title);
		tickerText = decode(tickerText);
		uncheckedIconPath = decode(uncheckedIconPath);
		checkedIconPath = decode(checkedIconPath);
		okLabel = decode(okLabel);
		addLabel = decode(addLabel);
		editFormTitle = decode(editFormTitle);
		deleteLabel = decode(deleteLabel);
		addFormTitle = decode(addFormTitle);
		fieldNameLabel = decode(fieldNameLabel);
		emptyText = decode(emptyText);
		fieldValueLabel = decode(fieldValueLabel);
		saveLabel = decode(saveLabel);
		cancelLabel = decode(cancelLabel);
		fieldSeparator = decode(fieldSeparator);
		blankTitle = decode(blankTitle);
		countSeparator = decode(countSeparator);
		dataFileName = decode(dataFileName);
		lineTerminator = decode(lineTerminator);
	}

	public NumberEditList(String title, Canvas canvas, Display display) {
		super(NumberEditList.title, List.IMPLICIT);

		this.canvas = canvas;
		this.display = display;
		
		// Setting up ticker text
		ticker = new Ticker(tickerText);
		this.setTicker(ticker);	
		
		// loading icons
		icons = new Image[2];
		try {
			icons[0] = Image.createImage(uncheckedIconPath);
			icons[1] = Image.createImage(checkedIconPath);
		} catch (IOException e) {}
				
		// setting up command set of the form
		okCommand = new Command(okLabel, Command.OK, 0);
		addCommand = new Command(addLabel, Command.SCREEN, 2);
		editCommand = new Command(editFormTitle, Command.SCREEN, 3);
		deleteCommand = new Command(deleteLabel, Command.SCREEN, 4);
		addCommand(okCommand);
		addCommand(addCommand);
		addCommand(editCommand);
		addCommand(deleteCommand);
		
        selectionStates = new Vector(100, 5);
		loadItems();
		updateTicker();
	}
	
	/**
	 * Updates the ticker and sets up the command listener.
	 */
	public void refresh() {
		updateTicker();
		setCommandListener (this);
	}
	
	public void commandAction(Command c, Displayable d) {
		if (c == okCommand) {
			// just switch back
			display.setCurrent(canvas);
		} else if (c == addCommand) {
			// setting up modal entry form
			form = new Form (addFormTitle);
			form.append (new TextField(fieldNameLabel, emptyText, 20, TextField.ANY));
			form.append (new TextField(fieldValueLabel, emptyText, 20, TextField.PHONENUMBER));
	
			// setting up command set of the form
			saveNewCommand = new Command (saveLabel, Command.OK, 0);
			cancelCommand = new Command (cancelLabel, Command.BACK, 1);
			form.addCommand(saveNewCommand);
			form.addCommand(cancelCommand);
			form.setCommandListener(this);
			
			display.setCurrent(form);
		} else if (c == editCommand && getSelectedIndex() >= 0) {
			// setting up modal entry form
			String item = getString(getSelectedIndex());
			form = new Form (editFormTitle);
			form.append (new TextField(fieldNameLabel, item.substring(0, item.indexOf('\t')), 20, TextField.ANY));
			form.append (new TextField(fieldValueLabel, item.substring(item.indexOf('\t') + 1), 20, TextField.PHONENUMBER));
	
			// setting up command set of the form
			saveEditCommand = new Command (saveLabel, Command.OK, 0);
			cancelCommand = new Command (cancelLabel, Command.BACK, 1);
			form.addCommand(saveEditCommand);
			form.addCommand(cancelCommand);
			form.setCommandListener(this);
			
			display.setCurrent(form);
		} else if (c == deleteCommand && getSelectedIndex() >= 0) {
			int i = getSelectedIndex();

			selectionStates.removeElementAt(i);
			delete (i);
			saveItems();
			updateTicker();
		} else if (c == saveNewCommand) {
			String newItem = ((TextField)form.get(0)).getString() + fieldSeparator + ((TextField)form.get(1)).getString();
			form.setTitle(blankTitle);
			appendItem(newItem);
			form = null;
			display.setCurrent(this);
			updateTicker();
		} else if (c == saveEditCommand) {
			int index = getSelectedIndex();
			set (index, ((TextField)form.get(0)).getString() + fieldSeparator + ((TextField)form.get(1)).getString(), getImage(index));
			form.setTitle(blankTitle);
			saveItems();
			form = null;
			display.setCurrent(this);
			updateTicker();
		} else if (c == cancelCommand) {
			// just switch back
			form = null;
			display.setCurrent(this);
		} else if (c == SELECT_COMMAND) {
			int i = getSelectedIndex();
			
			setSelected(i, !((Boolean)selectionStates.elementAt(i)).booleanValue());
			updateTicker();
		}
		System.gc();
	}
	
	public int getSelectedCount(){
		int cnt = 0;
		for (int i = 0; i < size(); i++)
			if ((Boolean)selectionStates.elementAt(i)) 
				cnt++;
		return cnt;
	}
	
	public boolean isSelected(int index) {
		if (index >= 0 && index < selectionStates.size()) {
			return ((Boolean)selectionStates.elementAt(index)).booleanValue();
		} else {
			return false;
		}
	}
	
	public void setSelected(int index, boolean selState) {
		set (index, getString(index), icons[selState ? 1 : 0]);
		selectionStates.setElementAt(new Boolean(selState), index);
	}

	private void updateTicker(){
		ticker.setString(Integer.toString(getSelectedCount()) + countSeparator + Integer.toString(size()));
	}
	
	private void loadItems(){
		String line;
		File inStream = new File();
		int fileHandle = 0;
		
		try {
			// open the data file
			int inEof = 0;
			fileHandle = inStream.open(dataFileName);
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
						append(line.trim(), icons[0]);
						selectionStates.addElement(new Boolean(false));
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
			selectionStates.trimToSize();
			inStream.close(fileHandle);
		} catch(IOException ioe) {
		}
	}
	
	private void saveItems() {
		File stream = new File();
		int fileHandle = 0;
		try {
			// delete previous list
			File.delete(dataFileName);

			
			fileHandle = stream.open(dataFileName);

			for (int i = 0; i < size(); i++) {
				String item = new String(getString(i) + lineTerminator);
				byte[] bytes = item.getBytes();
				stream.write(fileHandle, bytes, 0, bytes.length);
			}
			
			stream.close(fileHandle);
		} catch(IOException ioe) {
		}
	}
	
	private void appendItem(String str) {
		File sRec = new File();
		int fileHandle = 0;
		try {
			fileHandle = sRec.open(dataFileName);
			sRec.seek(fileHandle, sRec.length(fileHandle));
			String item = new String(str + lineTerminator);
			byte[] bytes = item.getBytes();
			sRec.write(fileHandle, bytes, 0, bytes.length);
			sRec.close(fileHandle);
	
			append(str, icons[0]);
			selectionStates.addElement(new Boolean(false));
		} catch(IOException ioe) {
		}
	}
	
	// Simple string decoding routine
	private static String decode(String X) {
		int j = X.length();
		char[] d = new char[j];
		for(int k = 0; k < j; k++) {
 			d[k] = (char) (X.charAt(k) ^ 0xffffb714);
		}
		return new String(d);
	}
}
