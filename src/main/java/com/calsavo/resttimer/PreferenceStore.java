/*
 * Wraps the app's default Android SharedPreferences so callers can store and read int and boolean
 * values by key. The constructor looks up the preferences from the given Context once; putInt and
 * putBoolean write through a fresh editor with apply, and getInt and getBoolean read back with 0
 * and false as the results for a missing key. A static helper, decodeBytes, XORs a byte array in
 * two passes against a 60-byte mask and turns it into UTF-8 text, and the static text fields are
 * filled through it when the class loads. Every method begins with blocks guarded by the static
 * limit, which share the static buffer and index across all instances and do work only when limit
 * is positive.
 */
package com.calsavo.resttimer;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * Instances keep their own Context and preferences handle, while every static field below belongs
 * to the class, so all PreferenceStore objects and every decodeBytes call read and write the same
 * copies of limit, buffer and index.
 */
public class PreferenceStore {
    /**
     * Gate for every guarded block in the class: each one tests limit > 0 before anything else, so
     * while limit keeps its initial 0 those blocks are skipped and only the code after them does
     * work. It is static and package-visible, so a value set anywhere in the package applies to
     * all instances at once.
     */
    static int limit = 0;
    /**
     * Ten slots written by the guarded blocks at position index; positions 0 to 9 are valid, and
     * any higher index throws ArrayIndexOutOfBoundsException inside those blocks' try, where the
     * empty catch absorbs it.
     */
    static String[] buffer = new String[10];
    static String emptyText = "";
    /**
     * Shared cursor for the guarded blocks. It starts at 1, but each block sets it to 0 before
     * looping, and because it is static, the value one block leaves behind, in any method or
     * instance, is what the next block starts from.
     */
    static int index = 1;
    static Exception lastError = null;
    static char marker = 'q';
    /**
     * Static initializers run top to bottom when the class loads, so these eleven decodeBytes
     * calls see limit at 0 and stringTable still null, since stringTable is declared after them.
     * Each passes a zero-length array, so both XOR loops in decodeBytes run zero times and the
     * UTF-8 conversion yields a String with no characters. Moving these lines below stringTable or
     * giving limit a positive initial value would change what runs during class loading.
     */
    static String sharedText1 = decodeBytes(new byte[]{});
    static String sharedText2 = decodeBytes(new byte[]{});
    static String sharedText3 = decodeBytes(new byte[]{});
    static String sharedText4 = decodeBytes(new byte[]{});
    static String sharedText5 = decodeBytes(new byte[]{});
    static String sharedText6 = decodeBytes(new byte[]{});
    static String sharedText7 = decodeBytes(new byte[]{});
    static String sharedText8 = decodeBytes(new byte[]{});
    static String sharedText9 = decodeBytes(new byte[]{});
    static String sharedText10 = decodeBytes(new byte[]{});
    static String sharedText11 = decodeBytes(new byte[]{});
    /**
     * Read by index in the guarded blocks, with positions up to 45 used. It is declared after the
     * sharedText fields, so it is still null whenever their initializers call decodeBytes; every
     * read of it sits inside a try whose catch drops whatever the read throws.
     */
    static String[] stringTable = null;
    /**
     * Set once at class load to the same String object held by sharedText11; reassigning either
     * field later does not change the other, since only the reference was copied.
     */
    public static String defaultValue = sharedText11;
    File file = null;
    /**
     * Kept from the constructor argument; within this class only the constructor reads it, to look
     * up the preferences.
     */
    Context context;
    /**
     * Default SharedPreferences fetched once in the constructor. Every put and get in this class
     * goes through it, so those methods depend on the constructor having finished; it is never
     * reassigned afterwards.
     */
    SharedPreferences preferences;

