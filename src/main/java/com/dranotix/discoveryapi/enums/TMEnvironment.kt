/*
 * Lists the environments, with a lookup by exact name.
 */
package com.dranotix.discoveryapi.enums

enum class TMEnvironment {
    Production,
    LiveNationProduction,
    PreProd,
    Alpha,
    Beta,
    Demo,
    Disco1898;

    companion object {
        fun from(findValue: String?) : TMEnvironment?  {
            // The name match is case-sensitive, so null or unknown input such as "preprod" yields
            // null.
            return values().find { it.name == findValue }
        }
    }
}
