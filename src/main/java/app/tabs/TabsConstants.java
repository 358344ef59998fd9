/*
 * Declares an empty final class that has no members.
 */
package app.tabs;

public final class TabsConstants {
}
