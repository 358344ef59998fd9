/*
 * Holds the database version as one public static int that is not final.
 */
package app.db;

public class DatabaseVersion {
  public static int VERSION = 20220711;
}
