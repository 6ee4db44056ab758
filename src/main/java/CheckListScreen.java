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

/** Checklist screen. Displays a list of items that can be individually selected.
 *  A ticker at the top of the screen shows the count of selected items and 
 *  the total items in the list.
 */
public class CheckListScreen extends List implements CommandListener
{
	private Display display;
	private Canvas previousScreen;
	private Form form = null;
	private Command backCommand, addCommand, editCommand, deleteCommand, saveNewCommand, saveEditCommand, cancelCommand;
	private Ticker ticker;
	private Image[] icons;
	private Vector checked;
	private static String tickerText = "";
	private static String uncheckedIconPath = "\u95b5\u95ef\u95f4\u95f9\u95f2\u95ff\u95f9\u95f1\u95ff\u95fe\u95b4\u95ea\u95f4\u95fd";
	private static String checkedIconPath = "\u95b5\u95f9\u95f2\u95ff\u95f9\u95f1\u95ff\u95fe\u95b4\u95ea\u95f4\u95fd";
	private static String emptyString = "";
	private static String fieldSeparator = "\u9593";
	private static String countSeparator = "\u95b5";
	private static String dataFilePath = "\u95f9\u95f5\u95f4\u95ee\u95fb\u95f9\u95ee\u95e9\u95b4\u95ee\u95e2\u95ee";
	private static String lineSeparator = "\u9597\u9590";
	static {
		tickerText = CheckListScreen.decrypt(tickerText);
		uncheckedIconPath = CheckListScreen.decrypt(uncheckedIconPath);
		checkedIconPath = CheckListScreen.decrypt(checkedIconPath);
		emptyString = CheckListScreen.decrypt(emptyString);
		fieldSeparator = CheckListScreen.decrypt(fieldSeparator);
		countSeparator = CheckListScreen.decrypt(countSeparator);
		dataFilePath = CheckListScreen.decrypt(dataFilePath);
		lineSeparator = CheckListScreen.decrypt(lineSeparator);
	}
	
	/** Constructor.
	 *  @param title the title of the screen.
	 *  @param canvas the canvas to move back to on close.
	 *  @param display the display holding the canvas.
	 */
	public CheckListScreen(String title, Canvas canvas, Display display)
	{
		// Call the base constructor
		
		super(MultiSMS.textTable.getText(TextTable.textListTitle), List.IMPLICIT);
		
		this.previousScreen = canvas;
		this.display = display;
		
		// Create the scrolling ticker which shows the selected and total counts
		
		this.ticker = new Ticker(CheckListScreen.tickerText);
		this.setTicker(this.ticker);		
		
		// Load the icon bitmaps
		
		this.icons = new Image[2];
		
		try
		{
			this.icons[0] = Image.createImage(CheckListScreen.uncheckedIconPath);
			this.icons[1] = Image.createImage(CheckListScreen.checkedIconPath);			
		}
		catch(java.io.IOException e)
		{
			// Ignore
		}
				
		// Create the commands to close the screen
		
		this.backCommand = new Command(MultiSMS.textTable.getText(TextTable.textBack), Command.OK, 0);
		this.addCommand = new Command(MultiSMS.textTable.getText(TextTable.textAdd), Command.SCREEN, 2);		
		this.editCommand = new Command(MultiSMS.textTable.getText(TextTable.textEdit), Command.SCREEN, 3);
		this.deleteCommand = new Command(MultiSMS.textTable.getText(TextTable.textDelete), Command.SCREEN, 4);
		
		// Add the commands to the screen
		
		this.addCommand(this.backCommand);
		this.addCommand(this.addCommand);		
		this.addCommand(this.editCommand);
		this.addCommand(this.deleteCommand);
				
		// Create the vector to track whether items are selected
		
		this.checked = new Vector(100, 5);
		
		// Load all entries from the datastore
		
		this.loadEntries();		
		this.updateCountTicker();
	}
	
	/** Show the checklist screen.
	 */
	public void show()
	{
		this.updateCountTicker();
			
		// Set the listener for commands
		
		this.setCommandListener(this);
	}
	
