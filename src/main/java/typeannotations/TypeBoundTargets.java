/*
 * Top of this Checker Framework qualifier hierarchy: it has no supertypes and, as the default
 * qualifier, applies wherever no other qualifier is given. Explicitly it may be written only on
 * lower and upper bounds, and InvisibleQualifier keeps it out of checker messages.
 */
package typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.InvisibleQualifier;

@Documented
@DefaultQualifierInHierarchy
@Target( { ElementType.TYPE_USE, ElementType.TYPE_PARAMETER } )
@SubtypeOf( { } )
@Retention( RetentionPolicy.RUNTIME )
@TargetLocations(
    {
        TypeUseLocation.EXPLICIT_LOWER_BOUND,
        TypeUseLocation.EXPLICIT_UPPER_BOUND
    }
)
@InvisibleQualifier
public @interface TypeBoundTargets
{}
