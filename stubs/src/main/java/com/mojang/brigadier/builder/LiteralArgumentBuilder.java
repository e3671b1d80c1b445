// Stand-in for Brigadier's LiteralArgumentBuilder, not the real library class: it is its own command node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class LiteralArgumentBuilder<S> {

    private final String literal;
    private final List<LiteralArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    /**
     * Stores the child builder itself, so later calls on it still count; Brigadier builds the
     * child node here, which fixes it.
     */
    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** This node's word, when the source meets its requirement. */
    public boolean matches(String word, S source) {
        return literal.equals(word) && requirement.test(source);
    }

    public List<LiteralArgumentBuilder<S>> getChildren() { return children; }

    public Command<S> getCommand() { return command; }
}
