/*
 * Groups resource values by kind in nested classes; every nested class except styleable is empty.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design;

public final class DesignResources {
    public static final class anim {
    }

    public static final class animator {
    }

    public static final class attr {
    }

    public static final class bool {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class drawable {
    }

    public static final class font {
    }

    public static final class id {
    }

    public static final class integer {
    }

    public static final class interpolator {
    }

    public static final class layout {
    }

    public static final class plurals {
    }

    public static final class raw {
    }

    public static final class string {
    }

    public static final class style {
    }

    public static final class styleable {
        /**
         * Each array is read by position, so reordering or inserting entries shifts what every
         * later index refers to. attrsTertiary and attrsQuaternary share their first value, so
         * index 0 means the same thing in both.
         */
        public static final int[] attrsPrimary = {2130903199, 2130903621, 2130904225};
        public static final int[] attrsSecondary = {2130903267};
        public static final int[] attrsTertiary = {2130903970};
        public static final int[] attrsQuaternary = {2130903970, 2130903971};
    }
}
