// Stand-in for the shrunk zip library's entry header: wraps zip4j's FileHeader.
package c.a.a.e;

import c.a.a.a.b_2;

import net.lingala.zip4j.model.FileHeader;

public class f {
    public final b_2 archive;
    public final FileHeader header;

    public f(b_2 archive, FileHeader header) {
        this.archive = archive;
        this.header = header;
    }

    /** The entry's name. */
    public String k() {
        return header.getFileName();
    }

    /** Whether the entry is a folder. */
    public boolean q() {
        return header.isDirectory();
    }
}
