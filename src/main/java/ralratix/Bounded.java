package ralratix;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import w4.f0;
import w4.g0;
import w4.i0;

/**
 * Refers to Qualifier and lists both the explicit lower and the explicit upper bound values.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@f0(Qualifier.class)
@g0({ i0.EXPLICIT_LOWER_BOUND, i0.EXPLICIT_UPPER_BOUND })
public @interface Bounded {
}
