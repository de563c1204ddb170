/*
 * Type qualifier directly below TypeBoundTargets, written on type uses and type parameters, that
 * carries one string.
 */
package typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

@Documented
@Retention( RetentionPolicy.RUNTIME )
@Target( { ElementType.TYPE_USE, ElementType.TYPE_PARAMETER } )
@SubtypeOf( TypeBoundTargets.class )
public @interface TypeAnnotationWithValue
{
    // Required with no default, so every use must supply a string.
    public String value();
}
