// Stand-in for Forge's mod loader (FML), not the real Forge class: it finds and loads the @Mod classes beside each META-INF/mods.toml.
package net.minecraftforge.fml;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {

    private static final String MODS_TOML = "META-INF/mods.toml";
    private static final Pattern MOD_ID = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final String MOD_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod;";

    private static final List<String> loaded = new ArrayList<>();

    /** Loads every mod on the classpath once per JVM, and returns the ids of the mods loaded. */
    public static synchronized List<String> loadMods() throws Exception {
        if (!loaded.isEmpty()) return loaded;
        for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources(MODS_TOML))) {
            List<String> declared = new ArrayList<>();
            try (InputStream in = toml.openStream()) {
                Matcher m = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) declared.add(m.group(1));
            }
            for (Class<?> modClass : findModClasses(toml)) {
                String id = modClass.getAnnotation(Mod.class).value();
                if (!declared.contains(id)) throw new IllegalStateException("Mod " + id + " is not declared in " + toml);
                load(modClass);
                loaded.add(id);
            }
        }
        return loaded;
    }

    /** As FML does: a mod bus of its own, the constructor, the registry events in the game's order, common setup. */
    private static void load(Class<?> modClass) throws Exception {
        EventBus modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        modClass.getConstructor().newInstance();
        // Only four registries get an event, and this one mod gets them all before the next mod is
        // constructed. FML constructs every mod first and then posts RegisterEvent for every
        // registry to all mod buses. So here a DeferredRegister for any other registry never
        // fills.
        modBus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new RegisterEvent(ForgeRegistries.BLOCK_ENTITY_TYPES));
        modBus.post(new RegisterEvent(Registries.f_279569_));
        modBus.post(new FMLCommonSetupEvent());
    }

    /** The classes annotated with @Mod in the jar or folder that holds this mods.toml. */
    private static List<Class<?>> findModClasses(URL toml) throws Exception {
        String url = toml.toString();
        List<Class<?>> found = new ArrayList<>();
        try (FileSystem jar = url.startsWith("jar:") ? FileSystems.newFileSystem(URI.create(url.substring(0, url.indexOf("!/"))), Map.of()) : null) {
            Path root = jar != null ? jar.getPath("/") : Path.of(URI.create(url.substring(0, url.length() - MODS_TOML.length())));
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    // A byte search for the annotation's descriptor picks the candidates, which
                    // Class.forName then loads and initialises. FML finds @Mod classes by reading
                    // class files with ASM, without loading them.
                    if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(MOD_ANNOTATION)) continue;
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()));
                    if (type.isAnnotationPresent(Mod.class)) found.add(type);
                }
            }
        }
        return found;
    }

    private ModLoader() {}
}
