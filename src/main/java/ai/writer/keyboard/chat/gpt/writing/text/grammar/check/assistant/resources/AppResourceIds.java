/*
 * Groups holders named after Android's resource kinds, from anim to styleable. Every nested class
 * is empty, so no identifiers can be read through this class.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.resources;

public final class AppResourceIds {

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

    /**
     * Like its siblings, styleable declares no arrays or indices here.
     */
    public static final class styleable {
    }
}
