/*
 * Holds up to four alternative sources for a Lottie composition, set through chainable setters and
 * read back through getters. Nothing here picks one of them or checks that only one is set.
 */
package com.minoto.lib.ui.lottie;

/** Where a Lottie animation comes from: a url, an asset name, a raw resource or json text. */
public class CompositionArgs {
    private String url;
    private String asset;
    /**
     * Zero until setRaw is called.
     */
    private int rawRes;
    private String json;

    public static CompositionArgs newInstance() {
        return new CompositionArgs();
    }

    public CompositionArgs setUrl(String url) {
        this.url = url;
        return this;
    }

    public CompositionArgs setAsset(String asset) {
        this.asset = asset;
        return this;
    }

    public CompositionArgs setRaw(int rawRes) {
        this.rawRes = rawRes;
        return this;
    }

    public CompositionArgs setJson(String json) {
        this.json = json;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getAsset() {
        return asset;
    }

    public int getRawRe() {
        return rawRes;
    }

    public String getJson() {
        return json;
    }

    @Override
    public String toString() {
        // Prints only the json length, not its text, so long json stays out of logs.
        return "CompositionArgs{url=" + url + ", asset=" + asset + ", rawRes=" + rawRes
                + ", json=" + (json == null ? null : json.length() + " chars") + "}";
    }
}
