package nav.drawer.view;

/**
 * Moves a drawer to a progress between 0 (closed) and 1 (open).
 */
public interface ProgressController {
    void changeProgress(boolean animated, float progress);
}
