/*
 * Checker Framework type qualifier that is a subtype of both TypeAnnotationContainer and
 * TypeAnnotationWithValue, placing it below both in that hierarchy. It is applied by default to
 * lower bounds and may be written explicitly only on explicit lower and upper bounds.
 */
package typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.TypeUseLocation;

@Retention( RetentionPolicy.RUNTIME )
@Target( { ElementType.TYPE_USE, ElementType.TYPE_PARAMETER } )
@Documented
@DefaultFor( TypeUseLocation.LOWER_BOUND )
@TargetLocations(
    {
        TypeUseLocation.EXPLICIT_LOWER_BOUND,
        TypeUseLocation.EXPLICIT_UPPER_BOUND
    }
)
@SubtypeOf( { TypeAnnotationContainer.class, TypeAnnotationWithValue.class } )
public @interface BoundAnnotation
{

}
