// Stand-in for Forge's NetworkEvent, not the real Forge class: only its Context.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {

    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** Runs the work at once: the stand-in has one thread. */
        public void enqueueWork(Runnable work) { work.run(); }

        /** The loopback delivers each packet once, so nothing waits on this mark. */
        public void setPacketHandled(boolean packetHandled) {}

        /** The player that sent the packet to the server; null on the client. */
        public ServerPlayer getSender() { return sender; }
    }
}
