package typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import w4.e_2;
import w4.f0;
import w4.g0;
import w4.i0;

/**
 * A marker with no elements, readable at runtime, for type uses and type parameters.
 */
@Retention( RetentionPolicy.RUNTIME )
@Target( { ElementType.TYPE_USE, ElementType.TYPE_PARAMETER } )
@Documented
@e_2( i0.LOWER_BOUND )
@g0(
    {
        i0.EXPLICIT_LOWER_BOUND,
        i0.EXPLICIT_UPPER_BOUND
    }
)
@f0( { TypeAnnotationContainer.class, TypeAnnotationWithValue.class } )
public @interface BoundAnnotation
{

}