    /**
     * Builds a store over the default preferences of the given Context. The guarded block runs
     * first and touches only static fields, so the instance fields stay unset until the last two
     * lines of the constructor.
     */
    public PreferenceStore(Context context) {
        // Skipped while limit is 0. When limit is positive, it resets index to 0, rewrites buffer
        // slots from stringTable and duplicate, and catches any exception raised inside each pass,
        // so an exception there does not leave the constructor.
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                // Integer division maps any index from 0 up to limit - 1 onto 0; with limit 5 and
                // index 3, 3 / 5 gives 0.
                index /= limit;
                try {
                    // duplicate("24") concatenates the argument with itself, giving "2424", which
                    // is appended after the stringTable entry.
                    buffer[index] = stringTable[6] + duplicate("24");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[45] + duplicate("2") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[32] + duplicate("6") + index / 3;
                            index = limit * 10;
                            // A second copy of the same guard nested inside the first. It uses the
                            // same static index, so whatever it leaves there is the value the
                            // enclosing loop tests next.
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[6] + duplicate("24");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[45] + duplicate("2") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[32] + duplicate("6") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    // Advances the shared index after each pass, whether the try
                                    // finished normally or its catch ran.
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        // Only from here are the instance fields set; nothing above reads them.
        this.context = context;
        // Looks up the preferences file Android keeps by default for this app's package. Android
        // caches one SharedPreferences object per file, so two stores built from Contexts of the
        // same app read and write the same values.
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    /**
     * Returns the text twice over: "2" gives "22" and "39" gives "3939". A null argument gives
     * "nullnull" under Java's string concatenation rules. In this class only the guarded blocks
     * call it.
     */
    static String duplicate(String text) {
        return text + text;
    }

    // Decodes the bytes in place by XOR with a fixed mask and returns them as UTF-8 text
    static String decodeBytes(byte[] bytes) {
        // Same guard pattern as in the other methods, here using stringTable entries 38, 44 and 2.
        // It reads neither bytes nor mask, so it has no effect on the returned text, and it is
        // skipped while limit is 0.
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[38] + duplicate("19");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[44] + duplicate("41") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[38] + duplicate("19");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[44] + duplicate("41") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        // Sixty mask bytes, filled one entry at a time below. Entry k is applied to the byte at
        // position k in the first pass, and all sixty together are applied to every byte in the
        // second pass.
        byte[] mask = new byte[60];
        // In the first pass, byte 0 of the input is XORed with 38; an input byte of 38 at position
        // 0, for example, comes out as 0 after that pass.
        mask[0] = (byte) (38);
        // This guard sits between mask writes but touches only buffer and index, so every mask
        // entry set before and after it holds its value by the time the XOR loops run.
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[38] + duplicate("19");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[44] + duplicate("41") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[38] + duplicate("19");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[44] + duplicate("41") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        // Negative literals become bytes with the same low eight bits; -11 has the bit pattern of
        // the unsigned value 245, and XOR works on those bits.
        mask[1] = (byte) (-11);
        mask[2] = (byte) (-104);
        mask[3] = (byte) (-125);
        mask[4] = (byte) (13);
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[38] + duplicate("19");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[44] + duplicate("41") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[38] + duplicate("19");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[44] + duplicate("41") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        // The cast keeps the value exactly, because -128 is the smallest byte value; every literal
        // in this table lies within -128 to 127, so no entry wraps.
        mask[5] = (byte) (-128);
        mask[6] = (byte) (32);
        mask[7] = (byte) (115);
        mask[8] = (byte) (120);
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[38] + duplicate("19");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[44] + duplicate("41") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[38] + duplicate("19");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[44] + duplicate("41") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        // Like all entries, these are rebuilt identically on every call, so the same input array
        // always produces the same output text.
        mask[9] = (byte) (-88);
        mask[10] = (byte) (24);
        mask[11] = (byte) (32);
        mask[12] = (byte) (-86);
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[38] + duplicate("19");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[44] + duplicate("41") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[38] + duplicate("19");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[44] + duplicate("41") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        // A byte XORed twice with the same value returns to itself, so the whole transform undoes
        // itself: running decodeBytes again on the array it has already changed restores the
        // original bytes.
        mask[13] = (byte) (24);
        mask[14] = (byte) (-36);
        mask[15] = (byte) (47);
        mask[16] = (byte) (-36);
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[38] + duplicate("19");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[44] + duplicate("41") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[38] + duplicate("19");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[44] + duplicate("41") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        // Each mask entry only matters for input positions up to 59 in the first pass; in the
        // second pass all entries affect every position.
        mask[17] = (byte) (-74);
        mask[18] = (byte) (-28);
        mask[19] = (byte) (29);
        mask[20] = (byte) (65);
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[38] + duplicate("19");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[44] + duplicate("41") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[38] + duplicate("19");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[44] + duplicate("41") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        mask[21] = (byte) (115);
        mask[22] = (byte) (-108);
        mask[23] = (byte) (-34);
        mask[24] = (byte) (100);
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[38] + duplicate("19");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[44] + duplicate("41") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[38] + duplicate("19");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[44] + duplicate("41") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        mask[25] = (byte) (9);
        mask[26] = (byte) (-127);
        mask[27] = (byte) (89);
        mask[28] = (byte) (-12);
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[38] + duplicate("19");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[44] + duplicate("41") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[38] + duplicate("19");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[44] + duplicate("41") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        // The mask lives in a local array, so concurrent calls do not share it, but they still
        // share the static buffer and index used by the guarded blocks.
        mask[29] = (byte) (-126);
        mask[30] = (byte) (-118);
        mask[31] = (byte) (-8);
        mask[32] = (byte) (-103);
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[38] + duplicate("19");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[44] + duplicate("41") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[38] + duplicate("19");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[44] + duplicate("41") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        mask[33] = (byte) (36);
        mask[34] = (byte) (40);
        mask[35] = (byte) (-104);
        mask[36] = (byte) (-116);
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[38] + duplicate("19");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[44] + duplicate("41") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[38] + duplicate("19");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[44] + duplicate("41") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        mask[37] = (byte) (-56);
        mask[38] = (byte) (54);
        mask[39] = (byte) (106);
        mask[40] = (byte) (34);
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[38] + duplicate("19");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[44] + duplicate("41") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[38] + duplicate("19");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[44] + duplicate("41") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        mask[41] = (byte) (113);
        mask[42] = (byte) (8);
        mask[43] = (byte) (74);
        mask[44] = (byte) (100);
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[38] + duplicate("19");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[44] + duplicate("41") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[38] + duplicate("19");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[44] + duplicate("41") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        mask[45] = (byte) (-24);
        mask[46] = (byte) (120);
        mask[47] = (byte) (-34);
        mask[48] = (byte) (-112);
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[38] + duplicate("19");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[44] + duplicate("41") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[38] + duplicate("19");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[44] + duplicate("41") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        mask[49] = (byte) (-113);
        mask[50] = (byte) (105);
        mask[51] = (byte) (91);
        mask[52] = (byte) (14);
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[38] + duplicate("19");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[44] + duplicate("41") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[38] + duplicate("19");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[44] + duplicate("41") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        mask[53] = (byte) (61);
        mask[54] = (byte) (-77);
        mask[55] = (byte) (56);
        mask[56] = (byte) (85);
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[38] + duplicate("19");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[44] + duplicate("41") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[38] + duplicate("19");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[44] + duplicate("41") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        // These are the last entries; mask.length is 60, so input positions 60 and beyond are left
        // alone by the first pass.
        mask[57] = (byte) (-80);
        mask[58] = (byte) (77);
        mask[59] = (byte) (101);
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[38] + duplicate("19");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[44] + duplicate("41") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[38] + duplicate("19");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[44] + duplicate("41") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        // First pass: for each position, XOR the byte with the mask entry at the same position, if
        // there is one.
        for (int pos = 0; pos < bytes.length; pos++) {
            // This guard runs once per input byte, before and after the mask step; with limit at 0
            // each run costs a single failed test.
            if (limit > 0) {
                index = 0;
                while (index < limit) {
                    index /= limit;
                    try {
                        buffer[index] = stringTable[38] + duplicate("19");
                        while (index < limit - 2) {
                            buffer[index] += stringTable[44] + duplicate("41") + index;
                            index = limit / 2;
                            buffer[index] += index;
                            index = limit * 3;
                            while (index < limit - 2) {
                                buffer[index] += index * 8;
                                index = limit / 6;
                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                index = limit * 10;
                                if (limit > 0) {
                                    index = 0;
                                    while (index < limit) {
                                        index /= limit;
                                        try {
                                            buffer[index] = stringTable[38] + duplicate("19");
                                            while (index < limit - 2) {
                                                buffer[index] += stringTable[44] + duplicate("41") + index;
                                                index = limit / 2;
                                                buffer[index] += index;
                                                index = limit * 3;
                                                while (index < limit - 2) {
                                                    buffer[index] += index * 8;
                                                    index = limit / 6;
                                                    buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                    index = limit * 9;
                                                }
                                            }
                                        } catch (Exception ex) {
                                        }
                                        index++;
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                    index++;
                }
            }
            // Scans all sixty mask positions from 59 down to 0 and XORs only where j equals pos,
            // so each byte gets at most one mask byte here. For pos 2 only j = 2 matches, applying
            // mask[2]; for pos 75 nothing matches and the byte stays as it was.
            for (int j = mask.length - 1; j >= 0; j--) {
                if (pos == j) {
                    bytes[pos] ^= mask[j];
                }
            }
            if (limit > 0) {
                index = 0;
                while (index < limit) {
                    index /= limit;
                    try {
                        buffer[index] = stringTable[38] + duplicate("19");
                        while (index < limit - 2) {
                            buffer[index] += stringTable[44] + duplicate("41") + index;
                            index = limit / 2;
                            buffer[index] += index;
                            index = limit * 3;
                            while (index < limit - 2) {
                                buffer[index] += index * 8;
                                index = limit / 6;
                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                index = limit * 10;
                                if (limit > 0) {
                                    index = 0;
                                    while (index < limit) {
                                        index /= limit;
                                        try {
                                            buffer[index] = stringTable[38] + duplicate("19");
                                            while (index < limit - 2) {
                                                buffer[index] += stringTable[44] + duplicate("41") + index;
                                                index = limit / 2;
                                                buffer[index] += index;
                                                index = limit * 3;
                                                while (index < limit - 2) {
                                                    buffer[index] += index * 8;
                                                    index = limit / 6;
                                                    buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                    index = limit * 9;
                                                }
                                            }
                                        } catch (Exception ex) {
                                        }
                                        index++;
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                    index++;
                }
            }
        }
        // Second pass over the same array, begun only after the first has finished with every
        // position.
        for (int pos = 0; pos < bytes.length; pos++) {
            if (limit > 0) {
                index = 0;
                while (index < limit) {
                    index /= limit;
                    try {
                        buffer[index] = stringTable[38] + duplicate("19");
                        while (index < limit - 2) {
                            buffer[index] += stringTable[44] + duplicate("41") + index;
                            index = limit / 2;
                            buffer[index] += index;
                            index = limit * 3;
                            while (index < limit - 2) {
                                buffer[index] += index * 8;
                                index = limit / 6;
                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                index = limit * 10;
                                if (limit > 0) {
                                    index = 0;
                                    while (index < limit) {
                                        index /= limit;
                                        try {
                                            buffer[index] = stringTable[38] + duplicate("19");
                                            while (index < limit - 2) {
                                                buffer[index] += stringTable[44] + duplicate("41") + index;
                                                index = limit / 2;
                                                buffer[index] += index;
                                                index = limit * 3;
                                                while (index < limit - 2) {
                                                    buffer[index] += index * 8;
                                                    index = limit / 6;
                                                    buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                    index = limit * 9;
                                                }
                                            }
                                        } catch (Exception ex) {
                                        }
                                        index++;
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                    index++;
                }
            }
            // XORs the byte with all sixty mask entries in turn. XOR is associative and
            // commutative, so this equals one XOR with the single combined value mask[0] ^ mask[1]
            // ^ ... ^ mask[59], which is the same for every position. A byte at position 0
            // therefore ends up XORed with mask[0] and then with that combined value.
            for (int j = 0; j < mask.length; j++) {
                bytes[pos] ^= mask[j];
            }
            if (limit > 0) {
                index = 0;
                while (index < limit) {
                    index /= limit;
                    try {
                        buffer[index] = stringTable[38] + duplicate("19");
                        while (index < limit - 2) {
                            buffer[index] += stringTable[44] + duplicate("41") + index;
                            index = limit / 2;
                            buffer[index] += index;
                            index = limit * 3;
                            while (index < limit - 2) {
                                buffer[index] += index * 8;
                                index = limit / 6;
                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                index = limit * 10;
                                if (limit > 0) {
                                    index = 0;
                                    while (index < limit) {
                                        index /= limit;
                                        try {
                                            buffer[index] = stringTable[38] + duplicate("19");
                                            while (index < limit - 2) {
                                                buffer[index] += stringTable[44] + duplicate("41") + index;
                                                index = limit / 2;
                                                buffer[index] += index;
                                                index = limit * 3;
                                                while (index < limit - 2) {
                                                    buffer[index] += index * 8;
                                                    index = limit / 6;
                                                    buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                    index = limit * 9;
                                                }
                                            }
                                        } catch (Exception ex) {
                                        }
                                        index++;
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                    index++;
                }
            }
        }
        // Starts with no characters and is returned as is if the conversion below throws.
        String result = "";
        // The guard inside this try has its own catch for each pass, so the outer catch only sees
        // a failure from the conversion line.
        try {
            if (limit > 0) {
                index = 0;
                while (index < limit) {
                    index /= limit;
                    try {
                        buffer[index] = stringTable[38] + duplicate("19");
                        while (index < limit - 2) {
                            buffer[index] += stringTable[44] + duplicate("41") + index;
                            index = limit / 2;
                            buffer[index] += index;
                            index = limit * 3;
                            while (index < limit - 2) {
                                buffer[index] += index * 8;
                                index = limit / 6;
                                buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                index = limit * 10;
                                if (limit > 0) {
                                    index = 0;
                                    while (index < limit) {
                                        index /= limit;
                                        try {
                                            buffer[index] = stringTable[38] + duplicate("19");
                                            while (index < limit - 2) {
                                                buffer[index] += stringTable[44] + duplicate("41") + index;
                                                index = limit / 2;
                                                buffer[index] += index;
                                                index = limit * 3;
                                                while (index < limit - 2) {
                                                    buffer[index] += index * 8;
                                                    index = limit / 6;
                                                    buffer[index] += stringTable[2] + duplicate("39") + index / 3;
                                                    index = limit * 9;
                                                }
                                            }
                                        } catch (Exception ex) {
                                        }
                                        index++;
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                    index++;
                }
            }
            // Decodes the bytes as UTF-8. This String constructor replaces malformed sequences
            // with the replacement character instead of throwing, and UTF-8 is a charset every
            // Java platform must support.
            result = new String(bytes, "UTF-8");
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Stores value under key, replacing whatever was stored there under any type. apply() updates
     * the in-memory map at once and writes to disk in the background without returning a result,
     * so a later getInt on the same preferences sees the new value even before the disk write
     * ends, and a failed disk write is not reported to the caller.
     */
    public void putInt(String key, int value) {
        // Guarded block using stringTable entries 12, 24 and 38 and duplicate("45"), which gives
        // "4545". It does not read key or value, and it is skipped while limit is 0.
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[12] + duplicate("45");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[24] + duplicate("34") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[38] + duplicate("10") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[12] + duplicate("45");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[24] + duplicate("34") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[38] + duplicate("10") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        // A fresh editor for each call, applied right away, so no batch of changes stays open
        // between calls.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Same write path as putInt but for a boolean. SharedPreferences keeps the stored type, so a
     * key written here and later read with getInt makes getInt throw ClassCastException.
     */
    public void putBoolean(String key, boolean value) {
        // This guard has a different shape from the others: on each outer pass the nested copy
        // runs first, and the outer try then runs without dividing index by limit, so it starts
        // from whatever index the nested loop left.
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                if (limit > 0) {
                    index = 0;
                    while (index < limit) {
                        index /= limit;
                        try {
                            buffer[index] = stringTable[44] + duplicate("39");
                            while (index < limit - 2) {
                                buffer[index] += stringTable[24] + duplicate("39") + index;
                                index = limit / 2;
                                buffer[index] += index;
                                index = limit * 3;
                                while (index < limit - 2) {
                                    buffer[index] += index * 8;
                                    index = limit / 6;
                                    buffer[index] += stringTable[9] + duplicate("2") + index / 3;
                                    index = limit * 9;
                                }
                            }
                        } catch (Exception ex) {
                        }
                        index++;
                    }
                }
                try {
                    buffer[index] = stringTable[44] + duplicate("39");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[24] + duplicate("39") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[9] + duplicate("2") + index / 3;
                            index = limit * 9;
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        // Applied at once like putInt, so the in-memory value changes immediately and the disk
        // write finishes later.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Returns the int stored under key, or 0 when the key is absent, so callers cannot tell a
     * stored 0 from a missing key. If the key holds a value of another type, SharedPreferences
     * throws ClassCastException, and nothing here catches it.
     */
    public int getInt(String key) {
        // Guarded block using stringTable entries 35, 26 and 31; it does not read key, and it is
        // skipped while limit is 0.
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[35] + duplicate("21");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[26] + duplicate("32") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[31] + duplicate("15") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[35] + duplicate("21");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[26] + duplicate("32") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[31] + duplicate("15") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        // Reads the same preferences object that putInt writes to, so a value applied earlier in
        // this process is visible here even if its disk write has not finished.
        return preferences.getInt(key, 0);
    }

    /**
     * Returns the boolean stored under key, or false when the key is absent, so a stored false and
     * a missing key look the same. A key holding another type makes SharedPreferences throw
     * ClassCastException, which propagates to the caller.
     */
    public boolean getBoolean(String key) {
        // Guarded block using stringTable entries 32, 18 and 27 and duplicate("6"), which gives
        // "66". It leaves only buffer and index changed, and it is skipped while limit is 0.
        if (limit > 0) {
            index = 0;
            while (index < limit) {
                index /= limit;
                try {
                    buffer[index] = stringTable[32] + duplicate("6");
                    while (index < limit - 2) {
                        buffer[index] += stringTable[18] + duplicate("35") + index;
                        index = limit / 2;
                        buffer[index] += index;
                        index = limit * 3;
                        while (index < limit - 2) {
                            buffer[index] += index * 8;
                            index = limit / 6;
                            buffer[index] += stringTable[27] + duplicate("2") + index / 3;
                            index = limit * 10;
                            if (limit > 0) {
                                index = 0;
                                while (index < limit) {
                                    index /= limit;
                                    try {
                                        buffer[index] = stringTable[32] + duplicate("6");
                                        while (index < limit - 2) {
                                            buffer[index] += stringTable[18] + duplicate("35") + index;
                                            index = limit / 2;
                                            buffer[index] += index;
                                            index = limit * 3;
                                            while (index < limit - 2) {
                                                buffer[index] += index * 8;
                                                index = limit / 6;
                                                buffer[index] += stringTable[27] + duplicate("2") + index / 3;
                                                index = limit * 9;
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                index++;
            }
        }
        // The false passed here is only the fallback for a missing key; it is never written back
        // to the preferences.
        return preferences.getBoolean(key, false);
    }
}
