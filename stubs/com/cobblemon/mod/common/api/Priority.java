// Stand-in for Cobblemon's event Priority: listeners of a higher priority are called first.
package com.cobblemon.mod.common.api;

public enum Priority {
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
