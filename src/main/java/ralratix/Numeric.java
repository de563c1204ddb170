package ralratix;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import w4.e_2;
import w4.f0;
import w4.h0;
import w4.k0;

/**
 * Lists six primitive kinds alongside their boxed classes. A second annotation repeats only float
 * and double, and NonNull2 is referenced.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@e_2(
        typeKinds = { h0.BYTE, h0.INT, h0.LONG, h0.SHORT, h0.FLOAT, h0.DOUBLE },
        types = { Byte.class, Integer.class, Long.class, Short.class, Float.class, Double.class }
)
@k0(typeKinds = { h0.FLOAT, h0.DOUBLE }, types = { Float.class, Double.class })
@f0(NonNull2.class)
public @interface Numeric {
}
