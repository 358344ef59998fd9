package entries;

/** One entry of a zip archive. */
public class ArchiveEntry {
    private final String name;
    private final boolean directory;

    public ArchiveEntry(String name, boolean directory) {
        this.name = name;
        this.directory = directory;
    }

    public String getName() {
        return name;
    }

    public boolean isDirectory() {
        return directory;
    }
}
