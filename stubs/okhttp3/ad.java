/* Stand-in for the shrunk HTTP response body type the code names: d() is its text. */
package okhttp3;

public class ad {
    private final String text;

    public ad(String text) {
        this.text = text;
    }

    public String d() {
        return text;
    }
}
