/*
 * Declares an empty final class with no members, so nothing here runs.
 */
package concurrent.coroutines;

public final class CoroutineUtils {
}
