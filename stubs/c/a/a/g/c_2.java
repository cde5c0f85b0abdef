// Stand-in for the shrunk zip library's extraction helper: writes one entry to a file.
package c.a.a.g;

import c.a.a.d.d_2;
import c.a.a.e.f;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class c_2 {
    public static void a(f header, File outFile) throws IOException {
        try (d_2 in = header.archive.a(header)) {
            Files.copy(in, outFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
