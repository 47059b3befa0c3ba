/* Stand-in for the shrunk HTTP callback type the code names: failure a(IOException), answer a(ac). */
package okhttp3;

import java.io.IOException;

public interface g {
    void a(IOException e);

    void a(ac response) throws IOException;
}
