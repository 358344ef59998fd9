package archive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import entries.ArchiveEntry;
import exception.RuleException;

/** A zip archive on disk: its entries, and one entry written out as a file. */
public class ArchiveWriter {
    private final File file;

    public ArchiveWriter(File file) {
        this.file = file;
    }

    /** True when the file exists and reads as a zip archive. */
    public boolean isValid() {
        try (ZipFile zip = new ZipFile(file)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public List<ArchiveEntry> entries() throws RuleException {
        List<ArchiveEntry> list = new ArrayList<>();
        try (ZipFile zip = new ZipFile(file)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                list.add(new ArchiveEntry(entry.getName(), entry.isDirectory()));
            }
        } catch (IOException e) {
            throw new RuleException(file.getName(), e);
        }
        return list;
    }

    /** Writes the entry to outputDir/fileName, making the folder when needed. */
    public void extractTo(String entryName, String outputDir, String fileName) throws RuleException {
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry entry = zip.getEntry(entryName);
            if (entry == null) {
                throw new IOException("no entry " + entryName);
            }
            File out = new File(outputDir, fileName);
            out.getParentFile().mkdirs();
            try (InputStream in = zip.getInputStream(entry)) {
                Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new RuleException(entryName, e);
        }
    }
}
