package ralratix;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import w4.e_2;
import w4.h0;
import w4.k0;
import w4.f0;

/**
 * Only char and Character are listed, in both annotations. Like Numeric, it refers to NonNull2.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@e_2(
        typeKinds = h0.CHAR,
        types = Character.class
)
@k0(typeKinds = h0.CHAR, types = Character.class)
@f0(NonNull2.class)
public @interface CharLike {
}
