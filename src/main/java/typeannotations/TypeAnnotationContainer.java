/*
 * Type qualifier directly below TypeBoundTargets, written on type uses and type parameters, that
 * lists TypeCategory values.
 */
package typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

@Retention( RetentionPolicy.RUNTIME )
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@Documented
@SubtypeOf( TypeBoundTargets.class )
public @interface TypeAnnotationContainer
{
    // Required with no default, so every use must list categories, even if only as an empty array.
    public TypeCategory[] value();
}
