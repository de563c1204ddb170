/*
 * Qualifier for character types: a direct subtype of the top qualifier NonNull2 and a supertype of
 * Integral.
 */
package ralratix;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.TypeKind;
import org.checkerframework.framework.qual.UpperBoundFor;
import org.checkerframework.framework.qual.SubtypeOf;

/**
 * Unannotated char and Character get this qualifier, and it is also their upper bound, so writing
 * the wider NonNull2 on a char is rejected.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultFor(
        typeKinds = TypeKind.CHAR,
        types = Character.class
)
@UpperBoundFor(typeKinds = TypeKind.CHAR, types = Character.class)
@SubtypeOf(NonNull2.class)
public @interface CharLike {
}
