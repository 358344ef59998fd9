/*
 * Platform separators and fixed paths for hosts files and su.d scripts under the different root
 * layouts.
 */
package app.hosts;

public class SystemPaths {
	public static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");
	public static final String FILE_SEPARATOR = System.getProperty("file.separator", "/");
	/**
	 * Encoded with the platform default charset.
	 */
	public static final byte[] LINE_SEPARATOR_BYTES = LINE_SEPARATOR.getBytes();
	public static final String JAVA_HOME = System.getProperty("java.home", "/system");
	/**
	 * Built from java.home, which defaults to /system. With that default and a slash separator,
	 * this is /system/etc/hosts.
	 */
	public static final String HOSTS_FILE_PATH =
		JAVA_HOME + FILE_SEPARATOR + "etc" + FILE_SEPARATOR + "hosts";
	public static final String DATA_DATA_HOSTS_PATH = FILE_SEPARATOR + "data" + FILE_SEPARATOR + "data" + FILE_SEPARATOR
		+ "hosts";
	public static final String DATA_HOSTS_PATH = FILE_SEPARATOR + "data" + FILE_SEPARATOR + "hosts";
	public static final String SU_HOSTS_PATH =
		FILE_SEPARATOR + "su" + FILE_SEPARATOR + "etc" + FILE_SEPARATOR + "hosts";
	public static final String SUPERSU_HOSTS_PATH =
		FILE_SEPARATOR + "sbin" + FILE_SEPARATOR + "supersu" + FILE_SEPARATOR + "etc" + FILE_SEPARATOR + "hosts";
	/**
	 * su.d script paths for the /su partition and /sbin/supersu layouts, matching SU_HOSTS_PATH
	 * and SUPERSU_HOSTS_PATH.
	 */
	public static final String SU_AD_SCRIPT_PATH =
		FILE_SEPARATOR + "su" + FILE_SEPARATOR + "su.d" + FILE_SEPARATOR + "0000adwars.script";
	public static final String SUPERSU_AD_SCRIPT_PATH =
		FILE_SEPARATOR + "sbin" + FILE_SEPARATOR + "supersu" + FILE_SEPARATOR + "su.d" + FILE_SEPARATOR
			+ "0000adwars.script";

}
