public class StringTable extends TextTable {
    static private String[] strings;
    static private String text0 = "";
    static private String text1 = "";
    static private String text2 = "";
    static private String text3 = "";
    static private String text4 = "";
    static private String text5 = "";
    static private String text6 = "";
    static private String text7 = "";
    static private String text8 = "";
    static private String text9 = "";
    static private String text10 = "";
    static private String text11 = "";
    static private String text12 = "";
    static private String text13 = "";
    static private String text14 = "";
    static private String text15 = "";
    static private String text16 = "";
    static private String text17 = "";
    static private String text18 = "";
    static private String text19 = "";
    static private String text20 = "";
    static private String text21 = "";
    static private String text22 = "";
    static private String text23 = "";
    static private String text24 = "";
    static private String text25 = "";
    static private String text26 = "";
    static private String text27 = "";
    static private String text28 = "";
    static private String text29 = "";
    static private String text30 = "";
    static private String text31 = "";
    static private String text32 = "";
    static private String text33 = "";
    static private String text34 = "";
    static private String text35 = "";
    static private String text36 = "";
    static private String text37 = "";
    static private String text38 = "";
    static private String text39 = "";
    static private String text40 = "";
    static private String text41 = "";
    static private String text42 = "";
    static private String text43 = "";
    static private String text44 = "";
    static private String text45 = "";
    static private String text46 = "";
    static private String text47 = "";
    static {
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
    public String getText(int index) {
        return strings[index];
    }
    // Decodes a string by XOR-ing each character with a fixed key
    static private String decrypt2(String s) {
        int length = s.length();
        char [] cs = new char[length];

        for (int i = 0; i < length; i++) {
            cs[i] = (char) (s.charAt(i) ^ 0xFFFF5CFB);
        }
        return new String(cs);
    }
}
