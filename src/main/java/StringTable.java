/**
 * Holds a fixed table of strings that are stored in the source as encoded literals and turned into
 * readable text once, when the class is initialized. The static initializer passes each literal
 * through decrypt2, which XORs every character with the same key, and writes the result back over
 * its field. It then gathers the fields into the strings array in a set order. getText returns the
 * entry at a given position in that array, and because the fields and the array are static, every
 * instance shares the one decoded table.
 */
public class StringTable extends TextTable {
    /**
     * Filled once by the static initializer with 49 entries. getText indexes this array directly,
     * so a caller gets the entry at a position, not the one named by a field.
     */
    static private String[] strings;
    /**
     * Each textN field starts as an encoded literal and the static block overwrites it with its
     * decoded form. Java runs these field initializers in source order before that block, so every
     * literal is already set when the block reads it.
     */
    static private String text0 = "\u5cbe\u5c9f\u5c92\u5c8f\u5c9a\u5c89";
    static private String text1 = "\u5cab\u5c97\u5c9a\u5c95\u5c8f\u5c92\u5c97\u5c97\u5c9a\u5c88";
    static private String text2 = "\u5cbc\u5c8e\u5c9a\u5c89\u5c9f\u5c9a\u5c89";
    static private String text3 = "\u5cb8\u5c94\u5c95\u5c8f\u5c9a\u5c89";
    static private String text4 = "\u5cb8\u5c94\u5c95\u5c8f\u5c9a\u5c98\u5c8f\u5c94\u5c88";
    static private String text5 = "\u5cbe\u5c95\u5c8d\u5c92\u5c9a\u5c89";
    static private String text6 = "\u5cb2\u5c95\u5c9d\u5c94";
    static private String text7 = "\u5ca8\u5c9a\u5c97\u5c92\u5c89";
    static private String text8 = "\u5cb8\u5c9a\u5c89\u5c9c\u5c9a\u5c95\u5c9f\u5c94\u5cd5\u5cd5\u5cd5";
    static private String text9 = "\u5caf\u5c9e\u5c83\u5c8f\u5c94\u5cc1";
    static private String text10 = "\u5cd3\u5c95\u5c9a\u5c9f\u5c9a\u5cd2";
    static private String text11 = "\u5cb7\u5c9e\u5c8f\u5c89\u5c9a\u5c88\u5cc1";
    static private String text12 = "\u5cab\u5c9a\u5c89\u5c8f\u5c9e\u5c88\u5cc1";
    static private String text13 = "\u5cb8\u5c94\u5c95\u5c8f\u5c9a\u5c98\u5c8f\u5c94\u5c88\u5cc1";
    static private String text14 = "";
    static private String text15 = "\u5cba\u5c82\u5c8e\u5c9f\u5c9a";
    static private String text16 = "\u5cba\u5c98\u5c9e\u5c8b\u5c8f\u5c9a\u5c89";
    static private String text17 = "\u5cb8\u5c9a\u5c95\u5c98\u5c9e\u5c97\u5c9a\u5c89";
    static private String text18 = "\u5cbe\u5c88\u5c98\u5c89\u5c92\u5c99\u5c9a\u5cdb\u5c8e\u5c95\u5cdb\u5c96\u5c9e\u5c95\u5c88\u5c9a\u5c91\u5c9e\u5cdb\u5c82\u5cdb\u5c9e\u5c95\u5c8d\u5c16\u5c9e\u5c97\u5c94\u5cdb\u5c9a\u5cdb\u5c98\u5c9a\u5c9f\u5c9a\u5cdb\u5c98\u5c94\u5c95\u5c8f\u5c9a\u5c98\u5c8f\u5c94\u5cdb\u5c96\u5c9a\u5c89\u5c98\u5c9a\u5c9f\u5c94\u5cd5";
    static private String text19 = "\u5cbe\u5c88\u5c98\u5c89\u5c92\u5c99\u5c92\u5c89\u5cdb\u5c94\u5cdb\u5c98\u5c9a\u5c96\u5c99\u5c92\u5c9a\u5c89\u5cdb\u5c9e\u5c97\u5cdb\u5c96\u5c9e\u5c95\u5c88\u5c9a\u5c91\u5c9e\u5cd5";
    static private String text20 = "\u5cab\u5c94\u5c95\u5c9e\u5c89\u5cdb\u5c8e\u5c95\u5cdb\u5c96\u5c9e\u5c95\u5c88\u5c9a\u5c91\u5c9e\u5cdb\u5c9c\u5c8e\u5c9a\u5c89\u5c9f\u5c9a\u5c9f\u5c94\u5cdb\u5c9e\u5c95\u5cdb\u5c9e\u5c97\u5cdb\u5c9e\u5c9f\u5c92\u5c8f\u5c94\u5c89\u5cd5";
    static private String text21 = "\u5cbc\u5c8e\u5c9a\u5c89\u5c9f\u5c9a\u5c89\u5cdb\u5c9e\u5c97\u5cdb\u5c96\u5c9e\u5c95\u5c88\u5c9a\u5c91\u5c9e\u5cdb\u5c98\u5c94\u5c96\u5c94\u5cdb\u5c8b\u5c97\u5c9a\u5c95\u5c8f\u5c92\u5c97\u5c97\u5c9a\u5cd5";
    static private String text22 = "\u5cad\u5c9e\u5c89\u5cdb\u5c97\u5c9a\u5c88\u5cdb\u5c97\u5c9e\u5c8f\u5c89\u5c9a\u5c88\u5cd7\u5cdb\u5c8b\u5c9a\u5c89\u5c8f\u5c9e\u5c88\u5cdb\u5c82\u5cdb\u5c98\u5c94\u5c95\u5c8f\u5c9a\u5c98\u5c8f\u5c94\u5c88\u5cd5";
    static private String text23 = "\u5cb6\u5c9a\u5c89\u5c98\u5c9a\u5c89\u5cd7\u5cdb\u5c9a\u5c0a\u5c9a\u5c9f\u5c92\u5c89\u5cd7\u5cdb\u5c9e\u5c9f\u5c92\u5c8f\u5c9a\u5c89\u5cdb\u5c82\u5cdb\u5c99\u5c94\u5c89\u5c89\u5c9a\u5c89\u5cdb\u5c98\u5c94\u5c95\u5c8f\u5c9a\u5c98\u5c8f\u5c94\u5c88\u5cd5";
    static private String text24 = "\u5cbe\u5c95\u5c8d\u5c92\u5c9a\u5c89\u5cdb\u5c9e\u5c97\u5cdb\u5c96\u5c9e\u5c95\u5c88\u5c9a\u5c91\u5c9e\u5cdb\u5c9a\u5cdb\u5c97\u5c94\u5c88\u5cdb\u5c98\u5c94\u5c95\u5c8f\u5c9a\u5c98\u5c8f\u5c94\u5c88\u5cdb\u5c96\u5c9a\u5c89\u5c98\u5c9a\u5c9f\u5c94\u5c88\u5cd5";
    static private String text25 = "\u5caa\u5c8e\u5c12\u5cdb\u5c9e\u5c88\u5cdb\u5c9e\u5c88\u5c8f\u5c94\u5cd7\u5cdb\u5c82\u5cdb\u5c9e\u5c88\u5c8f\u5c9a\u5cdb\u5c9a\u5c82\u5c8e\u5c9f\u5c9a\u5cd5";
    static private String text26 = "\u5ca8\u5c9a\u5c97\u5c92\u5c89\u5cdb\u5c9f\u5c9e\u5c97\u5cdb\u5c8b\u5c89\u5c94\u5c9c\u5c89\u5c9a\u5c96\u5c9a\u5cd5";
    static private String text27 = "\u5cab\u5c8e\u5c97\u5c88\u5c9e\u5cdb\u5c8e\u5c95\u5c9a\u5cdb\u5c8f\u5c9e\u5c98\u5c97\u5c9a";
    static private String text28 = "\u5cb5\u5c92\u5c95\u5c9c\u5c01\u5c95\u5cdb\u5c98\u5c94\u5c95\u5c8f\u5c9a\u5c98\u5c8f\u5c94\u5cdb\u5c96\u5c9a\u5c89\u5c98\u5c9a\u5c9f\u5c94";
    static private String text29 = "\u5cbe\u5c97\u5cdb\u5c96\u5c9e\u5c95\u5c88\u5c9a\u5c91\u5c9e\u5cdb\u5c9e\u5c88\u5c8f\u5c1a\u5cdb\u5c8d\u5c9a\u5c98\u5c16\u5c94";
    static private String text30 = "\u5cba\u5c01\u5c95\u5cdb\u5c95\u5c94\u5cdb\u5c93\u5c9a\u5c82\u5cdb\u5c96\u5c9e\u5c95\u5c88\u5c9a\u5c91\u5c9e";
    static private String text31 = "\u5cb5\u5c94\u5cdb\u5c93\u5c9a\u5c82\u5cdb\u5c96\u5c9e\u5c95\u5c88\u5c9a\u5c91\u5c9e\u5cdb\u5c8a\u5c8e\u5c9e\u5cdb\u5c9c\u5c8e\u5c9a\u5c89\u5c9f\u5c9a\u5c89";
    static private String text32 = "\u5cbc\u5c8e\u5c9a\u5c89\u5c9f\u5c9a\u5c9f\u5c94";
    static private String text33 = "\u5cbe\u5c89\u5c89\u5c94\u5c89\u5cdb\u5c9a\u5c97\u5cdb\u5c9c\u5c8e\u5c9a\u5c89\u5c9f\u5c9a\u5c89";
    static private String text34 = "\u5cb6\u5c9e\u5c95\u5c88\u5c9a\u5c91\u5c9e";
    static private String text35 = "\u5cb8\u5c94\u5c95\u5c8f\u5c9a\u5c89";
    static private String text36 = "\u5cb8\u5c94\u5c95\u5c8f\u5c9a\u5c98\u5c8f\u5c94\u5c88";
    static private String text37 = "\u5cad\u5c94\u5c97\u5c8d\u5c9e\u5c89";
    static private String text38 = "\u5cba\u5c0a\u5c9a\u5c9f\u5c92\u5c89";
    static private String text39 = "\u5cbe\u5c9f\u5c92\u5c8f\u5c9a\u5c89";
    static private String text40 = "\u5cb9\u5c94\u5c89\u5c89\u5c9a\u5c89";
    static private String text41 = "\u5cb5\u5c8e\u5c9e\u5c8d\u5c94\u5cdb\u5c98\u5c94\u5c95\u5c8f\u5c9a\u5c98\u5c8f\u5c94";
    static private String text42 = "\u5cb5\u5c94\u5c96\u5c99\u5c89\u5c9e";
    static private String text43 = "\u5cb5\u5c01\u5c96\u5c9e\u5c89\u5c94";
    static private String text44 = "\u5cb8\u5c94\u5c95\u5c8f\u5c9a\u5c98\u5c8f\u5c94";
    static private String text45 = "\u5cab\u5c97\u5c9a\u5c95\u5c8f\u5c92\u5c97\u5c97\u5c9a\u5c88";
    static private String text46 = "\u5cbe\u5c89\u5c89\u5c94\u5c89\u5cdb\u5c9f\u5c9e\u5cdb\u5c9a\u5c89\u5c98\u5c93\u5c92\u5c8d\u5c94";
    static private String text47 = "\u5cbe\u5c95\u5c8d\u5c92\u5c9a\u5c9f\u5c94\u5c88\u5cdb";
    static {
        // Decoding each field once at class load leaves getText with nothing to do but an array
        // lookup. Each field must be decoded before it is placed in the array below, because the
        // array keeps the String reference the field holds at that moment; built earlier, it would
        // hold the encoded text.
        text0 = decrypt2(text0);
        text1 = decrypt2(text1);
        text2 = decrypt2(text2);
        text3 = decrypt2(text3);
        text4 = decrypt2(text4);
        text5 = decrypt2(text5);
        text6 = decrypt2(text6);
        text7 = decrypt2(text7);
        text8 = decrypt2(text8);
        text9 = decrypt2(text9);
        text10 = decrypt2(text10);
        text11 = decrypt2(text11);
        text12 = decrypt2(text12);
        text13 = decrypt2(text13);
        text14 = decrypt2(text14);
        text15 = decrypt2(text15);
        text16 = decrypt2(text16);
        text17 = decrypt2(text17);
        text18 = decrypt2(text18);
        text19 = decrypt2(text19);
        text20 = decrypt2(text20);
        text21 = decrypt2(text21);
        text22 = decrypt2(text22);
        text23 = decrypt2(text23);
        text24 = decrypt2(text24);
        text25 = decrypt2(text25);
        text26 = decrypt2(text26);
        text27 = decrypt2(text27);
        text28 = decrypt2(text28);
        text29 = decrypt2(text29);
        text30 = decrypt2(text30);
        text31 = decrypt2(text31);
        text32 = decrypt2(text32);
        text33 = decrypt2(text33);
        text34 = decrypt2(text34);
        text35 = decrypt2(text35);
        text36 = decrypt2(text36);
        text37 = decrypt2(text37);
        text38 = decrypt2(text38);
        text39 = decrypt2(text39);
        text40 = decrypt2(text40);
        text41 = decrypt2(text41);
        text42 = decrypt2(text42);
        text43 = decrypt2(text43);
        text44 = decrypt2(text44);
        text45 = decrypt2(text45);
        text46 = decrypt2(text46);
        text47 = decrypt2(text47);
        // Indices 0 to 45 hold text0 to text45 in order. Index 46 repeats text40, so text46 and
        // text47 sit at indices 47 and 48. Adding, removing or reordering an entry shifts every
        // later index that callers pass to getText.
        strings = new String[] {
           text0,
           text1,
           text2,
           text3,
           text4,
           text5,
           text6,
           text7,
           text8,
           text9,
           text10,
           text11,
           text12,
           text13,
           text14,
           text15,
           text16,
           text17,
           text18,
           text19,
           text20,
           text21,
           text22,
           text23,
           text24,
           text25,
           text26,
           text27,
           text28,
           text29,
           text30,
           text31,
           text32,
           text33,
           text34,
           text35,
           text36,
           text37,
           text38,
           text39,
           text40,
           text41,
           text42,
           text43,
           text44,
           text45,
           text40,
           text46,
           text47
        };
    }
    /**
     * Returns the shared decoded entry at index with a plain array lookup and no bounds check of
     * its own, so any index outside 0 to 48 raises ArrayIndexOutOfBoundsException. For example,
     * getText(40) and getText(46) return the same String object.
     */
    public String getText(int index) {
        return strings[index];
    }
    // Decodes a string by XOR-ing each character with a fixed key
    static private String decrypt2(String s) {
        // Builds the result in a char array of the same length, so the output always has exactly
        // as many characters as the input. A null argument would throw NullPointerException at the
        // length call.
        int length = s.length();
        char [] cs = new char[length];

        // Each character is handled on its own with no carry between positions, so an output
        // character depends only on the input character at the same index.
        for (int i = 0; i < length; i++) {
            // The char is widened to int and XORed with the int key, whose upper 16 bits are all
            // set. The cast back to char drops those upper bits, so only the key's low 16 bits,
            // 0x5CFB, change the character. Because XOR undoes itself, running this method twice
            // on a string gives back the original.
            cs[i] = (char) (s.charAt(i) ^ 0xFFFF5CFB);
        }
        // Wraps the filled array in a new String, and the array itself is not kept after the call.
        return new String(cs);
    }
}
