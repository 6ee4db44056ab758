import com.siemens.mp.io.File;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;

/** A screen for displaying and editing items in the Saved list.
 */
public class SavedListScreen extends List implements CommandListener
{
	private Display display;
	private Canvas previousScreen;
	private SmsTextBox editor;
	private Command backCommand, deleteCommand;
	private Ticker ticker;
	private static String fileName = "\uc5ac\uc5bd\uc5b5\uc5a8\uc5b4\uc5b9\uc5ac\uc5bd\uc5ab\uc5f6\uc5ac\uc5a0\uc5ac";
	private static String emptyString = "";
	private static String errorPrefix = "\uc58c\uc5bd\uc5b5\uc5a8\uc5b4\uc5b9\uc5ac\uc5bd\uc5ab\uc5f8\uc5b6\uc5b7\uc5ac\uc5f8\uc5aa\uc5bd\uc5b9\uc5bc\uc5e2\uc5f8";
	private static String lineSeparator = "\uc5d5\uc5d2";
	private static String writeErrorPrefix = "\uc58c\uc5bd\uc5b5\uc5a8\uc5b4\uc5b9\uc5ac\uc5bd\uc5ab\uc5f8\uc5b6\uc5b7\uc5ac\uc5f8\uc5af\uc5aa\uc5b1\uc5ac\uc5ac\uc5bd\uc5b6\uc5e2\uc5f8";
	static {
		fileName = SavedListScreen.decrypt(fileName);
		emptyString = SavedListScreen.decrypt(emptyString);
		errorPrefix = SavedListScreen.decrypt(errorPrefix);
		lineSeparator = SavedListScreen.decrypt(lineSeparator);
		writeErrorPrefix = SavedListScreen.decrypt(writeErrorPrefix);
	}
	
	/** Constructor.
	 *  @param editor the SMS text box where selected data should be placed on return.
	 *  @param previousScreen the screen to return to when the screen closes.
	 *  @param display the display to move between  screens.
	 */
	public SavedListScreen(SmsTextBox editor, Canvas previousScreen, Display display)
	{
		// Call the base constructor
		
		super(MultiSMS.textTable.getText(TextTable.textSavedListTitle), List.IMPLICIT);		
		
		this.previousScreen = previousScreen;
		this.display = display;	
		this.editor = editor;
		
		// Create the commands to close the screen
		
		this.backCommand = new Command(MultiSMS.textTable.getText(TextTable.textCancel), Command.CANCEL, 1);
		this.deleteCommand = new Command(MultiSMS.textTable.getText(TextTable.textRemove), Command.SCREEN, 2);
		
		// Add the commands to the screen
		
		this.addCommand(this.backCommand);
		this.addCommand(this.deleteCommand);	
		
		// Load all entries from the datastore
		
		this.loadEntries();
		
		// Set the listener for commands
		
		this.setCommandListener(this);
	}

	/** Hander for commands.
	 * 
	 */
	public void commandAction(Command c, Displayable d)
	{
		if (c == SELECT_COMMAND)
		{
			// Set the selected item on the edit box, then close this form
			
			this.editor.setString(this.getString(this.getSelectedIndex()));
			this.display.setCurrent(this.previousScreen);			
		}
		else
		if (c == this.backCommand)
		{
			// On close

			this.display.setCurrent(this.previousScreen);
		}
		else
		if ((c == this.deleteCommand) && (this.getSelectedIndex() >= 0))
		{
			// On delete item, remove from the list and save
			
			this.delete(this.getSelectedIndex());			
			this.saveEntries();
		}
		
		// Tidy up
					
		System.gc();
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
			
			handle = ioHandler.open(SavedListScreen.fileName);
			entry = SavedListScreen.emptyString;
			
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
				
				data = SavedListScreen.emptyString;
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
						
						this.append(data.trim(), null);
						entry = SavedListScreen.emptyString;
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
			
			ioHandler.close(handle);				
		}
		catch (IOException e)
		{
			System.out.println(SavedListScreen.errorPrefix + e.getMessage());
			this.append(MultiSMS.textTable.getText(TextTable.textFileError), null);
		}					
	}
	
	private void saveEntries()
	{
		File ioHandler = new File();
		int handle = -1;		
		String data;
		
		// Create the file
		
		try
		{
			// Delete the file as we are about to overwrite it all
			
			File.delete(SavedListScreen.fileName);
			
			// Open the file
			
			handle = ioHandler.open(SavedListScreen.fileName);
			
			// Write all entries, with the appropriate lf and cr characters
					
			for (int i = 0; i < this.size(); i++)
			{
				data = this.getString(i) + SavedListScreen.lineSeparator;
				byte[] writer = data.getBytes();
				ioHandler.write(handle, writer, 0, writer.length);
			}						
			
			// Close the file
			
			ioHandler.close(handle);				
		}
		catch (IOException e)
		{
			System.out.println(SavedListScreen.writeErrorPrefix + e.getMessage());
			this.append(MultiSMS.textTable.getText(TextTable.textFileError), null);
			
			// Close the file if it was opened
			
			try
			{
				if (handle >= 0)
					ioHandler.close(handle);
			}
			catch (IOException closeError)
			{
				// Ignore
			}
		}			
		
	}
	
	private static String decrypt(String value) {
		int len = value.length();
		char[] newValue = new char[len];
		for (int i = 0; i < len; i++)
			newValue[i] = (char)(value.charAt(i) ^ (char)50648);
		return new String(newValue);
	}
}
