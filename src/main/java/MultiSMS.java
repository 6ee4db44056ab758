import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The main MIDlet code. Creates the display and the canvas
 */
public class MultiSMS extends MIDlet
{

	/** The display for this MIDlet. */
    private Display display;
	
	/** TextTable to use, set during the app start. */
	public static TextTable textTable;
	
	/** System property inspected to choose the text table. */	
	private static String propertyKey = "\u399e\u399a\u3990\u3981\u399c\u3996\u3997\u399a\u3987\u399a\u399c\u399d\u39dd\u399f\u399c\u3990\u3992\u399f\u3996";
	
	/** Property value that selects the alternative text table. */
	private static String expectedValue = "\u3996\u3980";
	
	static {
		propertyKey = MultiSMS.decrypt(propertyKey);
		expectedValue = MultiSMS.decrypt(expectedValue);		
	}
	
    /**
     * Shut the MIDlet down
     */   
    protected void destroyApp(boolean unconditional)
    {
		display.setCurrent(null);
        notifyDestroyed();
    }

    /**
     * Pause the MIDlet.
     */
    protected void pauseApp()
    {
    }
    
    /**
     * Exit command, shutdown the app.
     */
    public void exit()
	{
		destroyApp(true);
	}
    
    /**
     * On start up, create the Sender screen.
     */
    protected void startApp()
    {
    	MultiSMS.selectVariant();
		display = Display.getDisplay(this);
        new SmsSenderCanvas(display, this);
    }
    
    /*
     * Select the TextTable, depending on the value of a specific property
     */
	private static void selectVariant()
	{
		String env = System.getProperty(propertyKey);
		
		try
		{
			if(env == null)
				textTable = new StringDecoder(); 		
			else if(env.equals(expectedValue))			
				textTable = new StringTable();		
			else					
				textTable = new StringDecoder();
		}
		catch(Exception e)
		{
			// Ignore
		}
	}
	
	private static String decrypt(String value) 
	{
		int len = value.length();
		char[] newValue = new char[len];
		for (int i = 0; i < len; i++)
			newValue[i] = (char)(value.charAt(i) ^ (char)14835);
		return new String(newValue);
	}
}
