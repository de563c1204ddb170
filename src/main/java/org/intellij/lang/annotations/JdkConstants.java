/*
 * A non-instantiable holder of empty marker annotation types named after JDK constant groups. None
 * declares members, retention or target, so each has class retention and can mark most
 * declarations.
 */
package org.intellij.lang.annotations;

@Deprecated
public final class JdkConstants {
    /**
     * Throwing here also makes reflective construction fail.
     */
    private JdkConstants() {
        throw new AssertionError("JdkConstants should not be instantiated");
    }

    public @interface WindowConstant {
    }

    public @interface CursorType {
    }

    public @interface Alignment {
    }

    public @interface ScrollPolicy {
    }

    public @interface SplitPaneOrientation {
    }

    public @interface FontStyle {
    }

    public @interface Magic {
    }

    public @interface HorizontalAlignment {
    }

    public @interface ElementSize {
    }

    public @interface ToolbarPosition {
    }

    public @interface ItemSelectable {
    }

    public @interface FlowLayout {
    }

    public @interface CalendarMonth {
    }

    public @interface TextAttribute {
    }

    public @interface ModalityType {
    }

    public @interface TabPlacement {
    }

    public @interface DialogType {
    }
}
