/*
 * Declares a constants-only class: 310 int fields holding small non-negative numbers from 0 to 64,
 * and 130 int arrays of hexadecimal int values. All members are public static final and are read
 * directly by other code, since the class has no methods. The numbers in the int fields repeat and
 * restart at 0 many times, so each one means something only together with the array a caller pairs
 * it with; the class itself does not record which array a number goes with. Every array is in
 * strictly ascending order with no repeated value, which lets callers use binary search on it.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed, and because it declares only static fields, every
 * use goes through the class name, as in ResourceIds.resSlot002 or ResourceIds.attrSet002. Any
 * searching, bounds checking or pairing of a number with an array is left to the caller.
 */
public final class ResourceIds {
  /* attribute indices */
  public static final int resSlot001 = 9;
  /**
   * Each int field here is a compile-time constant, so the compiler copies its value into every
   * class that reads it. After changing a value, all users must be recompiled or they keep the old
   * number. Reading one of these fields also does not trigger initialization of the class, unlike
   * reading an array field.
   */
  public static final int resSlot002 = 10;
  public static final int resSlot003 = 11;
  public static final int resSlot004 = 12;
  public static final int resSlot005 = 13;
  public static final int resSlot006 = 14;
  public static final int resSlot007 = 15;
  public static final int resSlot008 = 16;
  /**
   * The numbering drops from 16 back to 0 here, so the fields are not one running sequence. A
   * value such as 0 names a position only within the array the caller uses it with, and it must
   * stay below that array's length or indexing throws ArrayIndexOutOfBoundsException.
   */
  public static final int resSlot009 = 0;
  public static final int resSlot010 = 1;
  /**
   * Value 2 is skipped: the previous field is 1 and this one is 3, then 4 to 8 follow, so the
   * numbers cannot be rebuilt by counting fields.
   */
  public static final int resSlot011 = 3;
  public static final int resSlot012 = 4;
  public static final int resSlot013 = 5;
  public static final int resSlot014 = 6;
  public static final int resSlot015 = 7;
  public static final int resSlot016 = 8;
  /**
   * Holds 9, the same value as resSlot001, and resSlot018 to resSlot022 likewise repeat 10 to 14.
   * Because duplicates are common, two such constants cannot both be case labels of one switch,
   * since the compiler rejects duplicate labels, and == cannot tell which constant produced a
   * value.
   */
  public static final int resSlot017 = 9;
  public static final int resSlot018 = 10;
  public static final int resSlot019 = 11;
  public static final int resSlot020 = 12;
  public static final int resSlot021 = 13;
  public static final int resSlot022 = 14;
  /**
   * A 1 interrupts the run that otherwise climbs from 14 on the previous line to 15 on the next,
   * so neighbouring fields are not always consecutive.
   */
  public static final int resSlot023 = 1;
  public static final int resSlot024 = 15;
  public static final int resSlot025 = 16;
  public static final int resSlot026 = 17;
  public static final int resSlot027 = 18;
  public static final int resSlot028 = 19;
  public static final int resSlot029 = 20;
  public static final int resSlot030 = 21;
  public static final int resSlot031 = 22;
  public static final int resSlot032 = 23;
  public static final int resSlot033 = 24;
  public static final int resSlot034 = 25;
  public static final int resSlot035 = 26;
  public static final int resSlot036 = 27;
  public static final int resSlot037 = 28;
  public static final int resSlot038 = 29;
  public static final int resSlot039 = 30;
  public static final int resSlot040 = 31;
  public static final int resSlot041 = 32;
  public static final int resSlot042 = 33;
  public static final int resSlot043 = 34;
  public static final int resSlot044 = 35;
  public static final int resSlot045 = 36;
  public static final int resSlot046 = 37;
  /**
   * Jumps from 37 to 39, leaving 38 unused in this run. resSlot048 then holds 40, and after the 0
   * held by resSlot049, resSlot050 holds 41.
   */
  public static final int resSlot047 = 39;
  public static final int resSlot048 = 40;
  public static final int resSlot049 = 0;
  public static final int resSlot050 = 41;
  /**
   * A new run starts at 0 and counts to 6 through resSlot057. From here on, many short runs
   * restart at 0, each only a few values long, such as the 0, 1 and the 0 to 3 that follow.
   */
  public static final int resSlot051 = 0;
  public static final int resSlot052 = 1;
  public static final int resSlot053 = 2;
  public static final int resSlot054 = 3;
  public static final int resSlot055 = 4;
  public static final int resSlot056 = 5;
  public static final int resSlot057 = 6;
  public static final int resSlot058 = 0;
  public static final int resSlot059 = 1;
  public static final int resSlot060 = 0;
  public static final int resSlot061 = 1;
  public static final int resSlot062 = 2;
  public static final int resSlot063 = 3;
  public static final int resSlot064 = 0;
  public static final int resSlot065 = 1;
  /**
   * resSlot066 and resSlot067 both hold 0 on adjacent lines, so the same value can appear twice in
   * a row.
   */
  public static final int resSlot066 = 0;
  public static final int resSlot067 = 0;
  public static final int resSlot068 = 1;
  public static final int resSlot069 = 0;
  public static final int resSlot070 = 1;
  public static final int resSlot071 = 2;
  /**
   * Repeats 2 directly after resSlot071, which also holds 2, before the next run restarts at 0.
   */
  public static final int resSlot072 = 2;
  public static final int resSlot073 = 0;
  public static final int resSlot074 = 0;
  public static final int resSlot075 = 1;
  public static final int resSlot076 = 2;
  public static final int resSlot077 = 3;
  public static final int resSlot078 = 4;
  public static final int resSlot079 = 5;
  public static final int resSlot080 = 6;
  public static final int resSlot081 = 7;
  public static final int resSlot082 = 8;
  public static final int resSlot083 = 9;
  public static final int resSlot084 = 10;
  /**
   * A 5 sits inside the run that goes from 10 on the previous line to 11 on the next. The value 5
   * is already held by resSlot079 a few lines above.
   */
  public static final int resSlot085 = 5;
  public static final int resSlot086 = 11;
  public static final int resSlot087 = 12;
  public static final int resSlot088 = 13;
  public static final int resSlot089 = 14;
  public static final int resSlot090 = 15;
  public static final int resSlot091 = 16;
  /**
   * Skips 17 and 18: the run reaches 16 in resSlot091 and continues here with 19, then 20.
   */
  public static final int resSlot092 = 19;
  public static final int resSlot093 = 20;
  public static final int resSlot094 = 0;
  public static final int resSlot095 = 1;
  public static final int resSlot096 = 2;
  /**
   * This run starts at 1 rather than 0, and resSlot101 then jumps from 4 to 6, so neither 0 nor 5
   * is used between resSlot097 and resSlot104.
   */
  public static final int resSlot097 = 1;
  public static final int resSlot098 = 2;
  public static final int resSlot099 = 3;
  public static final int resSlot100 = 4;
  public static final int resSlot101 = 6;
  public static final int resSlot102 = 7;
  public static final int resSlot103 = 8;
  public static final int resSlot104 = 9;
  public static final int resSlot105 = 0;
  public static final int resSlot106 = 1;
  public static final int resSlot107 = 2;
  public static final int resSlot108 = 3;
  public static final int resSlot109 = 4;
  public static final int resSlot110 = 5;
  public static final int resSlot111 = 6;
  public static final int resSlot112 = 7;
  public static final int resSlot113 = 8;
  public static final int resSlot114 = 9;
  public static final int resSlot115 = 0;
  public static final int resSlot116 = 1;
  public static final int resSlot117 = 0;
  public static final int resSlot118 = 1;
  public static final int resSlot119 = 0;
  public static final int resSlot120 = 1;
  public static final int resSlot121 = 0;
  public static final int resSlot122 = 1;
  public static final int resSlot123 = 2;
  public static final int resSlot124 = 0;
  public static final int resSlot125 = 1;
  public static final int resSlot126 = 2;
  /**
   * Holds 6 directly after a run of 0 to 2, leaving 3 to 5 unused before the count restarts at 0.
   */
  public static final int resSlot127 = 6;
  public static final int resSlot128 = 0;
  public static final int resSlot129 = 1;
  public static final int resSlot130 = 2;
  public static final int resSlot131 = 0;
  public static final int resSlot132 = 1;
  public static final int resSlot133 = 2;
  public static final int resSlot134 = 3;
  public static final int resSlot135 = 4;
  public static final int resSlot136 = 5;
  public static final int resSlot137 = 6;
  public static final int resSlot138 = 7;
  public static final int resSlot139 = 8;
  public static final int resSlot140 = 9;
  public static final int resSlot141 = 10;
  /**
   * Begins an unbroken run from 0 through 20 across resSlot142 to resSlot162: 21 fields with no
   * gap or repeat.
   */
  public static final int resSlot142 = 0;
  public static final int resSlot143 = 1;
  public static final int resSlot144 = 2;
  public static final int resSlot145 = 3;
  public static final int resSlot146 = 4;
  public static final int resSlot147 = 5;
  public static final int resSlot148 = 6;
  public static final int resSlot149 = 7;
  public static final int resSlot150 = 8;
  public static final int resSlot151 = 9;
  public static final int resSlot152 = 10;
  public static final int resSlot153 = 11;
  public static final int resSlot154 = 12;
  public static final int resSlot155 = 13;
  public static final int resSlot156 = 14;
  public static final int resSlot157 = 15;
  public static final int resSlot158 = 16;
  public static final int resSlot159 = 17;
  public static final int resSlot160 = 18;
  public static final int resSlot161 = 19;
  public static final int resSlot162 = 20;
  /**
   * Four fields in a row, resSlot163 to resSlot166, all hold 0. The field after them starts
   * counting at 1 instead of 0.
   */
  public static final int resSlot163 = 0;
  public static final int resSlot164 = 0;
  public static final int resSlot165 = 0;
  public static final int resSlot166 = 0;
  public static final int resSlot167 = 1;
  public static final int resSlot168 = 2;
  public static final int resSlot169 = 3;
  public static final int resSlot170 = 4;
  public static final int resSlot171 = 5;
  public static final int resSlot172 = 6;
  public static final int resSlot173 = 7;
  public static final int resSlot174 = 8;
  public static final int resSlot175 = 9;
  public static final int resSlot176 = 0;
  public static final int resSlot177 = 1;
  public static final int resSlot178 = 2;
  public static final int resSlot179 = 3;
  public static final int resSlot180 = 4;
  public static final int resSlot181 = 5;
  public static final int resSlot182 = 6;
  public static final int resSlot183 = 7;
  public static final int resSlot184 = 0;
  public static final int resSlot185 = 0;
  public static final int resSlot186 = 1;
  public static final int resSlot187 = 2;
  public static final int resSlot188 = 3;
  /**
   * This 0 sits between 3 and 4, and the count resumes at 4 on the next line and runs up to 16.
   */
  public static final int resSlot189 = 0;
  public static final int resSlot190 = 4;
  public static final int resSlot191 = 5;
  public static final int resSlot192 = 6;
  public static final int resSlot193 = 7;
  public static final int resSlot194 = 8;
  public static final int resSlot195 = 9;
  public static final int resSlot196 = 10;
  public static final int resSlot197 = 11;
  public static final int resSlot198 = 12;
  public static final int resSlot199 = 13;
  public static final int resSlot200 = 14;
  public static final int resSlot201 = 15;
  public static final int resSlot202 = 16;
  /**
   * A 1 breaks the step from 16 to 17, after which the run goes on to 25 in resSlot212.
   */
  public static final int resSlot203 = 1;
  public static final int resSlot204 = 17;
  public static final int resSlot205 = 18;
  public static final int resSlot206 = 19;
  public static final int resSlot207 = 20;
  public static final int resSlot208 = 21;
  public static final int resSlot209 = 22;
  public static final int resSlot210 = 23;
  public static final int resSlot211 = 24;
  public static final int resSlot212 = 25;
  public static final int resSlot213 = 0;
  public static final int resSlot214 = 1;
  /**
   * A 0 appears between 1 and 2; the run then resumes at 2 and reaches 10 in resSlot224.
   */
  public static final int resSlot215 = 0;
  public static final int resSlot216 = 2;
  public static final int resSlot217 = 3;
  public static final int resSlot218 = 4;
  public static final int resSlot219 = 5;
  public static final int resSlot220 = 6;
  public static final int resSlot221 = 7;
  public static final int resSlot222 = 8;
  public static final int resSlot223 = 9;
  public static final int resSlot224 = 10;
  /**
   * 12 and then 14 follow 10, so 11 and 13 are skipped here, and the 2 on the line after breaks
   * the pattern again.
   */
  public static final int resSlot225 = 12;
  public static final int resSlot226 = 14;
  public static final int resSlot227 = 2;
  public static final int resSlot228 = 0;
  /**
   * Starts the longest run among the int fields, which climbs to 64 in resSlot296. Small values
   * are interleaved along the way: 2 at resSlot240, 3 at resSlot252, 4 at resSlot267 and
   * resSlot278, and 7 at resSlot294.
   */
  public static final int resSlot229 = 0;
  public static final int resSlot230 = 1;
  public static final int resSlot231 = 2;
  public static final int resSlot232 = 3;
  public static final int resSlot233 = 4;
  public static final int resSlot234 = 5;
  public static final int resSlot235 = 6;
  public static final int resSlot236 = 7;
  public static final int resSlot237 = 8;
  public static final int resSlot238 = 9;
  public static final int resSlot239 = 10;
  public static final int resSlot240 = 2;
  public static final int resSlot241 = 11;
  public static final int resSlot242 = 12;
  public static final int resSlot243 = 13;
  public static final int resSlot244 = 14;
  public static final int resSlot245 = 15;
  public static final int resSlot246 = 16;
  public static final int resSlot247 = 17;
  public static final int resSlot248 = 18;
  public static final int resSlot249 = 19;
  public static final int resSlot250 = 20;
  public static final int resSlot251 = 21;
  public static final int resSlot252 = 3;
  public static final int resSlot253 = 22;
  public static final int resSlot254 = 23;
  public static final int resSlot255 = 24;
  public static final int resSlot256 = 25;
  public static final int resSlot257 = 26;
  public static final int resSlot258 = 27;
  public static final int resSlot259 = 28;
  public static final int resSlot260 = 29;
  public static final int resSlot261 = 30;
  public static final int resSlot262 = 31;
  public static final int resSlot263 = 32;
  public static final int resSlot264 = 33;
  public static final int resSlot265 = 34;
  public static final int resSlot266 = 35;
  public static final int resSlot267 = 4;
  public static final int resSlot268 = 36;
  public static final int resSlot269 = 37;
  public static final int resSlot270 = 38;
  public static final int resSlot271 = 39;
  public static final int resSlot272 = 40;
  public static final int resSlot273 = 41;
  public static final int resSlot274 = 42;
  public static final int resSlot275 = 43;
  public static final int resSlot276 = 44;
  public static final int resSlot277 = 45;
  public static final int resSlot278 = 4;
  public static final int resSlot279 = 46;
  public static final int resSlot280 = 47;
  public static final int resSlot281 = 48;
  public static final int resSlot282 = 49;
  public static final int resSlot283 = 50;
  public static final int resSlot284 = 51;
  public static final int resSlot285 = 52;
  public static final int resSlot286 = 53;
  public static final int resSlot287 = 54;
  /**
   * Jumps from 54 to 57, so 55 and 56 are not used in this run.
   */
  public static final int resSlot288 = 57;
  public static final int resSlot289 = 58;
  public static final int resSlot290 = 59;
  public static final int resSlot291 = 60;
  public static final int resSlot292 = 61;
  public static final int resSlot293 = 62;
  public static final int resSlot294 = 7;
  public static final int resSlot295 = 63;
  /**
   * 64 is the largest value among all the int fields, so using it as an index needs an array with
   * at least 65 entries. Several arrays below are that long; attrSet120, for example, has exactly
   * 65.
   */
  public static final int resSlot296 = 64;
  /**
   * The final group does not rise steadily. After 0, 1 and 2 come 5, 6 and 7, then 3, 1, 4, 0, 5,
   * 1, 6 and 8, so these positions must be read field by field.
   */
  public static final int resSlot297 = 0;
  public static final int resSlot298 = 1;
  public static final int resSlot299 = 2;
  public static final int resSlot300 = 5;
  public static final int resSlot301 = 6;
  public static final int resSlot302 = 7;
  public static final int resSlot303 = 3;
  public static final int resSlot304 = 1;
  public static final int resSlot305 = 4;
  public static final int resSlot306 = 0;
  public static final int resSlot307 = 5;
  public static final int resSlot308 = 1;
  public static final int resSlot309 = 6;
  public static final int resSlot310 = 8;

