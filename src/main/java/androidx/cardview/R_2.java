/*
 * Holds resource data for the card view library; of the five nested classes, only styleable has a
 * member.
 */
package androidx.cardview;

public final class R_2 {

    public static final class attr {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class style {
    }

    public static final class styleable {

        /**
         * The only field in the file: a 13-entry int array.
         */
        public static final int[] a = {16843071, 16843072, 2130903200, 2130903201, 2130903202, 2130903204, 2130903205, 2130903206, 2130903370, 2130903371, 2130903373, 2130903374, 2130903376};
    }
}
