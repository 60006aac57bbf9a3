// Stand-in for Fabric's Kit: the Fabric/Crashlytics reporting service is not reachable here. A
// named kit that Fabric.with accepts.
package io.fabric.sdk.android;

public abstract class Kit {

    public abstract String getIdentifier();

    public abstract String getVersion();
}
