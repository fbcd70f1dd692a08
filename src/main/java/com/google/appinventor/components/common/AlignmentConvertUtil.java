/*
 * Converts between one alignment code from 1 to 9 and a pair of horizontal and vertical codes from
 * 1 to 3. The 1-to-9 code is read as a three-by-three grid numbered row by row. The two getters
 * split a code and return 0 for anything outside 1 to 9, while toAlignment joins a pair back and
 * throws on bad input instead.
 */
package com.google.appinventor.components.common;

public class AlignmentConvertUtil {
    public AlignmentConvertUtil() {
        super();
    }

    /**
     * Maps the grid column to a horizontal code, but the middle column gives 3 and the last column
     * gives 2, so 6 yields 2.
     */
    public static int getHorizontalAlignment(int alignment) {
        switch(alignment) {
            case 1:
            case 4:
            case 7: {
                return 1;
            }
            case 3:
            case 6:
            case 9: {
                return 2;
            }
            case 2:
            case 5:
            case 8: {
                return 3;
            }
        }
        return 0;
    }

    /**
     * Maps the grid row to a vertical code, for example 5 sits in the second row and yields 2.
     */
    public static int getVerticalAlignment(int alignment) {
        switch(alignment) {
            case 1:
            case 2:
            case 3: {
                return 1;
            }
            case 4:
            case 5:
            case 6: {
                return 2;
            }
            case 7:
            case 8:
            case 9: {
                return 3;
            }
        }
        return 0;
    }

    /**
     * Inverse of the two getters: hAlignment 3 with vAlignment 2 returns 5, matching
     * getHorizontalAlignment(5) == 3 and getVerticalAlignment(5) == 2.
     */
    public static int toAlignment(int hAlignment, int vAlignment) {
        // A bad vAlignment falls through the cases below until it reaches the vAlignment error.
        switch(hAlignment) {
            case 1:{
                switch (vAlignment) {
                    case 1:
                        return 1;
                    case 2:
                        return 4;
                    case 3:
                        return 7;
                }
            }

            case 3: {
                switch (vAlignment) {
                    case 1:
                        return 2;
                    case 2:
                        return 5;
                    case 3:
                        return 8;
                }
            }

            case 2: {
                switch (vAlignment) {
                    case 1:
                        return 3;
                    case 2:
                        return 6;
                    case 3:
                        return 9;
                    default: {
                        throw new IllegalArgumentException("Bad vAlignment value to toAlignment: " + vAlignment);
                    }
                }
            }
            default: {
                throw new IllegalArgumentException("Bad hAlignment value to toAlignment: " + hAlignment);
            }
        }
    }
}
