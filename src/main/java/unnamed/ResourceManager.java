/*
 * Loads a resource in full, decodes it as UTF-8 and splits it on '\n' into key/value pairs kept in
 * a table. getString and getText both look a key up in that table. getImage builds an image from a
 * key's value the first time it is asked for and caches it. Building an image goes through the
 * UiThread's platform screen, so a screen must be set before getImage is called.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * The program's texts and images, read from a UTF-8 resource of "key=value" lines ('#' starts a
 * comment). An image's value is "width height AARRGGBB": a placeholder filled with that colour.
 */
public final class ResourceManager {
    /**
     * Keyed by the trimmed key; when a key appears twice in the resource, the later line's value
     * wins.
     */
    private final Hashtable values = new Hashtable();
    /**
     * Holds the images made by getImage, so each key's image is created only once.
     */
    private final Hashtable images = new Hashtable();

    public static ResourceManager load(String path) throws IOException {
        InputStream in = ResourceManager.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("no resource " + path);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        ResourceManager r = new ResourceManager();
        String text = new String(bytes.toByteArray(), "UTF-8");
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            end = end < 0 ? text.length() : end;
            // trim also drops a trailing '\r', so a file with CRLF line ends parses the same as
            // one with '\n' alone.
            String line = text.substring(start, end).trim();
            int eq = line.indexOf('=');
            // eq > 0 skips lines with no '=' and lines whose key would be empty. Only the first
            // '=' splits, so "a=b=c" gives key "a" and value "b=c".
            if (!line.startsWith("#") && eq > 0) {
                r.values.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
            start = end + 1;
        }
        return r;
    }

    /** The text under the key, or the key itself when there is none. */
    public String getString(String key) {
        String value = (String) values.get(key);
        return value == null ? key : value;
    }

    public String getText(String key) {
        return getString(key);
    }

    public Object getImage(String key) {
        Object image = images.get(key);
        if (image == null) {
            String spec = getString(key);
            // For "16 8 FF00FF00", a is 2 and b is 4, giving width 16 and height 8. The colour is
            // parsed as a long and then cast, so FF00FF00 keeps its bits as a negative int.
            int a = spec.indexOf(' ');
            int b = spec.indexOf(' ', a + 1);
            image = UiThread.getInstance().getScreen().createFilledImage(Integer.parseInt(spec.substring(0, a)),
                    Integer.parseInt(spec.substring(a + 1, b)), (int) Long.parseLong(spec.substring(b + 1), 16));
            images.put(key, image);
        }
        return image;
    }
}
