// Stand-in helper (not a game type): reads the JSON data and asset files on the class path.
package net.minecraft.resources;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public final class DataFiles {
    private DataFiles() {
    }

    private static ClassLoader loader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : DataFiles.class.getClassLoader();
    }

    /** Every file at this resource path, from every class path root, parsed. */
    public static List<JsonElement> readAll(String path) {
        List<JsonElement> out = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader().getResources(path))) {
                try (InputStream in = url.openStream()) {
                    out.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
        return out;
    }

    /** The files {@code <root>/<ns>/<folder>/<path>.json} ("data" or "assets" root), by id ns:path (the last root wins). */
    public static Map<Identifier, JsonElement> listJson(String root, String folder) {
        TreeSet<String> paths = new TreeSet<>();
        try {
            for (URL url : Collections.list(loader().getResources(root))) {
                if ("file".equals(url.getProtocol())) {
                    Path dir = Path.of(url.toURI());
                    try (Stream<Path> files = Files.walk(dir)) {
                        files.filter(Files::isRegularFile).forEach(p -> paths.add(root + "/" + dir.relativize(p).toString().replace('\\', '/')));
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarURLConnection conn = (JarURLConnection) url.openConnection();
                    conn.setUseCaches(false);
                    try (JarFile jar = conn.getJarFile()) {
                        jar.stream().filter(e -> !e.isDirectory() && e.getName().startsWith(root + "/")).forEach(e -> paths.add(e.getName()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot list " + root, e);
        }
        Map<Identifier, JsonElement> out = new LinkedHashMap<>();
        for (String p : paths) {
            String[] parts = p.split("/", 3);
            if (parts.length < 3 || !parts[2].startsWith(folder + "/") || !p.endsWith(".json")) continue;
            List<JsonElement> files = readAll(p);
            String path = parts[2].substring(folder.length() + 1, parts[2].length() - 5);
            if (!files.isEmpty()) out.put(Identifier.fromNamespaceAndPath(parts[1], path), files.get(files.size() - 1));
        }
        return out;
    }
}
