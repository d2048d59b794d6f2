/*
 * Tests UnzipUtils.unzip on archives built in a temporary folder. Each test writes a .zip with
 * ZipOutputStream, unpacks it into a downloads folder under the same root, and checks the returned
 * list and the bytes written. The first test adds a parent-relative entry and checks that nothing
 * lands beside the folder. The second stores a nested entry with no folder entry, into a
 * destination that does not exist yet.
 */
package com.games.library.utils.kotlin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** ROM import: a .zip holding ROMs is unpacked into the downloads folder, and no entry escapes it. */
public class UnzipUtilsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unpacksEveryRomAndSkipsEntriesOutsideTheFolder() throws Exception {
        File zip = tmp.newFile("games.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Each entry's content is its own name, so a file's bytes show which entry it came
            // from; "../evil.iso" would resolve to the temporary root, one level above downloads.
            for (String name : new String[]{"one.iso", "sub/two.iso", "../evil.iso"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes());
                out.closeEntry();
            }
        }
        File dest = new File(tmp.getRoot(), "downloads");
        new File(dest, "sub").mkdirs();

        List<String> files = UnzipUtils.INSTANCE.unzip(zip, dest.getPath());

        // Three entries went in and two come back: the escaping entry is not in the returned list.
        assertEquals(2, files.size());
        assertArrayEquals("sub/two.iso".getBytes(), Files.readAllBytes(new File(dest, "sub/two.iso").toPath()));
        assertArrayEquals("one.iso".getBytes(), Files.readAllBytes(new File(dest, "one.iso").toPath()));
        assertFalse(new File(tmp.getRoot(), "evil.iso").exists());
    }

    @Test
    public void createsTheFoldersOfRomsStoredWithoutFolderEntries() throws Exception {
        File zip = tmp.newFile("games.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("sub/two.iso"));
            out.write("two".getBytes());
            out.closeEntry();
        }
        // Neither downloads nor sub exists here, unlike the first test, so unzip has to make both.
        File dest = new File(tmp.getRoot(), "downloads");

        List<String> files = UnzipUtils.INSTANCE.unzip(zip, dest.getPath());

        assertEquals(1, files.size());
        assertArrayEquals("two".getBytes(), Files.readAllBytes(new File(dest, "sub/two.iso").toPath()));
    }
}
