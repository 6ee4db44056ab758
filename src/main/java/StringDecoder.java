/**
 * Holds a fixed table of display strings that are stored as XOR-encoded literals and turned into
 * readable text once, when the class is initialized. The static initializer runs xorDecode over
 * every encoded field in declaration order and writes each result back into the same field. It
 * then gathers those fields into decodedStrings. After that, getText only indexes into the shared
 * static array, so every instance sees the same table and no decoding happens per call. The field
 * initializers, the decoding calls and the array construction must stay in that order, because the
 * array is built from the fields only after they are decoded.
 */
public class StringDecoder extends TextTable {
   /**
    * Shared lookup table read by getText. It is assigned once, at the end of the static
    * initializer, and holds 49 entries (indexes 0 to 48) drawn from the 48 fields below, with
    * encodedString2 appearing at both index 1 and index 45.
    */
   private static String[] decodedStrings;
   /**
    * Each of these fields starts as encoded text and is overwritten with its decoded form in the
    * static block. A new entry must therefore be written already encoded with the same key: plain
    * text placed here would itself be XORed at class load and come out unreadable.
    */
   private static String encodedString1 = "\udae8\udac9\udac4\udad9";
   private static String encodedString2 = "\udaf9\udac8\udac0\udadd\udac1\udacc\udad9\udac8\udade";
   private static String encodedString3 = "\udafe\udacc\udadb\udac8";
   private static String encodedString4 = "\udaee\udac2\udad8\udac3\udad9";
   private static String encodedString5 = "\udaee\udac2\udac3\udad9\udacc\udace\udad9\udade";
   private static String encodedString6 = "\udafe\udac8\udac3\udac9";
   private static String encodedString7 = "\udae4\udac3\udacb\udac2";
   private static String encodedString8 = "\udae8\udad5\udac4\udad9";
   private static String encodedString9 = "\udae1\udac2\udacc\udac9\udac4\udac3\udaca\uda83\uda83\uda83";
   private static String encodedString10 = "\udaf9\udac8\udad5\udad9\uda97";
   private static String encodedString11 = "\uda85\udac3\udac2\udac3\udac8\uda84";
   private static String encodedString12 = "\udaee\udac5\udacc\udadf\udade\uda97";
   private static String encodedString13 = "\udafd\udacc\udadf\udad9\udade\uda97";
   private static String encodedString14 = "\udaee\udac2\udac3\udad9\udacc\udace\udad9\udade\uda97";
   private static String encodedString15 = "";
   private static String encodedString16 = "\udae5\udac8\udac1\udadd";
   private static String encodedString17 = "\udae2\udae6";
   private static String encodedString18 = "\udaee\udacc\udac3\udace\udac8\udac1";
   private static String encodedString19 = "\udafa\udadf\udac4\udad9\udac8\uda8d\udac2\udac3\udac8\uda8d\udac0\udac8\udade\udade\udacc\udaca\udac8\uda8d\udacc\udac3\udac9\uda8d\udade\udac8\udac3\udac9\uda8d\udac4\udad9\uda8d\udad9\udac2\uda8d\udac8\udadb\udac8\udadf\udad4\uda8d\udace\udac5\udac8\udace\udac6\udac8\udac9\uda8d\udace\udac2\udac3\udad9\udacc\udace\udad9\uda83";
   private static String encodedString20 = "\udafa\udadf\udac4\udad9\udac8\uda8d\udac2\udadf\uda8d\udace\udac5\udacc\udac3\udaca\udac8\uda8d\udad9\udac5\udac8\uda8d\udac0\udac8\udade\udade\udacc\udaca\udac8\uda83";
   private static String encodedString21 = "\udafd\udad8\udad9\uda8d\udacc\uda8d\udade\udacc\udadb\udac8\udac9\uda8d\udac0\udac8\udade\udade\udacc\udaca\udac8\uda8d\udac4\udac3\udad9\udac2\uda8d\udad9\udac5\udac8\uda8d\udac8\udac9\udac4\udad9\udac2\udadf\uda83";
   private static String encodedString22 = "\udae6\udac8\udac8\udadd\uda8d\udad9\udac5\udac8\uda8d\udac0\udac8\udade\udade\udacc\udaca\udac8\uda8d\udacc\udade\uda8d\udacc\uda8d\udad9\udac8\udac0\udadd\udac1\udacc\udad9\udac8\uda83";
   private static String encodedString23 = "\udafe\udac5\udac2\udada\uda8d\udad9\udac5\udac8\uda8d\udace\udac5\udacc\udadf\udacc\udace\udad9\udac8\udadf\udade\uda81\uda8d\udadd\udacc\udadf\udad9\udade\uda8d\udacc\udac3\udac9\uda8d\udace\udac2\udac3\udad9\udacc\udace\udad9\udade\uda83";
   private static String encodedString24 = "\udaee\udac5\udac8\udace\udac6\uda81\uda8d\udacc\udac9\udac9\uda81\uda8d\udac8\udac9\udac4\udad9\uda8d\udacc\udac3\udac9\uda8d\udac9\udac8\udac1\udac8\udad9\udac8\uda8d\udace\udac2\udac3\udad9\udacc\udace\udad9\udade\uda83";
   private static String encodedString25 = "\udafe\udac8\udac3\udac9\uda8d\udad9\udac5\udac8\uda8d\udac0\udac8\udade\udade\udacc\udaca\udac8\uda8d\udad9\udac2\uda8d\udad9\udac5\udac8\uda8d\udace\udac5\udac8\udace\udac6\udac8\udac9\uda8d\udace\udac2\udac3\udad9\udacc\udace\udad9\udade\uda83";
   private static String encodedString26 = "\udafa\udac5\udacc\udad9\uda8d\udad9\udac5\udac4\udade\uda8d\udac4\udade\uda81\uda8d\udacc\udac3\udac9\uda8d\udad9\udac5\udac4\udade\uda8d\udac5\udac8\udac1\udadd\uda83";
   private static String encodedString27 = "\udae1\udac8\udacc\udadb\udac8\uda8d\udad9\udac5\udac8\uda8d\udadd\udadf\udac2\udaca\udadf\udacc\udac0\uda83";
   private static String encodedString28 = "\udafd\udadf\udac8\udade\udade\uda8d\udacc\uda8d\udac6\udac8\udad4";
   private static String encodedString29 = "\udae3\udac2\uda8d\udace\udac2\udac3\udad9\udacc\udace\udad9\uda8d\udace\udac5\udac8\udace\udac6\udac8\udac9";
   private static String encodedString30 = "\udaf9\udac5\udac8\uda8d\udac0\udac8\udade\udade\udacc\udaca\udac8\uda8d\udac4\udade\uda8d\udac8\udac0\udadd\udad9\udad4";
   private static String encodedString31 = "\udae3\udac2\udad9\udac5\udac4\udac3\udaca\uda8d\udada\udadf\udac4\udad9\udad9\udac8\udac3\uda8d\udad4\udac8\udad9";
   private static String encodedString32 = "\udae3\udac2\uda8d\udac0\udac8\udade\udade\udacc\udaca\udac8\uda8d\udad9\udac2\uda8d\udade\udacc\udadb\udac8";
   private static String encodedString33 = "\udafe\udacc\udadb\udac8\udac9";
   private static String encodedString34 = "\udafe\udacc\udadb\udac8\uda8d\udacb\udacc\udac4\udac1\udac8\udac9";
   private static String encodedString35 = "\udae0\udac8\udade\udade\udacc\udaca\udac8";
   private static String encodedString36 = "\udaee\udac2\udad8\udac3\udad9";
   private static String encodedString37 = "\udaee\udac2\udac3\udad9\udacc\udace\udad9\udade";
   private static String encodedString38 = "\udaef\udacc\udace\udac6";
   private static String encodedString39 = "\udaec\udac9\udac9";
   private static String encodedString40 = "\udae8\udac9\udac4\udad9";
   private static String encodedString41 = "\udae9\udac8\udac1\udac8\udad9\udac8";
   private static String encodedString42 = "\udae3\udac8\udada\uda8d\udace\udac2\udac3\udad9\udacc\udace\udad9";
   private static String encodedString43 = "\udae3\udacc\udac0\udac8";
   private static String encodedString44 = "\udae3\udad8\udac0\udacf\udac8\udadf";
   private static String encodedString45 = "\udaee\udac2\udac3\udad9\udacc\udace\udad9";
   private static String encodedString46 = "\udaff\udac8\udac0\udac2\udadb\udac8";
   private static String encodedString47 = "\udaeb\udac4\udac1\udac8\uda8d\udac8\udadf\udadf\udac2\udadf";
   private static String encodedString48 = "\udafe\udac8\udac3\udad9\uda8d";

