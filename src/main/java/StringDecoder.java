public class StringDecoder extends TextTable {
   private static String[] decodedStrings;
   private static String encodedString1 = "";
   private static String encodedString2 = "";
   private static String encodedString3 = "";
   private static String encodedString4 = "";
   private static String encodedString5 = "";
   private static String encodedString6 = "";
   private static String encodedString7 = "";
   private static String encodedString8 = "";
   private static String encodedString9 = "";
   private static String encodedString10 = "";
   private static String encodedString11 = "";
   private static String encodedString12 = "";
   private static String encodedString13 = "";
   private static String encodedString14 = "";
   private static String encodedString15 = "";
   private static String encodedString16 = "";
   private static String encodedString17 = "";
   private static String encodedString18 = "";
   private static String encodedString19 = "";
   private static String encodedString20 = "";
   private static String encodedString21 = "";
   private static String encodedString22 = "";
   private static String encodedString23 = "";
   private static String encodedString24 = "";
   private static String encodedString25 = "";
   private static String encodedString26 = "";
   private static String encodedString27 = "";
   private static String encodedString28 = "";
   private static String encodedString29 = "";
   private static String encodedString30 = "";
   private static String encodedString31 = "";
   private static String encodedString32 = "";
   private static String encodedString33 = "";
   private static String encodedString34 = "";
   private static String encodedString35 = "";
   private static String encodedString36 = "";
   private static String encodedString37 = "";
   private static String encodedString38 = "";
   private static String encodedString39 = "";
   private static String encodedString40 = "";
   private static String encodedString41 = "";
   private static String encodedString42 = "";
   private static String encodedString43 = "";
   private static String encodedString44 = "";
   private static String encodedString45 = "";
   private static String encodedString46 = "";
   private static String encodedString47 = "";
   private static String encodedString48 = "";

   static {
      encodedString1 = xorDecode(encodedString1);
      encodedString2 = xorDecode(encodedString2);
      encodedString3 = xorDecode(encodedString3);
      encodedString4 = xorDecode(encodedString4);
      encodedString5 = xorDecode(encodedString5);
      encodedString6 = xorDecode(encodedString6);
      encodedString7 = xorDecode(encodedString7);
      encodedString8 = xorDecode(encodedString8);
      encodedString9 = xorDecode(encodedString9);
      encodedString10 = xorDecode(encodedString10);
      encodedString11 = xorDecode(encodedString11);
      encodedString12 = xorDecode(encodedString12);
      encodedString13 = xorDecode(encodedString13);
      encodedString14 = xorDecode(encodedString14);
      encodedString15 = xorDecode(encodedString15);
      encodedString16 = xorDecode(encodedString16);
      encodedString17 = xorDecode(encodedString17);
      encodedString18 = xorDecode(encodedString18);
      encodedString19 = xorDecode(encodedString19);
      encodedString20 = xorDecode(encodedString20);
      encodedString21 = xorDecode(encodedString21);
      encodedString22 = xorDecode(encodedString22);
      encodedString23 = xorDecode(encodedString23);
      encodedString24 = xorDecode(encodedString24);
      encodedString25 = xorDecode(encodedString25);
      encodedString26 = xorDecode(encodedString26);
      encodedString27 = xorDecode(encodedString27);
      encodedString28 = xorDecode(encodedString28);
      encodedString29 = xorDecode(encodedString29);
      encodedString30 = xorDecode(encodedString30);
      encodedString31 = xorDecode(encodedString31);
      encodedString32 = xorDecode(encodedString32);
      encodedString33 = xorDecode(encodedString33);
      encodedString34 = xorDecode(encodedString34);
      encodedString35 = xorDecode(encodedString35);
      encodedString36 = xorDecode(encodedString36);
      encodedString37 = xorDecode(encodedString37);
      encodedString38 = xorDecode(encodedString38);
      encodedString39 = xorDecode(encodedString39);
      encodedString40 = xorDecode(encodedString40);
      encodedString41 = xorDecode(encodedString41);
      encodedString42 = xorDecode(encodedString42);
      encodedString43 = xorDecode(encodedString43);
      encodedString44 = xorDecode(encodedString44);
      encodedString45 = xorDecode(encodedString45);
      encodedString46 = xorDecode(encodedString46);
      encodedString47 = xorDecode(encodedString47);
      encodedString48 = xorDecode(encodedString48);
      decodedStrings = new String[]{encodedString1, encodedString2, encodedString3, encodedString4, encodedString5, encodedString6, encodedString7, encodedString8, encodedString9, encodedString10, encodedString11, encodedString12, encodedString13, encodedString14, encodedString15, encodedString16, encodedString17, encodedString18, encodedString19, encodedString20, encodedString21, encodedString22, encodedString23, encodedString24, encodedString25, encodedString26, encodedString27, encodedString28, encodedString29, encodedString30, encodedString31, encodedString32, encodedString33, encodedString34, encodedString35, encodedString36, encodedString37, encodedString38, encodedString39, encodedString40, encodedString41, encodedString42, encodedString43, encodedString44, encodedString45, encodedString2, encodedString46, encodedString47, encodedString48};
   }

   public String getText(int index) {
      return decodedStrings[index];
   }

   // Each char is XORed with the low 16 bits of the key.
   private static String xorDecode(String encoded) {
      int len = encoded.length();
      char[] chars = new char[len];

      for(int i = 0; i < len; ++i) {
         chars[i] = (char)(encoded.charAt(i) ^ 0xFFFEDAAD);
      }

      return new String(chars);
   }
}
