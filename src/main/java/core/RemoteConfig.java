/*
 * Loads the JSON asset lazily, on the first getInstance, and answers numbers found by walking a
 * key path through nested objects. If the asset cannot be read or parsed, the config is an empty
 * object, and every lookup then gives its default.
 */
package core;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The app's config, read from the remote_config.json asset.
 */
public class RemoteConfig {
    private static RemoteConfig instance;

    private JSONObject config;

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    private RemoteConfig() {
        try (InputStream in = AppContext.get().getAssets().open("remote_config.json")) {
            // The \\A delimiter matches only at the start of the input, so next() returns the
            // whole stream as one token. An empty file makes next() throw, and that lands in the
            // catch below.
            config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            Logger.info("RemoteConfig not read: " + e);
            config = new JSONObject();
        }
    }

    /**
     * Walks the path and answers the number there, or defaultValue where the path is missing.
     */
    public long getNumber(long defaultValue, String... path) {
        Object node = config;
        for (String key : path) {
            // Stops with the default when a key is absent or the value reached so far is not an
            // object. For {"ads":{"delay":500}}, the path ads, delay gives 500, while ads, delay,
            // ms gives the default.
            if (!(node instanceof JSONObject) || !((JSONObject) node).has(key)) {
                return defaultValue;
            }
            node = ((JSONObject) node).opt(key);
        }
        // A leaf that is not a number, such as a string, gives the default, and longValue
        // truncates a fractional number.
        return node instanceof Number ? ((Number) node).longValue() : defaultValue;
    }
}
