package com.obbelix.roth.util;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

/**
 * Shared {@link Component} builders for Roth's chat messages:
 * {@link #header} for bold gold headers, {@link #body} for plain white lines.
 */
public final class RothText {

    private RothText() {}

    /** Header: bold gold. */
    public static MutableComponent header(String text) {
        // The style sits on the returned component, so text appended without its own style also
        // shows gold and bold.
        return Component.m_237113_(text)
                .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GOLD).m_131136_(true));
    }

    /** Body line: plain white. */
    public static MutableComponent body(String text) {
        // White is set explicitly, not left to the chat default.
        return Component.m_237113_(text)
                .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.WHITE));
    }
}
