/*
 * Start and stop contract; Defaults holds static start and stop methods whose bodies are empty.
 */
package uk.co.fenmezo.whenwinetastesbest;

public interface LifecycleListener {
    void start();

    void stop();

    public static final class Defaults {
        public static void defaultStart(LifecycleListener listener) {
        }

        public static void defaultStop(LifecycleListener listener) {
        }
    }
}
