package ralratix;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import w4.b0_2;
import w4.f0;
import w4.s_2;

/**
 * Lists only the int, long and char kinds, and refers to both CharLike and Numeric.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@b0_2({ s_2.INT, s_2.LONG, s_2.CHAR })
@f0({CharLike.class, Numeric.class})
public @interface Integral {
}
