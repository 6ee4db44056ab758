/** Base class for localized text tables. The base class enumerates the text and provides flat access
 * to strings. Derived classes implement the translation from enumerated value to string in different ways.
 */
public abstract class TextTable
{
    /** Decoded text for all strings used in the application.
	 */    
    public static String texts;
    
	public static final int textEntry0 = 0;
	public static final int textEntry1 = 1;
	public static final int textEntry2 = 2;
	public static final int textEntry3 = 3;
	public static final int textEntry4 = 4;
	public static final int textEntry5 = 5;
	public static final int textEntry6 = 6;
	public static final int textEntry7 = 7;
	public static final int textEntry8 = 8;
	public static final int textEntry9 = 9;
	public static final int textEntry10 = 10;
	public static final int textEntry11 = 11;
	public static final int textEntry12 = 12;
	public static final int textEntry13 = 13;
	public static final int textEntry14 = 14;
	public static final int textEntry15 = 15;
	public static final int textOk = 16;
	public static final int textCancel = 17;
	public static final int textEntry18 = 18;
	public static final int textEntry19 = 19;
	public static final int textEntry20 = 20;
	public static final int textEntry21 = 21;
	public static final int textEntry22 = 22;
	public static final int textEntry23 = 23;
	public static final int textEntry24 = 24;
	public static final int textEntry25 = 25;
	public static final int textEntry26 = 26;
	public static final int textEntry27 = 27;
	public static final int textEntry28 = 28;
	public static final int textEntry29 = 29;
	public static final int textEntry30 = 30;
	public static final int textEntry31 = 31;
	public static final int textEntry32 = 32;
	public static final int textEntry33 = 33;
	public static final int textEntry34 = 34;
	public static final int textEntry35 = 35;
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
	public static final int textEntry48 = 48;
	
	private static String encodedTexts = "\ua927\ua912\ua90f\ua915\ua910\ua940\ua90d\ua905\ua913\ua913\ua901\ua907\ua905\ua913";
	static {
		encodedTexts = TextTable.decrypt(encodedTexts);
		texts = encodedTexts;
	}
	
	public abstract String getText(int index);
	
	/** Decodes an obfuscated hardcoded string by XOR with a fixed key.
	 */
	private static String decrypt(String value) {
		int len = value.length();
		char[] newValue = new char[len];
		for (int i = 0; i < len; i++)
			newValue[i] = (char)(value.charAt(i) ^ (char)43360);
		return new String(newValue);
	}
}
