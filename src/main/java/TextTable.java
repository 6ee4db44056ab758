/** Base class for localized text tables. The base class enumerates the text and provides flat access
 * to strings. Derived classes implement the translation from enumerated value to string in different ways.
 */
public abstract class TextTable
{
    /** Decoded text for all strings used in the application.
	 */    
    public static String texts;
    
	/**
	 * The constants are the indices callers pass to getText, such as textListTitle for the
	 * checklist title; they run from 0 to 48 with no gaps, so each name picks one slot that a
	 * subclass must resolve to text.
	 */
	public static final int textMenuEdit = 0;
	public static final int textMenuTemplates = 1;
	public static final int textMenuSave = 2;
	public static final int textMenuCount = 3;
	public static final int textMenuContacts = 4;
	public static final int textMenuSend = 5;
	public static final int textMenuInfo = 6;
	public static final int textMenuExit = 7;
	public static final int textStartHint = 8;
	public static final int textCountMessage = 9;
	public static final int textCountNoMessage = 10;
	public static final int textCountCharacters = 11;
	public static final int textCountParts = 12;
	public static final int textCountContacts = 13;
	public static final int textEntry14 = 14;
	public static final int textHelpTitle = 15;
	public static final int textOk = 16;
	public static final int textCancel = 17;
	public static final int textHelpIntro = 18;
	public static final int textHelpEdit = 19;
	public static final int textHelpTemplates = 20;
	public static final int textHelpSave = 21;
	public static final int textHelpCount = 22;
	public static final int textHelpContacts = 23;
	public static final int textHelpSend = 24;
	public static final int textHelpInfo = 25;
	public static final int textHelpExit = 26;
	public static final int textPressKey = 27;
	public static final int textNoContactChecked = 28;
	public static final int textEmptyMessage = 29;
	public static final int textNothingWritten = 30;
	public static final int textNothingToSave = 31;
	public static final int textSaved = 32;
	public static final int textSaveFailed = 33;
	public static final int textEditorTitle = 34;
	public static final int textCount = 35;
	public static final int textListTitle = 36;
	public static final int textBack = 37;
	public static final int textAdd = 38;
	public static final int textEdit = 39;
	public static final int textDelete = 40;
	public static final int textNewEntryTitle = 41;
	public static final int textFieldName = 42;
	public static final int textFieldValue = 43;
	public static final int textFormTitle = 44;
	public static final int textSavedListTitle = 45;
	public static final int textRemove = 46;
	public static final int textFileError = 47;
	public static final int textSentPrefix = 48;
	
	/**
	 * Held XOR-masked in source and replaced with its readable form once, in the static
	 * initializer below.
	 */
	private static String encodedTexts = "\ua927\ua912\ua90f\ua915\ua910\ua940\ua90d\ua905\ua913\ua913\ua901\ua907\ua905\ua913";
	static {
		// The initializer runs once when the class is loaded, before any subclass's getText can be
		// called; afterwards encodedTexts and the public texts field refer to the same decoded
		// string.
		encodedTexts = TextTable.decrypt(encodedTexts);
		texts = encodedTexts;
	}
	
	/**
	 * Each subclass decides how an index becomes a string; the screens shown pass only the
	 * constants above, through the instance MultiSMS picks at start-up.
	 */
	public abstract String getText(int index);
	
	/** Decodes an obfuscated hardcoded string by XOR with a fixed key.
	 */
	private static String decrypt(String value) {
		// The output has the same length as the input; a 14-character input gives 14 characters.
		int len = value.length();
		char[] newValue = new char[len];
		for (int i = 0; i < len; i++)
			newValue[i] = (char)(value.charAt(i) ^ (char)43360);
		return new String(newValue);
	}
}
