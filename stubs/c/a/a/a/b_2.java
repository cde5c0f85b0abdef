// Stand-in for the shrunk zip library's archive class: hands on to zip4j's ZipFile.
package c.a.a.a;

import c.a.a.d.d_2;
import c.a.a.e.f;

import java.io.IOException;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

public class b_2 {
    final ZipFile zip;

    public b_2(String path) {
        zip = new ZipFile(path);
    }

    /** Whether the archive is encrypted. */
    public boolean a() throws IOException {
        return zip.isEncrypted();
    }

    /** Sets the password of an encrypted archive. */
    public void b(String password) {
        zip.setPassword(password.toCharArray());
    }

    /** The header of the named entry, or null when there is none. */
    public f a(String name) throws IOException {
        FileHeader header = zip.getFileHeader(name);
        return header == null ? null : new f(this, header);
    }

    /** Opens the entry's content. */
    public d_2 a(f header) throws IOException {
        return new d_2(zip.getInputStream(header.header));
    }
}
