/*
 * Holds resource data for the navigation common library: attr is empty, and styleable declares
 * five int arrays named a to e.
 */
package androidx.navigation.common;

public final class R_2 {

    public static final class attr {
    }

    public static final class styleable {

        /**
         * The arrays differ in size: a has 11 entries, b and c have 4 each, d has 1 and e has 3.
         */
        public static final int[] a = {16842960, 2130903430, 2130903502, 2130903515, 2130903704, 2130904007, 2130904008, 2130904009, 2130904010, 2130904011, 2130904057};
        public static final int[] b = {16842755, 16843245, 2130903104, 2130903959};
        public static final int[] c = {16844014, 2130903042, 2130903888, 2130904368};
        public static final int[] d = {2130904142};
        public static final int[] e = {16842753, 16842960, 2130904063};
    }
}
