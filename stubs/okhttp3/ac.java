/* Stand-in for the shrunk HTTP response type the code names: b() is the code, e() the body. */
package okhttp3;

public class ac {
    private final int code;
    private final ad body;

    public ac(int code, ad body) {
        this.code = code;
        this.body = body;
    }

    public int b() {
        return code;
    }

    public ad e() {
        return body;
    }
}
