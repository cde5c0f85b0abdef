// Stand-in for the shrunk zip library's entry stream: the content of one entry.
package c.a.a.d;

import java.io.FilterInputStream;
import java.io.InputStream;

public class d_2 extends FilterInputStream {
    public d_2(InputStream in) {
        super(in);
    }
}