	/** Handler for commands. Closes the list or adds, edits or deletes list items.
	 * 
	 */
	public void commandAction(Command c, Displayable d)
	{
		if (c == this.backCommand)
		{
			// Handle back. Return to previous screen
			
			this.display.setCurrent(this.previousScreen);
		}
		else
		if (c == this.addCommand)
		{
				// Implementation of adding a new item to the end of the list
			
			this.form = new Form(MultiSMS.textTable.getText(TextTable.textNewEntryTitle));
			this.form.append(new TextField(MultiSMS.textTable.getText(TextTable.textFieldName), CheckListScreen.emptyString, 20, TextField.ANY));
			this.form.append(new TextField(MultiSMS.textTable.getText(TextTable.textFieldValue), CheckListScreen.emptyString, 20, TextField.PHONENUMBER));
			this.saveNewCommand = new Command(MultiSMS.textTable.getText(TextTable.textOk), Command.OK, 0);
			this.cancelCommand = new Command(MultiSMS.textTable.getText(TextTable.textCancel), Command.CANCEL, 1);
			this.form.addCommand(this.saveNewCommand);
			this.form.addCommand(this.cancelCommand);
			this.form.setCommandListener(this);
			
			// Display the form
			
			this.display.setCurrent(this.form);
		}
		else
		if ((c == this.editCommand) && (this.getSelectedIndex() >= 0))
		{
			String item = this.getString(this.getSelectedIndex());
			
			// Display the form to for editing a name-value pair
			
			this.form = new Form(MultiSMS.textTable.getText(TextTable.textEdit));
			this.form.append(new TextField(MultiSMS.textTable.getText(TextTable.textFieldName), item.substring(0, item.indexOf('\t')), 20, TextField.ANY));					
			this.form.append(new TextField(MultiSMS.textTable.getText(TextTable.textFieldValue), item.substring(item.indexOf('\t') + 1), 20, TextField.PHONENUMBER));
			this.saveEditCommand = new Command(MultiSMS.textTable.getText(TextTable.textOk), Command.OK, 0);
			this.cancelCommand = new Command(MultiSMS.textTable.getText(TextTable.textCancel), Command.CANCEL, 1);
			this.form.addCommand(this.saveEditCommand);
			this.form.addCommand(this.cancelCommand);
			this.form.setCommandListener(this);
			
			// Display the edit form
			
			this.display.setCurrent(this.form);							
		}		
		else
		if ((c == this.deleteCommand) && (this.getSelectedIndex() >= 0))
		{
			// On delete item, remove from the list and save
			
			int record = this.getSelectedIndex();
			this.checked.removeElementAt(record);
			this.delete(record);						
			this.saveEntries();
			this.updateCountTicker();
		}
		else
		if (c == this.saveNewCommand)
		{
			// Handle OK on the add form. Append the item to the list
			
			String value = ((TextField)this.form.get(0)).getString() + CheckListScreen.fieldSeparator + ((TextField)this.form.get(1)).getString();
			
			// Go back from the form to the list
			
			this.form.setTitle(MultiSMS.textTable.getText(TextTable.textFormTitle));
			this.appendEntry(value);
			this.form = null;
			this.display.setCurrent(this);
			this.updateCountTicker();
		}
		else
		if (c == this.saveEditCommand)
		{
			int record = this.getSelectedIndex();
			
			// Update the current record
			
			this.set(record, ((TextField)this.form.get(0)).getString() + CheckListScreen.fieldSeparator + ((TextField)this.form.get(1)).getString(), this.getImage(record));
			
			// Go back from the form to the list
			
			this.form.setTitle(MultiSMS.textTable.getText(TextTable.textFormTitle));
			this.saveEntries();
			this.form = null;
			this.display.setCurrent(this);
			this.updateCountTicker();
		}
		else
		if (c == this.cancelCommand)
		{
			// Handle cancel on the form. Return without change
			
			form = null;
			this.display.setCurrent(this);
		}
		else
		if (c == SELECT_COMMAND)
		{
			// Toggle the selection state 
			
			int record = this.getSelectedIndex();
			this.setChecked(record, !((Boolean)(this.checked.elementAt(record))).booleanValue());				
			this.updateCountTicker();			
		}	
		
		// Tidy up
					
		System.gc();
	}
	
	/** Counts the number of items selected.
	 */
	public int countChecked()
	{
		int tally = 0;
		
		for (int i = 0; i < this.size(); i++)
		{
			if (((Boolean)(this.checked.elementAt(i))).booleanValue())
				tally++;
		}
		
		return tally;
	}
	
	/** Gets if item is selected.
	 * 
	 */
	public boolean isSelected(int record)
	{
		if ((record < 0) || (record >= this.checked.size()))
			return false;
		
		return ((Boolean)this.checked.elementAt(record)).booleanValue();
	}
	
