/*
 * Creates the mod's single network channel and registers its four message types. Message ids come
 * from nextId in registration order, 0 to 3, so both sides must register the same types in the
 * same order. The version predicates accept a peer only when its protocol string equals this one
 * exactly.
 */
package com.obbelix.roth.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class RothNetwork {

    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("roth", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Supplies message ids. Each registerMessage call takes the current value and then increments
     * it.
     */
    private static int nextId = 0;

    public static void register() {
        CHANNEL.registerMessage(nextId++, OpenKOTHConfigPacket.class,
                OpenKOTHConfigPacket::encode, OpenKOTHConfigPacket::decode, OpenKOTHConfigPacket::handle);

        CHANNEL.registerMessage(nextId++, SaveKOTHConfigPacket.class,
                SaveKOTHConfigPacket::encode, SaveKOTHConfigPacket::decode, SaveKOTHConfigPacket::handle);

        CHANNEL.registerMessage(nextId++, OpenGlobalConfigPacket.class,
                OpenGlobalConfigPacket::encode, OpenGlobalConfigPacket::decode, OpenGlobalConfigPacket::handle);

        CHANNEL.registerMessage(nextId++, SaveGlobalConfigPacket.class,
                SaveGlobalConfigPacket::encode, SaveGlobalConfigPacket::decode, SaveGlobalConfigPacket::handle);
    }

    private RothNetwork() {}
}
