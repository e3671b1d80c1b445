// Stand-in for Forge's NetworkRegistry, not the real Forge class.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {

    /** A channel; the one stand-in client and the server share its protocol version, so no version check fails. */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                 Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        // Ignores every argument and gives a new channel on each call.
        return new SimpleChannel();
    }

    private NetworkRegistry() {}
}
