/*
 * Holds one mutable static int shared across the app, starting at 1.
 */
package app.guide.overlay;

public final class Defaults {
    public static int defaultValue = 1;
}
