package typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import w4.f0;
import w4.g0;
import w4.h_2;
import w4.i0;
import w4.q_2;

@Documented
@h_2
@Target( { ElementType.TYPE_USE, ElementType.TYPE_PARAMETER } )
@f0( { } )
@Retention( RetentionPolicy.RUNTIME )
@g0(
    {
        i0.EXPLICIT_LOWER_BOUND,
        i0.EXPLICIT_UPPER_BOUND
    }
)
@q_2
public @interface TypeBoundTargets
{}
