package bririnex.dsl

/**
 * Receiver of the asCoffeeBririNex builder block.
 */
class CoffeeBririNexScope
