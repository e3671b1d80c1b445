/*
 * Opens the global config screen with the given values, building it inside the client's execute.
 */
package com.obbelix.roth.client.gui;

import java.util.Map;

import net.minecraft.client.Minecraft;

public final class RothGlobalConfigScreenOpener {
    public static void open(Map<String, String> values) {
        Minecraft.m_91087_().execute(() ->
                Minecraft.m_91087_().m_91152_(new RothGlobalConfigScreen(values))
        );
    }

    private RothGlobalConfigScreenOpener() {}
}
