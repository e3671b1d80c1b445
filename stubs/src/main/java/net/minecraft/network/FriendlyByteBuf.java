// Stand-in for Minecraft's FriendlyByteBuf, not the real game class: the game's encodings over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {

    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public void m_130130_(int value) { // writeVarInt
        while ((value & ~0x7F) != 0) {
            source.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
    }

    public int m_130242_() { // readVarInt
        int value = 0;
        // This stub sets no byte limit, while Minecraft's readVarInt throws once a VarInt runs
        // past five bytes.
        for (int shift = 0; ; shift += 7) {
            byte b = source.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public void m_130070_(String text) { // writeUtf
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
    }

    public String m_130277_() { // readUtf
        byte[] bytes = new byte[m_130242_()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void m_130064_(BlockPos pos) { // writeBlockPos
        // Three ints, twelve bytes, while Minecraft packs the position into one long.
        source.writeInt(pos.x()).writeInt(pos.y()).writeInt(pos.z());
    }

    public BlockPos m_130135_() { // readBlockPos
        return new BlockPos(source.readInt(), source.readInt(), source.readInt());
    }

    public void writeBoolean(boolean value) { source.writeBoolean(value); }

    public boolean readBoolean() { return source.readBoolean(); }

    public void writeByte(int value) { source.writeByte(value); }

    public byte readByte() { return source.readByte(); }
}
