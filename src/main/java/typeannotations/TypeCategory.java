package typeannotations;

/**
 * Element type of TypeAnnotationContainer's value. No use names a constant, so it declares none.
 */
public enum TypeCategory {
}
