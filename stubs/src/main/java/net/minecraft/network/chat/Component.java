// Stand-in of the game's Component: only the members the mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.DataFiles;

/**
 * A text: a literal, or a translation key with arguments. getString() translates through the
 * {@code assets/<ns>/lang/en_us.json} files on the class path (a missing key reads as the key).
 */
public final class Component {
    private static Map<String, String> language;

    private final String key;
    private final boolean translatable;
    private final Object[] args;
    private final List<ChatFormatting> style = new ArrayList<>();

    private Component(String key, boolean translatable, Object[] args) {
        this.key = key;
        this.translatable = translatable;
        this.args = args;
    }

    public static Component literal(String text) { return new Component(text, false, new Object[0]); }
    public static Component translatable(String key, Object... args) { return new Component(key, true, args); }

    public Component withStyle(ChatFormatting... formats) {
        style.addAll(Arrays.asList(formats));
        return this;
    }

    public List<ChatFormatting> style() { return style; }

    /** The translation key, or the literal text. */
    public String getKey() { return key; }
    public Object[] args() { return args; }

    public String getString() {
        if (!translatable) return key;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        String pattern = language().getOrDefault(key, key);
        try {
            return String.format(pattern, shown);
        } catch (RuntimeException e) {
            return pattern;
        }
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            DataFiles.listJson("assets", "lang").forEach((id, json) -> {
                if (id.getPath().equals("en_us")) json.getAsJsonObject().entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
            });
        }
        return language;
    }

    /**
     * Style is left out of equality here; the game's components also compare style and siblings,
     * so two texts that differ only in formatting are equal in this stub.
     */
    @Override
    public boolean equals(Object o) { return o instanceof Component c && key.equals(c.key) && translatable == c.translatable && Arrays.equals(args, c.args); }

    @Override
    public int hashCode() { return key.hashCode(); }

    @Override
    public String toString() { return getString(); }
}
