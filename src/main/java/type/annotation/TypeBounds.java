package type.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.BoundKind;
import meta.Limits;
import meta.Repeatable;

/**
 * Runtime-retained and without elements; applies to type uses and type parameters.
 */
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(TypeName.class)
@Limits({BoundKind.EXPLICIT_LOWER_BOUND, BoundKind.EXPLICIT_UPPER_BOUND})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeBounds {
}
