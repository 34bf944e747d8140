/*
 * Declares a resource holder with one empty nested class per Android resource type, such as
 * layout, string and style. None declares any member, so no resource identifiers are reachable
 * through this class.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup;

public final class KeyboardSetupResources {

    /**
     * Each nested class is static and final, so it can't be subclassed and needs no outer
     * instance.
     */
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

    public static final class navigation {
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
    }

    public static final class xml {
    }
}