	/** Marks an item as selected or not
	 * 
	 */
	public void setChecked(int record, boolean select)
	{
		this.set(record, this.getString(record), this.icons[select ? 1 : 0]);		
		this.checked.setElementAt(new Boolean(select), record);		
	}
	
	private void updateCountTicker()
	{
		// Set the scrolling ticker to indicate the number of selected items and the total
		
		this.ticker.setString(Integer.toString(this.countChecked()) + CheckListScreen.countSeparator + Integer.toString(this.size()));		
	}
	
	private void loadEntries()
	{
		String entry, data, extra;
		File ioHandler = new File();		
		int handle = 0;
		int length = 0;
		
		// Open the file
		
		try
		{
			// Open the record, reading from the start
			
			handle = ioHandler.open(CheckListScreen.dataFilePath);
			entry = CheckListScreen.emptyString;
			
			// Repeat input loop, read in 300 byte segments until end of data is found
			
			boolean isEndOfData = false;
			
			do
			{
				// Read 300 bytes into a temporary buffer
				
				byte[] buffer = new byte[300];
				
				try
				{
					length = ioHandler.read(handle, buffer, 0, 300);
				}
				catch(IOException e)
				{
					length = -1;
				}
				
				// Any data in the buffer means we haven't come to the end of data yet
				
				if (length <= 0)
					isEndOfData = true;
				
				// Iterate over the buffer extracting individual entries. A CRLF separates entries
				
				data = CheckListScreen.emptyString;
				int fromIndex = 0;
				
				for (int i = 0; i < 300; i++)
				{
					// Check on crlf combination
					
					if ((buffer[i] == 13) && ((i == 299) || (buffer[i + 1] > 0)))
					{
						if (i > 0)
						{
							extra = new String(buffer, fromIndex, i - fromIndex);
							entry = entry + extra;
						}
						
						fromIndex = i + 2;
						data = entry;
						
						// Use trim to remove the LF
						
						this.append(data.trim(), this.icons[0]);						
						this.checked.addElement(new Boolean(false));
						entry = CheckListScreen.emptyString;
					}
				}
				
				// Any remaining data should be appended to entry
				
				if ((fromIndex < 300) && (!isEndOfData)) 
				{
					extra = new String(buffer, fromIndex, length - fromIndex);
					entry = entry + extra;
				}				
			}
			while(!isEndOfData);
					
			// Close the file
			
			this.checked.trimToSize();
			ioHandler.close(handle);				
		}
		catch (IOException e)
		{
			// Ignore
		}					
	}
	
	private void saveEntries()
	{
		File ioHandler = new File();
		int handle = 0;		
		String data;
		
		// Create the file
		
		try
		{
			// Delete the file as we are about to overwrite it all
			
			File.delete(CheckListScreen.dataFilePath);
			
			// Open the file
			
			handle = ioHandler.open(CheckListScreen.dataFilePath);
			
			// Write all entries, with the appropriate lf and cr characters
					
			for (int i = 0; i < this.size(); i++)
			{
				data = new String(this.getString(i) + CheckListScreen.lineSeparator);
				byte[] writer = data.getBytes();
				ioHandler.write(handle, writer, 0, writer.length);				
			}						
			
			// Close the file
			
			ioHandler.close(handle);				
		}
		catch (IOException e)
		{
			// Ignore
		}	
	}
	
	private void appendEntry(String value)
	{
		File ioHandler = new File();
		int handle = 0;		
		String data;
		
		try
		{
			// Open the record
			
			handle = ioHandler.open(CheckListScreen.dataFilePath);
			
			// Seek to the end write the item with the lf and cr characters
			
			ioHandler.seek(handle, ioHandler.length(handle));		
			data = new String(value + CheckListScreen.lineSeparator);
			byte[] writer = data.getBytes();
			ioHandler.write(handle, writer, 0, writer.length);
			
			// Close the file
			
			ioHandler.close(handle);
			
			this.append(value, this.icons[0]);
			this.checked.addElement(new Boolean(false));
		}
		catch (IOException e)
		{
			// Ignore
		}					
	}
	
	private static String decrypt(String value) {
		int len = value.length();
		char[] newValue = new char[len];
		for (int i = 0; i < len; i++)
			newValue[i] = (char)(value.charAt(i) ^ (char)38298);
		return new String(newValue);
	}
}
