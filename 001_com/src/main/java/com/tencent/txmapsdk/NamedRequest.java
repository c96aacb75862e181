/*
 * A VersionedConfig that also carries a public name set at construction.
 */
package com.tencent.txmapsdk;

public class NamedRequest extends VersionedConfig {

    public String name;

    public NamedRequest(String name) {
        this.name = name;
    }
}