   static {
      // Java runs static field initializers and static blocks in textual order, so by this point
      // every field holds its encoded literal. Each call replaces the field with its decoded value
      // in place.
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
      // The array copies the field references as they are at this moment, after decoding, so
      // moving this line above the xorDecode calls would fill the table with encoded text.
      // Position in this list is the index callers pass to getText, so inserting or reordering
      // entries shifts every later index. encodedString2 is listed a second time at position 45,
      // so indexes 1 and 45 return the same String object.
      decodedStrings = new String[]{encodedString1, encodedString2, encodedString3, encodedString4, encodedString5, encodedString6, encodedString7, encodedString8, encodedString9, encodedString10, encodedString11, encodedString12, encodedString13, encodedString14, encodedString15, encodedString16, encodedString17, encodedString18, encodedString19, encodedString20, encodedString21, encodedString22, encodedString23, encodedString24, encodedString25, encodedString26, encodedString27, encodedString28, encodedString29, encodedString30, encodedString31, encodedString32, encodedString33, encodedString34, encodedString35, encodedString36, encodedString37, encodedString38, encodedString39, encodedString40, encodedString41, encodedString42, encodedString43, encodedString44, encodedString45, encodedString2, encodedString46, encodedString47, encodedString48};
   }

   /**
    * Returns the decoded string at the given position with no bounds check of its own, so an index
    * below 0 or above 48 throws ArrayIndexOutOfBoundsException from the array access. The table is
    * always complete before this runs, because class initialization finishes before any instance
    * can be constructed.
    */
   public String getText(int index) {
      return decodedStrings[index];
   }

   // Each char is XORed with the low 16 bits of the key.
   private static String xorDecode(String encoded) {
      // Empty input gives a zero-length array and an empty result, since the loop body then never
      // runs.
      int len = encoded.length();
      char[] chars = new char[len];

      // One output char is produced per input char, so the decoded string always has the same
      // length as the encoded one.
      for(int i = 0; i < len; ++i) {
         // The char is widened to an int with zero upper bits, so the XOR result carries the key's
         // upper 0xFFFE bits. The (char) cast drops them, leaving 0xDAAD as the effective key.
         // Because XOR is its own inverse, passing readable text through this same method yields
         // its encoded form, and passing that back returns the original.
         chars[i] = (char)(encoded.charAt(i) ^ 0xFFFEDAAD);
      }

      // Each char is treated as an independent 16-bit unit rather than as part of a code point.
      // The encoded literals are made of surrogate-range units that need not form valid pairs, and
      // neither they nor the result are validated here.
      return new String(chars);
   }
}
