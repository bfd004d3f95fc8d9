/*
 * A KoinComponent that also exposes its own Koin Scope.
 */
package di.koin;

import org.koin.core.scope.Scope;

public interface ScopeComponent extends KoinComponent {
    Scope getScope();
}
