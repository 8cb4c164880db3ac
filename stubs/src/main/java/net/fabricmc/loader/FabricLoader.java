// Stand-in for Fabric Loader: a java agent that reads each fabric.mod.json on the class path, applies
// its mixin configs with Mixin, and calls the mods' entrypoints. It is also Mixin's service here.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.locale.Language;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.util.IConsumer;

public class FabricLoader extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider,
        IGlobalPropertyService {
    private static final List<JsonObject> MODS = new ArrayList<>();
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static final Pattern SKIPPED = Pattern.compile("(java|jdk|sun|org/spongepowered|org/objectweb|com/google)/.*");
    private static IConsumer<Phase> phases;
    private static IMixinTransformerFactory transformers;

    /**
     * Fabric Loader starts the game through its own launcher and class loader rather than as a
     * java agent; here a JVM transformer on the system class loader applies the mixins to each
     * class as it loads.
     */
    public static void premain(String args, Instrumentation instrumentation) throws IOException {
        for (URL file : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (InputStream in = file.openStream()) {
                MODS.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }
        MixinBootstrap.init();
        for (JsonObject mod : MODS) {
            // Each mod here must list a mixins array of plain names, whereas Fabric Loader also
            // takes a mod without one and entries given as objects with an environment.
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
        }
        // Configs are only applied once the environment has left its PREINIT phase.
        phases.accept(Phase.DEFAULT);
        IMixinTransformer transformer = transformers.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                    byte[] bytes) {
                if (loader != ClassLoader.getSystemClassLoader()
                        || SKIPPED.matcher(name).matches()) {
                    return null;
                }
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable failure) {
                    // The JVM would swallow this and load the class unchanged, so the run stops here.
                    failure.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }

    public static void start() throws IOException {
        for (ModInitializer initializer : entrypoints(null, "main", ModInitializer.class)) {
            initializer.onInitialize();
        }
        for (ClientModInitializer initializer : entrypoints(null, "client", ClientModInitializer.class)) {
            initializer.onInitializeClient();
        }
        for (JsonObject mod : MODS) {
            Language.load(mod.get("id").getAsString());
        }
    }

    /**
     * A null mod id takes every mod. Each call builds new instances with the no-argument
     * constructor, whereas Fabric Loader creates each entrypoint once and returns it again; names
     * are read as plain strings only.
     */
    public static <T> List<T> entrypoints(String modId, String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : MODS) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if ((modId == null || modId.equals(mod.get("id").getAsString())) && all != null && all.has(key)) {
                for (JsonElement name : all.getAsJsonArray(key)) {
                    try {
                        entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor()
                                .newInstance()));
                    } catch (ReflectiveOperationException exception) {
                        throw new IllegalStateException(exception);
                    }
                }
            }
        }
        return entrypoints;
    }

    @Override
    public String getName() {
        return "FabricLoaderStandIn";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) {
            transformers = factory;
        }
        super.offer(internal);
    }

    @Override
    public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        phases = phaseConsumer;
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of(ClientSide.class.getName());
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return ClassLoader.getSystemResourceAsStream(name);
    }

    @Override
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return findClass(name, true);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return findClass(name, initialize);
    }

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, readerFlags);
            return node;
        }
    }

    @Override
    public IPropertyKey resolveKey(String name) {
        return new Key(name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key) {
        return (T) PROPERTIES.get(key);
    }

    @Override
    public void setProperty(IPropertyKey key, Object value) {
        PROPERTIES.put(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        return (T) PROPERTIES.getOrDefault(key, defaultValue);
    }

    @Override
    public String getPropertyString(IPropertyKey key, String defaultValue) {
        return String.valueOf(PROPERTIES.getOrDefault(key, defaultValue));
    }

    private record Key(String name) implements IPropertyKey {
    }

    public static class ClientSide extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
        @Override
        public void init() {
        }

        @Override
        public String getSideName() {
            return "CLIENT";
        }

        @Override
        public Collection<IContainerHandle> getMixinContainers() {
            return null;
        }
    }
}
