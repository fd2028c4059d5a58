/*
 * Resolves a variable with several resolvers in turn: the first one that knows the name (gives
 * non-null) answers.
 */
package com.zenrino.context.state.vars;

import com.zenrino.utils.NamedMessageFormat;

public class AppCompositeVariableResolver implements NamedMessageFormat.IVariableResolver {

    private final NamedMessageFormat.IVariableResolver[] resolvers;

    public AppCompositeVariableResolver(NamedMessageFormat.IVariableResolver... resolvers) {
        this.resolvers = resolvers;
    }

    @Override
    public String get(String variable) {
        for (NamedMessageFormat.IVariableResolver resolver : resolvers) {
            String value = resolver != null ? resolver.get(variable) : null;
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
