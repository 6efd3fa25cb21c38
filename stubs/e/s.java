/*
 * Stand-in: okhttp's HttpUrl under its shrunk name, holding a real okhttp3.HttpUrl: f() is its
 * encoded path, h() its encoded query.
 */
package e;

import okhttp3.HttpUrl;

public final class s {
    public final HttpUrl url;

    public s(HttpUrl url) {
        this.url = url;
    }

    public String f() {
        return url.encodedPath();
    }

    public String h() {
        return url.encodedQuery();
    }
}
