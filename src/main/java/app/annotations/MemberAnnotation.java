package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import reminder.ReminderCalculator;

import java.lang.annotation.Target;

/**
 * Marker annotation, retained at runtime, that can be applied to fields,
 * methods, or method parameters.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@ReminderCalculator
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface MemberAnnotation {
}