  /* attribute id arrays */
  public static final int[] attrSet001 = {0x7f04003c, 0x7f040043, 0x7f040044, 0x7f0400db, 0x7f0400dc, 0x7f0400dd, 0x7f0400de, 0x7f0400df, 0x7f0400e0, 0x7f04012e, 0x7f04013f, 0x7f040140, 0x7f040159, 0x7f0401b1, 0x7f0401b8, 0x7f0401be, 0x7f0401bf, 0x7f0401c5, 0x7f0401d0, 0x7f0401ee, 0x7f04025e, 0x7f0402d8, 0x7f04030a, 0x7f040313, 0x7f040314, 0x7f040375, 0x7f040379, 0x7f0403d5, 0x7f0403e1};
  /**
   * A one-element array, so only index 0 is valid. Its single value is also the first element of
   * attrSet040 and of attrSet062, but each of these is a separate array object.
   */
  public static final int[] attrSet002 = {0x010100b3};
  public static final int[] attrSet003 = {0x0101013f};
  /**
   * Zero-length array. A loop over it runs no times, any index throws
   * ArrayIndexOutOfBoundsException, and Arrays.binarySearch on it returns -1, the encoding of
   * insertion point 0.
   */
  public static final int[] attrSet004 = {};
  /**
   * Like each array here, its values strictly increase with no repeats, which is the precondition
   * Arrays.binarySearch needs. A value added out of order makes searches miss it, and inserting a
   * value moves every later value up one position. The final modifier fixes only the reference:
   * any code with access can overwrite an element and every reader sees the change, so a locally
   * changed set has to start from a copy such as attrSet005.clone().
   */
  public static final int[] attrSet005 = {0x7f04003c, 0x7f040043, 0x7f0400b4, 0x7f0401b1, 0x7f040379, 0x7f0403e1};
  /**
   * Worked search: Arrays.binarySearch(attrSet006, 0x7f0401e1) returns 1. Searching for
   * 0x7f040200, which is larger than both values, returns -(2)-1 = -3, the negative form of
   * insertion point 2.
   */
  public static final int[] attrSet006 = {0x7f04016d, 0x7f0401e1};
  /**
   * In each array, values beginning 0x0101 come before those beginning 0x7f04, because both groups
   * are positive ints compared numerically. Here 0x010100f2 is 16842994 and 0x7f040075 is
   * 2130968693, so the ascending order also holds under plain signed int comparison.
   */
  public static final int[] attrSet007 = {0x010100f2, 0x7f040075, 0x7f040076, 0x7f040253, 0x7f040254, 0x7f0402d4, 0x7f040350, 0x7f040352};
  /**
   * Holds the same six values in the same order as attrSet111 but is a separate array. attrSet008
   * == attrSet111 is false while Arrays.equals(attrSet008, attrSet111) is true, and writing into
   * one leaves the other unchanged.
   */
  public static final int[] attrSet008 = {0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d};
  public static final int[] attrSet009 = {0x010100d0, 0x01010199};
  public static final int[] attrSet010 = {0x01010199, 0x01010449, 0x0101044a, 0x0101044b};
  public static final int[] attrSet011 = {0x010100d4, 0x0101048f, 0x01010540, 0x7f040159, 0x7f04016e, 0x7f040248, 0x7f040249, 0x7f04036f};
  /**
   * Worked miss: 0x7f04036b falls between the entries at indices 1 and 2, 0x7f04036a and
   * 0x7f04036c, so Arrays.binarySearch returns -(2)-1 = -3.
   */
  public static final int[] attrSet012 = {0x7f040369, 0x7f04036a, 0x7f04036c, 0x7f04036d};
  public static final int[] attrSet013 = {0x7f040246, 0x7f040247};
  public static final int[] attrSet014 = {0x01010119, 0x7f040360, 0x7f0403d2, 0x7f0403d3};
  public static final int[] attrSet015 = {0x01010142, 0x7f0403cd, 0x7f0403ce, 0x7f0403cf};
  public static final int[] attrSet016 = {0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393};
  /**
   * 21 values, so valid indices are 0 to 20. The single 0x0101 value sits at index 0 and
   * 0x7f040036 at index 1.
   */
  public static final int[] attrSet017 = {0x01010034, 0x7f040036, 0x7f040037, 0x7f040038, 0x7f040039, 0x7f04003a, 0x7f040148, 0x7f040149, 0x7f04014a, 0x7f04014b, 0x7f04014d, 0x7f04014e, 0x7f04014f, 0x7f040150, 0x7f040186, 0x7f04019c, 0x7f0401a5, 0x7f040205, 0x7f04024b, 0x7f0403a1, 0x7f0403bd};
  /**
   * The longest array here, with 125 values at indices 0 to 124. Its two 0x0101 values occupy
   * indices 0 and 1, so 0x7f040000 is at index 2, and inserting a value before it shifts all 123
   * values from index 2 onward.
   */
  public static final int[] attrSet018 = {0x01010057, 0x010100ae, 0x7f040000, 0x7f040001, 0x7f040002, 0x7f040003, 0x7f040004, 0x7f040005, 0x7f040006, 0x7f040007, 0x7f040008, 0x7f040009, 0x7f04000a, 0x7f04000b, 0x7f04000c, 0x7f04000e, 0x7f04000f, 0x7f040010, 0x7f040011, 0x7f040012, 0x7f040013, 0x7f040014, 0x7f040015, 0x7f040016, 0x7f040017, 0x7f040018, 0x7f040019, 0x7f04001a, 0x7f04001b, 0x7f04001c, 0x7f04001d, 0x7f04001e, 0x7f040022, 0x7f040023, 0x7f040024, 0x7f040025, 0x7f040026, 0x7f040035, 0x7f04005c, 0x7f04006e, 0x7f04006f, 0x7f040070, 0x7f040071, 0x7f040072, 0x7f040077, 0x7f040078, 0x7f040084, 0x7f04008d, 0x7f0400be, 0x7f0400bf, 0x7f0400c0, 0x7f0400c1, 0x7f0400c2, 0x7f0400c3, 0x7f0400c4, 0x7f0400cb, 0x7f0400cc, 0x7f0400d2, 0x7f0400ea, 0x7f04013c, 0x7f04013d, 0x7f04013e, 0x7f040141, 0x7f040143, 0x7f040153, 0x7f040154, 0x7f040156, 0x7f040157, 0x7f040158, 0x7f0401be, 0x7f0401ce, 0x7f04024f, 0x7f040250, 0x7f040251, 0x7f040252, 0x7f040255, 0x7f040256, 0x7f040257, 0x7f040258, 0x7f040259, 0x7f04025a, 0x7f04025b, 0x7f04025c, 0x7f04025d, 0x7f0402f3, 0x7f0402f4, 0x7f0402f5, 0x7f040309, 0x7f04030b, 0x7f040322, 0x7f040326, 0x7f040327, 0x7f040328, 0x7f04033b, 0x7f04033e, 0x7f04033f, 0x7f040340, 0x7f04035c, 0x7f04035d, 0x7f040380, 0x7f0403ac, 0x7f0403ae, 0x7f0403af, 0x7f0403b0, 0x7f0403b2, 0x7f0403b3, 0x7f0403b4, 0x7f0403b5, 0x7f0403b8, 0x7f0403b9, 0x7f0403e3, 0x7f0403e4, 0x7f0403e5, 0x7f0403e6, 0x7f040403, 0x7f04040c, 0x7f04040d, 0x7f04040e, 0x7f04040f, 0x7f040410, 0x7f040411, 0x7f040412, 0x7f040413, 0x7f040414, 0x7f040415};
  public static final int[] attrSet019 = {0x7f04003d, 0x7f040047, 0x7f040049, 0x7f0401c0, 0x7f040280, 0x7f0402df, 0x7f040402};
  public static final int[] attrSet020 = {0x01010139, 0x7f0401b6, 0x7f0401d1, 0x7f0402a7, 0x7f040349, 0x7f04034b, 0x7f0403ed, 0x7f0403f0, 0x7f0403f2};
  public static final int[] attrSet021 = {0x7f040045, 0x7f040159, 0x7f04017a, 0x7f04017b, 0x7f04017c, 0x7f04017d, 0x7f04017e, 0x7f0401b9, 0x7f0402eb, 0x7f0402ed, 0x7f0402ee};
  public static final int[] attrSet022 = {0x7f0401e9};
  public static final int[] attrSet023 = {0x0101011f, 0x01010440, 0x7f040045, 0x7f040050, 0x7f040051, 0x7f040052, 0x7f040053, 0x7f040054, 0x7f040056, 0x7f040057, 0x7f040058, 0x7f0401ac, 0x7f0402eb, 0x7f0402ed, 0x7f0402ee, 0x7f0402f1, 0x7f040343, 0x7f040346};
  public static final int[] attrSet024 = {0x7f040027};
  public static final int[] attrSet025 = {0x0101013f, 0x01010140, 0x7f04007b, 0x7f04007c, 0x7f04007d, 0x7f04007f, 0x7f040080, 0x7f040081, 0x7f0400e1, 0x7f0400e2, 0x7f0400e4, 0x7f0400e5, 0x7f0400e7};
  public static final int[] attrSet026 = {0x01010034, 0x01010095, 0x01010098, 0x010100ab, 0x0101011f, 0x0101014f, 0x010101e5, 0x7f040087, 0x7f040088, 0x7f04008b, 0x7f04008c, 0x7f04008e, 0x7f04008f, 0x7f040090, 0x7f040092, 0x7f040093, 0x7f040094, 0x7f040095, 0x7f040096, 0x7f040097, 0x7f040098, 0x7f04009d, 0x7f04009e, 0x7f04009f, 0x7f0400a1, 0x7f0400ad, 0x7f0400ae, 0x7f0400af, 0x7f0400b0, 0x7f0400b1, 0x7f0400b2, 0x7f0400b3, 0x7f040165, 0x7f0401b7, 0x7f0401c6, 0x7f0401ca, 0x7f04032f, 0x7f040343, 0x7f040346, 0x7f04034d, 0x7f0403ba, 0x7f0403be};
  public static final int[] attrSet027 = {0x7f040086, 0x7f040099, 0x7f04009a, 0x7f04009b, 0x7f040341, 0x7f040353, 0x7f040354};
  public static final int[] attrSet028 = {0x7f0401d2, 0x7f0401d4, 0x7f0401d5};
  public static final int[] attrSet029 = {0x7f0400a9, 0x7f0400ac};
  public static final int[] attrSet030 = {0x7f0400aa, 0x7f040278, 0x7f040342};
  public static final int[] attrSet031 = {0x7f0400b8, 0x7f0400b9, 0x7f0400e8, 0x7f040170, 0x7f040171, 0x7f040172, 0x7f040173, 0x7f040174, 0x7f040175, 0x7f040176, 0x7f040179, 0x7f0401a7, 0x7f040283, 0x7f040336, 0x7f040338, 0x7f040370, 0x7f0403d5, 0x7f0403d7, 0x7f0403d8, 0x7f0403e2};
  public static final int[] attrSet032 = {0x7f04020e, 0x7f04020f};
  public static final int[] attrSet033 = {0x010101a5, 0x0101031f, 0x01010647, 0x7f040028, 0x7f040201};
  public static final int[] attrSet034 = {0x01010107, 0x7f040073, 0x7f040079, 0x7f04007a};
  /**
   * Shares its first 13 values, indices 0 to 12 ending at 0x01010140, with attrSet038. attrSet038
   * then adds 0x010101b5 and 0x010101b6, so 0x0101031f is at index 13 here but at index 15 there,
   * and positions taken from one of these arrays do not carry over to the other.
   */
  public static final int[] attrSet035 = {0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f04002c, 0x7f04004b, 0x7f04004c, 0x7f04004d, 0x7f040083, 0x7f0400d7, 0x7f040147, 0x7f040188, 0x7f040189, 0x7f04018a, 0x7f04018b, 0x7f04018c, 0x7f04018d, 0x7f04018e, 0x7f04018f, 0x7f040190, 0x7f040191, 0x7f040192, 0x7f040193, 0x7f040194, 0x7f040196, 0x7f040197, 0x7f040198, 0x7f040199, 0x7f04019a, 0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215, 0x7f040216, 0x7f040217, 0x7f040218, 0x7f040219, 0x7f04021a, 0x7f04021b, 0x7f04021c, 0x7f04021d, 0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040221, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225, 0x7f040226, 0x7f040227, 0x7f040228, 0x7f040229, 0x7f04022a, 0x7f04022b, 0x7f04022c, 0x7f04022d, 0x7f04022e, 0x7f04022f, 0x7f040230, 0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234, 0x7f040235, 0x7f040236, 0x7f040237, 0x7f040238, 0x7f040239, 0x7f04023b, 0x7f04023c, 0x7f04023d, 0x7f04023e, 0x7f04023f, 0x7f040240, 0x7f040241, 0x7f040242, 0x7f0402c1, 0x7f0402c2, 0x7f0402fb, 0x7f040303, 0x7f0403f6, 0x7f0403f8, 0x7f040404};
  public static final int[] attrSet036 = {0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8, 0x010100d9, 0x010100dc, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x010103b3, 0x010103b4, 0x01010440, 0x7f04004b, 0x7f04004c, 0x7f04004d, 0x7f040083, 0x7f0400d4, 0x7f0400d7, 0x7f040188, 0x7f040189, 0x7f04018a, 0x7f04018b, 0x7f04018c, 0x7f04018d, 0x7f04018e, 0x7f04018f, 0x7f040190, 0x7f040191, 0x7f040192, 0x7f040193, 0x7f040194, 0x7f040196, 0x7f040197, 0x7f040198, 0x7f040199, 0x7f04019a, 0x7f040207, 0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215, 0x7f040216, 0x7f040217, 0x7f040218, 0x7f040219, 0x7f04021a, 0x7f04021b, 0x7f04021c, 0x7f04021d, 0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040221, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225, 0x7f040226, 0x7f040227, 0x7f040228, 0x7f040229, 0x7f04022a, 0x7f04022b, 0x7f04022c, 0x7f04022d, 0x7f04022e, 0x7f04022f, 0x7f040230, 0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234, 0x7f040235, 0x7f040236, 0x7f040237, 0x7f040238, 0x7f040239, 0x7f04023b, 0x7f04023c, 0x7f04023d, 0x7f04023e, 0x7f04023f, 0x7f040240, 0x7f040241, 0x7f040242, 0x7f040245};
  public static final int[] attrSet037 = {0x7f0400d9, 0x7f040307};
  /**
   * Besides its two extra 0x0101 values, this array holds 0x7f04013b, which attrSet035 lacks. It
   * also ends at 0x7f0403f8, without the 0x7f040404 that closes attrSet035.
   */
  public static final int[] attrSet038 = {0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x0101011f, 0x01010120, 0x0101013f, 0x01010140, 0x010101b5, 0x010101b6, 0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103b5, 0x010103b6, 0x010103fa, 0x01010440, 0x7f04002c, 0x7f04004b, 0x7f04004c, 0x7f04004d, 0x7f040083, 0x7f0400d7, 0x7f04013b, 0x7f040147, 0x7f040188, 0x7f040189, 0x7f04018a, 0x7f04018b, 0x7f04018c, 0x7f04018d, 0x7f04018e, 0x7f04018f, 0x7f040190, 0x7f040191, 0x7f040192, 0x7f040193, 0x7f040194, 0x7f040196, 0x7f040197, 0x7f040198, 0x7f040199, 0x7f04019a, 0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215, 0x7f040216, 0x7f040217, 0x7f040218, 0x7f040219, 0x7f04021a, 0x7f04021b, 0x7f04021c, 0x7f04021d, 0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040221, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225, 0x7f040226, 0x7f040227, 0x7f040228, 0x7f040229, 0x7f04022a, 0x7f04022b, 0x7f04022c, 0x7f04022d, 0x7f04022e, 0x7f04022f, 0x7f040230, 0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234, 0x7f040235, 0x7f040236, 0x7f040237, 0x7f040238, 0x7f040239, 0x7f04023b, 0x7f04023c, 0x7f04023d, 0x7f04023e, 0x7f04023f, 0x7f040240, 0x7f040241, 0x7f040242, 0x7f0402c1, 0x7f0402c2, 0x7f0402fb, 0x7f040303, 0x7f0403f6, 0x7f0403f8};
  public static final int[] attrSet039 = {0x7f040200, 0x7f04036e};
  public static final int[] attrSet040 = {0x010100b3, 0x7f04020b, 0x7f04020c, 0x7f04020d, 0x7f04023a, 0x7f040243, 0x7f040244};
  public static final int[] attrSet041 = {0x7f040034, 0x7f040128, 0x7f040129, 0x7f04012a, 0x7f04012b, 0x7f04012c, 0x7f04012d, 0x7f04012f, 0x7f040130};
  public static final int[] attrSet042 = {0x7f040031, 0x7f040032, 0x7f04004a, 0x7f0400bb, 0x7f04014c, 0x7f0401ab, 0x7f04035b, 0x7f0403c1};
  public static final int[] attrSet043 = {0x7f0400b7, 0x7f040159, 0x7f040177, 0x7f0401b7, 0x7f04034d, 0x7f040351};
  public static final int[] attrSet044 = {0x7f04004e, 0x7f04004f};
  public static final int[] attrSet045 = {0x0101000e, 0x7f040045, 0x7f040046, 0x7f04005b, 0x7f040159, 0x7f040165, 0x7f04017f, 0x7f040180, 0x7f0401b7, 0x7f0401c1, 0x7f040282, 0x7f040310, 0x7f04032f, 0x7f040343, 0x7f040346, 0x7f04034d, 0x7f0403fe};
  public static final int[] attrSet046 = {0x7f04004e};
  public static final int[] attrSet047 = {0x7f0401f7, 0x7f04024c};
  public static final int[] attrSet048 = {0x7f04019d, 0x7f04019e, 0x7f04019f, 0x7f0401a0, 0x7f0401a1, 0x7f0401a2, 0x7f0401a3};
  public static final int[] attrSet049 = {0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f04019b, 0x7f0401a4, 0x7f0401a5, 0x7f0401a6, 0x7f0403fd};
  public static final int[] attrSet050 = {0x01010109, 0x01010200, 0x7f0401a8};
  public static final int[] attrSet051 = {0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};
  public static final int[] attrSet052 = {0x010101a5, 0x01010514};
  public static final int[] attrSet053 = {0x7f04002a, 0x7f04006d, 0x7f0400e9, 0x7f040125, 0x7f0402e9, 0x7f040330, 0x7f040331, 0x7f040333, 0x7f040406};
  public static final int[] attrSet054 = {0x7f0402eb, 0x7f0402ed, 0x7f0402ee, 0x7f0402f1};
  /**
   * Unlike attrSet056 and attrSet058, this array includes 0x01010320 and 0x01010321, and it has no
   * value above 0x7f0403f8, giving 18 entries.
   */
  public static final int[] attrSet055 = {0x0101031f, 0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f040127, 0x7f0401a9, 0x7f0402c1, 0x7f0402c3, 0x7f0403f6, 0x7f0403f8};
  /**
   * Has the same 20-entry length as attrSet058 and matches it in the first 16 values, but the last
   * four differ by one step. Here they run from 0x7f040408 to 0x7f04040b and there from 0x7f040407
   * to 0x7f04040a, so only three of those four values are shared.
   */
  public static final int[] attrSet056 = {0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f040127, 0x7f0401a9, 0x7f0402c1, 0x7f0402c3, 0x7f0403f6, 0x7f0403f8, 0x7f040408, 0x7f040409, 0x7f04040a, 0x7f04040b};
  public static final int[] attrSet057 = {0x7f040127, 0x7f040147, 0x7f0401a9, 0x7f0401fe, 0x7f0402c3, 0x7f0402fb, 0x7f0402fe, 0x7f0402ff, 0x7f040300, 0x7f040301, 0x7f040355, 0x7f0403f6};
  public static final int[] attrSet058 = {0x0101031f, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440, 0x7f040127, 0x7f0401a9, 0x7f0402c1, 0x7f0402c3, 0x7f0403f6, 0x7f0403f8, 0x7f040407, 0x7f040408, 0x7f040409, 0x7f04040a};
  public static final int[] attrSet059 = {0x7f0401a9, 0x7f0402c3, 0x7f0402c4, 0x7f0402c5, 0x7f0402e1, 0x7f0402e3, 0x7f0402e4, 0x7f0403fa, 0x7f0403fb, 0x7f0403fc};
  /**
   * 67 values, indices 0 to 66. Its long run starts with 0x7f040210 at index 14 but omits
   * 0x7f04022f, which attrSet035 includes, so 0x7f040230 sits at index 45 rather than 46.
   */
  public static final int[] attrSet060 = {0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9, 0x010100fa, 0x010103b5, 0x010103b6, 0x7f04004b, 0x7f04004c, 0x7f04004d, 0x7f040083, 0x7f0400d7, 0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215, 0x7f040216, 0x7f040217, 0x7f040218, 0x7f040219, 0x7f04021a, 0x7f04021b, 0x7f04021c, 0x7f04021d, 0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040221, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225, 0x7f040226, 0x7f040227, 0x7f040228, 0x7f040229, 0x7f04022a, 0x7f04022b, 0x7f04022c, 0x7f04022d, 0x7f04022e, 0x7f040230, 0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234, 0x7f040235, 0x7f040236, 0x7f040237, 0x7f040238, 0x7f040239, 0x7f04023b, 0x7f04023c, 0x7f04023d, 0x7f04023e, 0x7f04023f, 0x7f040240, 0x7f040241, 0x7f040242, 0x7f040281, 0x7f040285, 0x7f0402a6, 0x7f0402aa};
  public static final int[] attrSet061 = {0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f040140, 0x7f040142, 0x7f0402a3, 0x7f04034c};
  public static final int[] attrSet062 = {0x010100b3, 0x010100f4, 0x010100f5, 0x01010181};
  public static final int[] attrSet063 = {0x7f0401cf, 0x7f0401d3};
  public static final int[] attrSet064 = {0x010102ac, 0x010102ad};
  public static final int[] attrSet065 = {0x7f04003e, 0x7f04003f, 0x7f040040, 0x7f040041};
  public static final int[] attrSet066 = {0x7f040261, 0x7f040262, 0x7f040263, 0x7f040264, 0x7f040265};
  public static final int[] attrSet067 = {0x01010220};
  public static final int[] attrSet068 = {0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x010101e5, 0x7f040045, 0x7f040046, 0x7f0400f1, 0x7f040159, 0x7f0401c5, 0x7f0401c7, 0x7f0401c8, 0x7f0401c9, 0x7f0401cb, 0x7f0401cc, 0x7f04032f, 0x7f040343, 0x7f040346, 0x7f040371, 0x7f040372};
  public static final int[] attrSet069 = {0x7f040085, 0x7f040341, 0x7f040354};
  public static final int[] attrSet070 = {0x0101020d, 0x7f040131, 0x7f040132, 0x7f040133, 0x7f040134, 0x7f0402de, 0x7f040325, 0x7f040416, 0x7f040417, 0x7f040418};
  public static final int[] attrSet071 = {0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f0401e7, 0x7f0401f0, 0x7f0401f1, 0x7f0401f8, 0x7f0401f9, 0x7f0401fd};
  public static final int[] attrSet072 = {0x010101e5, 0x7f04007e, 0x7f040087, 0x7f040089, 0x7f04008a, 0x7f04008b, 0x7f04032f, 0x7f040343, 0x7f040346, 0x7f04036b, 0x7f040371, 0x7f040372};
  /**
   * attrSet073 and attrSet074 hold the same two values in the same order but are two distinct
   * objects. An identity comparison tells them apart, and a write to one does not reach the other.
   * Their second value, 0x7f0403ff, is also the only value of attrSet115.
   */
  public static final int[] attrSet073 = {0x7f040079, 0x7f0403ff};
  public static final int[] attrSet074 = {0x7f040079, 0x7f0403ff};
  public static final int[] attrSet075 = {0x7f040343, 0x7f040346};
  public static final int[] attrSet076 = {0x010104b6, 0x0101057f, 0x7f04024b};
  public static final int[] attrSet077 = {0x01010034, 0x0101057f, 0x7f04024b};
  public static final int[] attrSet078 = {0x7f0400ab, 0x7f0401ff};
  public static final int[] attrSet079 = {0x7f0402d7, 0x7f040376, 0x7f0403d6};
  public static final int[] attrSet080 = {0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0};
  public static final int[] attrSet081 = {0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1, 0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f, 0x7f04000d, 0x7f04001f, 0x7f040021, 0x7f040029, 0x7f0400da, 0x7f0401cb, 0x7f0401cc, 0x7f0402e0, 0x7f04034a, 0x7f0403e8};
  public static final int[] attrSet082 = {0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f04030f, 0x7f040373};
  public static final int[] attrSet083 = {0x7f0402ac, 0x7f0402ad, 0x7f0402ae, 0x7f0402af, 0x7f0402b0, 0x7f0402b1};
  public static final int[] attrSet084 = {0x7f04002c, 0x7f040147, 0x7f0402c0, 0x7f0402c2, 0x7f0402fb, 0x7f0403f6};
  public static final int[] attrSet085 = {0x7f0402e2, 0x7f0402e5};
  public static final int[] attrSet086 = {0x7f04002f, 0x7f040126, 0x7f040207, 0x7f0402b2, 0x7f0402c1, 0x7f04034e};
  public static final int[] attrSet087 = {0x7f040135, 0x7f040208};
  public static final int[] attrSet088 = {0x7f04039e, 0x7f04039f, 0x7f0403a0};
  public static final int[] attrSet089 = {0x7f040045, 0x7f040159, 0x7f0401e6, 0x7f0401eb, 0x7f0401ec, 0x7f0401ef, 0x7f0401fb, 0x7f0401fc, 0x7f0401fd, 0x7f040204, 0x7f0402a4};
  public static final int[] attrSet090 = {0x7f0401b0, 0x7f0402a5};
  public static final int[] attrSet091 = {0x010100d4, 0x010100dd, 0x0101011f, 0x7f040159, 0x7f0401b0, 0x7f0401e6, 0x7f0401e8, 0x7f0401ea, 0x7f0401eb, 0x7f0401ec, 0x7f0401ed, 0x7f0401f0, 0x7f0401f1, 0x7f0401f2, 0x7f0401f3, 0x7f0401f4, 0x7f0401f5, 0x7f0401f6, 0x7f0401fa, 0x7f0401fd, 0x7f0402a4, 0x7f040343, 0x7f040346};
  public static final int[] attrSet092 = {0x7f0400a8, 0x7f04039d};
  public static final int[] attrSet093 = {0x7f040144, 0x7f040145, 0x7f040146, 0x7f04024a, 0x7f04027d, 0x7f040284, 0x7f0402c6, 0x7f0402dc, 0x7f0402e6, 0x7f0403e9, 0x7f0403ea, 0x7f0403eb};
  public static final int[] attrSet094 = {0x01010176, 0x010102c9, 0x7f0402e8};
  public static final int[] attrSet095 = {0x7f040368};
  /**
   * Contains 0x7f04022f, the value that attrSet060 omits from its run, here at index 2 after two
   * 0x0101 values.
   */
  public static final int[] attrSet096 = {0x010100dc, 0x0101031f, 0x7f04022f, 0x7f0402c1, 0x7f040404};
  public static final int[] attrSet097 = {0x7f040278};
  public static final int[] attrSet098 = {0x7f0402a8, 0x7f040401};
  public static final int[] attrSet099 = {0x7f0402ea, 0x7f0402f0};
  public static final int[] attrSet100 = {0x010100c4, 0x010100eb, 0x010100f1, 0x7f040181, 0x7f040182, 0x7f040183, 0x7f040184, 0x7f040185, 0x7f04020a, 0x7f04032e, 0x7f04035a, 0x7f040361};
  public static final int[] attrSet101 = {0x7f0401e2};
  public static final int[] attrSet102 = {0x7f040055};
  public static final int[] attrSet103 = {0x010100da, 0x0101011f, 0x01010220, 0x01010264, 0x7f0400ad, 0x7f0400d3, 0x7f040136, 0x7f0401ad, 0x7f0401cd, 0x7f040206, 0x7f04031e, 0x7f04031f, 0x7f040339, 0x7f04033a, 0x7f040374, 0x7f04037d, 0x7f040405};
  /**
   * Ten values in two consecutive blocks, 0x7f0400ec to 0x7f0400f0 and 0x7f0400f3 to 0x7f0400f7.
   * Because 0x7f0400f1 and 0x7f0400f2 are absent, 0x7f0400f3 is at index 5.
   */
  public static final int[] attrSet104 = {0x7f0400ec, 0x7f0400ed, 0x7f0400ee, 0x7f0400ef, 0x7f0400f0, 0x7f0400f3, 0x7f0400f4, 0x7f0400f5, 0x7f0400f6, 0x7f0400f7};
  public static final int[] attrSet105 = {0x7f0400e1, 0x7f0400e2, 0x7f0400e3, 0x7f0400e4, 0x7f0400e5, 0x7f0400e6, 0x7f0400e7, 0x7f040343, 0x7f040346, 0x7f040371, 0x7f040372};
  public static final int[] attrSet106 = {0x0101000e, 0x01010024, 0x01010146, 0x010102de, 0x010102df, 0x7f0401ae, 0x7f0401af, 0x7f040202, 0x7f040203, 0x7f0403c2, 0x7f0403c3, 0x7f0403c4, 0x7f0403c5, 0x7f0403c6, 0x7f0403ca, 0x7f0403cb, 0x7f0403cc, 0x7f0403d0, 0x7f0403ed, 0x7f0403ee, 0x7f0403ef, 0x7f0403f1};
  public static final int[] attrSet107 = {0x7f040357, 0x7f040358, 0x7f040359};
  public static final int[] attrSet108 = {0x0101011f, 0x7f040020, 0x7f04002d, 0x7f040042, 0x7f040045, 0x7f040046, 0x7f040159, 0x7f04027e};
  public static final int[] attrSet109 = {0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f04030a};
  public static final int[] attrSet110 = {0x010100d0, 0x7f0400d8};
  public static final int[] attrSet111 = {0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d};
  /**
   * A single value that also appears at index 1 of attrSet009 and at index 0 of attrSet010, so its
   * position depends on which array is consulted.
   */
  public static final int[] attrSet112 = {0x01010199};
  public static final int[] attrSet113 = {0x7f040137};
  public static final int[] attrSet114 = {0x01010124, 0x01010125, 0x01010142, 0x7f04034f, 0x7f04035e, 0x7f04037e, 0x7f04037f, 0x7f040381, 0x7f0403c7, 0x7f0403c8, 0x7f0403c9, 0x7f0403ec, 0x7f0403f3, 0x7f0403f4};
  public static final int[] attrSet115 = {0x7f0403ff};
  public static final int[] attrSet116 = {0x01010002, 0x010100f2, 0x0101014f};
  /**
   * 26 values. 0x7f040382 to 0x7f040398 run without gaps at indices 0 to 22, then 0x7f04039a to
   * 0x7f04039c sit at indices 23 to 25, with 0x7f040399 absent.
   */
  public static final int[] attrSet117 = {0x7f040382, 0x7f040383, 0x7f040384, 0x7f040385, 0x7f040386, 0x7f040387, 0x7f040388, 0x7f040389, 0x7f04038a, 0x7f04038b, 0x7f04038c, 0x7f04038d, 0x7f04038e, 0x7f04038f, 0x7f040390, 0x7f040391, 0x7f040392, 0x7f040393, 0x7f040394, 0x7f040395, 0x7f040396, 0x7f040397, 0x7f040398, 0x7f04039a, 0x7f04039b, 0x7f04039c};
  public static final int[] attrSet118 = {0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f04019c, 0x7f0401a5, 0x7f0403a1, 0x7f0403bd};
  public static final int[] attrSet119 = {0x7f0403bb};
  /**
   * 65 values, indices 0 to 64. Its five 0x0101 values fill indices 0 to 4, and 0x7f040062 starts
   * the 0x7f04 values at index 5.
   */
  public static final int[] attrSet120 = {0x0101000e, 0x0101009a, 0x0101011f, 0x0101013f, 0x01010150, 0x7f040062, 0x7f040063, 0x7f040064, 0x7f040065, 0x7f040066, 0x7f040067, 0x7f040068, 0x7f040069, 0x7f04006a, 0x7f04006b, 0x7f04006c, 0x7f0400f8, 0x7f0400f9, 0x7f0400fa, 0x7f0400fb, 0x7f0400fc, 0x7f0400fd, 0x7f04015d, 0x7f04015e, 0x7f04015f, 0x7f040160, 0x7f040161, 0x7f040162, 0x7f040166, 0x7f040167, 0x7f040168, 0x7f040169, 0x7f04016a, 0x7f04016b, 0x7f04016c, 0x7f04016f, 0x7f0401b2, 0x7f0401b3, 0x7f0401b4, 0x7f0401b5, 0x7f0401ba, 0x7f0401bb, 0x7f0401bc, 0x7f0401bd, 0x7f0402f6, 0x7f0402f7, 0x7f0402f8, 0x7f0402f9, 0x7f0402fa, 0x7f040304, 0x7f040305, 0x7f040306, 0x7f04030c, 0x7f04030d, 0x7f04030e, 0x7f040343, 0x7f040346, 0x7f040363, 0x7f040364, 0x7f040365, 0x7f040366, 0x7f040367, 0x7f04037a, 0x7f04037b, 0x7f04037c};
  public static final int[] attrSet121 = {0x01010034, 0x7f040163, 0x7f040164};
  public static final int[] attrSet122 = {0x010100af, 0x01010140, 0x7f040074, 0x7f0400b5, 0x7f0400b6, 0x7f0400db, 0x7f0400dc, 0x7f0400dd, 0x7f0400de, 0x7f0400df, 0x7f0400e0, 0x7f04025e, 0x7f04025f, 0x7f04027f, 0x7f0402a4, 0x7f0402d5, 0x7f0402d6, 0x7f04030a, 0x7f040375, 0x7f040377, 0x7f040378, 0x7f0403d5, 0x7f0403d9, 0x7f0403da, 0x7f0403db, 0x7f0403dc, 0x7f0403dd, 0x7f0403de, 0x7f0403df, 0x7f0403e0};
  public static final int[] attrSet123 = {0x01010034, 0x010100d5, 0x010100f6, 0x0101013f, 0x01010140, 0x0101014f, 0x7f040045};
  /**
   * Eleven values, all with the 0x0101 prefix. Nine consecutive ones, 0x01010320 to 0x01010328,
   * fill indices 0 to 8, followed by 0x010103fa and 0x01010440.
   */
  public static final int[] attrSet124 = {0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328, 0x010103fa, 0x01010440};
  public static final int[] attrSet125 = {0x010100d0, 0x7f04003b, 0x7f0400d5, 0x7f0400d6, 0x7f040155, 0x7f040208, 0x7f0402be, 0x7f0402fb, 0x7f040362, 0x7f0403f5, 0x7f0403f7};
  public static final int[] attrSet126 = {0x7f0400d8, 0x7f04032a, 0x7f04032b, 0x7f04032c, 0x7f04032d};
  /**
   * Its first value, 0x01010000, is the smallest value in any array here.
   */
  public static final int[] attrSet127 = {0x01010000, 0x010100da, 0x7f0402ec, 0x7f0402ef, 0x7f0403bf};
  public static final int[] attrSet128 = {0x010100d4, 0x7f040045, 0x7f040046};
  /**
   * This single value is also the first element of attrSet035, attrSet036, attrSet038, attrSet060
   * and attrSet100, but sits at index 1 of attrSet061, behind 0x010100af.
   */
  public static final int[] attrSet129 = {0x010100c4};
  /**
   * Last of the 130 arrays. The class initializer allocates them in declaration order when the
   * class first initializes, for example on the first read of any array field.
   */
  public static final int[] attrSet130 = {0x010100d0, 0x010100f2, 0x010100f3};
}
