/*
 * Qualifier with two parents, CharLike and Numeric, so an Integral value may flow into either.
 */
package ralratix;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.LiteralKind;

/**
 * Int, long and char literals get this qualifier, which is narrower than the defaults their types
 * receive.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@QualifierForLiterals({ LiteralKind.INT, LiteralKind.LONG, LiteralKind.CHAR })
@SubtypeOf({CharLike.class, Numeric.class})
public @interface Integral {
}
