/*
 * Qualifier for number types, directly below NonNull2 and directly above Integral.
 */
package ralratix;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeKind;
import org.checkerframework.framework.qual.UpperBoundFor;

/**
 * All six primitive number kinds and their boxes default to it. Only float and double take it as
 * an upper bound, so, like char, they cannot be written as NonNull2, while int, long, short and
 * byte still can.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultFor(
        typeKinds = { TypeKind.BYTE, TypeKind.INT, TypeKind.LONG, TypeKind.SHORT, TypeKind.FLOAT, TypeKind.DOUBLE },
        types = { Byte.class, Integer.class, Long.class, Short.class, Float.class, Double.class }
)
@UpperBoundFor(typeKinds = { TypeKind.FLOAT, TypeKind.DOUBLE }, types = { Float.class, Double.class })
@SubtypeOf(NonNull2.class)
public @interface Numeric {
}
